package runtime;

import kotlin.jvm.internal.Lambda;

/**
 * Base of the app's lambdas: Kotlin's Lambda with its arity.
 */
public abstract class LambdaBase extends Lambda {
    public LambdaBase(int arity) {
        super(arity);
    }
}
