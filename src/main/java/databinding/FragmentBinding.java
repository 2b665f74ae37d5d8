/*
 * One binding type serves two layouts. Each constructor fills its own layout's fields, sets the
 * rest to null and records which one it used in layoutType. Code reading a layout-specific field
 * has to check layoutType first.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;

/**
 * View binding shared by two layouts: layoutType 0 is fragment_favorites, 1 is fragment_palette.
 * itemContainer is favoritesList or colorPalette; the other layout's views are null.
 */
public final class FragmentBinding {
    public final int layoutType;
    public final ConstraintLayout root;
    /**
     * Typed View for both layouts: cast it to RecyclerView when layoutType is 0 and to
     * LinearLayout when it is 1.
     */
    public final View itemContainer;
    public final LottieAnimationView loyaltyIcon;
    public final ConstraintLayout noFavorites;
    public final TextView noFavoritesHint;
    public final TextView noFavoritesTitle;
    /**
     * Stored as View although the constructor takes ImageView and Button, so image or button
     * methods need a cast.
     */
    public final View back;
    public final View createBtn;
    public final View forward;
    public final View optionsIcon;

    /**
     * The two constructors differ in parameter types, so the call's argument types pick the layout
     * at compile time.
     */
    public FragmentBinding(ConstraintLayout root, RecyclerView favoritesList, LottieAnimationView loyaltyIcon,
            ConstraintLayout noFavorites, TextView noFavoritesHint, TextView noFavoritesTitle) {
        this.layoutType = 0;
        this.root = root;
        this.itemContainer = favoritesList;
        this.loyaltyIcon = loyaltyIcon;
        this.noFavorites = noFavorites;
        this.noFavoritesHint = noFavoritesHint;
        this.noFavoritesTitle = noFavoritesTitle;
        this.back = null;
        this.createBtn = null;
        this.forward = null;
        this.optionsIcon = null;
    }

    public FragmentBinding(ConstraintLayout root, ImageView back, LinearLayout colorPalette, Button createBtn,
            ImageView forward, ImageView optionsIcon) {
        this.layoutType = 1;
        this.root = root;
        this.itemContainer = colorPalette;
        this.loyaltyIcon = null;
        this.noFavorites = null;
        this.noFavoritesHint = null;
        this.noFavoritesTitle = null;
        this.back = back;
        this.createBtn = createBtn;
        this.forward = forward;
        this.optionsIcon = optionsIcon;
    }
}
