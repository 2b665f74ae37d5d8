/*
 * Creates the application's AppComponent lazily through ApplicationComponentManager and exposes it
 * through generatedComponent. onCreate then casts that component to ApplicationInjector and calls
 * injectApplication.
 */
package app.injection;

import chameleon.app.ColorsApplication;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManager;

// Application superclass for application graph creation
public abstract class BaseApplication extends android.app.Application implements GeneratedComponentManager<Object> {
    /**
     * The supplier runs when the manager first needs the component. It wraps this application in
     * an ApplicationContextModule, which later supplies the Context.
     */
    public final ApplicationComponentManager componentManager = new ApplicationComponentManager(new dagger.hilt.android.internal.managers.ComponentSupplier() {
        @Override
        public Object get() {
            return new AppComponent(new ApplicationContextModule(BaseApplication.this));
        }
    });

    @Override
    public final Object generatedComponent() {
        return componentManager.generatedComponent();
    }

    @Override
    public void onCreate() {
        ((ApplicationInjector) generatedComponent()).injectApplication((ColorsApplication) this);
        // Injection runs before super.onCreate, so injectApplication completes before
        // Application.onCreate runs.
        super.onCreate();
    }
}
