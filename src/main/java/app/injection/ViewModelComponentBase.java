/*
 * Marks ViewModelComponentImpl as a view model component that supplies Hilt's view model factory
 * map.
 */
package app.injection;

public abstract class ViewModelComponentBase implements dagger.hilt.android.internal.lifecycle.HiltViewModelFactory.ViewModelFactoriesEntryPoint,
        dagger.hilt.internal.GeneratedComponent, dagger.hilt.android.components.ViewModelComponent {
}
