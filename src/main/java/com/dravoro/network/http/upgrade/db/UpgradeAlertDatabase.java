/*
 * Room database with the single table of dialog-shown times, reached only through a lazily built
 * process-wide instance.
 */
package com.dravoro.network.http.upgrade.db;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

/**
 * Remembers per url when the recommend-upgrade dialog was last shown (see UpgradeAlertManager).
 */
@Database(entities = {UrlUpgradeDialogShowedTimestamp.class}, version = 1, exportSchema = false)
public abstract class UpgradeAlertDatabase extends RoomDatabase {
    private static final String DB_NAME = "upgrade_alert.db";

    private static volatile UpgradeAlertDatabase instance;

    public abstract UrlUpgradeInfoDao getUrlUpgradeInfoDao();

    // Double-checked locking builds the database at most once: the volatile field makes the
    // finished instance visible to other threads, and the application context keeps the instance
    // from holding an activity.
    public static UpgradeAlertDatabase getInstance(Context context) {
        if (instance == null) {
            synchronized (UpgradeAlertDatabase.class) {
                if (instance == null) {
                    instance = Room.databaseBuilder(context.getApplicationContext(), UpgradeAlertDatabase.class, DB_NAME)
                            .build();
                }
            }
        }
        return instance;
    }
}
