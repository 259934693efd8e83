/*
 * One set of Any-typed fields serves two unrelated roles, chosen by the constructor. Built from a
 * PrefsHolder and a ShopSource, it loads the cached overview, selected slug, resolved Shop,
 * appearance and fetch time into MutableStateFlows; refresh and selectShop update those flows and
 * write them back to preferences. Built from a byte, it holds state objects or empty item lists
 * and a key set that onMeasured fills and empties on each layout pass. Each method casts the
 * fields to the role it expects.
 */
package unnamed

import androidx.core.content.edit
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.serialization.json.Json
import java.util.ArrayList
import java.util.Arrays
import java.util.Collections

// Keeps the cached overview, the selected shop and the appearance setting in preferences.
// The byte constructor reuses the same slots for item placement animation state.
class OverviewRepository {
    /**
     * Preferences role, in field order: PrefsHolder, ShopSource, Json codec, overview flow, slug
     * flow, resolved Shop flow, appearance flow, fetch time flow. Layout role, any kind but 2:
     * item info map, previous key map, moving-away key set, then moving-in-before,
     * moving-in-after, moving-away-before and moving-away-after lists, and the list read by
     * disappearingItemsSize. A cast to the other role's type throws ClassCastException.
     */
    val prefs: Any
    /**
     * Mutable because each onMeasured pass stores the current KeyIndexMap here. It starts null in
     * the layout role.
     */
    var shops: Any? = null
    val json: Any
    val _overviewState: Any
    val _selectedShop: Any
    val buttons: Any
    val _appearance: Any
    val _overviewAt: Any

    constructor(prefs: PrefsHolder, shops: ShopSource) {
        this.prefs = prefs
        this.shops = shops
        // Unknown keys in cached JSON are skipped instead of failing the decode, and with
        // explicitNulls off, null properties are not written on encode.
        json = Json {
            ignoreUnknownKeys = true
            explicitNulls = false
        }
        val preferences = prefs.preferences
        var selected: Shop? = null
        val raw = preferences.getString("overview_cache", null)
        val overview: OverviewState? = if (raw != null) {
            // A cache that no longer decodes becomes null instead of throwing, so the repository
            // starts empty.
            runCatching { (json as Json).decodeFromString(OverviewState.serializer(), raw) }.getOrNull()
        } else {
            null
        }
        _overviewState = MutableStateFlow(overview)
        _selectedShop = MutableStateFlow(prefs.preferences.getString("selected_shop", null))
        // Resolving a Shop needs the cached shop list, so without a cached overview the buttons
        // flow starts at null even when a slug is stored.
        if (overview != null) {
            selected = ShopMatcher.findShop(prefs.preferences.getString("selected_shop", null), overview.shops)
        }
        buttons = MutableStateFlow(selected)
        // A missing key and a stored name that valueOf rejects both fall back to System.
        _appearance = MutableStateFlow(runCatching {
            Appearance.valueOf(prefs.preferences.getString("appearance", Appearance.System.name) ?: Appearance.System.name)
        }.getOrDefault(Appearance.System))
        _overviewAt = MutableStateFlow(prefs.preferences.getLong("overview_at", 0L))
    }

    /**
     * Kind 2 puts state holders in every field: booleans off, floats at 1, packed offset and color
     * at their defaults. Any other value builds the empty map, key set and lists used by
     * onMeasured and reset.
     */
    constructor(kind: Byte) {
        when (kind.toInt()) {
            2 -> {
                val off = false
                prefs = StateFactory.create(off)
                shops = FloatState(1.0f)
                json = StateFactory.create(off)
                _overviewState = FloatState(1.0f)
                _selectedShop = StateFactory.create(off)
                val initialOffset = PackedOffset.DEFAULT_VALUE
                buttons = StateFactory.create(PackedOffset(initialOffset))
                _appearance = StateFactory.create(off)
                val initialColor = PackedColor.DEFAULT_VALUE
                _overviewAt = StateFactory.create(PackedColor(initialColor))
            }
            else -> {
                val emptyGroup = MapDefaults.emptyGroup
                prefs = ItemInfoMap()
                val emptySet = SetDefaults.emptySet
                json = KeySet()
                _overviewState = ArrayList<MeasuredItem>()
                _selectedShop = ArrayList<MeasuredItem>()
                buttons = ArrayList<MeasuredItem>()
                _appearance = ArrayList<MeasuredItem>()
                _overviewAt = ArrayList<MeasuredItem>()
            }
        }
    }

    fun disappearingItemsSize(): Long {
        val disappearing = _overviewAt as ArrayList<*>
        if (disappearing.size > 0) {
            Support.checkCast(disappearing[0])
            throw NullPointerException()
        }
        return 0L
    }

    /**
     * Needs an instance built from a byte other than 2. It stores keyIndexMap as the previous map
     * and collects every tracked key. Keys still positioned are then removed, so the rest are
     * items leaving the layout. The before and after lists get positions stacked outside the
     * visible items and are spliced into positionedItems.
     */
    fun onMeasured(
        layoutWidth: Int,
        layoutHeight: Int,
        positionedItems: ArrayList<MeasuredItem>,
        keyIndexMap: KeyIndexMap,
        context: MeasureContext,
        isVertical: Boolean,
        isLookingAhead: Boolean,
        hasLookaheadOccurred: Boolean,
        startOffset: Int,
        endOffset: Int,
    ) {
        val movingInAfter = _selectedShop as ArrayList<MeasuredItem>
        val movingInBefore = _overviewState as ArrayList<MeasuredItem>
        val movingAwayKeys = json as KeySet
        val itemInfo = prefs as ItemInfoMap
        val movingAwayAfter = _appearance as ArrayList<MeasuredItem>
        val movingAwayBefore = buttons as ArrayList<MeasuredItem>
        // Read before the overwrite below so moving-in items can be sorted by the previous pass's
        // indices.
        val previousKeyIndexMap = shops as KeyIndexMap?
        shops = keyIndexMap
        val itemCount = positionedItems.size
        for (index in 0 until itemCount) {
            val item = positionedItems[index]
            val placeableCount = item.placeables.size
            for (placeableIndex in 0 until placeableCount) {
                item.placeables[placeableIndex].findAnimation()
            }
        }
        if (itemInfo.isEmpty()) {
            reset()
            return
        }
        positionedItems.last()
        // Animations are set up on the lookahead pass, or on the main pass when no lookahead ran.
        val setUpAnimations = isLookingAhead || !hasLookaheadOccurred
        val keys = itemInfo.keys
        val metadata = itemInfo.metadata
        val lastGroup = metadata.size - 2
        // Walk the control bytes eight slots at a time and collect every occupied key.
        if (lastGroup >= 0) {
            var group = 0
            while (true) {
                var control = metadata[group]
                if ((control.inv() shl 7 and control and -9187201950435737472L) != -9187201950435737472L) {
                    // Every group has eight slots except the last, which has seven. Group 1 with
                    // lastGroup 3 gives (1-3).inv() = 1, ushr 31 = 0, so 8 slots. Group 3 gives
                    // (0).inv() = -1, ushr 31 = 1, so 7.
                    val slotCount = 8 - ((group - lastGroup).inv() ushr 31)
                    for (slot in 0 until slotCount) {
                        // A control byte below 128 marks an occupied slot whose key sits at index
                        // group * 8 + slot. Shifting right by 8 brings the next slot's byte into
                        // the low position.
                        if ((control and 0xffL) < 128L) {
                            movingAwayKeys.add(keys[(group shl 3) + slot])
                        }
                        control = control shr 8
                    }
                    if (slotCount != 8) {
                        break
                    }
                }
                if (group == lastGroup) {
                    break
                }
                group++
            }
        }
        val positionedCount = positionedItems.size
        for (index in 0 until positionedCount) {
            val item = positionedItems[index]
            val key = item.key
            val placeables = item.placeables
            // Removing positioned keys leaves only keys that were tracked but are no longer laid
            // out.
            movingAwayKeys.remove(key)
            val placeableCount = placeables.size
            for (placeableIndex in 0 until placeableCount) {
                placeables[placeableIndex].findAnimation()
            }
            Support.checkCast(itemInfo.remove(item.key))
        }
        // A one-element array lets updateOffset carry the running main-axis total across items. It
        // is zeroed after each list.
        val accumulated = IntArray(1)
        // Moving-in items are sorted with the previous key map, so they are skipped when none was
        // stored or when animations are not being set up.
        if (setUpAnimations && previousKeyIndexMap != null) {
            if (movingInBefore.isNotEmpty()) {
                if (movingInBefore.size > 1) {
                    movingInBefore.sortWith(ItemComparator(previousKeyIndexMap, 2))
                }
                if (movingInBefore.size > 0) {
                    val item = movingInBefore[0]
                    updateOffset(accumulated, item, isVertical)
                    val info = itemInfo.get(item.key)!!
                    Support.checkCast(info)
                    item.getOffset(0)
                    throw NullPointerException()
                }
                Arrays.fill(accumulated, 0, 1, 0)
            }
            if (movingInAfter.isNotEmpty()) {
                if (movingInAfter.size > 1) {
                    movingInAfter.sortWith(ItemComparator(previousKeyIndexMap, 0))
                }
                if (movingInAfter.size > 0) {
                    val item = movingInAfter[0]
                    updateOffset(accumulated, item, isVertical)
                    LayoutUtils.mainAxisSize(item, isVertical)
                    val info = itemInfo.get(item.key)!!
                    Support.checkCast(info)
                    item.getOffset(0)
                    throw NullPointerException()
                }
                Arrays.fill(accumulated, 0, 1, 0)
            }
        }
        val awayKeys = movingAwayKeys.elements
        val awayMetadata = movingAwayKeys.metadata
        val lastAwayGroup = awayMetadata.size - 2
        if (lastAwayGroup >= 0) {
            var group = 0
            while (true) {
                var control = awayMetadata[group]
                if ((control.inv() shl 7 and control and -9187201950435737472L) != -9187201950435737472L) {
                    val slotCount = 8 - ((group - lastAwayGroup).inv() ushr 31)
                    for (slot in 0 until slotCount) {
                        if ((control and 0xffL) < 128L) {
                            Support.checkCast(itemInfo.get(awayKeys[(group shl 3) + slot]))
                        }
                        control = control shr 8
                    }
                    if (slotCount != 8) {
                        break
                    }
                }
                if (group == lastAwayGroup) {
                    break
                }
                group++
            }
        }
        if (movingAwayBefore.isNotEmpty()) {
            if (movingAwayBefore.size > 1) {
                // Sorted with the current key map, unlike the moving-in lists, which use the
                // previous one.
                movingAwayBefore.sortWith(ItemComparator(keyIndexMap, 3))
            }
            val awayCount = movingAwayBefore.size
            for (index in 0 until awayCount) {
                val item = movingAwayBefore[index]
                val info = itemInfo.get(item.key)!!
                Support.checkCast(info)
                // offset is the running total including this item, so each item sits one size
                // further back from start. With start 0 and sizes 40 then 60, the items land at
                // -40 and -100.
                val offset = updateOffset(accumulated, item, isVertical)
                val start: Int
                if (isLookingAhead) {
                    // On the lookahead pass the stack is anchored at the first positioned item's
                    // packed offset: the low 32 bits for vertical layouts, the high 32 bits
                    // otherwise. The main pass anchors at 0.
                    val packed = positionedItems.first().getOffset(0)
                    start = (if (isVertical) 0xffffffffL and packed else packed shr 32).toInt()
                } else {
                    start = 0
                }
                item.position(start - offset, layoutWidth, layoutHeight)
                if (setUpAnimations) {
                    startAnimations(item, true)
                    throw NullPointerException()
                }
            }
            Arrays.fill(accumulated, 0, 1, 0)
        }
        if (movingAwayAfter.isNotEmpty()) {
            if (movingAwayAfter.size > 1) {
                movingAwayAfter.sortWith(ItemComparator(keyIndexMap, 1))
            }
            val awayCount = movingAwayAfter.size
            for (index in 0 until awayCount) {
                val item = movingAwayAfter[index]
                val info = itemInfo.get(item.key)!!
                Support.checkCast(info)
                val offset = updateOffset(accumulated, item, isVertical)
                // Items after the visible range stack forward from 0. Sizes 30 then 50 give
                // offsets 30 and 80, placing the items at 0 and 30.
                item.position(0 - LayoutUtils.mainAxisSize(item, isVertical) + offset, layoutWidth, layoutHeight)
                if (setUpAnimations) {
                    startAnimations(item, true)
                    throw NullPointerException()
                }
            }
        }
        // Reversing puts the farthest before-item first, so positionedItems ends up ordered by
        // position: before-items, original items, after-items.
        Collections.reverse(movingAwayBefore)
        positionedItems.addAll(0, movingAwayBefore)
        positionedItems.addAll(movingAwayAfter)
        movingInBefore.clear()
        movingInAfter.clear()
        movingAwayBefore.clear()
        movingAwayAfter.clear()
        movingAwayKeys.clear()
    }

    /**
     * A 404 for a named shop clears the selection and fetches the default overview. Any other API
     * error, or a 404 with no slug, propagates with flows and preferences untouched.
     */
    suspend fun refresh() {
        val preferences = (prefs as PrefsHolder).preferences
        val overviewAt = _overviewAt as MutableStateFlow<Long>
        val source = shops as ShopSource
        val selectedShop = _selectedShop as MutableStateFlow<String?>
        val requested = selectedShop.value
        var overview = try {
            source.fetchOverview(requested)
        } catch (error: ApiException) {
            if (error.statusCode != 404 || requested == null) {
                throw error
            }
            selectShop(null)
            source.fetchOverview(null)
        }
        // The selection can change while the fetch is suspended. Then one more fetch is made for
        // the newer slug; a change during that second fetch is not rechecked.
        if (selectedShop.value != requested) {
            overview = source.fetchOverview(selectedShop.value)
        }
        (_overviewState as MutableStateFlow<OverviewState?>).value = overview
        (buttons as MutableStateFlow<Shop?>).value = ShopMatcher.findShop(selectedShop.value, overview.shops)
        overviewAt.value = System.currentTimeMillis()
        val encoded = (json as Json).encodeToString(OverviewState.serializer(), overview)
        preferences.edit { putString("overview_cache", encoded) }
        val storedAt = overviewAt.value
        preferences.edit { putLong("overview_at", storedAt) }
    }

    fun reset() {
        val itemInfo = prefs as ItemInfoMap
        if (itemInfo.size != 0) {
            val values = itemInfo.values
            val metadata = itemInfo.metadata
            val lastGroup = metadata.size - 2
            if (lastGroup >= 0) {
                var group = 0
                while (true) {
                    var control = metadata[group]
                    if ((control.inv() shl 7 and control and -9187201950435737472L) != -9187201950435737472L) {
                        val slotCount = 8 - ((group - lastGroup).inv() ushr 31)
                        for (slot in 0 until slotCount) {
                            if ((0xffL and control) < 128L) {
                                Support.checkCast(values[(group shl 3) + slot])
                                throw NullPointerException()
                            }
                            control = control shr 8
                        }
                        if (slotCount != 8) {
                            break
                        }
                    }
                    if (group == lastGroup) {
                        break
                    }
                    group++
                }
            }
            itemInfo.clear()
        }
    }

    /**
     * A null slug removes the key, so the constructor later reads null back.
     */
    fun selectShop(slug: String?) {
        (prefs as PrefsHolder).preferences.edit { if (slug == null) remove("selected_shop") else putString("selected_shop", slug) }
        (_selectedShop as MutableStateFlow<String?>).value = slug
        val overview = (_overviewState as MutableStateFlow<OverviewState?>).value
        // Without a loaded overview, the resolved Shop keeps its previous value.
        if (overview != null) {
            (buttons as MutableStateFlow<Shop?>).value = ShopMatcher.findShop(slug, overview.shops)
        }
    }

    fun startAnimations(item: MeasuredItem, isMovingAway: Boolean) {
        val info = (prefs as ItemInfoMap).get(item.key)!!
        Support.checkCast(info)
        throw NullPointerException()
    }

    companion object {
        @JvmStatic
        fun updateOffset(accumulated: IntArray, item: MeasuredItem, isVertical: Boolean): Int {
            val previous = accumulated[0]
            accumulated[0] = LayoutUtils.mainAxisSize(item, isVertical) + previous
            return Math.max(0, accumulated[0])
        }
    }
}
