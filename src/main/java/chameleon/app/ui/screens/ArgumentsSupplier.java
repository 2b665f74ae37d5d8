package chameleon.app.ui.screens;

import android.os.Bundle;
import android.support.v4.media.b_2;

import androidx.fragment.app.Fragment;

import functions.Producer;

import runtime.LambdaBase;

/**
 * Hands the fragment's argument bundle to NavArgsLazy. Throws IllegalStateException naming the
 * fragment when that bundle is null.
 */
public final class ArgumentsSupplier extends LambdaBase implements Producer {
    public final Fragment fragment;

    public ArgumentsSupplier(final Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public Object getArguments() {
        final Bundle args = fragment.i;
        if (args == null) {
            throw new IllegalStateException(b_2.g("Fragment ").append(fragment).append(" has null arguments")
                    .toString());
        }
        return args;
    }
}
