package com.dravovio.app;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import java.util.Locale;
import java.util.concurrent.atomic.AtomicReference;

import unnamed.ActivityHolder;
import unnamed.AppContainer;
import unnamed.BaseActivity;
import unnamed.ComposableContent;
import unnamed.ComposeHostView;
import unnamed.ContentHolder;
import unnamed.CoroutineScopes;
import unnamed.Coroutines;
import unnamed.DispatcherRegistry;
import unnamed.EdgeToEdgeApi28;
import unnamed.EdgeToEdgeApi29;
import unnamed.EdgeToEdgeApi30;
import unnamed.EdgeToEdgeApi35;
import unnamed.EdgeToEdgeBase;
import unnamed.EdgeToEdgeDefaults;
import unnamed.EdgeToEdgeInstaller;
import unnamed.EdgeToEdgeProbe;
import kotlin.enums.EnumEntries;
import unnamed.EnumIterator;
import unnamed.JobFactory;
import unnamed.LaunchBlock;
import unnamed.LayoutDefaults;
import unnamed.LifecycleOwnerLookup;
import unnamed.LifecycleScope;
import unnamed.MainDispatchers;
import kotlinx.coroutines.flow.MutableStateFlow;
import unnamed.OpenTarget;
import unnamed.Preferences;
import unnamed.ResumeBlock;
import unnamed.SavedStateOwnerLookup;
import unnamed.ScopeContext;
import unnamed.ScopeJob;
import unnamed.Strings;
import unnamed.SwitchFunction;
import unnamed.SystemBarStyle;
import unnamed.SystemBarsCompat;
import unnamed.SystemBarsCompatApi31;
import unnamed.TaskDispatcher;
import unnamed.Texts;
import unnamed.ViewModelStoreOwnerLookup;

public final class MainActivity extends BaseActivity {

    /**
     * Applies the per-app language stored under "language" before any resources are loaded. At API
     * 33 and above the stored value is ignored, so the base context passes through unchanged.
     */
    @Override
    public final void attachBaseContext(Context baseContext) {
        String language = "";
        Configuration cfg;
        // The stored language override only applies below API 33.
        if (Build.VERSION.SDK_INT < 33) {
            String stored = new Preferences(baseContext).prefs.getString("language", "");
            if (stored != null) {
                language = stored;
            }
        }

        // A missing key, a null value or a blank string all mean no override, and the base context
        // is used as is.
        if (Texts.isBlank(language)) {
            super.attachBaseContext(baseContext);
            return;
        } else {
            // The configuration is copied so the locale change lands on a new context and does not
            // touch the base context's resources.
            cfg = new Configuration(baseContext.getResources().getConfiguration());
            cfg.setLocale(Locale.forLanguageTag(language));
            Context configuredCtx = baseContext.createConfigurationContext(cfg);
            super.attachBaseContext(configuredCtx);
            return;
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        (Build.VERSION.SDK_INT >= 31 ? new SystemBarsCompatApi31(this) : new SystemBarsCompat(this)).apply();
        super.onCreate(savedInstanceState);
        // The launch intent is read only on a fresh start. After recreation, such as a rotation,
        // the pending target already published is left alone.
        if (savedInstanceState == null) {
            MutableStateFlow pendingTarget = AppContainer.pendingTarget;
            Intent intent = this.getIntent();
            OpenTarget openTarget;
            if (intent != null) {
                EnumEntries enumEntries1 = OpenTarget.getEntries();
                EnumIterator enumIterator = new EnumIterator(enumEntries1, (byte) 0);
                Object match = null;

                while (enumIterator.hasNext()) {
                    Object candidate = enumIterator.next();
                    // The first OpenTarget whose action equals the intent action wins. A null
                    // action matches nothing, which leads to the "open" extra check.
                    if (((OpenTarget) candidate).getAction().equals(intent.getAction())) {
                        match = candidate;
                        break;
                    }
                }

                openTarget = (OpenTarget) match;
                if (openTarget == null) {
                    if (Strings.equal(intent.getStringExtra("open"), "payments")) {
                        openTarget = OpenTarget.PAYMENTS;
                    } else {
                        openTarget = null;
                    }
                }
            } else {
                openTarget = null;
            }

            // Null is published when nothing matches, which clears any earlier target.
            pendingTarget.setValue(openTarget);
        }

        SwitchFunction statusDetector = new SwitchFunction((byte) 7);
        SystemBarStyle statusBarStyle = new SystemBarStyle(0, 0, statusDetector);
        int lightScrim = EdgeToEdgeDefaults.lightScrim;
        int darkScrim = EdgeToEdgeDefaults.darkScrim;
        SwitchFunction navigationDetector = new SwitchFunction((byte) 7);
        SystemBarStyle navigationBarStyle = new SystemBarStyle(lightScrim, darkScrim, navigationDetector);
        View view = this.getWindow().getDecorView();
        EdgeToEdgeBase impl = EdgeToEdgeDefaults.impl;
        if (impl == null) {
            // Pick the implementation for the running API level once and cache it.
            int sdk = Build.VERSION.SDK_INT;
            // The checks run from highest API level down because each one uses >=. Reordering them
            // would select an older implementation.
            if (sdk >= 35) {
                impl = new EdgeToEdgeApi35();
            } else if (sdk >= 30) {
                impl = new EdgeToEdgeApi30();
            } else if (sdk >= 29) {
                impl = new EdgeToEdgeApi29();
            } else if (sdk >= 28) {
                impl = new EdgeToEdgeApi28();
            } else {
                impl = new EdgeToEdgeBase();
            }
            EdgeToEdgeDefaults.impl = impl;
        }
        EdgeToEdgeInstaller installer = new EdgeToEdgeInstaller(impl, statusBarStyle, navigationBarStyle, this, view);
        ViewGroup decorGroup = (ViewGroup) view;
        int index = 0;

        // Attach a hidden probe view unless one is already present.
        while (true) {
            // The probe is added only after scanning every decor child without finding one tagged
            // with an EdgeToEdgeBase. This keeps a repeated onCreate on the same window from
            // adding a second probe.
            if (index >= decorGroup.getChildCount()) {
                Context ctx = decorGroup.getContext();
                View probe = new EdgeToEdgeProbe(installer, ctx);
                probe.setTag(impl);
                // The value 8 is View.GONE, so the probe takes no space and never draws.
                probe.setVisibility(8);
                probe.setWillNotDraw(true);
                decorGroup.addView(probe);
                break;
            }
            int nextIndex = index + 1;
            View child = decorGroup.getChildAt(index);
            if (child == null) {
                throw new IndexOutOfBoundsException();
            }
            if (child.getTag() instanceof EdgeToEdgeBase) {
                break;
            }
            index = nextIndex;
        }

        installer.run();
        Window window = this.getWindow();
        impl.setUp(window);
        ViewGroup.LayoutParams defaultParams = LayoutDefaults.DEFAULT;
        View contentChild = ((ViewGroup) this.getWindow().getDecorView().findViewById(android.R.id.content)).getChildAt(0);
        ComposeHostView existing = contentChild instanceof ComposeHostView ? (ComposeHostView) contentChild : null;
        ComposableContent composable = ContentHolder.content;
        // An existing compose host under android.R.id.content is reused so that only its content
        // is replaced.
        if (existing != null) {
            existing.setParentCompositionContext(null);
            existing.setContent(composable);
            return;
        }

        ComposeHostView composeView = new ComposeHostView(this);
        composeView.setParentCompositionContext(null);
        composeView.setContent(composable);
        View rootView = this.getWindow().getDecorView();
        // Each view-tree owner is set on the decor only when lookup finds none, so owners already
        // installed are kept.
        if (LifecycleOwnerLookup.find(rootView) == null) {
            rootView.setTag(R.id.view_tree_lifecycle_owner, this);
        }
        if (ViewModelStoreOwnerLookup.find(rootView) == null) {
            rootView.setTag(R.id.view_tree_view_model_store_owner, this);
        }
        if (SavedStateOwnerLookup.find(rootView) == null) {
            rootView.setTag(R.id.view_tree_saved_state_registry_owner, this);
        }

        this.setContentView(composeView, LayoutDefaults.DEFAULT);
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        this.setIntent(intent);
        MutableStateFlow pendingTarget = AppContainer.pendingTarget;
        EnumEntries enumEntries1 = OpenTarget.getEntries();
        EnumIterator enumIterator = new EnumIterator(enumEntries1, (byte) 0);
        OpenTarget openTarget = null;
        Object match = null;

        while (enumIterator.hasNext()) {
            Object candidate = enumIterator.next();
            if (((OpenTarget) candidate).getAction().equals(intent.getAction())) {
                match = candidate;
                break;
            }
        }

        OpenTarget found = (OpenTarget) match;
        if (found != null) {
            openTarget = found;
        } else if (Strings.equal(intent.getStringExtra("open"), "payments")) {
            openTarget = OpenTarget.PAYMENTS;
        }

        pendingTarget.setValue(openTarget);
    }

    @Override
    public final void onResume() {
        super.onResume();
        ActivityHolder scope = this.holder;
        SystemBarsCompat appScope = scope.compat;
        LifecycleScope current;
        // Lazily create the lifecycle scope; only the thread that publishes it starts the launch block.
        outer:
        while (true) {
            // If another thread already published a scope, it is reused and the locally built one
            // is dropped without being launched.
            current = (LifecycleScope) ((AtomicReference) appScope.scopeRef).get();
            if (current != null) {
                break;
            }

            ScopeJob scopeJob = JobFactory.newJob();
            TaskDispatcher dispatcher = DispatcherRegistry.defaultDispatcher;
            ScopeContext scopeContext = CoroutineScopes.combine(scopeJob, MainDispatchers.instance.main);
            current = new LifecycleScope(scope, scopeContext);
            AtomicReference scopeRef = (AtomicReference) appScope.scopeRef;
            do {
                // Only the thread whose compareAndSet succeeds starts the launch block, so it runs
                // once per scope.
                if (scopeRef.compareAndSet(null, current)) {
                    TaskDispatcher launchDispatcher = DispatcherRegistry.defaultDispatcher;
                    Coroutines.launch(current, MainDispatchers.instance.main, null, new LaunchBlock(current, null, (byte) 4), 2);
                    break outer;
                }
            } while (scopeRef.get() == null);
        }

        // Runs on every resume, including the first one.
        Coroutines.launch(current, null, null, new ResumeBlock(2, null), 3);
    }
}
