// Compose foundation internals behind the text context-menu toolbar (AndroidTextContextMenuToolbarProvider with
// its ActionMode callback, session and runnables), BasicTextContextMenuProvider's pending session, and
// AnchoredDraggable's private restartable; written over the public View, ActionMode and Compose types.
package unnamed

import android.graphics.Rect as AndroidRect
import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.compose.foundation.gestures.AnchoredDraggableState
import androidx.compose.foundation.text.contextmenu.data.TextContextMenuData
import androidx.compose.foundation.text.contextmenu.data.TextContextMenuItem
import androidx.compose.foundation.text.contextmenu.data.TextContextMenuSession
import androidx.compose.foundation.text.contextmenu.provider.TextContextMenuDataProvider
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshotFlow
import androidx.compose.runtime.snapshots.SnapshotStateObserver
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.LayoutCoordinates
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

typealias DragState = AnchoredDraggableState<*>

typealias MenuContent = TextContextMenuDataProvider

/** Selects what restartable watches; variant 2, the drag state's anchors, is the only one used. */
class StateSelector(private val state: DragState, private val variant: Int) : () -> Any? {
    override fun invoke(): Any? = state.anchors
}

private class RestartableFinished : CancellationException("restartable block finished")

/** Runs [block] for each new value of [inputs], cancelling the run for the value before; returns when a run ends. */
suspend fun restartable(inputs: () -> Any?, block: suspend (Any?) -> Unit) {
    try {
        coroutineScope {
            var previous: Job? = null
            snapshotFlow(inputs).collect { latest ->
                previous?.apply { cancel(); join() }
                previous = launch(start = CoroutineStart.UNDISPATCHED) {
                    block(latest)
                    this@coroutineScope.cancel(RestartableFinished())
                }
            }
        }
    } catch (finished: RestartableFinished) {
        // The run ended on its own: that is the normal way out.
    }
}

/** The toolbar provider: the view that hosts the floating ActionMode, and the mode and runnables of the menu shown. */
class ActionModeLauncher(
    @JvmField val view: View,
    @JvmField val callbackTransform: ((MenuCallback) -> MenuCallback?)? = null,
    @JvmField val coordinates: () -> LayoutCoordinates? = { null },
) {
    @JvmField
    val menuState = SnapshotStateObserver { it() }

    @JvmField
    var showTask: Runnable? = null

    @JvmField
    var hideTask: Runnable? = null

    @JvmField
    var actionMode: ActionMode? = null
}

/** The menu's session: closing it (an item, or the mode going away) ends the wait in showContextMenu. */
class MenuSession : TextContextMenuSession {
    @JvmField
    val closed = CompletableDeferred<Unit>()

    override fun close() {
        closed.complete(Unit)
    }
}

/** Variant 0 gives the menu data of [content]; variant 1 its bounds in the launcher's coordinates. */
class MenuItemHandler(private val launcher: ActionModeLauncher, private val content: MenuContent, private val variant: Int) : () -> Any {
    override fun invoke(): Any =
        if (variant == 0) content.data() else launcher.coordinates()?.let { content.contentBounds(it) } ?: Rect.Zero
}

/** The ActionMode callback: shows the data's items, runs an item's action on click, closes the session when the mode ends. */
class MenuCallback(
    private val session: MenuSession,
    private val dataBuilder: MenuItemHandler,
    private val positioner: MenuItemHandler,
    private val view: View,
) {
    fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean = onPrepareActionMode(mode, menu)

    fun onPrepareActionMode(mode: ActionMode, menu: Menu): Boolean {
        menu.clear()
        (dataBuilder() as TextContextMenuData).components.forEachIndexed { index, component ->
            if (component is TextContextMenuItem) {
                menu.add(Menu.NONE, index, index, component.label).setOnMenuItemClickListener {
                    component.onClick(session)
                    true
                }
            }
        }
        return true
    }

    fun onDestroyActionMode(mode: ActionMode) = session.close()

    fun onGetContentRect(): Rect = positioner() as Rect
}

class FloatingActionModeCallback(private val callback: MenuCallback) : ActionMode.Callback2() {
    override fun onCreateActionMode(mode: ActionMode, menu: Menu) = callback.onCreateActionMode(mode, menu)

    override fun onPrepareActionMode(mode: ActionMode, menu: Menu) = callback.onPrepareActionMode(mode, menu)

    override fun onActionItemClicked(mode: ActionMode, item: MenuItem) = false

    override fun onDestroyActionMode(mode: ActionMode) = callback.onDestroyActionMode(mode)

    override fun onGetContentRect(mode: ActionMode, view: View, outRect: AndroidRect) {
        val bounds = callback.onGetContentRect()
        outRect.set(bounds.left.toInt(), bounds.top.toInt(), bounds.right.toInt(), bounds.bottom.toInt())
    }
}

/** Starts the floating mode on the view's thread; with no mode there is nothing to wait for, so the session closes. */
class ShowMenuTask(
    private val launcher: ActionModeLauncher,
    private val callback: MenuCallback,
    private val session: MenuSession,
    private val variant: Int,
) : Runnable {
    override fun run() {
        val mode = launcher.view.startActionMode(FloatingActionModeCallback(callback), ActionMode.TYPE_FLOATING)
        if (mode == null) session.close() else launcher.actionMode = mode
    }
}

/** Variant 3, the only one used: finishes the launcher's mode on the view's thread. */
class LauncherTask(private val launcher: ActionModeLauncher, private val variant: Int) : Runnable {
    override fun run() {
        launcher.actionMode?.finish()
    }
}

/** BasicTextContextMenuProvider's state: the session whose menu is shown, if any. */
class RequestHost {
    @JvmField
    val current: MutableState<PendingRequest?> = mutableStateOf(null)
}

/** A menu session of BasicTextContextMenuProvider; closing it completes [result]. */
class PendingRequest : TextContextMenuSession {
    @JvmField
    val result = CompletableDeferred<Unit>()

    override fun close() {
        result.complete(Unit)
    }
}
