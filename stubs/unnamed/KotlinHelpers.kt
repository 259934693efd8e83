// Stands in for Kotlin stdlib helpers (Array.asList and ==).
package unnamed

object ArrayUtils {
    @JvmStatic fun <T> asList(items: Array<T>): List<T> = items.asList()
}

object Strings {
    @JvmStatic fun equal(a: Any?, b: Any?): Boolean = a == b
}
