/*
 * Calls the app's coroutine step objects directly, each with hand-written fakes for the interfaces
 * it calls. They are a press task, scroll lock requests, startup and runner tasks, a selection
 * syncer fed from a queue of pointer events, and context menu and pending request waiters. Every
 * call a fake receives is recorded in a list, and the lists are compared in order. That fixes
 * which branch of a step ran and what it passed on. Timeouts turn a suspension that never resumes
 * into a failure instead of a hang.
 */
package unnamed

import android.app.Activity
import android.os.Looper
import android.view.ActionMode
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import androidx.compose.foundation.gestures.AnchoredDraggableState
import androidx.compose.foundation.gestures.DraggableAnchors
import androidx.compose.foundation.gestures.PressGestureScope
import androidx.compose.foundation.text.contextmenu.data.TextContextMenuData
import androidx.compose.foundation.text.contextmenu.provider.TextContextMenuDataProvider
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEvent
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerId
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntSize
import java.io.IOException
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.yield
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CoroutineStepsTest {
    /**
     * One change for pointer 1 at (x, x), with zero times, the same previous position, previously
     * pressed and not consumed; pressed decides whether it is a down or an up.
     */
    private fun change(x: Float, pressed: Boolean) =
        PointerInputChange(PointerId(1), 0L, Offset(x, x), pressed, 0L, Offset(x, x), true, false)

    @Test
    fun pressTaskHandsThePositionToOnPressAndFinishesAfterItResumes() {
        // Release has already happened in this scope: awaitRelease returns at once and
        // tryAwaitRelease reports true.
        val pressScope = object : PressGestureScope, Density by Density(1f) {
            override suspend fun awaitRelease() {}
            override suspend fun tryAwaitRelease() = true
        }
        val seen = mutableListOf<Any?>()
        // onPress records its receiver and argument, yields once, then records that it resumed;
        // the last entry shows the task waited for onPress to finish.
        val onPress: suspend PressGestureScope.(Offset) -> Unit = {
            seen += this
            seen += it
            yield()
            seen += "resumed"
        }
        @Suppress("UNCHECKED_CAST")
        val task = DelayedEmitTask(onPress as ThreeArgFunction, pressScope, TouchChange(change(5f, true)), null, 1)
        @Suppress("UNCHECKED_CAST")
        runBlocking { withTimeout(5_000) { (task as suspend (CoroutineScope) -> Unit)(this) } }
        assertEquals(listOf(pressScope, Offset(5f, 5f), "resumed"), seen)
    }

    @Test
    fun scrollStepsCallTheirScrollingLogicAndRethrowAFailedResume() {
        val calls = mutableListOf<Any?>()
        var parked: TaskContinuation? = null
        // The fake records what each call receives: mutate returns at once, settle keeps its
        // continuation and reports suspension, and semanticsScrollBy returns the offset as
        // consumed.
        val logic = object : GestureState {
            override fun mutate(priority: InputPriority, mutation: OffsetMutation, continuation: TaskContinuation): Any? {
                calls.addAll(listOf(priority, mutation.offset))
                return Unit
            }

            override fun settle(velocity: Long, isMouseWheel: Boolean, continuation: TaskContinuation): Any? {
                calls.addAll(listOf(velocity, isMouseWheel))
                parked = continuation
                return SuspendMarker.COROUTINE_SUSPENDED
            }

            override fun semanticsScrollBy(offset: Long, continuation: TaskContinuation): Any? = Offset(offset)
        }
        val node = GestureNode(logic)
        val results = mutableListOf<Result<Any?>>()
        val done = Continuation<Any?>(EmptyCoroutineContext) { results += it }
        val scope = CoroutineScope(EmptyCoroutineContext)
        // Variant 0 gives back what the semantics scroll consumed.
        assertEquals(Offset(1f, 2f), LockRequest(node, null).invoke(Offset(1f, 2f), done))
        // Variant 1 calls mutate with user-input priority and offset 7; mutate returned Unit, so
        // the request finishes without suspending.
        assertEquals(Unit, LockRequest(node, 7L, null, 1).invoke(scope, done))
        // Variant 2 calls settle with velocity 9 and isMouseWheel true; settle suspended, so the
        // request returns the suspension marker and finishes later through done.
        assertSame(SuspendMarker.COROUTINE_SUSPENDED, LockRequest(node, 9L, null, 2).invoke(scope, done))
        // Resuming the stored continuation with a failure must reach done as that same failure,
        // which results then holds as its only entry.
        parked!!.resumeWith(Result.failure(IOException("lost")))
        // Variant 3 calls settle with 9 and isMouseWheel false; it is never resumed, so results
        // keeps its single entry.
        LockRequest(node, 9L, null, 3).invoke(scope, done)
        assertEquals(listOf(InputPriority.UserInput, 7L, 9L, true, 9L, false), calls)
        assertEquals("lost", results.single().exceptionOrNull()!!.message)

        // A single anchor at 0 is enough to check that restartingBlock passes the state's current
        // anchors to its block.
        val state = AnchoredDraggableState(0, DraggableAnchors { 0 at 0f })
        var latest: Any? = null
        runBlocking { restartingBlock(state) { _, anchors -> latest = anchors }() }
        assertSame(state.anchors, latest)
    }

    @Test
    fun startupAndRunnerTasksPickTheirStep() = runBlocking {
        val calls = mutableListOf<Any>()
        val controller = object : MotionController {
            override suspend fun interrupt(priority: InputPriority) { calls += priority }
            override suspend fun release() { calls += "release" }
        }
        // The expected list traces each call: variant 0 interrupts with Default priority; variant
        // 1 releases when given true and interrupts with UserInput when given false; variant 2
        // adds nothing.
        StartupTask(controller, 0).invoke(true)
        StartupTask(controller, 1).invoke(true)
        StartupTask(controller, 1).invoke(false)
        StartupTask(controller, 2).invoke(true)
        val target = object : TaskTarget {
            override suspend fun runPrimary() { calls += "primary" }
            override suspend fun runSecondary() { calls += "secondary" }
        }
        // Variant 0 runs runPrimary and variant 1 runs runSecondary, in call order.
        SuspendRunner(target, 0).invoke(this)
        SuspendRunner(target, 1).invoke(this)
        assertEquals(listOf(InputPriority.Default, "release", InputPriority.UserInput, "primary", "secondary"), calls)
    }

    @Test
    fun selectionFollowsTheTrackedPointerUntilItIsReleased() {
        val down = change(5f, true)
        val up = change(5f, false)
        // The queue answers four awaitEvent calls in order: down twice, then up twice.
        val events = ArrayDeque(listOf(down, down, up, up).map { PointerEvent(listOf(it)) })
        val passes = mutableListOf<EventPass>()
        // Only awaitEvent, touchPadding and the layout size are meant to be used; the other
        // members throw if called.
        val scope = object : PointerScope {
            override val layout = object : AwaitPointerEventScope, Density by Density(1f) {
                override val size = IntSize(100, 100)
                override val currentEvent get() = error("unused")
                override val viewConfiguration get() = error("unused")
                override suspend fun awaitPointerEvent(pass: PointerEventPass) = error("unused")
            }

            override suspend fun awaitEvent(pass: EventPass): TouchEvent {
                passes += pass
                return TouchEvent(events.removeFirst())
            }

            override fun touchPadding() = Size.Zero
        }
        // current starts empty and cancelled false; after a normal release, current holds the
        // tracked down change and the flag is still false.
        val current = ObjectCell(null)
        val cancelled = FlagCell(false)
        runBlocking { SelectionSyncer(cancelled, ObjectCell(TouchChange(down)), current).invoke(scope) }
        assertSame(down, (current.value as TouchChange).change)
        // Events are awaited in a Main pass, then a Final pass; the second round reads the up
        // events, so all four queued events are used.
        assertEquals(listOf(EventPass.Main, EventPass.Final, EventPass.Main, EventPass.Final), passes)
        assertEquals(false, cancelled.value)
    }

    @Test
    fun contextMenuShowsUntilItsSessionCloses() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // startActionMode records the callback and returns the fake mode, so the test ends each
        // menu session itself through onDestroyActionMode.
        val mode = FakeMode()
        var callback: ActionMode.Callback? = null
        val view = object : View(activity) {
            override fun startActionMode(cb: ActionMode.Callback?, type: Int): ActionMode {
                callback = cb
                return mode
            }
        }
        activity.setContentView(view)
        val launcher = ActionModeLauncher(view)
        val content = object : TextContextMenuDataProvider {
            override fun position(destinationCoordinates: LayoutCoordinates) = Offset.Zero
            override fun contentBounds(destinationCoordinates: LayoutCoordinates) = Rect.Zero
            override fun data() = TextContextMenuData(emptyList())
        }
        // host.current holds the request being waited on and is empty again once it closes.
        val host = RequestHost()
        val request = PendingRequest()
        runBlocking {
            // UNDISPATCHED runs the body up to its first suspension at once, so the menu is
            // already shown when the next line checks actionMode.
            val shown = launch(start = CoroutineStart.UNDISPATCHED) { showContextMenu(launcher, content)() }
            assertSame(mode, launcher.actionMode)
            // Destroying the action mode ends the session, which lets the show call return.
            callback!!.onDestroyActionMode(mode)
            shown.join()
            val pending = launch(start = CoroutineStart.UNDISPATCHED) { awaitPendingRequest(host, request)() }
            assertSame(request, host.current.value)
            request.close()
            pending.join()
            // Asked for off the view's thread, each request shows its own menu and waits on its own session.
            repeat(2) {
                callback = null
                // On Dispatchers.Default the show runs off the main thread; the loop below idles
                // the main looper until the callback arrives.
                val offThread = launch(Dispatchers.Default) { showContextMenu(launcher, content)() }
                while (callback == null) shadowOf(Looper.getMainLooper()).idle()
                callback!!.onDestroyActionMode(mode)
                withTimeout(5_000) { offThread.join() }
            }
        }
        // The fake mode was finished, and the launcher and host end up holding no menu and no
        // request.
        assertTrue(mode.finished)
        assertNull(launcher.actionMode)
        assertNull(host.current.value)
    }

    /**
     * An ActionMode that only records finish; every other member does nothing or returns null.
     */
    private class FakeMode : ActionMode() {
        var finished = false

        override fun finish() { finished = true }
        override fun setTitle(title: CharSequence?) {}
        override fun setTitle(resId: Int) {}
        override fun setSubtitle(subtitle: CharSequence?) {}
        override fun setSubtitle(resId: Int) {}
        override fun setCustomView(view: View?) {}
        override fun invalidate() {}
        override fun getMenu(): Menu? = null
        override fun getTitle(): CharSequence? = null
        override fun getSubtitle(): CharSequence? = null
        override fun getCustomView(): View? = null
        override fun getMenuInflater(): MenuInflater? = null
    }
}
