/*
 * Kotlin function reference that is invoked with a color. It navigates from the favorites fragment
 * it is bound to into details, passing the color under the "color" key. The constructor registers
 * the receiver, the arity of one, and the target method's name and JVM signature with the
 * reference base class.
 */
package app.ui.listeners;

import android.os.Bundle;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import chameleon.app.R;
import chameleon.app.ui.screens.FavoritesFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

import java.util.Objects;

public final class FavoritesDetailsNavigator extends FunctionReferenceImpl implements Function1 {
    public FavoritesDetailsNavigator(Object obj) {
        super(1, obj, FavoritesFragment.class, "navigateToDetails", "navigateToDetails(I)V", 0);
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument must be a Number. A boxed Integer is unwrapped to its int value, and any
        // other type throws ClassCastException.
        int color = ((Number) obj).intValue();
        FavoritesFragment favoritesFragment = (FavoritesFragment) this.receiver;
        Objects.requireNonNull(favoritesFragment);
        NavController navController = NavHostFragment.findNavController(favoritesFragment);
        Bundle bundle = new Bundle();
        bundle.putInt("color", color);
        navController.navigate(R.id.action_favoritesFragment_to_detailsFragment, bundle, null);
        // Function1.invoke must return an object, so Unit is returned once navigation has been
        // requested.
        return Unit.INSTANCE;
    }
}
