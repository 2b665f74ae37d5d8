/*
 * Implements ColorDao with statements built once in the constructor. Inserts go through an
 * EntityInsertionAdapter, deletes reuse one SharedSQLiteStatement, and getAll takes a pooled
 * RoomSQLiteQuery and maps the cursor to StoredColor objects. Each write runs in its own
 * transaction that is ended in finally, so a statement that throws is rolled back.
 */
package dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import chameleon.app.data.local.entities.StoredColor;

import java.util.ArrayList;
import java.util.List;

/**
 * ColorDao on Room's runtime, written as Room generates it.
 */
public final class ColorDao_Impl implements ColorDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<StoredColor> __insertionAdapterOfStoredColor;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByColor;

  public ColorDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfStoredColor = new EntityInsertionAdapter<StoredColor>(__db) {
      @Override
      public String createQuery() {
        // nullif turns id 0 into NULL, so SQLite assigns the next id.
        return "INSERT OR ABORT INTO `favorite_colors` (`id`,`color`) VALUES (nullif(?, 0),?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, StoredColor value) {
        // Colors are ints bound as longs. An opaque color has its top bit set, so it is stored as
        // a negative number, and getInt reads the same int back; deleteByColor binds the same way,
        // so the match holds.
        stmt.bindLong(1, value.id);
        stmt.bindLong(2, value.color);
      }
    };
    this.__preparedStmtOfDeleteByColor = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM favorite_colors WHERE color = ?";
      }
    };
  }

  @Override
  public void insert(final StoredColor storedColor) {
    // Throws if called inside a suspending Room transaction on this thread.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfStoredColor.insert(storedColor);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteByColor(final int color) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByColor.acquire();
    // Bound before the transaction begins; release in finally returns the statement for reuse even
    // when the delete throws.
    _stmt.bindLong(1, color);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByColor.release(_stmt);
    }
  }

  @Override
  public List<StoredColor> getAll() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM favorite_colors", 0);
    __db.assertNotSuspendingTransaction();
    // Runs outside a transaction with no cancellation signal, and an empty table gives an empty
    // list.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Throws if a column is missing, so no wrong index is ever read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
      final List<StoredColor> _result = new ArrayList<StoredColor>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(new StoredColor(_cursor.getInt(_cursorIndexOfId), _cursor.getInt(_cursorIndexOfColor)));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
