package com.dravoro.logminer.database;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Upload state of a stored log row: waiting to be sent, or taken by a running upload.
 */
@Retention(RetentionPolicy.SOURCE)
@IntDef({UploadStatus.WAITING, UploadStatus.UPLOADING})
public @interface UploadStatus {
    int WAITING = 0;
    int UPLOADING = 1;
}
