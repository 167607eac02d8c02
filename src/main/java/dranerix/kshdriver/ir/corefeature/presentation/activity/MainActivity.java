/*
 * Hosts the app's Compose UI inside one activity and connects it to the dependency graph. onCreate
 * must first run createWithHolder, which calls the base onCreate and then fetches a retained
 * holder whose creation extras are filled in. It then sets up edge-to-edge system bars for the
 * running API level and either reuses or creates a ComposeView showing ActivityContent. The
 * activity component is built lazily by componentManager() and shared by generatedComponent() and
 * createWithHolder(). View models come from getDefaultViewModelProviderFactory, which wraps the
 * base default factory. onDestroy clears the extras that createWithHolder stored.
 */
package dranerix.kshdriver.ir.corefeature.presentation.activity;

import app.core.TaggedHolder;
import dranerix.kshdriver.ir.R;

import viewmodel.ViewModelContextFactory;
import viewmodel.ViewModelEntryPoint;
import viewmodel.ViewModelFactory;

import component.ActivityComponentManager;
import component.RetainedComponentViewModel;

import generated.GeneratedComponentManager;

import keys.ViewModelBuilder;

import lazy.ViewModelLazy;

import di.ActivityComponentHolder;

import support.ApiSettings;
import support.SystemBarsHandler;

import entrypoints.EntryPointAccessors;

import ui.ActivityContent;
import ui.ContextListener;
import ui.OwnerProvider;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.compose.ui.platform.ComposeView;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewTreeOwners;

import base.ComponentActivity;
import base.EdgeToEdge;
import base.EdgeToEdgeApi26;
import base.EdgeToEdgeApi28;
import base.EdgeToEdgeApi29;
import base.EdgeToEdgeApi30;
import base.EdgeToEdgeBase;
import base.SystemBarStyle;
import base.SystemBarStyleDefaults;

import compose.ComposeDefaults;

import contextaware.ContextAwareHelper;

import runtime.ComposableContent;

import savedstate.SavedStateTreeOwner;

import state.NetworkStateViewModel;

import java.util.Objects;

import lang.ClassReferences;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import session.SessionState;

public final class MainActivity extends ComponentActivity implements GeneratedComponentManager {

    public TaggedHolder savedStateHandleHolder;
    /**
     * volatile so that the unlocked first check in componentManager() sees a fully built manager
     * that another thread published.
     */
    public volatile ActivityComponentManager activityComponentManager;
    public Context context;
    public SessionState sessionState;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;
    /**
     * Holds NetworkStateViewModel behind ViewModelLazy, set up in the constructor with three
     * OwnerProvider callbacks bound to this activity.
     */
    public final ViewModelLazy viewModel;

    public MainActivity() {
        ContextListener contextListener = new ContextListener(this);
        ContextAwareHelper helper = this.contextAwareHelper;
        Context availableContext = helper.context;
        // If a context is already available, the listener is called now, because it is only added
        // to the list afterwards and would otherwise miss that earlier context.
        if (availableContext != null) {
            contextListener.onContextAvailable(availableContext);
        }
        helper.listeners.add(contextListener);
        OwnerProvider factoryProducer = new OwnerProvider(this, 0);
        // factoryProducer (mode 0) goes in the third position, between the providers built with
        // modes 1 and 2.
        viewModel = new ViewModelLazy(ClassReferences.classOf(NetworkStateViewModel.class), new OwnerProvider(this, 1),
                factoryProducer, new OwnerProvider(this, 2));
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Objects.requireNonNull makes a missing base default factory fail here with a
        // NullPointerException, before the wrapping factory is built.
        ViewModelProvider.Factory value = (ViewModelProvider.Factory) defaultFactory.getValue();
        ActivityComponentHolder holder = (ActivityComponentHolder) (ViewModelEntryPoint) EntryPointAccessors.fromActivity(this,
                ViewModelEntryPoint.class);
        ViewModelBuilder viewModelKeys = holder.viewModelKeys();
        // The application and retained components go into one ApiSettings, which the returned
        // ViewModelFactory uses together with the view-model keys and the base factory.
        ApiSettings componentBuilder = new ApiSettings(holder.applicationComponent, holder.retainedComponent);
        return new ViewModelFactory(viewModelKeys, Objects.requireNonNull(value), componentBuilder);
    }

    public final ActivityComponentManager componentManager() {
        // Double-checked locking: the outer check skips the lock once the manager exists, and the
        // inner check stops two racing threads from each creating a manager.
        if (activityComponentManager == null) {
            synchronized (componentManagerLock) {
                if (activityComponentManager == null) {
                    activityComponentManager = new ActivityComponentManager(this);
                }
            }
        }
        return activityComponentManager;
    }

    public final void createWithHolder(Bundle bundle) {
        // The base onCreate must run before the retained view model is looked up through the
        // owner.
        super.onCreate(bundle);
        // Only an Application that exposes a generated component has a graph to pull the retained
        // holder from; otherwise savedStateHandleHolder stays null.
        if (getApplication() instanceof GeneratedComponentManager) {
            ActivityComponentManager retained = (ActivityComponentManager) componentManager().delegate;
            ComponentActivity owner = (ComponentActivity) retained.owner;
            TaggedHolder holder = ((RetainedComponentViewModel) new TaggedHolder(owner,
                    new ViewModelContextFactory(1, (ComponentActivity) retained.delegate))
                    .get(ClassReferences.classOf(RetainedComponentViewModel.class))).savedStateHandleHolder;
            savedStateHandleHolder = holder;
            // Extras are set only when empty, so a value already held by the retained holder is
            // not overwritten.
            if (holder.extras == null) {
                holder.extras = getDefaultViewModelCreationExtras();
            }
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        // Runs first so the base onCreate and the holder setup finish before the window and
        // content are touched.
        createWithHolder(bundle);
        Function1<Object, Object> detectDarkMode = EdgeToEdge.detectDarkMode;
        // The status bar gets zero scrims and the navigation bar gets the default light and dark
        // scrims; both use the same dark-mode detector.
        SystemBarStyle statusBarStyle = new SystemBarStyle(0, 0, detectDarkMode);
        SystemBarStyle navigationBarStyle = new SystemBarStyle(SystemBarStyleDefaults.lightScrim, SystemBarStyleDefaults.darkScrim, detectDarkMode);
        View decorView = getWindow().getDecorView();
        Intrinsics.checkNotNullExpressionValue(decorView, "window.decorView");
        Resources resources = decorView.getResources();
        Intrinsics.checkNotNullExpressionValue(resources, "view.resources");
        // The detector is called once for each bar, and both results go to setUp along with the
        // two styles.
        boolean statusBarDark = (Boolean) detectDarkMode.invoke(resources);
        Resources navigationResources = decorView.getResources();
        Intrinsics.checkNotNullExpressionValue(navigationResources, "view.resources");
        boolean navigationBarDark = (Boolean) detectDarkMode.invoke(navigationResources);
        int sdk = Build.VERSION.SDK_INT;
        // Pick the edge-to-edge implementation for the running API level
        SystemBarsHandler systemBars;
        // The first matching branch wins: SDK 29 gets EdgeToEdgeApi29, SDK 27 falls to
        // EdgeToEdgeApi26, and SDK 25 gets EdgeToEdgeBase.
        if (sdk >= 30) {
            systemBars = new EdgeToEdgeApi30();
        } else if (sdk >= 29) {
            systemBars = new EdgeToEdgeApi29();
        } else if (sdk >= 28) {
            systemBars = new EdgeToEdgeApi28();
        } else if (sdk >= 26) {
            systemBars = new EdgeToEdgeApi26();
        } else {
            systemBars = new EdgeToEdgeBase();
        }
        Window window = getWindow();
        Intrinsics.checkNotNullExpressionValue(window, "window");
        systemBars.setUp(statusBarStyle, navigationBarStyle, window, decorView, statusBarDark, navigationBarDark);
        systemBars.adjustLayoutInDisplayCutoutMode(window);

        // ADJUST_RESIZE makes the window resize when the soft keyboard shows, so Compose content
        // can stay above it.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Only the night bits of uiMode are kept. darkTheme is true only when they say night.
        int nightMode = getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        // Example: uiMode 0x21 masked with 0x30 gives 0x20 (night yes), so darkTheme is true; 0x11
        // gives 0x10 (night no), so it is false.
        boolean darkTheme = nightMode == Configuration.UI_MODE_NIGHT_YES;
        ActivityContent content = new ActivityContent(0, this, darkTheme);
        ComposableContent composable = new ComposableContent(-364153264, content, true);
        // If the content root's first child is already a ComposeView, that view is reused and only
        // its content is replaced; otherwise a new one is created.
        View childAt = ((ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content)).getChildAt(0);
        ComposeView view;
        if (childAt instanceof ComposeView) {
            view = (ComposeView) childAt;
        } else {
            view = null;
        }
        if (view != null) {
            view.setParentCompositionContext(null);
            view.setContent(composable);
        } else {
            ComposeView composeView = new ComposeView(this, null, 6);
            composeView.setParentCompositionContext(null);
            composeView.setContent(composable);
            View rootView = getWindow().getDecorView();
            // ComposeView looks up the lifecycle, view-model store and saved-state owners from the
            // view tree. Each is attached to the decor view only when absent, so owners already
            // set there are kept.
            if (ViewTreeOwners.findLifecycleOwner(rootView) == null) {
                ViewTreeOwners.setLifecycleOwner(rootView, this);
            }
            if (ViewTreeOwners.findViewModelStoreOwner(rootView) == null) {
                rootView.setTag(R.id.view_tree_view_model_store_owner, this);
            }
            if (SavedStateTreeOwner.find(rootView) == null) {
                SavedStateTreeOwner.set(rootView, this);
            }
            // The view is attached only after the owners are in place on the decor view.
            setContentView(composeView, ComposeDefaults.defaultLayoutParams);
        }
    }

    @Override
    public final void onDestroy() {
        // After the base teardown the holder's extras are cleared, so the retained holder no
        // longer keeps creation extras from this activity.
        super.onDestroy();
        TaggedHolder holder = savedStateHandleHolder;
        if (holder != null) {
            holder.extras = null;
        }
    }
}
