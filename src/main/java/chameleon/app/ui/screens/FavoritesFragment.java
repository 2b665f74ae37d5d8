/*
 * Shows saved colors in a two-column grid. onCreateView checks five required views, reads the
 * stored color format from MMKV, fetches the activity-scoped MainViewModel and installs a
 * FavoritesListAdapter built with that format and a FavoritesDetailsNavigator holding this
 * fragment. onViewCreated then observes the view model's savedColors LiveData through a
 * FragmentObserver tied to the view's lifecycle. onViewCreated depends on mainViewModel having
 * been set by onCreateView, and binding exists only from onCreateView to onDestroyView.
 */
package chameleon.app.ui.screens;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import adapters.FavoritesListAdapter;

import chameleon.app.viewmodels.MainViewModel;

import com.airbnb.lottie.LottieAnimationView;
import com.tencent.mmkv.MMKV;

import databinding.FragmentBinding;

import observers.FragmentObserver;

import app.ui.listeners.FavoritesDetailsNavigator;

import prefs.ColorFormatPrefs;

import views.ViewUtils;

/**
 * Grid of saved colors. It shares the activity-scoped MainViewModel with other screens and shows
 * colors in the stored color format.
 */
public final class FavoritesFragment extends Fragment {
    public FragmentBinding binding;
    public MainViewModel mainViewModel;
    public FavoritesListAdapter adapter;
    /**
     * Read once per view creation, so a format change made elsewhere appears in this grid only
     * after the view is rebuilt.
     */
    public int storedColorFormat;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(chameleon.app.R.layout.fragment_favorites, container, false);
        // Each lookup first records its id in missingId, so if any of the five views is absent the
        // exception below carries that view's full resource name from getResourceName.
        int missingId = chameleon.app.R.id.favoritesList;
        RecyclerView favoritesList = (RecyclerView) ViewUtils.findChildViewById(view,
                chameleon.app.R.id.favoritesList);
        if (favoritesList != null) {
            missingId = chameleon.app.R.id.loyaltyIcon;
            LottieAnimationView loyaltyIcon = (LottieAnimationView) ViewUtils.findChildViewById(view,
                    chameleon.app.R.id.loyaltyIcon);
            if (loyaltyIcon != null) {
                missingId = chameleon.app.R.id.noFavorites;
                ConstraintLayout noFavorites = (ConstraintLayout) ViewUtils.findChildViewById(view,
                        chameleon.app.R.id.noFavorites);
                if (noFavorites != null) {
                    missingId = chameleon.app.R.id.noFavoritesHint;
                    TextView noFavoritesHint = (TextView) ViewUtils.findChildViewById(view,
                            chameleon.app.R.id.noFavoritesHint);
                    if (noFavoritesHint != null) {
                        missingId = chameleon.app.R.id.noFavoritesTitle;
                        TextView noFavoritesTitle = (TextView) ViewUtils.findChildViewById(view,
                                chameleon.app.R.id.noFavoritesTitle);
                        if (noFavoritesTitle != null) {
                            binding = new FragmentBinding((ConstraintLayout) view, favoritesList, loyaltyIcon,
                                    noFavorites, noFavoritesHint, noFavoritesTitle);
                            final var prefs = MMKV.defaultMMKV();
                            // The format is kept in MMKV as an int position into
                            // ColorFormatPrefs.values() under the key chameleon_color_format.
                            final int colorFormatInt = prefs.decodeInt("chameleon_color_format", -1);
                            storedColorFormat = ColorFormatPrefs.values()[colorFormatInt];

                            // Look up the activity-scoped view model or create it
                            final FragmentActivity activity = requireActivity();
                            final ViewModelStore store = activity.getViewModelStore();
                            final ViewModelProvider.Factory factory = activity.getDefaultViewModelProviderFactory();
                            final String canonicalName = MainViewModel.class.getCanonicalName();
                            if (canonicalName == null) {
                                throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
                            }
                            // This matches the key ViewModelProvider.get(Class) builds by default,
                            // so screens asking for MainViewModel by class alone reach this same
                            // activity-scoped instance.
                            final String key = "androidx.lifecycle.ViewModelProvider.DefaultKey:" + canonicalName;
                            // An existing instance of the right class is reused, and a
                            // requery-aware factory is only told about it.
                                // A missing entry, or an entry of another class under this key, is
                                // replaced by a new instance. The displaced entry has onCleared()
                                // called on it before it is dropped.
                            mainViewModel = new ViewModelProvider(store, factory).get(key, MainViewModel.class);
                            ((RecyclerView) binding.itemContainer).setLayoutManager(
                                    new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));

                            // Adapter
                            final var context = requireContext();
                            final var favoritesDetailsNavigator = new FavoritesDetailsNavigator(this);
                            // The adapter is built after the format is read because the format is
                            // fixed at construction; a later change needs a new adapter.
                            adapter = new FavoritesListAdapter(context, storedColorFormat, favoritesDetailsNavigator);
                            ((RecyclerView) binding.itemContainer).setAdapter(adapter);

                            ConstraintLayout root;
                            // Every layoutType value yields binding.root, so the inflated root is
                            // what gets returned in all cases.
                            switch (binding.layoutType) {
                                case 0:
                                    root = binding.root;
                                    break;
                                default:
                                    root = binding.root;
                                    break;
                            }
                            return root;
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only the binding is dropped; the fragment still holds adapter and mainViewModel, which
        // are replaced the next time onCreateView runs.
        binding = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        final LiveData savedColors = mainViewModel.savedColors;
        final LifecycleOwner owner = getViewLifecycleOwner();
        // Observing with the view's lifecycle owner ties the observer to this view: LiveData
        // removes it when the view is destroyed, so a rebuilt view does not stack a second
        // observer on savedColors.
        if (owner == null) {
            throw new IllegalStateException("Can't access the Fragment View's LifecycleOwner when getView() is null i.e., before onCreateView() or after onDestroyView()");
        }
        savedColors.observe(owner, new FragmentObserver(this, 3));
    }

    // Opens Details for the tapped favourite, sending its packed color under "color".
    public final void navigateToDetails(int color) {
        // findNavController walks up to the enclosing NavHostFragment; navigate throws
        // IllegalArgumentException if the action is not defined for the current destination, and
        // null options leave the action's own options in effect.
        NavController navController = NavHostFragment.findNavController(this);
        Bundle bundle = new Bundle();
        bundle.putInt("color", color);
        navController.navigate(chameleon.app.R.id.action_favoritesFragment_to_detailsFragment, bundle, null);
    }
}
