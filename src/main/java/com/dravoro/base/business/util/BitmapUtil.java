package com.dravoro.base.business.util;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.ExifInterface;

import com.dravoro.base_platform.log.LogUtil;

import java.io.FileDescriptor;
import java.io.IOException;

/**
 * Photo helpers: the EXIF orientation of a picture and a scaled, upright copy of it.
 */
public class BitmapUtil {

    private static final String TAG = "BitmapUtil";

    /**
     * Clockwise rotation (0, 90, 180 or 270) the EXIF orientation of the image file asks for; 0 when unreadable.
     */
    public static int getBitmapDegree(String path) {
        try {
            return toDegree(new ExifInterface(path));
        } catch (IOException e) {
            LogUtil.e(TAG, "read exif of " + path + " failed: " + e.getMessage());
            return 0;
        }
    }

    /**
     * Same as {@link #getBitmapDegree(String)} for an open file (a content Uri's descriptor).
     */
    public static int getBitmapDegree(FileDescriptor fileDescriptor) {
        try {
            return toDegree(new ExifInterface(fileDescriptor));
        } catch (IOException e) {
            LogUtil.e(TAG, "read exif failed: " + e.getMessage());
            return 0;
        }
    }

    private static int toDegree(ExifInterface exif) {
        int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
        switch (orientation) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                return 90;
            case ExifInterface.ORIENTATION_ROTATE_180:
                return 180;
            case ExifInterface.ORIENTATION_ROTATE_270:
                return 270;
            default:
                return 0;
        }
    }

    /**
     * The bitmap scaled to width x height and then rotated clockwise by degree.
     */
    public static Bitmap zoomBitmap(Bitmap bitmap, int width, int height, int degree) {
        Matrix matrix = new Matrix();
        matrix.postScale((float) width / bitmap.getWidth(), (float) height / bitmap.getHeight());
        if (degree != 0) {
            matrix.postRotate(degree);
        }
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}
