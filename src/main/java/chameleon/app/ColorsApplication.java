package chameleon.app;

import app.injection.g_2;

/**
 * Application class with no members of its own; all behaviour comes from the superclass.
 */
public final class ColorsApplication extends g_2 {
}
