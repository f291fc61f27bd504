/*
 * Keeps one process-wide set of database uploaders and starts each as soon as the set is built;
 * uploadNow asks every uploader for an immediate upload.
 */
package com.dravoro.logminer.upload;

import java.util.ArrayList;
import java.util.List;

public final class LogMinerUploader {

    private static LogMinerUploader instance;

    private final List<BaseDbUploader> mUploaderList = new ArrayList<>();

    private LogMinerUploader() {
        // 添加日志上传模块
        mUploaderList.add(new LogDbUploader());

        for (BaseDbUploader uploader : mUploaderList) {
            uploader.startUpload();
        }
    }

    public static LogMinerUploader start() {
        if (instance == null) {
            synchronized (LogMinerUploader.class) {
                if (instance == null) {
                    instance = new LogMinerUploader();
                }
            }
        }
        return instance;
    }

    public static void uploadNow() {
        // Goes through start(), so calling uploadNow first also creates and starts the uploaders
        // before asking each one to upload.
        final List<BaseDbUploader> uploaders = start().mUploaderList;
        for (BaseDbUploader uploader : uploaders) {
            uploader.uploadNow();
        }
    }
}
