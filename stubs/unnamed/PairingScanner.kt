// Stands in for the camera's QR-code scanner, which can't be had: it reads the code held in front of it, which the
// host (the start command or a test) sets to the shop server stand-in's pairing payload.
package unnamed

object PairingScanner {
    /** The code in front of the camera, or null when there is none. */
    @JvmField @Volatile var shown: String? = null

    suspend fun scan(): String? = shown
}
