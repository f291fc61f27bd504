/*
 * Stores and reads localized template texts and their style spans through Room on one
 * RoomDatabase. Writes go through two insert adapters that overwrite clashing rows and two
 * reusable delete statements, and each public write runs in its own transaction. Each read fetches
 * at most one TemplateContentCategory row. It then gathers the Style rows whose keyLocaleCategory
 * equals that row's key with a second IN query and pairs them into a TemplateContentWithStyles.
 * Both queries run in one transaction so they see the same data. updateIncrementDb and
 * convertStyleInfoToDbStyle hand off to the interface's default bodies, the first one wrapped in a
 * transaction.
 */
package com.dravoro.string_i18n.db.dao;

import android.content.Context;
import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.collection.ArrayMap;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.RelationUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dravoro.plugin_library.bean.TextInfoBean;
import com.dravoro.plugin_library.template.StyleInfo;
import com.dravoro.string_i18n.db.entity.Style;
import com.dravoro.string_i18n.db.entity.TemplateContentCategory;
import com.dravoro.string_i18n.db.relation.TemplateContentWithStyles;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import kotlin.Unit;

@SuppressWarnings({"unchecked"})
public final class IncrementStringDao_Impl implements IncrementStringDao {
  // Database that every statement here is compiled against, and whose begin/end transaction calls
  // each method below uses.
  private final RoomDatabase __db;

  // Writes one category row per call. With INSERT OR REPLACE, a row that clashes with an existing
  // one on a unique key overwrites it instead of failing.
  private final EntityInsertionAdapter<TemplateContentCategory> __insertionAdapterOfTemplateContentCategory;

  // Writes Style rows with the same overwrite-on-clash rule as the category adapter; one
  // transaction can insert a whole list.
  private final EntityInsertionAdapter<Style> __insertionAdapterOfStyle;

  // Compiled once and handed out by acquire/release, so repeated deletes reuse one statement
  // instead of compiling a new one each call.
  private final SharedSQLiteStatement __preparedStmtOfDeleteString;

  private final SharedSQLiteStatement __preparedStmtOfDeleteStringStyles;

  public IncrementStringDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTemplateContentCategory = new EntityInsertionAdapter<TemplateContentCategory>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "INSERT OR REPLACE INTO `TemplateContentCategory` (`keyLocaleCategory`,`category`,`originText`,`parsedText`,`isDefault`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final TemplateContentCategory entity) {
        statement.bindString(1, entity.getKeyLocaleCategory());
        statement.bindString(2, entity.getCategory());
        statement.bindString(3, entity.getOriginText());
        statement.bindString(4, entity.getParsedText());
        // isDefault is stored as an integer and read back with getInt in the two reads below.
        statement.bindLong(5, entity.isDefault());
      }
    };
    this.__insertionAdapterOfStyle = new EntityInsertionAdapter<Style>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // nullif turns an id of 0 into NULL before it reaches the table: id 0 is sent as NULL,
        // while id 12 is sent as 12.
        return "INSERT OR REPLACE INTO `Style` (`id`,`type`,`start`,`end`,`color`,`link`,`keyLocaleCategory`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final Style entity) {
        statement.bindLong(1, entity.getId());
        statement.bindString(2, entity.getType());
        statement.bindLong(3, entity.getStart());
        statement.bindLong(4, entity.getEnd());
        // color and link are the only columns bound as SQL NULL when absent; every other getter
        // goes straight to bindString or bindLong.
        if (entity.getColor() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getColor());
        }
        if (entity.getLink() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getLink());
        }
        statement.bindString(7, entity.getKeyLocaleCategory());
      }
    };
    this.__preparedStmtOfDeleteString = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Removes every category row of one text (key+locale followed by its category); the Style
        // rows for those keys are not removed here and need deleteStringStyles.
        final String _query = "Delete FROM TemplateContentCategory WHERE keyLocaleCategory = ? || category;";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteStringStyles = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Matches the same category rows as deleteString, so calling both with one argument (this
        // first) removes a text's categories and their styles together.
        final String _query = "Delete FROM Style WHERE keyLocaleCategory IN (SELECT keyLocaleCategory FROM TemplateContentCategory WHERE keyLocaleCategory = ? || category);";
        return _query;
      }
    };
  }

  // Runs the interface's default body as one unit. If it throws, setTransactionSuccessful is
  // skipped and endTransaction rolls back every write made during the call. Transactions that this
  // DAO's own methods open during the call nest inside this one.
  @Override
  public void updateIncrementDb(final Context context,
      final List<? extends TextInfoBean.Result.Text> result) {
    __db.beginTransaction();
    try {
      IncrementStringDao.DefaultImpls.updateIncrementDb(this, context, result);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Delegated unchanged to the interface's default body; no transaction is opened here.
  @Override
  public Style convertStyleInfoToDbStyle(final StyleInfo styleInfo,
      final String keyLocaleCategory) {
    return IncrementStringDao.DefaultImpls.convertStyleInfoToDbStyle(this, styleInfo, keyLocaleCategory);
  }

  @Override
  public void insertTemplateContentWithStyles(final TemplateContentCategory category,
      final List<Style> styleList) {
    // Rejects use from inside a suspending Room transaction, because this method opens a blocking
    // transaction of its own.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The category row and its styles commit together: if the style insert throws, the category
      // row is rolled back as well. An empty styleList inserts only the category.
      __insertionAdapterOfTemplateContentCategory.insert(category);
      __insertionAdapterOfStyle.insert(styleList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteString(final String keyLocaleCategory) {
    __db.assertNotSuspendingTransaction();
    // Borrow the shared compiled statement; the outer finally returns it even when the delete
    // throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteString.acquire();
    int _argIndex = 1;
    _stmt.bindString(_argIndex, keyLocaleCategory);
    try {
      __db.beginTransaction();
      try {
        // The count of deleted rows is discarded, so a key that matches nothing is not an error.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteString.release(_stmt);
    }
  }

  @Override
  public void deleteStringStyles(final String keyLocaleCategory) {
    __db.assertNotSuspendingTransaction();
    // Same acquire, bind, execute, release sequence as deleteString, with the same argument form.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteStringStyles.acquire();
    int _argIndex = 1;
    _stmt.bindString(_argIndex, keyLocaleCategory);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteStringStyles.release(_stmt);
    }
  }

  @Override
  public TemplateContentWithStyles getDefault(final String keyLocaleCategory) {
    // Matches the category rows of one text (key+locale followed by its category). Only the
    // first row with isDefault = 1 is returned, and null when none matches.
    final String _sql = "SELECT * FROM TemplateContentCategory WHERE keyLocaleCategory = ? || category AND isDefault = 1 LIMIT 1;";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, keyLocaleCategory);
    // The read runs in a transaction so the category query and the follow-up Style query see the
    // same data.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // LIMIT 1 keeps this cursor to at most one row.
      final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
      try {
        final int _cursorIndexOfKeyLocaleCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "keyLocaleCategory");
        final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
        final int _cursorIndexOfOriginText = CursorUtil.getColumnIndexOrThrow(_cursor, "originText");
        final int _cursorIndexOfParsedText = CursorUtil.getColumnIndexOrThrow(_cursor, "parsedText");
        final int _cursorIndexOfIsDefault = CursorUtil.getColumnIndexOrThrow(_cursor, "isDefault");
        // Maps each distinct category key to an empty list for the relation fetch to fill.
        // Pre-entering the keys means a row with no styles still gets an empty list, not null.
        final ArrayMap<String, ArrayList<Style>> _collectionStyles = new ArrayMap<String, ArrayList<Style>>();
        while (_cursor.moveToNext()) {
          final String _tmpKey = _cursor.getString(_cursorIndexOfKeyLocaleCategory);
          if (!_collectionStyles.containsKey(_tmpKey)) {
            _collectionStyles.put(_tmpKey, new ArrayList<Style>());
          }
        }
        // Rewind, because the key loop above left the cursor past its last row.
        _cursor.moveToPosition(-1);
        __fetchRelationshipStyleAscomDravoroStringI18nDbEntityStyle(_collectionStyles);
        final TemplateContentWithStyles _result;
        if(_cursor.moveToFirst()) {
          final TemplateContentCategory _tmpCategory;
          final String _tmpKeyLocaleCategory;
          _tmpKeyLocaleCategory = _cursor.getString(_cursorIndexOfKeyLocaleCategory);
          final String _tmpCategory1;
          _tmpCategory1 = _cursor.getString(_cursorIndexOfCategory);
          final String _tmpOriginText;
          _tmpOriginText = _cursor.getString(_cursorIndexOfOriginText);
          final String _tmpParsedText;
          _tmpParsedText = _cursor.getString(_cursorIndexOfParsedText);
          final int _tmpIsDefault;
          _tmpIsDefault = _cursor.getInt(_cursorIndexOfIsDefault);
          _tmpCategory = new TemplateContentCategory(_tmpKeyLocaleCategory,_tmpCategory1,_tmpOriginText,_tmpParsedText,_tmpIsDefault);
          final ArrayList<Style> _tmpStylesCollection;
          final String _tmpKey_1;
          // Styles are looked up by the row's stored key, not by the argument. With argument
          // "home_en" and category "title", the row key is "home_entitle", and the styles attached
          // are those stored under "home_entitle".
          _tmpKey_1 = _cursor.getString(_cursorIndexOfKeyLocaleCategory);
          _tmpStylesCollection = _collectionStyles.get(_tmpKey_1);
          _result = new TemplateContentWithStyles(_tmpCategory,_tmpStylesCollection);
        } else {
          // With no row, the key map stayed empty, so the style fetch did nothing and the caller
          // gets null.
          _result = null;
        }
        // Mark the read successful before returning; endTransaction in the outer finally then ends
        // it cleanly.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        // Returns the query object to Room's pool once the cursor is closed.
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public TemplateContentWithStyles getTemplate(final String keyLocaleCategory) {
    // Exact key match, with neither the category suffix nor the isDefault filter used by
    // getDefault, so any row stored under exactly that key is returned.
    final String _sql = "SELECT * FROM TemplateContentCategory WHERE keyLocaleCategory = ? LIMIT 1;";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, keyLocaleCategory);
    __db.assertNotSuspendingTransaction();
    // Transaction spans both queries, for the same reason as in getDefault.
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
      try {
        final int _cursorIndexOfKeyLocaleCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "keyLocaleCategory");
        final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
        final int _cursorIndexOfOriginText = CursorUtil.getColumnIndexOrThrow(_cursor, "originText");
        final int _cursorIndexOfParsedText = CursorUtil.getColumnIndexOrThrow(_cursor, "parsedText");
        final int _cursorIndexOfIsDefault = CursorUtil.getColumnIndexOrThrow(_cursor, "isDefault");
        // Same pre-filled key-to-list map as getDefault, so a found row without styles yields an
        // empty list.
        final ArrayMap<String, ArrayList<Style>> _collectionStyles = new ArrayMap<String, ArrayList<Style>>();
        while (_cursor.moveToNext()) {
          final String _tmpKey = _cursor.getString(_cursorIndexOfKeyLocaleCategory);
          if (!_collectionStyles.containsKey(_tmpKey)) {
            _collectionStyles.put(_tmpKey, new ArrayList<Style>());
          }
        }
        _cursor.moveToPosition(-1);
        __fetchRelationshipStyleAscomDravoroStringI18nDbEntityStyle(_collectionStyles);
        final TemplateContentWithStyles _result;
        if(_cursor.moveToFirst()) {
          final TemplateContentCategory _tmpCategory;
          final String _tmpKeyLocaleCategory;
          _tmpKeyLocaleCategory = _cursor.getString(_cursorIndexOfKeyLocaleCategory);
          final String _tmpCategory1;
          _tmpCategory1 = _cursor.getString(_cursorIndexOfCategory);
          final String _tmpOriginText;
          _tmpOriginText = _cursor.getString(_cursorIndexOfOriginText);
          final String _tmpParsedText;
          _tmpParsedText = _cursor.getString(_cursorIndexOfParsedText);
          final int _tmpIsDefault;
          _tmpIsDefault = _cursor.getInt(_cursorIndexOfIsDefault);
          _tmpCategory = new TemplateContentCategory(_tmpKeyLocaleCategory,_tmpCategory1,_tmpOriginText,_tmpParsedText,_tmpIsDefault);
          final ArrayList<Style> _tmpStylesCollection;
          final String _tmpKey_1;
          _tmpKey_1 = _cursor.getString(_cursorIndexOfKeyLocaleCategory);
          _tmpStylesCollection = _collectionStyles.get(_tmpKey_1);
          _result = new TemplateContentWithStyles(_tmpCategory,_tmpStylesCollection);
        } else {
          // A missing key gives null rather than an empty result object.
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

  // Fills each list in _map with the Style rows whose keyLocaleCategory equals that list's key.
  // The two reads above pass at most one key, since both use LIMIT 1.
  private void __fetchRelationshipStyleAscomDravoroStringI18nDbEntityStyle(
      @NonNull final ArrayMap<String, ArrayList<Style>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    // With no keys there is nothing to look up, and no query is run.
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Too many keys for one query: fetch in chunks
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // Each chunk stays within RoomDatabase.MAX_BIND_PARAMETER_CNT keys and is filled by a
      // recursive call on that chunk.
      RelationUtil.recursiveFetchArrayMap(_map, true, (map) -> {
        __fetchRelationshipStyleAscomDravoroStringI18nDbEntityStyle(map);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `id`,`type`,`start`,`end`,`color`,`link`,`keyLocaleCategory` FROM `Style` WHERE `keyLocaleCategory` IN (");
    final int _inputSize = __mapKeySet.size();
    // Adds one placeholder per key: 3 keys give IN (?,?,?).
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The query has no other parameters, so the argument count equals the key count.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Binds keys in key-set order starting at index 1, matching the placeholders one to one.
    for (String _item : __mapKeySet) {
      _stmt.bindString(_argIndex, _item);
      _argIndex ++;
    }
    // No transaction is opened here; from the two reads above, this query runs inside theirs.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "keyLocaleCategory");
      // Without the key column no row can be matched to a list, so all lists stay empty.
      if (_itemKeyIndex == -1) {
        return;
      }
      // These fixed positions follow the column order written into the SELECT above.
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfType = 1;
      final int _cursorIndexOfStart = 2;
      final int _cursorIndexOfEnd = 3;
      final int _cursorIndexOfColor = 4;
      final int _cursorIndexOfLink = 5;
      final int _cursorIndexOfKeyLocaleCategory = 6;
      // Rows are appended in the order SQLite returns them, since the query has no ORDER BY.
      while (_cursor.moveToNext()) {
        final String _tmpKey = _cursor.getString(_itemKeyIndex);
        final ArrayList<Style> _tmpRelation = _map.get(_tmpKey);
        // Rows whose key has no list in _map are skipped.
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
          // Nullable columns become Java null instead of going through getString.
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

  // The list is empty because every column handled here maps to String or int, which need no type
  // converter.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
