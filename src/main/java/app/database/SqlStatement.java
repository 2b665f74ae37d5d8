/*
 * Bindable compiled statement run as an insert or an update/delete.
 */
package app.database;

public interface SqlStatement extends SqlBindable {
    long executeInsert();

    int executeUpdateDelete();
}
