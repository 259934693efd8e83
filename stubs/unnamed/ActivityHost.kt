// androidx.activity, core-splashscreen, lifecycle and compose-ui's activity hosting under the names MainActivity
// uses (the inlined installSplashScreen, EdgeToEdge.enable, setContent and lifecycleScope): thin adapters that hand
// on to the real ComponentActivity, EdgeToEdge, ComposeView, view-tree owners and LifecycleCoroutineScopeImpl.
package unnamed

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.activity.ComponentActivity
import androidx.activity.enableEdgeToEdge
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionContext
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.findViewTreeViewModelStoreOwner
import androidx.savedstate.findViewTreeSavedStateRegistryOwner
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/** The real ComponentActivity, with the lifecycle holder MainActivity.onResume reads as a field. */
abstract class BaseActivity : ComponentActivity() {
    @JvmField val holder = ActivityHolder(this)
}

/** The activity's Lifecycle; `compat` carries the scope reference the inlined lifecycleScope fills once. */
class ActivityHolder(activity: ComponentActivity) {
    @JvmField val lifecycle: Lifecycle = activity.lifecycle
    @JvmField val compat = SystemBarsCompat(activity)
}

/**
 * core-splashscreen's SplashScreen.Impl (installSplashScreen below API 31). The library isn't on the class path;
 * the app's theme names no splash attributes or post-splash theme, so installing leaves the theme as it is.
 * The app's code also reads Lifecycle.internalScopeRef under this name, as `scopeRef`.
 */
open class SystemBarsCompat(@JvmField val activity: Activity) {
    @JvmField val scopeRef = AtomicReference<Any?>()

    open fun apply() {}
}

/** SplashScreen.Impl31: the platform's own splash screen, which the system has already shown and dismissed. */
class SystemBarsCompatApi31(activity: Activity) : SystemBarsCompat(activity)

/** androidx.activity's SystemBarStyle.auto(lightScrim, darkScrim, detectDarkMode). */
class SystemBarStyle(lightScrim: Int, darkScrim: Int, detectDarkMode: (Resources) -> Boolean) {
    @JvmField val real = androidx.activity.SystemBarStyle.auto(lightScrim, darkScrim, detectDarkMode)
}

/** SystemBarStyle's default dark-mode detector: the configuration's night mode. */
class SwitchFunction(kind: Byte) : (Resources) -> Boolean {
    override fun invoke(resources: Resources) =
        resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES
}

/** EdgeToEdge's default navigation-bar scrims (internal there). */
object EdgeToEdgeDefaults {
    @JvmField val lightScrim = android.graphics.Color.argb(0xe6, 0xff, 0xff, 0xff)
    @JvmField val darkScrim = android.graphics.Color.argb(0x80, 0x1b, 0x1b, 0x1b)
    @JvmField var impl: EdgeToEdgeBase? = null
}

/** EdgeToEdge's per-API implementations (internal there); setUp is their adjustLayoutInDisplayCutoutMode. */
open class EdgeToEdgeBase {
    open fun setUp(window: Window) {}
}

open class EdgeToEdgeApi28 : EdgeToEdgeBase() {
    override fun setUp(window: Window) {
        window.attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
    }
}

open class EdgeToEdgeApi29 : EdgeToEdgeApi28()

open class EdgeToEdgeApi30 : EdgeToEdgeApi29() {
    override fun setUp(window: Window) {
        window.attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_ALWAYS
    }
}

class EdgeToEdgeApi35 : EdgeToEdgeApi30()

/** The body of EdgeToEdge.enable: system bars drawn by the app with the given styles. */
class EdgeToEdgeInstaller(
    private val impl: EdgeToEdgeBase,
    private val statusBarStyle: SystemBarStyle,
    private val navigationBarStyle: SystemBarStyle,
    private val activity: Activity,
    private val decor: View,
) {
    fun run() = (activity as ComponentActivity).enableEdgeToEdge(statusBarStyle.real, navigationBarStyle.real)
}

/** The hidden decor child that applies edge-to-edge again when the configuration (night mode) changes. */
class EdgeToEdgeProbe(private val installer: EdgeToEdgeInstaller, context: Context) : View(context) {
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        installer.run()
    }
}

/** activity-compose's setContent host: the real ComposeView, kept in a frame so the code's type test finds it. */
class ComposeHostView(context: Context) : ViewGroup(context) {
    private val view = ComposeView(context).also { addView(it) }

    fun setParentCompositionContext(parent: CompositionContext?) = view.setParentCompositionContext(parent)

    @Suppress("UNCHECKED_CAST")
    fun setContent(content: ComposableContent) = view.setContent(content as @Composable () -> Unit)

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        view.measure(widthMeasureSpec, heightMeasureSpec)
        setMeasuredDimension(view.measuredWidth, view.measuredHeight)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) = view.layout(0, 0, r - l, b - t)
}

object LayoutDefaults {
    @JvmField val DEFAULT = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
}

object LifecycleOwnerLookup {
    @JvmStatic fun find(view: View) = view.findViewTreeLifecycleOwner()
}

object ViewModelStoreOwnerLookup {
    @JvmStatic fun find(view: View) = view.findViewTreeViewModelStoreOwner()
}

object SavedStateOwnerLookup {
    @JvmStatic fun find(view: View) = view.findViewTreeSavedStateRegistryOwner()
}

/** kotlinx.coroutines' CompletableJob, CoroutineContext and CoroutineDispatcher. */
class ScopeJob(@JvmField val real: CompletableJob)

class ScopeContext(@JvmField val real: CoroutineContext)

class TaskDispatcher(@JvmField val real: CoroutineDispatcher)

object JobFactory {
    @JvmStatic fun newJob() = ScopeJob(SupervisorJob())
}

object CoroutineScopes {
    @JvmStatic fun combine(job: ScopeJob, context: CoroutineContext) = ScopeContext(job.real + context)
}

object DispatcherRegistry {
    @JvmField val defaultDispatcher = TaskDispatcher(Dispatchers.Default)
}

class MainDispatchers private constructor() {
    @JvmField val main: CoroutineContext = Dispatchers.Main.immediate

    companion object {
        @JvmField val instance = MainDispatchers()
    }
}

object Coroutines {
    /** BuildersKt.launch with the Kotlin default mask: bit 0 context, bit 1 start. */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun launch(scope: CoroutineScope, context: CoroutineContext?, start: CoroutineStart?, block: Any, mask: Int) =
        scope.launch(
            if (mask and 1 != 0) EmptyCoroutineContext else context!!,
            if (mask and 2 != 0) CoroutineStart.DEFAULT else start!!,
            block as suspend CoroutineScope.() -> Unit,
        )
}
