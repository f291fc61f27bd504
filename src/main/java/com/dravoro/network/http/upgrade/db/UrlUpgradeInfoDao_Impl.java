/*
 * Carries out the DAO on the Room database. Inserts go through an adapter that binds url and
 * timestamp into an INSERT OR REPLACE, so a second insert for the same url overwrites that row.
 * The lookup prepares a SELECT, binds the url, reads at most one row and closes the statement.
 * Both calls block the calling thread through DBUtil.performBlocking.
 */
package com.dravoro.network.http.upgrade.db;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

import java.util.Collections;
import java.util.List;

/**
 * Room-generated form (Room 2.7) of {@link UrlUpgradeInfoDao}.
 */
@SuppressWarnings({"unchecked", "deprecation", "removal"})
public final class UrlUpgradeInfoDao_Impl implements UrlUpgradeInfoDao {
    private final RoomDatabase __db;

    private final EntityInsertAdapter<UrlUpgradeDialogShowedTimestamp> __insertAdapterOfUrlUpgradeDialogShowedTimestamp;

    public UrlUpgradeInfoDao_Impl(@NonNull final RoomDatabase __db) {
        this.__db = __db;
        this.__insertAdapterOfUrlUpgradeDialogShowedTimestamp = new EntityInsertAdapter<UrlUpgradeDialogShowedTimestamp>() {
            @Override
            @NonNull
            protected String createQuery() {
                // The column order here must match the bind indexes below: 1 for url and 2 for
                // timestamp.
                return "INSERT OR REPLACE INTO `UrlUpgradeDialogShowedTimestamp` (`url`,`timestamp`) VALUES (?,?)";
            }

            @Override
            protected void bind(@NonNull final SQLiteStatement statement, @NonNull final UrlUpgradeDialogShowedTimestamp entity) {
                statement.bindText(1, entity.url);
                statement.bindLong(2, entity.timestamp);
            }
        };
    }

    @Override
    public void insertUrlUpgradeDialogShowedInfo(final UrlUpgradeDialogShowedTimestamp info) {
        // The flags run the insert as a write inside a transaction.
        DBUtil.performBlocking(__db, false, true, (_connection) -> {
            __insertAdapterOfUrlUpgradeDialogShowedTimestamp.insert(_connection, info);
            return null;
        });
    }

    @Override
    @Nullable
    public UrlUpgradeDialogShowedTimestamp getUrlUpgradeDialogShowedTimestampInfo(final String url) {
        final String _sql = "SELECT * FROM UrlUpgradeDialogShowedTimestamp WHERE url = ?";
        // The flags run the lookup as read-only and outside a transaction.
        return DBUtil.performBlocking(__db, true, false, (_connection) -> {
            final SQLiteStatement _stmt = _connection.prepare(_sql);
            try {
                int _argIndex = 1;
                // A null url binds SQL NULL, and because `url = NULL` is never true the query
                // finds no row, so the method returns null.
                if (url == null) {
                    _stmt.bindNull(_argIndex);
                } else {
                    _stmt.bindText(_argIndex, url);
                }
                // Throws if the result has no column with this name.
                final int _columnIndexOfUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "url");
                final int _columnIndexOfTimestamp = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "timestamp");
                final UrlUpgradeDialogShowedTimestamp _result;
                // step() is called only once, because url is the primary key and so at most one
                // row can match.
                if (_stmt.step()) {
                    final String _tmpUrl = _stmt.getText(_columnIndexOfUrl);
                    final long _tmpTimestamp = _stmt.getLong(_columnIndexOfTimestamp);
                    _result = new UrlUpgradeDialogShowedTimestamp(_tmpUrl, _tmpTimestamp);
                } else {
                    _result = null;
                }
                return _result;
            } finally {
                _stmt.close();
            }
        });
    }

    @NonNull
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
