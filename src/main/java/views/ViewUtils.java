/*
 * Static helpers for looking up a view below a root and for tinting backgrounds.
 */
package views;

import android.content.res.ColorStateList;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.ViewCompat;

/**
 * View helpers shared by the screens' bindings.
 */
public class ViewUtils {
    /**
     * Finds the view with the given id among the descendants of root, not root itself; null when
     * there is none.
     */
    public static <T extends View> T findChildViewById(View root, int id) {
        // A root that is not a ViewGroup has no descendants to search.
        if (!(root instanceof ViewGroup)) {
            return null;
        }
        ViewGroup group = (ViewGroup) root;
        for (int i = 0; i < group.getChildCount(); i++) {
            // Each child's findViewById checks that child and its whole subtree, so the first
            // child in order whose subtree holds the id wins.
            T view = group.getChildAt(i).findViewById(id);
            if (view != null) {
                return view;
            }
        }
        return null;
    }

    // Tints the view's background with the given color.
    public static void applyTint(View view, int color) {
        // valueOf makes a one-color state list, so the tint is the same in every view state.
        ViewCompat.setBackgroundTintList(view, ColorStateList.valueOf(color));
    }
}
