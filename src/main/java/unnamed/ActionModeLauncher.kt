package unnamed

import android.os.Looper

/** Runs [block] through [restartable] with the inputs selected from [state]. */
fun restartingBlock(
    state: DragState,
    block: suspend (DragState, Any?) -> Unit
): suspend () -> Unit = {
    restartable(StateSelector(state, 2)) { latest -> block(state, latest) }
}

/** Shows the floating ActionMode for [content] until its session closes, then hides it again. */
fun showContextMenu(
    launcher: ActionModeLauncher,
    content: MenuContent
): suspend () -> Unit = show@{
    val menuState = launcher.menuState
    val view = launcher.view
    val session = MenuSession()
    var callback = MenuCallback(
        session,
        MenuItemHandler(launcher, content, 0),
        MenuItemHandler(launcher, content, 1),
        view
    )
    val transform = launcher.callbackTransform
    if (transform != null) {
        val transformed = transform(callback)
        if (transformed != null) {
            callback = transformed
        }
    }
    // The ActionMode has to be started on the view's own thread.
    if (Looper.myLooper() != view.handler?.looper) {
        // Each call posts its own show task, kept on the launcher so that the hide can drop it.
        val task = ShowMenuTask(launcher, callback, session, 0)
        launcher.showTask = task
        view.post(task)
    } else {
        // Without a mode there is nothing to wait for or hide, so the session is skipped.
        val mode = view.startActionMode(FloatingActionModeCallback(callback), 1) ?: return@show
        launcher.actionMode = mode
    }
    try {
        // Cancellation also lands in the finally, so the menu is always hidden.
        session.closed.await()
    } finally {
        menuState.clear()
        if (Looper.myLooper() != view.handler?.looper) {
            var task: Runnable? = launcher.hideTask
            if (task == null) {
                task = LauncherTask(launcher, 3)
                launcher.hideTask = task
            }
            view.post(task)
        } else {
            launcher.actionMode?.finish()
        }
        // Drops a queued show that has not run yet, so it cannot open after the hide.
        launcher.showTask?.let { view.removeCallbacks(it) }
        launcher.actionMode = null
    }
}

/** Publishes [request] on [host] while awaiting its result, and clears it afterwards. */
fun awaitPendingRequest(
    host: RequestHost,
    request: PendingRequest
): suspend () -> Unit = {
    val current = host.current
    try {
        // Cleared in the finally even if awaiting fails or is cancelled.
        current.value = request
        request.result.await()
    } finally {
        current.value = null
    }
}
