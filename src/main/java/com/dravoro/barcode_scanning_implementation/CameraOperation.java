package com.dravoro.barcode_scanning_implementation;

import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Message;
import android.view.SurfaceHolder;

import com.dravoro.base_platform.log.LogUtil;

import java.io.IOException;
import java.util.List;

/**
 * Back camera of the scanning view (android.hardware.Camera): opens onto the preview surface,
 * runs the preview, hands one NV21 preview frame at a time to the decode handler and switches the
 * torch. The frame message is what {@link ScanHandler}'s decode handler reads: what = 0,
 * arg1/arg2 = frame width/height, obj = the frame bytes.
 */
@SuppressWarnings("deprecation")
final class CameraOperation {

    private static final String TAG = "CameraOperation";

    /** ScanHandler's MSG_DECODE_FINISHED, read by its decode handler. */
    private static final int MSG_FRAME = 0;

    /** Preview size the scanning view lays its surface out for (1080x1920 portrait). */
    private static final int PREVIEW_WIDTH = 1920;
    private static final int PREVIEW_HEIGHT = 1080;

    private Camera camera;
    private boolean previewing;
    private boolean flashOn;

    /**
     * Opens the back camera onto the holder's surface, in portrait, with NV21 frames.
     */
    synchronized void open(SurfaceHolder holder) throws IOException {
        if (camera != null) {
            return;
        }
        try {
            camera = Camera.open();
        } catch (RuntimeException e) {
            throw new IOException("cannot open camera", e);
        }
        if (camera == null) {
            throw new IOException("no back-facing camera");
        }
        Camera.Parameters parameters = camera.getParameters();
        parameters.setPreviewFormat(ImageFormat.NV21);
        Camera.Size size = closestPreviewSize(parameters.getSupportedPreviewSizes());
        if (size != null) {
            parameters.setPreviewSize(size.width, size.height);
        }
        List<String> focusModes = parameters.getSupportedFocusModes();
        if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
        }
        camera.setParameters(parameters);
        camera.setDisplayOrientation(90);
        camera.setPreviewDisplay(holder);
        flashOn = false;
    }

    synchronized void close() {
        if (camera == null) {
            return;
        }
        stopPreview();
        camera.release();
        camera = null;
        flashOn = false;
    }

    synchronized void startPreview() {
        if (camera != null && !previewing) {
            camera.startPreview();
            previewing = true;
        }
    }

    synchronized void stopPreview() {
        if (camera != null && previewing) {
            camera.setOneShotPreviewCallback(null);
            camera.stopPreview();
            previewing = false;
        }
    }

    /**
     * Sets the zoom nearest below scaleFactor (1.0 = no zoom) and sends the next preview frame to
     * handler.
     */
    synchronized void callbackFrame(final Handler handler, double scaleFactor) {
        if (camera == null || !previewing) {
            return;
        }
        setZoom(scaleFactor);
        camera.setOneShotPreviewCallback((data, cam) -> {
            Camera.Size size = cam.getParameters().getPreviewSize();
            Message message = handler.obtainMessage(MSG_FRAME, size.width, size.height, data);
            message.sendToTarget();
        });
    }

    synchronized void toggleFlashLight() {
        if (camera == null) {
            return;
        }
        Camera.Parameters parameters = camera.getParameters();
        List<String> flashModes = parameters.getSupportedFlashModes();
        if (flashModes == null || !flashModes.contains(Camera.Parameters.FLASH_MODE_TORCH)) {
            LogUtil.w(TAG, "torch not supported");
            return;
        }
        flashOn = !flashOn;
        parameters.setFlashMode(flashOn ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF);
        camera.setParameters(parameters);
    }

    private void setZoom(double scaleFactor) {
        Camera.Parameters parameters = camera.getParameters();
        if (!parameters.isZoomSupported()) {
            return;
        }
        List<Integer> ratios = parameters.getZoomRatios();
        int index = 0;
        for (int i = 0; i < ratios.size(); i++) {
            if (ratios.get(i) / 100.0 <= scaleFactor) {
                index = i;
            }
        }
        if (parameters.getZoom() != index) {
            parameters.setZoom(index);
            camera.setParameters(parameters);
        }
    }

    private static Camera.Size closestPreviewSize(List<Camera.Size> sizes) {
        if (sizes == null) {
            return null;
        }
        Camera.Size best = null;
        long bestDiff = Long.MAX_VALUE;
        for (Camera.Size s : sizes) {
            long diff = Math.abs((long) s.width * s.height - (long) PREVIEW_WIDTH * PREVIEW_HEIGHT);
            if (diff < bestDiff) {
                best = s;
                bestDiff = diff;
            }
        }
        return best;
    }
}
