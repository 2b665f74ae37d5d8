package app.injection;

/**
 * Declares no members of its own; it only joins these interfaces.
 */
public abstract class ActivityRetainedComponentBase
        implements
                k4.a_2,
                dagger.hilt.android.internal.managers.a_2.a_3,
                dagger.hilt.android.internal.managers.c_2.c_3,
                o4.a_2 {
}
