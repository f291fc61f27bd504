package com.dravoro.network.http.upgrade.db;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

@Dao
public interface UrlUpgradeInfoDao {

    /**
     * Stores the time the dialog was shown for the url, replacing the earlier time.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertUrlUpgradeDialogShowedInfo(UrlUpgradeDialogShowedTimestamp info);

    /**
     * @return the stored time for the url, or null when the dialog was never shown for it
     */
    @Query("SELECT * FROM UrlUpgradeDialogShowedTimestamp WHERE url = :url")
    UrlUpgradeDialogShowedTimestamp getUrlUpgradeDialogShowedTimestampInfo(String url);
}
