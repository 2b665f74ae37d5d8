package runtime;

import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

/**
 * Kotlin class references for Java classes.
 */
public final class ClassReferences {
    private ClassReferences() {}

    public static KClass of(Class type) {
        return Reflection.getOrCreateKotlinClass(type);
    }
}
