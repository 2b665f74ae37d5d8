package app.injection;

/**
 * Declares no members of its own; it only joins these interfaces.
 */
public abstract class ViewModelComponentBase implements m4.c_2.b_2, o4.a_2 {
}
