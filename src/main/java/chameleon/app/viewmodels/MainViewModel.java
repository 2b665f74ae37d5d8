package chameleon.app.viewmodels;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import java.util.List;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import loaders.LoadPalettesBlock;

import chameleon.app.data.local.entities.StoredColor;

import repository.FavoritesRepository;

/**
 * palettes and mutablePalettes are the same object, exposed read-only as palettes. Loading starts
 * once, in the constructor, through LoadPalettesBlock.
 */
public final class MainViewModel extends ViewModel {

    public final FavoritesRepository repository;

    public final MutableLiveData<List<StoredColor>> mutablePalettes;
    public final LiveData<List<StoredColor>> palettes;

    public MainViewModel(FavoritesRepository localRepository) {
        this.repository = localRepository;
        this.mutablePalettes = new MutableLiveData<>();
        this.palettes = mutablePalettes;

        BuildersKt.launch(ViewModelKt.getViewModelScope(this), Dispatchers.getIO(), CoroutineStart.DEFAULT,
                new LoadPalettesBlock(this, null)
        );
    }

}
