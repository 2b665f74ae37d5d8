/*
 * Closeable SQLite database abstraction: cursor queries, including cancellable ones, raw SQL
 * execution, compiled statements, and transactions opened by either begin call, marked successful,
 * then ended.
 */
package app.database;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.sqlite.db.SupportSQLiteQuery;

import java.io.Closeable;

public interface SqlDatabase extends Closeable {
    Cursor query(SupportSQLiteQuery sqlQuery);

    Cursor rawQuery(String sql);

    boolean inTransaction();

    void beginTransaction();

    void endTransaction();

    boolean isOpen();

    boolean isReadOnly();

    void execSql(String sql);

    void setTransactionSuccessful();

    SqlStatement compileStatement(String sql);

    void beginTransactionNonExclusive();

    Cursor queryWithSignal(SupportSQLiteQuery sqlQuery, CancellationSignal signal);
}
