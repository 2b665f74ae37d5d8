/*
 * Gathers the interfaces that ActivityRetainedComponentImpl implements. Through them it builds
 * activity components and exposes the retained lifecycle to Hilt's managers.
 */
package app.injection;

public abstract class ActivityRetainedComponentBase
        implements
                dagger.hilt.android.components.ActivityRetainedComponent,
                dagger.hilt.android.internal.managers.ActivityComponentManager.ActivityComponentBuilderEntryPoint,
                dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
                dagger.hilt.internal.GeneratedComponent {
}
