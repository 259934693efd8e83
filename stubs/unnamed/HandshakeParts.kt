// Stands in for OkHttp's internal helpers of Handshake.get, handed on to the real okhttp3 types.
package unnamed

import okhttp3.TlsVersion
import java.security.cert.Certificate

object TlsVersions {
    @JvmStatic fun forJavaName(javaName: String): TlsVersion = TlsVersion.forJavaName(javaName)
}

/** OkHttp's toImmutableList of a session's certificates; a session without any gives an empty list. */
object Certificates {
    @JvmStatic fun toList(certificates: Array<Certificate>?): List<Certificate> = certificates?.toList().orEmpty()
}

/** The peer-certificates function a Handshake is built with. */
class ValueSupplier(private val value: List<Certificate>, kind: Byte) : () -> List<Certificate> {
    override fun invoke() = value
}
