package host

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.os.SystemClock
import android.view.Choreographer
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.compose.ui.platform.AndroidUiDispatcher
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.text.AnnotatedString
import java.io.File
import kotlin.coroutines.ContinuationInterceptor
import org.robolectric.Shadows.shadowOf

/**
 * Drives the app's windows as a person would: reads the texts on screen from the Compose semantics trees of every
 * window (the activity and any dialog), taps a text, types into a field, and draws the screen to a PNG. Used by the
 * start command (StartApp) and by the tests.
 */
object AppDriver {

    /** Runs the main looper until the app is idle, giving background work (network, database) time to post back. */
    @JvmStatic
    fun settle(rounds: Int = 20) {
        repeat(rounds) {
            shadowOf(Looper.getMainLooper()).idle()
            resumeUiDispatcher()
            // As a frame would: lists compose the items that came in since the last one.
            windows().flatMap(::composeRoots).forEach { it.measureAndLayoutForTest() }
            Thread.sleep(25)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Compose's main-thread dispatcher lives as long as the process, but Robolectric drops the looper's messages after
     * each test: when a test ended with a dispatch queued, the dispatcher waits for ever on a message that is gone,
     * and no later test recomposes. Runs what it queued, as that message would have.
     */
    private fun resumeUiDispatcher() {
        val dispatcher = AndroidUiDispatcher.Main[ContinuationInterceptor] as AndroidUiDispatcher
        fun field(name: String) = AndroidUiDispatcher::class.java.getDeclaredField(name).apply { isAccessible = true }.get(dispatcher)
        val callback = field("dispatchCallback") as Choreographer.FrameCallback
        if (field("scheduledFrameDispatch") == true) {
            callback.doFrame(SystemClock.uptimeMillis() * 1_000_000)
        } else if (field("scheduledTrampolineDispatch") == true) {
            (callback as Runnable).run()
        }
    }

    /** Every window's root view, oldest first (WindowManagerGlobal keeps them; dialogs come after the activity). */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun windows(): List<View> {
        val global = Class.forName("android.view.WindowManagerGlobal")
        val instance = global.getMethod("getInstance").invoke(null)
        val field = global.getDeclaredField("mViews").apply { isAccessible = true }
        return ArrayList(field.get(instance) as List<View>).filter { it.isAttachedToWindow }
    }

    private fun composeRoots(view: View): List<ViewRootForTest> = when {
        view is ViewRootForTest -> listOf(view)
        view is ViewGroup -> (0 until view.childCount).flatMap { composeRoots(view.getChildAt(it)) }
        else -> emptyList()
    }

    @JvmStatic
    fun nodes(): List<SemanticsNode> = windows().flatMap(::composeRoots).flatMap { tree(it.semanticsOwner.unmergedRootSemanticsNode) }

    private fun tree(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap(::tree)

    private fun textOf(node: SemanticsNode): String? {
        val config = node.config
        val parts = ArrayList<String>()
        if (config.contains(SemanticsProperties.EditableText)) parts.add(config[SemanticsProperties.EditableText].text)
        if (config.contains(SemanticsProperties.Text)) config[SemanticsProperties.Text].mapTo(parts) { it.text }
        if (parts.isEmpty() && config.contains(SemanticsProperties.ContentDescription)) {
            parts.addAll(config[SemanticsProperties.ContentDescription])
        }
        return parts.joinToString(" ").ifBlank { null }
    }

    /** The texts on screen, in tree order. */
    @JvmStatic
    fun texts(): List<String> = nodes().mapNotNull(::textOf)

    /**
     * Taps the first (or [nth]) node whose text is, else contains, [text] (the nearest clickable ancestor does the
     * click, else, for a label such as a switch's, the clickable in its row), scrolling the scrollable lists down a
     * few times when it isn't on screen yet.
     */
    @JvmStatic
    @JvmOverloads
    fun tap(text: String, nth: Int = 0): Boolean {
        var node: SemanticsNode? = null
        for (attempt in 0..5) {
            // A text that is all of TEXT comes before one that only contains it ("Pair" before "Pair this phone").
            node = nodes().filter { textOf(it)?.contains(text) == true }.sortedBy { textOf(it) != text }.getOrNull(nth)
            if (node != null) break
            // A list shorter than the index refuses to scroll there: it goes to its last item instead.
            nodes().filter { it.config.contains(SemanticsActions.ScrollToIndex) }.forEach { list ->
                (attempt * 3 + 3 downTo 0).firstOrNull { runCatching { list.config[SemanticsActions.ScrollToIndex].action?.invoke(it) }.isSuccess }
            }
            settle()
        }
        if (node == null) return false
        val label = node
        while (node != null && !node.config.contains(SemanticsActions.OnClick)) node = node.parent
        // Else the nearest ancestor's first clickable beside the label (their heights overlap; unclipped, as either
        // may be scrolled off).
        val top = label.positionInRoot.y
        if (node == null) node = generateSequence(label.parent) { it.parent }.firstNotNullOfOrNull { above ->
            tree(above).firstOrNull {
                it.config.contains(SemanticsActions.OnClick) && it.positionInRoot.y < top + label.size.height && top < it.positionInRoot.y + it.size.height
            }
        }
        val done = node?.config?.get(SemanticsActions.OnClick)?.action?.invoke() ?: false
        settle()
        return done
    }

    /**
     * The back button: as Android, a back key press to the topmost window, so an open dialog or sheet (a window of its
     * own) closes first; the activity's back when that window doesn't take it.
     */
    @JvmStatic
    fun back(activity: ComponentActivity) {
        val top = windows().last()
        val taken = listOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP).map { top.dispatchKeyEvent(KeyEvent(it, KeyEvent.KEYCODE_BACK)) }
        if (!taken.all { it }) activity.onBackPressedDispatcher.onBackPressed()
        settle()
    }

    /** Types [text] into the first text field on screen, replacing what it holds. */
    @JvmStatic
    fun type(text: String): Boolean {
        val field = nodes().firstOrNull { it.config.contains(SemanticsActions.SetText) } ?: return false
        val done = field.config[SemanticsActions.SetText].action?.invoke(AnnotatedString(text)) ?: false
        settle()
        return done
    }

    /** Draws every window, the activity first and dialogs centred over it, into a PNG. */
    @JvmStatic
    fun png(file: File) {
        val views = windows()
        val base = views.first()
        val bitmap = Bitmap.createBitmap(maxOf(base.width, 1), maxOf(base.height, 1), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        for (view in views) {
            canvas.save()
            canvas.translate((base.width - view.width) / 2f, (base.height - view.height) / 2f)
            view.draw(canvas)
            canvas.restore()
        }
        file.parentFile?.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
