package errors;

/**
 * Thrown for a color format value that has no branch.
 */
public final class UnknownFormatException extends RuntimeException {
}
