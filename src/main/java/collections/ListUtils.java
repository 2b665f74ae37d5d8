package collections;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * List factories for the palette code.
 */
public final class ListUtils {
    private ListUtils() {}

    // A new list holding the items, which callers may add to.
    @SafeVarargs
    public static <T> List<T> mutableListOf(T... items) {
        return new ArrayList<>(Arrays.asList(items));
    }

    // An unmodifiable list of the one item.
    public static <T> List<T> listOf(T item) {
        return Collections.singletonList(item);
    }
}
