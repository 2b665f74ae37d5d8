package app.injection;

import injector.MainActivityInjector;

/**
 * Declares no members of its own; it only joins these interfaces.
 */
public abstract class ActivityComponentBase implements MainActivityInjector,
        m4.a_2,
        o4.a_2 {}
