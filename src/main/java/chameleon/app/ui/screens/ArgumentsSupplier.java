/*
 * Supplies a fragment's argument Bundle on demand as a zero-argument Kotlin function, the form
 * NavArgsLazy takes, and throws IllegalStateException naming the fragment when it has no
 * arguments.
 */
package chameleon.app.ui.screens;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ArgumentsSupplier extends Lambda implements Function0 {
    public final Fragment fragment;

    public ArgumentsSupplier(final Fragment fragment) {
        // The 0 is the arity given to Lambda, matching Function0.
        super(0);
        this.fragment = fragment;
    }

    @Override
    public Object invoke() {
        final Bundle args = fragment.getArguments();
        if (args == null) {
            throw new IllegalStateException(new StringBuilder("Fragment ").append(fragment).append(" has null arguments")
                    .toString());
        }
        return args;
    }
}
