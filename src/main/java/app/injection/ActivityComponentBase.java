/*
 * Groups the activity-level Hilt interfaces with MainActivityInjector. ActivityComponentImpl in
 * AppComponent then supplies MainActivity injection and the default view model factories.
 */
package app.injection;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponent;

import injector.MainActivityInjector;

public abstract class ActivityComponentBase implements MainActivityInjector,
        DefaultViewModelFactories.ActivityEntryPoint,
        GeneratedComponent, ActivityComponent {}
