/*
 * Wraps a fragment's arguments as a zero-argument Kotlin function that returns its Bundle, or
 * throws IllegalStateException naming the fragment when the arguments are null. DetailsFragment
 * passes it to NavArgsLazy so its navigation arguments can be read.
 */
package chameleon.app.ui.screens;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ArgumentsProvider extends Lambda implements Function0 {
    public final Fragment fragment;

    @Override
    public Object invoke() {
        Bundle bundle = this.fragment.getArguments();
        if (bundle != null) {
            return bundle;
        }
        StringBuilder message = new StringBuilder("Fragment ");
        message.append(this.fragment);
        message.append(" has null arguments");
        throw new IllegalStateException(message.toString());
    }

    public ArgumentsProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }
}
