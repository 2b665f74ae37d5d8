package app.injection;

/**
 * Declares no members of its own; it only joins these interfaces.
 */
public abstract class ApplicationComponentBase
        implements
                ApplicationInjector,
                dagger.hilt.android.internal.managers.c_2.a_2,
                o4.a_2 {
}
