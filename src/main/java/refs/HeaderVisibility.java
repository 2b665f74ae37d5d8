package refs;

/**
 * Whether the details header is shown, shared by the screen and its scroll listener.
 */
public final class HeaderVisibility {
    public boolean shown;
}
