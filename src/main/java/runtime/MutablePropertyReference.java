package runtime;

import kotlin.jvm.internal.MutablePropertyReference1Impl;

/**
 * Reference to a mutable property of a class, used as the key of a property delegate.
 */
public final class MutablePropertyReference extends MutablePropertyReference1Impl {
    public MutablePropertyReference(Class owner, String name, String signature, int flags) {
        super(owner, name, signature, flags);
    }
}
