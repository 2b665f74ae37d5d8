package refs;

import kotlin.jvm.internal.FunctionReferenceImpl;

/**
 * A reference to a method bound to its receiver, usable as a Kotlin function.
 */
public abstract class BoundMethodReference extends FunctionReferenceImpl {
    public BoundMethodReference(int arity, Object receiver, Class owner, String name, String signature, int flags) {
        super(arity, receiver, owner, name, signature, flags);
    }
}
