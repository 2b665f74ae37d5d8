package app.injection;

import chameleon.app.ColorsApplication;

// ApplicationInjector for field injection
public interface ApplicationInjector {
    /**
     * Called from BaseApplication.onCreate before the superclass onCreate runs.
     */
    void injectApplication(ColorsApplication app);
}
