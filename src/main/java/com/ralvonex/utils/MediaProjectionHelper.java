package com.ralvonex.utils;

import android.app.Activity;
import android.content.Intent;
import android.media.projection.MediaProjectionManager;

/**
 * Holds the user's screen-capture grant for the debug CaptureService: the manager that issued
 * createScreenCaptureIntent() and the result code and data the grant dialog returned.
 * Until a grant is stored the manager is null, which CaptureService.setUpMediaProjection reads
 * as "no projection yet".
 */
public class MediaProjectionHelper {

    private static final MediaProjectionHelper sInstance = new MediaProjectionHelper();

    private MediaProjectionManager mMediaProjectionManager;
    private int mResult = Activity.RESULT_CANCELED;
    private Intent mIntent;

    private MediaProjectionHelper() {
    }

    public static MediaProjectionHelper getInstance() {
        return sInstance;
    }

    /**
     * Stores the grant, as received in onActivityResult for the screen-capture intent of
     * {@code manager}.
     */
    public synchronized void setResult(MediaProjectionManager manager, int result, Intent intent) {
        mMediaProjectionManager = manager;
        mResult = result;
        mIntent = intent;
    }

    public synchronized MediaProjectionManager getMediaProjectionManager() {
        return mMediaProjectionManager;
    }

    public synchronized int getResult() {
        return mResult;
    }

    public synchronized Intent getIntent() {
        return mIntent;
    }
}
