package chameleon.app.viewmodels;

import androidx.emoji2.text.l_2;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.List;

import k5.d0_2;

import loaders.LoadPalettesBlock;

import model.PaletteEntity;

import repository.LocalRepository;

/**
 * palettes and mutablePalettes are the same object, exposed read-only as palettes. Loading starts
 * once, in the constructor, through LoadPalettesBlock.
 */
public final class MainViewModel extends ViewModel {

    public final LocalRepository repository;

    public final MutableLiveData<List<PaletteEntity>> mutablePalettes;
    public final LiveData<List<PaletteEntity>> palettes;

    public MainViewModel(LocalRepository localRepository) {
        this.repository = localRepository;
        this.mutablePalettes = new MutableLiveData<>();
        this.palettes = mutablePalettes;

        l_2.E(l_2.y(this), d0_2.b, 0,
                new LoadPalettesBlock(this, null), 2, null
        );
    }

}
