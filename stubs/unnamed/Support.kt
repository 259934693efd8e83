// Stands in for R8's outlined null-check casts.
package unnamed

object Support {
    @JvmStatic fun checkCast(value: Any?): Any? = value
}
