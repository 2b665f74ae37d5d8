package delegates;

import kotlin.properties.ReadWriteProperty;
import kotlin.reflect.KProperty;

/**
 * A property delegate that must be written before it is read.
 */
public final class ObservableProperty<T> implements ReadWriteProperty<Object, T> {
    private T value;

    @Override
    public T getValue(Object thisRef, KProperty<?> property) {
        if (value == null) {
            throw new IllegalStateException("Property " + property.getName() + " should be initialized before get.");
        }
        return value;
    }

    @Override
    public void setValue(Object thisRef, KProperty<?> property, T value) {
        this.value = value;
    }
}
