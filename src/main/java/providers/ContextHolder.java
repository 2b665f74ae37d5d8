/*
 * Holds one Context, set once at construction, for the Lottie network cache to read.
 */
package providers;

import android.content.Context;

/**
 * Lottie's network cache provider, which gives the cache the context whose cache folder it uses.
 */
public class ContextHolder {
    public final Context context;

    public ContextHolder(Context context) {
        this.context = context;
    }
}
