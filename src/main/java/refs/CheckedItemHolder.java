package refs;

/**
 * The item checked in the color format dialog, shared by its listeners.
 */
public final class CheckedItemHolder {
    public int index;
}
