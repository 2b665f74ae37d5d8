/*
 * The component is cast to this in MainActivity.onCreate to inject the activity.
 */
package injector;

import chameleon.app.ui.MainActivity;

// MainActivityInjector for field injection
public interface MainActivityInjector {
    void injectMainActivity(MainActivity activity);
}
