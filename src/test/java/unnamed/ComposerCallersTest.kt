/*
 * Tests ComposeUtils helpers and related wrappers inside a Robolectric-hosted Compose hierarchy.
 * It covers argument checks and their exception messages, requireView before and after a node is
 * attached, and a scroll state and scroll modifier made through ComposerAdapter. It also covers
 * ScopedSaveableStore saving and discarding per-key state as keys leave composition. fails turns a
 * throwable into one string, simple class name and message, so each check compares both at once.
 */
package unnamed

import android.app.Application
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.saveable.LocalSaveableStateRegistry
import androidx.compose.runtime.saveable.SaveableStateRegistry
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.node.ModifierNodeElement
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.unit.dp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import unnamed.ComposeUtils.checkPositionIndexes
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
class ComposerCallersTest {
    @get:Rule val rule = createEmptyComposeRule()

    private fun setContent(content: @Composable () -> Unit) =
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().apply { setContent(content = content) }

    /**
     * If the block returns normally, the string becomes "null: null" and the assertion fails.
     */
    private fun fails(expected: String, block: () -> Unit) {
        val error = runCatching(block).exceptionOrNull()
        assertEquals(expected, "${error?.javaClass?.simpleName}: ${error?.message}")
    }

    @Test
    fun guavaChecksThrowWithGuavasMessages() {
        // Valid arguments must return without throwing: index 2 in size 3, and the empty range
        // from 2 to 2 in size 2.
        ComposeUtils.checkNotNull("x", "m")
        ComposeUtils.checkElementIndex(2, 3)
        checkPositionIndexes(2, 2, 2)
        val outOfBounds = "IndexOutOfBoundsException: "
        fails("NullPointerException: m") { ComposeUtils.checkNotNull(null, "m") }
        fails(outOfBounds + "index (3) must be less than size (3)") { ComposeUtils.checkElementIndex(3, 3) }
        fails(outOfBounds + "index (-1) must not be negative") { ComposeUtils.checkElementIndex(-1, 3) }
        // A negative size gives IllegalArgumentException rather than an index exception.
        fails("IllegalArgumentException: negative size: -1") { ComposeUtils.checkElementIndex(0, -1) }
        // Each of the three bad ranges has its own message: a negative start, an end above the
        // size, and an end below the start.
        fails(outOfBounds + "start index (-1) must not be negative") { checkPositionIndexes(-1, 1, 3) }
        fails(outOfBounds + "end index (4) must not be greater than size (3)") { checkPositionIndexes(0, 4, 3) }
        fails(outOfBounds + "end index (1) must not be less than start index (2)") { checkPositionIndexes(2, 1, 3) }
        // badPositionIndex with a negative size throws instead of returning a message.
        fails("IllegalArgumentException: negative size: -2") { ComposeUtils.badPositionIndex(1, -2, "x") }
    }

    /**
     * Wraps an already-built node, so requireView can be asked about the very node Compose
     * attached.
     */
    private class Element(val node: CarriedNodeBase) : ModifierNodeElement<CarriedNodeBase>() {
        override fun create() = node
        override fun update(node: CarriedNodeBase) {}
        override fun equals(other: Any?) = other === this
        override fun hashCode() = 0
    }

    @Test
    fun scrollStateAndScrollModifierScrollAndViewIsFoundWhileAttached() {
        // A fresh node has never been attached, so requireView must throw at once.
        val node = object : CarriedNodeBase() {}
        fails("IllegalStateException: Cannot get View because the Modifier node is not currently attached.") {
            ComposeUtils.requireView(node)
        }
        lateinit var state: ScrollStateRef
        val activity = setContent {
            // The remembered state is stored in the outer variable so the assertions can read it
            // after the gesture.
            state = ComposeUtils.rememberScrollState(ComposerAdapter.wrap(currentComposer) as ComposerAdapter)
            // applyOrientation adds scrolling on the state to the 100dp tagged modifier; with
            // true, the vertical drag below scrolls it, and the 300dp child makes the content
            // taller than the viewport.
            val scrolled = ComposeUtils.applyOrientation(ModifierRef(Modifier.testTag("s").size(100.dp)), state, true)
            Box(scrolled.real.then(Element(node))) { Box(Modifier.height(300.dp)) }
        }
        // Two upward moves of 60px each drag the content up, which scrolls it forward.
        rule.onNodeWithTag("s").performTouchInput { down(center); moveBy(Offset(0f, -60f)); moveBy(Offset(0f, -60f)); up() }
        rule.runOnIdle {
            // The layout element measured 300dp of content in a 100dp viewport; the drag scrolled it.
            assertEquals(2 * state.real.viewportSize, state.real.maxValue)
            assertTrue(state.real.value > 0)
            // Once attached, requireView returns a view in the activity's window, as its root
            // being the decor view shows.
            assertEquals(activity.window.decorView, ComposeUtils.requireView(node).rootView)
        }
    }

    @OptIn(InternalComposeApi::class)
    @Test
    fun savedStateOfKeysThatLeftIsDroppedOnSave() {
        // The cleaner starts empty; savedStates and providers, both read below, fill and empty as
        // keys come and go.
        val cleaner = EntryCleaner(null)
        // The store starts with a restored value under r, which restore reads back below.
        val store = ScopedSaveableStore(null, mapOf("r" to listOf(5)), cleaner)
        val registries = HashMap<String, SaveableStateRegistry>()
        val shown = mutableIntStateOf(10)
        // Ten contents, each recording the registry it sees so a provider can be registered on it
        // later.
        val contents = (0 until 10).associate { i ->
            "k$i" to ComposableContent { c, _ ->
                registries["k$i"] = c.consume(LocalSaveableStateRegistry) as SaveableStateRegistry
                kotlin.Unit
            }
        }
        setContent {
            val composer = ComposerAdapter.wrap(currentComposer) as UiComposer
            // Only the first shown.intValue keys are provided, so dropping it to 1 takes k1 to k9
            // out of composition.
            for (i in 0 until shown.intValue) store.provideContent("k$i", contents["k$i"]!!, composer, 0)
        }
        rule.runOnIdle {
            // Each registry gets a provider that saves its own key under v, so each saved state
            // can be traced to its key.
            registries.forEach { (key, registry) -> registry.registerProvider("v") { key } }
            shown.intValue = 1
        }
        rule.runOnIdle {
            assertEquals(mapOf("v" to listOf("k9")), cleaner.savedStates["k9"])
            // registerEntry adds a store-level provider whose value 6 shows up in saveAll; restore
            // gives back 5, the first restored value under r.
            store.registerEntry("w") { 6 }
            assertEquals(5, store.restore("r"))
            // saveAll holds only the w provider and not the restored r value.
            assertEquals(mapOf("w" to listOf(6)), store.saveAll())
            // The nine keys that left lose their saved state; the one still shown keeps its registry.
            assertEquals(emptySet<Any>(), cleaner.savedStates.keys)
            // k0 is still composed, so its registry stays with the cleaner.
            assertTrue(cleaner.providers.lookup("k0") != null)
        }
    }
}
