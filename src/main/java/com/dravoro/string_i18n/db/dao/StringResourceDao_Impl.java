/*
 * Reads template content rows from the TemplateContentCategory table and attaches each row's Style
 * rows, returning them as TemplateContentWithStyles. Each of the three query methods runs in a
 * transaction on the shared database and walks its cursor twice. The first pass collects the
 * distinct keyLocaleCategory values into a map of empty style lists. A single batched IN lookup
 * then fills those lists in place, so the second pass that builds the results only looks them up
 * by key. Callers must not be inside a suspending transaction.
 */
package com.dravoro.string_i18n.db.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.collection.ArrayMap;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.RelationUtil;
import androidx.room.util.StringUtil;

import com.dravoro.string_i18n.db.entity.Style;
import com.dravoro.string_i18n.db.entity.TemplateContentCategory;
import com.dravoro.string_i18n.db.relation.TemplateContentWithStyles;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import kotlin.Unit;

@SuppressWarnings({"unchecked", "deprecation"})
public final class StringResourceDao_Impl implements StringResourceDao {
  // Database used for every query and transaction here; the style lookup also runs on it, inside
  // the calling method's open transaction.
  private final RoomDatabase __db;

  public StringResourceDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
  }

  // Returns the first row whose key matches keyPath as a LIKE pattern and whose isDefault is 1, or
  // null when none match. Because keyPath is bound as the pattern, % and _ in it act as wildcards:
  // "home/%" matches "home/title". There is no ORDER BY, so SQLite decides which matching default
  // row comes first.
  @Override
  public TemplateContentWithStyles getDefault(final String keyPath) {
    final String _sql = "SELECT * FROM TemplateContentCategory WHERE keyLocaleCategory LIKE ? AND isDefault = 1 LIMIT 1;";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, keyPath);
    // Throws if called from within a suspending transaction; the transaction that follows makes
    // the content row and its styles come from the same database state.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
      try {
        final int _cursorIndexOfKeyLocaleCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "keyLocaleCategory");
        final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
        final int _cursorIndexOfOriginText = CursorUtil.getColumnIndexOrThrow(_cursor, "originText");
        final int _cursorIndexOfParsedText = CursorUtil.getColumnIndexOrThrow(_cursor, "parsedText");
        final int _cursorIndexOfIsDefault = CursorUtil.getColumnIndexOrThrow(_cursor, "isDefault");
        final ArrayMap<String, ArrayList<Style>> _collectionStyles = new ArrayMap<String, ArrayList<Style>>();
        // First pass: one empty list per distinct key, so duplicate keys share a single list and
        // the style lookup binds each key only once.
        while (_cursor.moveToNext()) {
          final String _key;
          _key = _cursor.getString(_cursorIndexOfKeyLocaleCategory);
          if (!_collectionStyles.containsKey(_key)) {
            _collectionStyles.put(_key, new ArrayList<Style>());
          }
        }
        // Rewinds to before the first row so the result pass can read from the start again.
        _cursor.moveToPosition(-1);
        // Fills the lists in _collectionStyles in place; it must run before the result pass, or
        // every result would carry an empty style list.
        __fetchRelationshipStyleAscomDravoroStringI18nDbEntityStyle(_collectionStyles);
        final TemplateContentWithStyles _result;
        if (_cursor.moveToFirst()) {
          final TemplateContentCategory _tmpContent;
          final String _tmpKeyLocaleCategory;
          _tmpKeyLocaleCategory = _cursor.getString(_cursorIndexOfKeyLocaleCategory);
          final String _tmpCategory;
          _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
          final String _tmpOriginText;
          _tmpOriginText = _cursor.getString(_cursorIndexOfOriginText);
          final String _tmpParsedText;
          _tmpParsedText = _cursor.getString(_cursorIndexOfParsedText);
          final int _tmpIsDefault;
          _tmpIsDefault = _cursor.getInt(_cursorIndexOfIsDefault);
          _tmpContent = new TemplateContentCategory(_tmpKeyLocaleCategory,_tmpCategory,_tmpOriginText,_tmpParsedText,_tmpIsDefault);
          final ArrayList<Style> _tmpStylesCollection;
          final String _tmpKey;
          _tmpKey = _cursor.getString(_cursorIndexOfKeyLocaleCategory);
          // The first pass created a list for this same key, so one is found even when no Style
          // rows matched; in that case it is empty.
          _tmpStylesCollection = _collectionStyles.get(_tmpKey);
          _result = new TemplateContentWithStyles(_tmpContent,_tmpStylesCollection);
        } else {
          _result = null;
        }
        // Marks success only after the result is built; any exception before this makes
        // endTransaction roll back.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  // Follows the same two-pass flow as getDefault, but matches keyLocaleCategory exactly with = and
  // ignores isDefault. Wildcard characters in keyPath are therefore literal, and null is returned
  // when no row has that key.
  @Override
  public TemplateContentWithStyles getTemplate(final String keyPath) {
    final String _sql = "SELECT * FROM TemplateContentCategory WHERE keyLocaleCategory = ? LIMIT 1;";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, keyPath);
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
      try {
        final int _cursorIndexOfKeyLocaleCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "keyLocaleCategory");
        final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
        final int _cursorIndexOfOriginText = CursorUtil.getColumnIndexOrThrow(_cursor, "originText");
        final int _cursorIndexOfParsedText = CursorUtil.getColumnIndexOrThrow(_cursor, "parsedText");
        final int _cursorIndexOfIsDefault = CursorUtil.getColumnIndexOrThrow(_cursor, "isDefault");
        final ArrayMap<String, ArrayList<Style>> _collectionStyles = new ArrayMap<String, ArrayList<Style>>();
        while (_cursor.moveToNext()) {
          final String _key;
          _key = _cursor.getString(_cursorIndexOfKeyLocaleCategory);
          if (!_collectionStyles.containsKey(_key)) {
            _collectionStyles.put(_key, new ArrayList<Style>());
          }
        }
        _cursor.moveToPosition(-1);
        __fetchRelationshipStyleAscomDravoroStringI18nDbEntityStyle(_collectionStyles);
        final TemplateContentWithStyles _result;
        if (_cursor.moveToFirst()) {
          final TemplateContentCategory _tmpContent;
          final String _tmpKeyLocaleCategory;
          _tmpKeyLocaleCategory = _cursor.getString(_cursorIndexOfKeyLocaleCategory);
          final String _tmpCategory;
          _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
          final String _tmpOriginText;
          _tmpOriginText = _cursor.getString(_cursorIndexOfOriginText);
          final String _tmpParsedText;
          _tmpParsedText = _cursor.getString(_cursorIndexOfParsedText);
          final int _tmpIsDefault;
          _tmpIsDefault = _cursor.getInt(_cursorIndexOfIsDefault);
          _tmpContent = new TemplateContentCategory(_tmpKeyLocaleCategory,_tmpCategory,_tmpOriginText,_tmpParsedText,_tmpIsDefault);
          final ArrayList<Style> _tmpStylesCollection;
          final String _tmpKey;
          _tmpKey = _cursor.getString(_cursorIndexOfKeyLocaleCategory);
          _tmpStylesCollection = _collectionStyles.get(_tmpKey);
          _result = new TemplateContentWithStyles(_tmpContent,_tmpStylesCollection);
        } else {
          _result = null;
        }
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  // Returns every row whose key matches the LIKE pattern keyPath, each with its styles, in cursor
  // order. When nothing matches it returns an empty list, not null.
  @Override
  public List<TemplateContentWithStyles> queryString(final String keyPath) {
    final String _sql = "SELECT * FROM TemplateContentCategory WHERE keyLocaleCategory LIKE ?;";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, keyPath);
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
      try {
        final int _cursorIndexOfKeyLocaleCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "keyLocaleCategory");
        final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
        final int _cursorIndexOfOriginText = CursorUtil.getColumnIndexOrThrow(_cursor, "originText");
        final int _cursorIndexOfParsedText = CursorUtil.getColumnIndexOrThrow(_cursor, "parsedText");
        final int _cursorIndexOfIsDefault = CursorUtil.getColumnIndexOrThrow(_cursor, "isDefault");
        final ArrayMap<String, ArrayList<Style>> _collectionStyles = new ArrayMap<String, ArrayList<Style>>();
        while (_cursor.moveToNext()) {
          final String _key;
          _key = _cursor.getString(_cursorIndexOfKeyLocaleCategory);
          if (!_collectionStyles.containsKey(_key)) {
            _collectionStyles.put(_key, new ArrayList<Style>());
          }
        }
        _cursor.moveToPosition(-1);
        __fetchRelationshipStyleAscomDravoroStringI18nDbEntityStyle(_collectionStyles);
        // Presized to the row count. After the rewind the cursor sits before the first row, so
        // this loop visits every row once.
        final List<TemplateContentWithStyles> _result = new ArrayList<TemplateContentWithStyles>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final TemplateContentWithStyles _item;
          final TemplateContentCategory _tmpContent;
          final String _tmpKeyLocaleCategory;
          _tmpKeyLocaleCategory = _cursor.getString(_cursorIndexOfKeyLocaleCategory);
          final String _tmpCategory;
          _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
          final String _tmpOriginText;
          _tmpOriginText = _cursor.getString(_cursorIndexOfOriginText);
          final String _tmpParsedText;
          _tmpParsedText = _cursor.getString(_cursorIndexOfParsedText);
          final int _tmpIsDefault;
          _tmpIsDefault = _cursor.getInt(_cursorIndexOfIsDefault);
          _tmpContent = new TemplateContentCategory(_tmpKeyLocaleCategory,_tmpCategory,_tmpOriginText,_tmpParsedText,_tmpIsDefault);
          final ArrayList<Style> _tmpStylesCollection;
          final String _tmpKey_1;
          _tmpKey_1 = _cursor.getString(_cursorIndexOfKeyLocaleCategory);
          // Rows sharing a key get the same list instance, so changing one result's styles changes
          // the other's.
          _tmpStylesCollection = _collectionStyles.get(_tmpKey_1);
          _item = new TemplateContentWithStyles(_tmpContent,_tmpStylesCollection);
          _result.add(_item);
        }
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  // Loads every Style whose keyLocaleCategory is a key of _map and appends it to that key's list.
  // Lists for keys with no styles stay empty, and style rows whose key is not in the map are
  // skipped.
  private void __fetchRelationshipStyleAscomDravoroStringI18nDbEntityStyle(
      @NonNull final ArrayMap<String, ArrayList<Style>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    // Returns early so no query is sent for an empty key set.
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // SQLite caps the number of bound parameters per statement at MAX_BIND_PARAMETER_CNT. A larger
    // map is therefore split by RelationUtil into smaller sub-maps, and each one is handled by a
    // recursive call to this method.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      RelationUtil.recursiveFetchArrayMap(_map, true, (map) -> {
        __fetchRelationshipStyleAscomDravoroStringI18nDbEntityStyle(map);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `id`,`type`,`start`,`end`,`color`,`link`,`keyLocaleCategory` FROM `Style` WHERE `keyLocaleCategory` IN (");
    final int _inputSize = __mapKeySet.size();
    // One ? per key: for 3 keys the SQL ends in IN (?,?,?) and _argCount is 3. The keys are bound
    // in key-set order, starting at index 1.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : __mapKeySet) {
      _stmt.bindString(_argIndex, _item);
      _argIndex++;
    }
    // Not wrapped in its own transaction; the calling query method's transaction covers it.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "keyLocaleCategory");
      // If the result has no keyLocaleCategory column, this returns and leaves all lists empty.
      if (_itemKeyIndex == -1) {
        return;
      }
      // These fixed positions follow the column order of the SELECT list built above, so changing
      // that list means changing these indexes too.
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfType = 1;
      final int _cursorIndexOfStart = 2;
      final int _cursorIndexOfEnd = 3;
      final int _cursorIndexOfColor = 4;
      final int _cursorIndexOfLink = 5;
      final int _cursorIndexOfKeyLocaleCategory = 6;
      while (_cursor.moveToNext()) {
        final String _tmpKey;
        _tmpKey = _cursor.getString(_itemKeyIndex);
        final ArrayList<Style> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final Style _item_1;
          final int _tmpId;
          _tmpId = _cursor.getInt(_cursorIndexOfId);
          final String _tmpType;
          _tmpType = _cursor.getString(_cursorIndexOfType);
          final int _tmpStart;
          _tmpStart = _cursor.getInt(_cursorIndexOfStart);
          final int _tmpEnd;
          _tmpEnd = _cursor.getInt(_cursorIndexOfEnd);
          final String _tmpColor;
          // color and link are the only columns checked for NULL and map to null fields; the other
          // columns are read directly.
          if (_cursor.isNull(_cursorIndexOfColor)) {
            _tmpColor = null;
          } else {
            _tmpColor = _cursor.getString(_cursorIndexOfColor);
          }
          final String _tmpLink;
          if (_cursor.isNull(_cursorIndexOfLink)) {
            _tmpLink = null;
          } else {
            _tmpLink = _cursor.getString(_cursorIndexOfLink);
          }
          final String _tmpKeyLocaleCategory;
          _tmpKeyLocaleCategory = _cursor.getString(_cursorIndexOfKeyLocaleCategory);
          _item_1 = new Style(_tmpId,_tmpType,_tmpStart,_tmpEnd,_tmpColor,_tmpLink,_tmpKeyLocaleCategory);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // No type converters are needed, since every column read here is a plain string or integer.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
