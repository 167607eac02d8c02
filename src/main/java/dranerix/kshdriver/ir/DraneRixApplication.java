/*
 * Builds the app-wide dependency component on demand through componentManager. On the first
 * onCreate it uses that component to create a worker factory that maps one worker class name to
 * its injected factory provider. A shared flow is also kept, and two fields point at the same
 * instance.
 */
package dranerix.kshdriver.ir;

import app.core.TaggedHolder;

import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;

import component.ComponentLazy;

import config.ComponentOwner;

import generated.GeneratedComponentManager;

import di.ApplicationComponent;
import di.ComponentProvider;

import android.app.Application;

import java.util.Collections;
import java.util.Map;

import kotlinx.coroutines.channels.BufferOverflow;

import work.HiltWorkerFactory;

public final class DraneRixApplication extends Application implements ComponentOwner, GeneratedComponentManager {

    public HiltWorkerFactory workerFactory;
    public boolean injected = false;
    public final ComponentLazy componentManager = new ComponentLazy(new TaggedHolder(18, this));
    /**
     * With zero replay, zero extra buffer and SUSPEND, an emit waits until every active collector
     * has taken the value, and a new collector sees no earlier values.
     */
    public final MutableSharedFlow<Object> sharedFlow = SharedFlowKt.MutableSharedFlow(0, 0, BufferOverflow.SUSPEND);
    public final MutableSharedFlow<Object> sharedFlowView = sharedFlow;

    @Override
    public final Object generatedComponent() {
        return componentManager.generatedComponent();
    }

    @Override
    public void onCreate() {
        if (!injected) {
            // The flag is set before the map is built, so the worker factory is created at most
            // once per Application instance.
            injected = true;
            // Worker factories keyed by worker class name
            Map map = Collections.singletonMap("dranerix.kshdriver.ir.locationfeature.worker.DriverLocationSyncWorker",
                    ((ApplicationComponent) (ComponentProvider) componentManager.generatedComponent()).syncWorkerFactoryProvider);
            workerFactory = new HiltWorkerFactory(map);
        }
        // super.onCreate runs after workerFactory is assigned, so the factory already exists when
        // the base onCreate runs.
        super.onCreate();
    }
}
