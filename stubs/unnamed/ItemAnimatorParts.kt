// Stands in for the Compose foundation internals of LazyLayoutItemAnimator and its scatter map/set, which
// OverviewRepository's byte constructor carries; no path adds an item, so they stay empty.
package unnamed

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf

/** Control bytes of ScatterMap groups: 0x80 marks an empty slot, and the last group is the sentinel. */
private fun emptyGroups() = longArrayOf(-9187201950435737472L, -9187201950435737472L)

class ItemInfoMap {
    val keys = arrayOfNulls<Any>(8)
    val values = arrayOfNulls<Any>(8)
    val metadata = emptyGroups()
    val size = 0
    fun isEmpty() = true
    fun get(key: Any?): Any? = null
    fun remove(key: Any?): Any? = null
    fun clear() {}
}

class KeySet {
    val elements = arrayOfNulls<Any>(8)
    val metadata = emptyGroups()
    fun add(element: Any?) = false
    fun remove(element: Any?) = false
    fun clear() {}
}

object MapDefaults {
    @JvmField val emptyGroup = emptyGroups()
}

object SetDefaults {
    @JvmField val emptySet = emptyGroups()
}

interface KeyIndexMap {
    fun getIndex(key: Any): Int
}

class PlaceableSlot {
    /** The item's animation spec node, which is always null here. */
    fun findAnimation(): Any? = null
}

/** compose-foundation's LazyLayoutMeasuredItem: the members the item animator and LayoutUtils read. */
abstract class MeasuredItem {
    /** The item's size along the list's axis, spacing included. */
    @JvmField
    var mainAxisSizeWithSpacings: Int = 0
    abstract val key: Any
    abstract val placeables: List<PlaceableSlot>
    abstract fun getOffset(index: Int): Long
    abstract fun position(mainAxisOffset: Int, layoutWidth: Int, layoutHeight: Int)
}

class ItemComparator(private val map: KeyIndexMap, private val mode: Int) : Comparator<MeasuredItem> {
    override fun compare(a: MeasuredItem, b: MeasuredItem): Int {
        val order = map.getIndex(a.key).compareTo(map.getIndex(b.key))
        return if (mode < 2) order else -order
    }
}

object StateFactory {
    @JvmStatic fun <T> create(value: T): MutableState<T> = mutableStateOf(value)
}

fun FloatState(value: Float) = mutableFloatStateOf(value)

data class PackedColor(val packedValue: Long) {
    companion object {
        const val DEFAULT_VALUE = 0L
    }
}
