package chameleon.app.data.local;

import android.content.Context;
import android.database.Cursor;

import dao.ColorDao;
import dao.ColorDao_Impl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.RoomMasterTable;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;

import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

public final class AppDatabase_Impl extends AppDatabase {
  /**
   * Lazily created DAO; volatile so the unlocked read in getColorDao sees a fully constructed
   * instance.
   */
  public volatile ColorDao _colorDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration configuration) {
    // The delegate is built for schema version 1; its first trailing string is the same value
    // written into the master table by createAllTables.
    final RoomOpenHelper _openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(final SupportSQLiteDatabase _db) {
        // IF NOT EXISTS keeps this from failing when the table is already present; the master
        // table and its identity row are written next.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `favorite_colors` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `color` INTEGER NOT NULL)");
        _db.execSQL(RoomMasterTable.CREATE_QUERY);
        _db.execSQL(RoomMasterTable.createInsertQuery("cfbc609bd9f87088f50807759ac729af"));
      }

      @Override
      public void dropAllTables(final SupportSQLiteDatabase _db) {
        // Drops the table, then tells each registered callback, in list order, that a destructive
        // migration happened; a null callback list skips the notifications.
        _db.execSQL("DROP TABLE IF EXISTS `favorite_colors`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(final SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(final SupportSQLiteDatabase _db) {
        // Stores the opened database and starts invalidation tracking on it before any callback's
        // onOpen runs.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(final SupportSQLiteDatabase db) {
        // Expected schema: id is primary key position 1 and color position 0 (not a key), both NOT
        // NULL integers with no default, and no foreign keys or indices.
        final HashMap<String, TableInfo.Column> _columnsFavoriteColors = new HashMap<String, TableInfo.Column>(2);
        _columnsFavoriteColors.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsFavoriteColors.put("color", new TableInfo.Column("color", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFavoriteColors = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFavoriteColors = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFavoriteColors = new TableInfo("favorite_colors", _columnsFavoriteColors, _foreignKeysFavoriteColors, _indicesFavoriteColors);

        // Columns of the existing table.
        final Cursor _columnsCursor = db.query("PRAGMA table_info(`favorite_colors`)");
        final HashMap<String, TableInfo.Column> _existingColumns = new HashMap<String, TableInfo.Column>();
        try {
          // When the cursor reports no columns the map stays empty, which can't equal the expected
          // two-column table.
          if (_columnsCursor.getColumnCount() > 0) {
            final int _nameColumn = _columnsCursor.getColumnIndex("name");
            final int _typeColumn = _columnsCursor.getColumnIndex("type");
            final int _notNullColumn = _columnsCursor.getColumnIndex("notnull");
            final int _pkColumn = _columnsCursor.getColumnIndex("pk");
            final int _defaultValueColumn = _columnsCursor.getColumnIndex("dflt_value");
            while (_columnsCursor.moveToNext()) {
              final String _name = _columnsCursor.getString(_nameColumn);
              final String _type = _columnsCursor.getString(_typeColumn);
              // SQLite reports notnull as 0 or 1 and pk as the column's 1-based place in the
              // primary key, 0 for non-key columns.
              final boolean _notNull = _columnsCursor.getInt(_notNullColumn) != 0;
              final int _primaryKeyPosition = _columnsCursor.getInt(_pkColumn);
              final String _defaultValue = _columnsCursor.getString(_defaultValueColumn);
              _existingColumns.put(_name, new TableInfo.Column(_name, _type, _notNull, _primaryKeyPosition, _defaultValue, 2));
            }
          }
        } finally {
          _columnsCursor.close();
        }

        // Foreign keys of the existing table.
        final HashSet<TableInfo.ForeignKey> _existingForeignKeys = new HashSet<TableInfo.ForeignKey>();
        final Cursor _foreignKeysCursor = db.query("PRAGMA foreign_key_list(`favorite_colors`)");
        try {
          final int _idColumn = _foreignKeysCursor.getColumnIndex("id");
          final int _seqColumn = _foreignKeysCursor.getColumnIndex("seq");
          final int _tableColumn = _foreignKeysCursor.getColumnIndex("table");
          final int _onDeleteColumn = _foreignKeysCursor.getColumnIndex("on_delete");
          final int _onUpdateColumn = _foreignKeysCursor.getColumnIndex("on_update");
          // Mappings are read once for the whole cursor, and each key is then assembled from the
          // mappings sharing its id.
          // Room's own mapping reader is private: each mapping is an id, from, to row of the cursor.
          final int _fromColumn = _foreignKeysCursor.getColumnIndex("from");
          final int _toColumn = _foreignKeysCursor.getColumnIndex("to");
          final List<String[]> _mappings = new ArrayList<String[]>();
          // This pass leaves the cursor past its last row, so the key-building loop below moves to
          // each row by index.
          while (_foreignKeysCursor.moveToNext()) {
            _mappings.add(new String[] {_foreignKeysCursor.getString(_idColumn),
                    _foreignKeysCursor.getString(_fromColumn), _foreignKeysCursor.getString(_toColumn)});
          }
          final int _count = _foreignKeysCursor.getCount();
          for (int _i = 0; _i < _count; _i++) {
            _foreignKeysCursor.moveToPosition(_i);
            // Only a seq 0 row starts a key, so a multi-column key is built once; rows (id 0, seq
            // 0, a to x) and (id 0, seq 1, b to y) give one key with from [a, b] and to [x, y].
            if (_foreignKeysCursor.getInt(_seqColumn) == 0) {
              final int _id = _foreignKeysCursor.getInt(_idColumn);
              final ArrayList<String> _fromColumns = new ArrayList<String>();
              final ArrayList<String> _toColumns = new ArrayList<String>();
              for (final String[] _mapping : _mappings) {
                // Ids are compared as strings because the mappings stored the getString values.
                if (_mapping[0].equals(String.valueOf(_id))) {
                  _fromColumns.add(_mapping[1]);
                  _toColumns.add(_mapping[2]);
                }
              }
              _existingForeignKeys.add(new TableInfo.ForeignKey(_foreignKeysCursor.getString(_tableColumn),
                      _foreignKeysCursor.getString(_onDeleteColumn), _foreignKeysCursor.getString(_onUpdateColumn),
                      _fromColumns, _toColumns));
            }
          }
        } finally {
          _foreignKeysCursor.close();
        }

        // Indices of the existing table; they stay null when a column is missing or an index can't be read.
        final Set<TableInfo.Index> _readIndices = TableInfo.read(db, "favorite_colors").indices;
        final Cursor _indicesCursor = db.query("PRAGMA index_list(`favorite_colors`)");
        HashSet<TableInfo.Index> _existingIndices = null;
        try {
          final int _nameColumn = _indicesCursor.getColumnIndex("name");
          final int _originColumn = _indicesCursor.getColumnIndex("origin");
          final int _uniqueColumn = _indicesCursor.getColumnIndex("unique");
          if (_nameColumn != -1 && _originColumn != -1 && _uniqueColumn != -1) {
            _existingIndices = new HashSet<TableInfo.Index>();
            while (_indicesCursor.moveToNext()) {
              // Only indices with origin c, made by CREATE INDEX, are compared; those SQLite
              // creates for UNIQUE or PRIMARY KEY constraints are skipped.
              if (!"c".equals(_indicesCursor.getString(_originColumn))) {
                continue;
              }
              // Room's own index reader is private: the index comes from the public TableInfo.read.
              final String _indexName = _indicesCursor.getString(_nameColumn);
              // Looks the index up by name in the set TableInfo.read produced once before the
              // loop; a null set counts as no match.
              final TableInfo.Index _index = _readIndices == null ? null : _readIndices.stream()
                      .filter(_candidate -> _candidate.name.equals(_indexName)).findFirst().orElse(null);
              if (_index == null) {
                _existingIndices = null;
                break;
              }
              _existingIndices.add(_index);
            }
          }
        } finally {
          _indicesCursor.close();
        }

        final TableInfo _existingFavoriteColors = new TableInfo("favorite_colors", _existingColumns, _existingForeignKeys, _existingIndices);
        // A mismatch makes the open fail with a message naming the table and entity class and
        // printing the expected and found schemas.
        if (!_infoFavoriteColors.equals(_existingFavoriteColors)) {
          return new RoomOpenHelper.ValidationResult(false, "favorite_colors(chameleon.app.data.local.entities.StoredColor).\n"
                  + " Expected:\n" + _infoFavoriteColors + "\n"
                  + " Found:\n" + _existingFavoriteColors);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "cfbc609bd9f87088f50807759ac729af", "e9d781da9cfd0b22e77199e1feb8a54d");
    final Context _context = configuration.context;
    final String _name = configuration.name;
    // The context is checked before the helper configuration is built from it.
    if (_context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    return configuration.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(_context)
        .name(_name).callback(_openHelper).build());
  }

  @Override
  public void clearAllTables() {
    // Must not run on the main thread; the delete runs in a transaction so either every row goes
    // or none does.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `favorite_colors`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the transaction ends, a full WAL checkpoint runs, and VACUUM shrinks the file only
      // when no outer transaction is still open, since SQLite rejects VACUUM inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _daoDependenciesMap = new HashMap<Class<?>, List<Class<?>>>();
    // ColorDao needs no type converters.
    _daoDependenciesMap.put(ColorDao.class, Collections.emptyList());
    return _daoDependenciesMap;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only favorite_colors is watched; there are no shadow tables or views to map.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "favorite_colors");
  }

  @Override
  public List<Migration> getAutoMigrations(final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // No automatic migrations, as getRequiredAutoMigrationSpecs() returns no specs.
    return Arrays.asList();
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // A new empty set on each call: nothing requires an auto-migration spec.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public ColorDao getColorDao() {
    // Double-checked locking: once the DAO exists the lock is skipped, and the re-check under the
    // lock stops two threads from each creating a ColorDao_Impl.
    if (_colorDao != null) {
      return _colorDao;
    } else {
      synchronized(this) {
        if(_colorDao == null) {
          _colorDao = new ColorDao_Impl(this);
        }
        return _colorDao;
      }
    }
  }
}
