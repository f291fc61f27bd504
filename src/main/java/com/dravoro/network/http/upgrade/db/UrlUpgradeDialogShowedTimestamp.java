package com.dravoro.network.http.upgrade.db;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * When the recommend-upgrade dialog was last shown for a request url (one row per url).
 */
@Entity
public class UrlUpgradeDialogShowedTimestamp {
    @PrimaryKey
    @NonNull
    public String url;

    public long timestamp;

    public UrlUpgradeDialogShowedTimestamp(@NonNull String url, long timestamp) {
        this.url = url;
        this.timestamp = timestamp;
    }

    @NonNull
    public String getUrl() {
        return url;
    }

    public long getTimestamp() {
        return timestamp;
    }
}
