/*
 * Closeable statement handle that binds long values to positional parameters.
 */
package app.database;

import java.io.Closeable;

public interface SqlBindable extends Closeable {
    void bindLong(int index, long value);
}
