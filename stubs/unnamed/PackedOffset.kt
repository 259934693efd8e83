// Stands in for Compose's Offset value class: x and y packed in one Long.
package unnamed

data class PackedOffset(@JvmField val packedValue: Long) {
    companion object {
        const val DEFAULT_VALUE = 0L
    }
}
