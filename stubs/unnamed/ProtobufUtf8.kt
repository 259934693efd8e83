// Stands in for protobuf's UTF-8 internals (not on the class path), as StringCodec's
// Utf8.SafeProcessor and UnsafeProcessor call them.
package unnamed

import java.io.IOException
import java.nio.charset.Charset

/** InvalidProtocolBufferException; a() is its invalidUtf8(). */
class InvalidProtocolBufferException(message: String) : IOException(message) {
    companion object {
        @JvmStatic
        fun invalidUtf8() = InvalidProtocolBufferException("Protocol message had invalid UTF-8.")
    }
}

/** Utf8.UnpairedSurrogateException. */
class UnpairedSurrogateException(index: Int, length: Int) : IllegalArgumentException("Unpaired surrogate at index $index of $length")

/** Utf8.DecodeUtil: b is isNotTrailingByte (a continuation byte is 0x80..0xBF). */
object Utf8DecodeUtil {
    @JvmStatic
    fun isNotTrailingByte(byte: Byte) = byte > 0xBF.toByte()
}

/** UnsafeUtil.putByte; the callers pass plain array indices. */
object UnsafeUtil {
    @JvmStatic
    fun putByte(target: ByteArray, index: Long, value: Byte) {
        target[index.toInt()] = value
    }
}

/** Internal.UTF_8. */
object ProtobufInternal {
    @JvmField
    val utf8: Charset = Charsets.UTF_8
}
