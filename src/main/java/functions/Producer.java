package functions;

import kotlin.jvm.functions.Function0;

/**
 * A function of no arguments that produces a value.
 */
public interface Producer extends Function0 {
}
