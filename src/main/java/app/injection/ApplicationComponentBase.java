/*
 * Combines ApplicationInjector with the singleton-component entry points. This lets AppComponent
 * inject the application and hand out retained component builders.
 */
package app.injection;

public abstract class ApplicationComponentBase
        implements
                ApplicationInjector,
                dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
                dagger.hilt.internal.GeneratedComponent, dagger.hilt.components.SingletonComponent {
}
