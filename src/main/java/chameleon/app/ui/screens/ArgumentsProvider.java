package chameleon.app.ui.screens;

import android.os.Bundle;
import android.support.v4.media.b_2;

import androidx.fragment.app.Fragment;

import functions.Producer;

import runtime.ColorFormatConfirmListener;

/**
 * Supplies the fragment's argument Bundle to the lazy navigation-argument delegate.
 */
public final class ArgumentsProvider extends ColorFormatConfirmListener implements Producer {
    public final Fragment fragment;

    @Override
    public Object invoke() {
        // The arguments are returned as they are. A fragment created without arguments fails here
        // with an IllegalStateException naming that fragment.
        Bundle bundle = this.fragment.mArguments;
        if (bundle != null) {
            return bundle;
        }
        StringBuilder message = b_2.g("Fragment ");
        message.append(this.fragment);
        message.append(" has null arguments");
        throw new IllegalStateException(message.toString());
    }

    public ArgumentsProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }
}
