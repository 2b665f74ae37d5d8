package runtime;

/**
 * Thrown when a lateinit property is read before it is set.
 */
public final class LateinitException extends RuntimeException {
    public LateinitException(String message) {
        super(message);
    }
}
