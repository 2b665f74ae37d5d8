/*
 * Holds the favorites repository and exposes the stored colors as read-only LiveData. The data
 * holder is created with no value, and the loading block is launched on the IO dispatcher inside
 * viewModelScope, so the work is cancelled when the view model is cleared.
 */
package chameleon.app.viewmodels;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import java.util.List;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import loaders.LoadSavedColorsBlock;

import chameleon.app.data.local.entities.StoredColor;

import repository.FavoritesRepository;

/**
 * savedColors and mutableSavedColors are the same object, exposed read-only as savedColors.
 * Loading starts once, in the constructor, through LoadSavedColorsBlock.
 */
public final class MainViewModel extends ViewModel {

    public final FavoritesRepository repository;

    public final MutableLiveData<List<StoredColor>> mutableSavedColors;
    public final LiveData<List<StoredColor>> savedColors;

    public MainViewModel(FavoritesRepository localRepository) {
        this.repository = localRepository;
        this.mutableSavedColors = new MutableLiveData<>();
        this.savedColors = mutableSavedColors;

        // The block receives this view model and can reach repository and mutableSavedColors
        // through it.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), Dispatchers.getIO(), CoroutineStart.DEFAULT,
                new LoadSavedColorsBlock(this, null)
        );
    }

}
