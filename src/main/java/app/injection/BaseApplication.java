package app.injection;

import chameleon.app.ColorsApplication;

// Application superclass for application graph creation
public abstract class BaseApplication extends android.app.Application implements o4.b_2 {
    public final dagger.hilt.android.internal.managers.d componentManager = new dagger.hilt.android.internal.managers.d(new dagger.hilt.android.internal.managers.e_2() {});

    @Override
    public final Object e() {
        return componentManager.e();
    }

    @Override
    public void onCreate() {
        ((ApplicationInjector) e()).injectApplication((ColorsApplication) this);
        super.onCreate();
    }
}
