/*
 * Runs a continuous scan loop. The constructor starts a background decode thread, starts the
 * camera preview and asks CameraOperation for a frame aimed at that thread's handler. The decode
 * handler runs DecodeHelper on the frame, then always requests the next frame, either at scale 1.0
 * or at the zoom the scanner suggested. Scans that carry a value are posted back to this handler
 * on its own looper, which passes them to the optional callback. quit stops the preview and the
 * decode thread.
 */
package com.dravoro.barcode_scanning_implementation;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.hms.ml.scan.HmsScan;
import com.dravoro.base_platform.log.LogUtil;

final class ScanHandler extends Handler {

    @Nullable
    private OnResultCallback onResultCallback;

    private final CameraOperation cameraOperation;
    private final HandlerThread decodeThread;
    private final Handler decodeHandle;

    private static final int MSG_DECODE_FINISHED = 0;

    private static final String TAG = "ScanHandler";

    public interface OnResultCallback {
        void onResult(final HmsScan[] result);
    }

    public ScanHandler(@NonNull Looper looper, final CameraOperation cameraOperation, final int scanType) {
        super(looper);

        this.cameraOperation = cameraOperation;
        // getLooper below blocks until the started thread has its looper, so start must come
        // first.
        decodeThread = new HandlerThread("DecodeThread");
        decodeThread.start();

        decodeHandle = new Handler(decodeThread.getLooper()) {
            @Override
            public void handleMessage(@NonNull final Message message) {
                switch (message.what) {
                    case MSG_DECODE_FINISHED:

                        HmsScan[] hmsScans = null;
                        // arg1 and arg2 travel with the frame bytes in obj. All three go to the
                        // decoder, together with the scan type fixed at construction.
                        hmsScans = DecodeHelper.decodeByteDataSync(message.arg1, message.arg2, (byte[]) message.obj, scanType);
                        if (hmsScans == null || hmsScans.length == 0) {
                            restart(1.0);
                        } else {
                            // When the value is empty and the zoom is not 1.0, for example 2.0,
                            // the next frame is requested at 2.0 instead of 1.0.
                            if (TextUtils.isEmpty(hmsScans[0].getOriginalValue())
                                    && hmsScans[0].getZoomValue() != 1.0) {
                                restart(hmsScans[0].getZoomValue());
                            } else {
                                if (!TextUtils.isEmpty(hmsScans[0].getOriginalValue())) {
                                    Message message1 = obtainMessage(MSG_DECODE_FINISHED, hmsScans);
                                    // deliver the result to the outer handler, not the decode thread
                                    ScanHandler.this.sendMessage(message1);
                                    restart(1.0);
                                } else {
                                    restart(1.0);
                                }
                            }

                        }
                    default:
                        break;
                }
            }
        };
        // decodeHandle must already exist here, because restart hands it to the camera as the
        // frame target.
        cameraOperation.startPreview();
        restart(1.0);
    }

    @Override
    public void handleMessage(final Message message) {
        switch (message.what) {
            case MSG_DECODE_FINISHED:
                final HmsScan[] hmsScans = (HmsScan[]) message.obj;
                // With no callback set, results are dropped while decoding goes on.
                if (onResultCallback != null) {
                    onResultCallback.onResult(hmsScans);
                }
                break;
            default:
                break;
        }
    }

    public void quit() {
        try {
            cameraOperation.stopPreview();
            decodeHandle.getLooper().quit();
            // Waits at most 500 ms for the decode thread to end, and the outer looper is left
            // running.
            decodeThread.join(500L);
        } catch (InterruptedException e) {
            LogUtil.w(TAG, e.getMessage());
        }
    }

    public void restart(final double scaleFactor) {
        cameraOperation.callbackFrame(decodeHandle, scaleFactor);
    }

    public void setOnResultCallback(@Nullable final OnResultCallback onResultCallback) {
        this.onResultCallback = onResultCallback;
    }
}
