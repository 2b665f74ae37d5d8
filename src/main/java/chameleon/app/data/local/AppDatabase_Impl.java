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

import x0.g_2;
import x0.l_2;
import x0.q_2;

import z0.d;

/**
 * Concrete database that checks the favorite_colors layout on open and lazily creates one shared
 * ColorDao.
 */
public final class AppDatabase_Impl extends AppDatabase {
  /**
   * volatile so the unsynchronized first check in getColorDao sees a fully constructed instance.
   */
  public volatile ColorDao _colorDao;

  @Override
  public a1.c_2 d(final g_2 configuration) {
    final q_2 _openHelper = new q_2(configuration, new q_2.a_2(1) {
      @Override
      public q_2.b_2 a(final a1.b_2 db) {
        // Expected layout: two non-null INTEGER columns, with id as the only primary key column,
        // and no foreign keys or indices. Changing the table means changing these entries too, or
        // the comparison below fails on every open.
        final HashMap<String, d.a_2> _columnsFavoriteColors = new HashMap<String, d.a_2>(2);
        _columnsFavoriteColors.put("id", new d.a_2("id", "INTEGER", true, 1, null, 1));
        _columnsFavoriteColors.put("color", new d.a_2("color", "INTEGER", true, 0, null, 1));
        final HashSet<d.b_2> _foreignKeysFavoriteColors = new HashSet<d.b_2>(0);
        final HashSet<d.d_2> _indicesFavoriteColors = new HashSet<d.d_2>(0);
        final d _infoFavoriteColors = new d("favorite_colors", _columnsFavoriteColors, _foreignKeysFavoriteColors, _indicesFavoriteColors);

        // Columns of the existing table.
        final Cursor _columnsCursor = db.C("PRAGMA table_info(`favorite_colors`)");
        final HashMap<String, d.a_2> _existingColumns = new HashMap<String, d.a_2>();
        try {
          // Guards against a cursor without columns; the map then stays empty and the comparison
          // reports a mismatch.
          if (_columnsCursor.getColumnCount() > 0) {
            final int _nameColumn = _columnsCursor.getColumnIndex("name");
            final int _typeColumn = _columnsCursor.getColumnIndex("type");
            final int _notNullColumn = _columnsCursor.getColumnIndex("notnull");
            final int _pkColumn = _columnsCursor.getColumnIndex("pk");
            final int _defaultValueColumn = _columnsCursor.getColumnIndex("dflt_value");
            while (_columnsCursor.moveToNext()) {
              final String _name = _columnsCursor.getString(_nameColumn);
              final String _type = _columnsCursor.getString(_typeColumn);
              final boolean _notNull = _columnsCursor.getInt(_notNullColumn) != 0;
              final int _primaryKeyPosition = _columnsCursor.getInt(_pkColumn);
              final String _defaultValue = _columnsCursor.getString(_defaultValueColumn);
              _existingColumns.put(_name, new d.a_2(_name, _type, _notNull, _primaryKeyPosition, _defaultValue, 2));
            }
          }
        } finally {
          _columnsCursor.close();
        }

        // Foreign keys of the existing table.
        final HashSet<d.b_2> _existingForeignKeys = new HashSet<d.b_2>();
        final Cursor _foreignKeysCursor = db.C("PRAGMA foreign_key_list(`favorite_colors`)");
        try {
          final int _idColumn = _foreignKeysCursor.getColumnIndex("id");
          final int _seqColumn = _foreignKeysCursor.getColumnIndex("seq");
          final int _tableColumn = _foreignKeysCursor.getColumnIndex("table");
          final int _onDeleteColumn = _foreignKeysCursor.getColumnIndex("on_delete");
          final int _onUpdateColumn = _foreignKeysCursor.getColumnIndex("on_update");
          // Mappings are read once for the whole cursor, and each key is then assembled from the
          // mappings sharing its id.
          final List<d.c_2> _mappings = d.a(_foreignKeysCursor);
          final int _count = _foreignKeysCursor.getCount();
          for (int _i = 0; _i < _count; _i++) {
            _foreignKeysCursor.moveToPosition(_i);
            // A composite key spans several rows with seq 0, 1, ...; only seq 0 starts a key, so
            // each key is added once.
            if (_foreignKeysCursor.getInt(_seqColumn) == 0) {
              final int _id = _foreignKeysCursor.getInt(_idColumn);
              final ArrayList<String> _fromColumns = new ArrayList<String>();
              final ArrayList<String> _toColumns = new ArrayList<String>();
              for (final d.c_2 _mapping : _mappings) {
                if (_mapping.d == _id) {
                  _fromColumns.add(_mapping.f);
                  _toColumns.add(_mapping.g);
                }
              }
              _existingForeignKeys.add(new d.b_2(_foreignKeysCursor.getString(_tableColumn),
                      _foreignKeysCursor.getString(_onDeleteColumn), _foreignKeysCursor.getString(_onUpdateColumn),
                      _fromColumns, _toColumns));
            }
          }
        } finally {
          _foreignKeysCursor.close();
        }

        // Indices of the existing table; they stay null when a column is missing or an index can't be read.
        final Cursor _indicesCursor = db.C("PRAGMA index_list(`favorite_colors`)");
        HashSet<d.d_2> _existingIndices = null;
        try {
          final int _nameColumn = _indicesCursor.getColumnIndex("name");
          final int _originColumn = _indicesCursor.getColumnIndex("origin");
          final int _uniqueColumn = _indicesCursor.getColumnIndex("unique");
          if (_nameColumn != -1 && _originColumn != -1 && _uniqueColumn != -1) {
            _existingIndices = new HashSet<d.d_2>();
            while (_indicesCursor.moveToNext()) {
              // Only origin "c" (created by CREATE INDEX) is compared; indices SQLite makes itself
              // for UNIQUE or PRIMARY KEY constraints are skipped.
              if (!"c".equals(_indicesCursor.getString(_originColumn))) {
                continue;
              }
              final d.d_2 _index = d.b(db, _indicesCursor.getString(_nameColumn),
                      _indicesCursor.getInt(_uniqueColumn) == 1);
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

        final d _existingFavoriteColors = new d("favorite_colors", _existingColumns, _existingForeignKeys, _existingIndices);
        // On a mismatch the result carries both layouts, so the message shows exactly what
        // differs.
        if (!_infoFavoriteColors.equals(_existingFavoriteColors)) {
          return new q_2.b_2(false, "favorite_colors(chameleon.app.data.local.entities.StoredColor).\n"
                  + " Expected:\n" + _infoFavoriteColors + "\n"
                  + " Found:\n" + _existingFavoriteColors);
        }
        return new q_2.b_2(true, null);
      }
    }, "cfbc609bd9f87088f50807759ac729af", "e9d781da9cfd0b22e77199e1feb8a54d");
    final Context _context = configuration.b;
    final String _name = configuration.c;
    // Only the context is validated here; the name is passed on unchecked.
    if (_context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    return new b1.b_2(_context, _name, _openHelper, false);
  }

  @Override
  public Map<Class<?>, List<Class<?>>> g() {
    final HashMap<Class<?>, List<Class<?>>> _daoDependenciesMap = new HashMap<Class<?>, List<Class<?>>>();
    // ColorDao depends on no other DAO, hence the empty list.
    _daoDependenciesMap.put(ColorDao.class, Collections.emptyList());
    return _daoDependenciesMap;
  }

  @Override
  public l_2 c() {
    // No shadow tables and no views; favorite_colors is the only table passed on.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new l_2(this, _shadowTablesMap, _viewTables, "favorite_colors");
  }

  @Override
  public List<y0.b_2> e(final Map<Class<? extends y0.a_2>, y0.a_2> autoMigrationSpecs) {
    // No automatic migrations, matching the empty spec set returned by f().
    return Arrays.asList();
  }

  @Override
  public Set<Class<? extends y0.a_2>> f() {
    final HashSet<Class<? extends y0.a_2>> _autoMigrationSpecsSet = new HashSet<Class<? extends y0.a_2>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public ColorDao getColorDao() {
    // Double-checked locking: the fast path skips the lock once the DAO exists, and the second
    // check inside stops two threads from creating separate instances.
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
