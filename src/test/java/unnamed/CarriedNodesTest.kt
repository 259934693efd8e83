/*
 * Drives the app's own Modifier.Node classes inside a real Compose hierarchy hosted in a
 * Robolectric activity, and checks their measured sizes, semantics and drawing. Each node is built
 * and set up by hand, then wrapped in Element so Compose attaches that exact instance. Its effects
 * are read back through the compose test rule, or by drawing the window's decor view into a
 * bitmap. The draw test counts how often a cached draw block is rebuilt and run, across draws and
 * after a snapshot state it read changes.
 */
package unnamed

import android.app.Application
import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.node.ModifierNodeElement
import androidx.compose.ui.node.invalidateMeasurement
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.test.assertHeightIsEqualTo
import androidx.compose.ui.test.assertWidthIsEqualTo
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CarriedNodesTest {
    /**
     * createEmptyComposeRule launches no activity of its own; each test's setContent builds one,
     * and the rule works on the compose content hosted there.
     */
    @get:Rule val rule = createEmptyComposeRule()

    // These are library nodes, not a screen of the app, so the content goes into a plain ComponentActivity.
    private fun setContent(content: @Composable () -> Unit): ComponentActivity =
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().apply { setContent(content = content) }

    /**
     * Draws the whole window once on the idle main thread, which runs every draw modifier in the
     * hierarchy; the bitmap is only a target and is never inspected.
     */
    private fun draw(activity: ComponentActivity) = rule.runOnIdle {
        val view = activity.window.decorView
        view.draw(Canvas(Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)))
    }

    // Puts a ready-made node into a real modifier chain.
    private class Element<N : Modifier.Node>(val node: N) : ModifierNodeElement<N>() {
        /**
         * create returns the prepared node, so Compose attaches the very instance that was set up
         * before composition; update does nothing, and equality is by identity.
         */
        override fun create() = node
        override fun update(node: N) {}
        override fun equals(other: Any?) = other === this
        override fun hashCode() = System.identityHashCode(this)
    }

    /**
     * Adapts a Kotlin lambda to the BooleanCallback interface the nodes take; invoke returns
     * whatever the block returns.
     */
    private fun callback(block: (Any?) -> Unit) = object : BooleanCallback {
        override fun invoke(p1: Any?): Any? = block(p1)
    }

    @Test
    fun layoutAndSemanticsNodesWorkThroughTheRealNodeApi() {
        // The box has no other size, so its expected size of 40 by 0 shows that a NaN minimum
        // height adds no constraint while a minimum width of 40 forces the width.
        val minSize = MinSizeModifier().apply { minWidth = 40f; minHeight = Float.NaN }
        // 8dp start and 4dp top padding around a 10dp box give 8 + 10 = 18 wide and 4 + 10 = 14
        // high.
        val padding = PaddingNode().apply { paddingValues = PaddingValuesSpec(PaddingValues(start = 8.dp, top = 4.dp)) }
        // The callback receives the semantics receiver and sets a content description, which is
        // how the third box is found below.
        val semantics = CoreSemanticsNode(true, false, callback { (it as SemanticsReceiverSpec).contentDescription = "labelled" })
        setContent {
            Box(Modifier.testTag("min").then(Element(minSize)))
            Box(Modifier.testTag("pad").then(Element(padding)).size(10.dp))
            Box(Modifier.then(Element(semantics)).size(1.dp))
        }
        rule.onNodeWithTag("min").assertWidthIsEqualTo(40.dp).assertHeightIsEqualTo(0.dp)
        rule.onNodeWithTag("pad").assertWidthIsEqualTo(18.dp).assertHeightIsEqualTo(14.dp)
        rule.onNodeWithContentDescription("labelled").assertHeightIsEqualTo(1.dp)

        // A left padding of -1dp has to fail the next measure pass; invalidateMeasurement forces
        // that pass, and runCatching catches the exception from the idle calls around it.
        val negative = object : PaddingValues {
            override fun calculateLeftPadding(layoutDirection: LayoutDirection) = (-1).dp
            override fun calculateTopPadding() = 0.dp
            override fun calculateRightPadding(layoutDirection: LayoutDirection) = 0.dp
            override fun calculateBottomPadding() = 0.dp
        }
        padding.paddingValues = PaddingValuesSpec(negative)
        val error = runCatching { rule.runOnIdle { padding.invalidateMeasurement() }; rule.waitForIdle() }.exceptionOrNull()
        assertEquals("Padding must be non-negative", error?.message)
    }

    @Test
    fun drawNodesDrawThroughTheRealNodeApi() {
        // Counters for cache builds, content draws and layer draws; the cache block reads tick
        // only so that it depends on that state.
        val tick = mutableIntStateOf(0)
        var builds = 0
        var contentDraws = 0
        var layerDraws = 0
        // The cache block stores in DrawCache.result a callback that counts, then calls
        // drawContent to pass drawing on down the chain.
        val cached = DrawingNode(DrawCache(), callback {
            builds++
            tick.intValue
            (it as DrawCache).result = DrawResult(callback { contentDraws++; (it as ContentDrawScope).drawContent() })
        })
        // The layer's delegate checks that it is handed a DrawingScope before it counts.
        val layer = ForwardingLayer().apply { delegate = callback { assertTrue(it is DrawingScope); layerDraws++ } }
        val activity = setContent {
            // The cached node comes first in the chain, so its drawContent call is what reaches
            // the layer.
            Box(Modifier.then(Element(cached)).then(Element(layer)).size(10.dp))
        }
        draw(activity)
        draw(activity)
        // Every draw runs the cached result, which draws the layer below; the cache is built once.
        assertEquals(1, builds)
        // At least two because each explicit draw runs it and other frames may add more; the
        // equality shows the layer draws exactly as often as the content does.
        assertTrue(contentDraws >= 2 && layerDraws == contentDraws)
        // A state the cache block read changes, so the cache is built again.
        rule.runOnIdle { tick.intValue = 1 }
        draw(activity)
        assertEquals(2, builds)
    }
}
