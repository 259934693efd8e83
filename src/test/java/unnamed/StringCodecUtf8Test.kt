package unnamed

import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

/** StringCodec's copies of protobuf's UTF-8 processors: kind 0 (array loops) and any other kind (the unsafe one). */
class StringCodecUtf8Test {
    private fun bytes(vararg b: Int) = ByteArray(b.size) { b[it].toByte() }

    @Test
    fun bothProcessorsRoundTripAndRejectMalformedInput() {
        val text = "taka ৳1,250 é € 😀"
        val utf8 = text.toByteArray(Charsets.UTF_8)
        for (kind in listOf<Byte>(0, 1)) {
            val codec = StringCodec(kind)
            val out = ByteArray(utf8.size + 3)
            // The answer is the index past the last byte written.
            assertEquals(3 + utf8.size, codec.encodeUtf8(text, out, 3, utf8.size))
            assertArrayEquals(utf8, out.copyOfRange(3, out.size))
            assertEquals(text, codec.decodeUtf8(out, 3, utf8.size))
            // Overlong, truncated, an encoded surrogate, a lone continuation byte.
            for (bad in listOf(bytes(0xC0, 0x80), bytes(0xE2, 0x82), bytes(0xED, 0xA0, 0x80), bytes(0x80))) {
                assertThrows(InvalidProtocolBufferException::class.java) { codec.decodeUtf8(bad, 0, bad.size) }
            }
            assertEquals("Unpaired surrogate at index 1 of 3",
                assertThrows(UnpairedSurrogateException::class.java) { codec.encodeUtf8("a\uD800b", ByteArray(8), 0, 8) }.message)
            assertThrows(ArrayIndexOutOfBoundsException::class.java) { codec.encodeUtf8("€", ByteArray(2), 0, 2) }
        }
        assertThrows(ArrayIndexOutOfBoundsException::class.java) { StringCodec(0).decodeUtf8(ByteArray(6), 2, 5) }
    }
}
