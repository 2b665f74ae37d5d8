package app.database;

import androidx.sqlite.db.SupportSQLiteQuery;

/**
 * A query with its SQL and arguments, as SqlDatabase runs it.
 */
public interface SqlQuery extends SupportSQLiteQuery {
}
