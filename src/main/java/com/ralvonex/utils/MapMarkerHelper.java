package com.ralvonex.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.SparseArray;

import com.ralvonex.R;

/**
 * Marker icons for map points that stand for several activities: the map pin (normal or selected)
 * with the number of activities written on it. Icons are made once per number and state and kept
 * until {@link #release()}, which the map screens call when they are destroyed.
 */
public class MapMarkerHelper {

    /** state: the pin of an unselected point */
    public static final int STATE_NORMAL = 0;
    /** state: the pin of the selected point */
    public static final int STATE_SELECTED = 1;

    private final Context mContext;
    private final SparseArray<Bitmap> mNormalBitmaps = new SparseArray<>();
    private final SparseArray<Bitmap> mSelectedBitmaps = new SparseArray<>();
    private final Paint mTextPaint;

    public MapMarkerHelper(Context context) {
        mContext = context.getApplicationContext();
        mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTextPaint.setColor(Color.WHITE);
        mTextPaint.setTypeface(Typeface.DEFAULT_BOLD);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(12 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    /**
     * @param number how many activities the point stands for
     * @param state  {@link #STATE_NORMAL} or {@link #STATE_SELECTED}
     */
    public Bitmap getNumberBitmap(int number, int state) {
        SparseArray<Bitmap> cache = state == STATE_SELECTED ? mSelectedBitmaps : mNormalBitmaps;
        Bitmap bitmap = cache.get(number);
        if (bitmap != null && !bitmap.isRecycled()) {
            return bitmap;
        }
        int pinRes = state == STATE_SELECTED ? R.drawable.ic_map_pin_nor_selected : R.drawable.ic_map_pin_nor;
        Bitmap pin = BitmapFactory.decodeResource(mContext.getResources(), pinRes);
        bitmap = pin.copy(Bitmap.Config.ARGB_8888, true);
        pin.recycle();
        Canvas canvas = new Canvas(bitmap);
        // the number sits in the round head of the pin (its upper part)
        float headCenterY = bitmap.getHeight() * 0.4f;
        float baseline = headCenterY - (mTextPaint.descent() + mTextPaint.ascent()) / 2;
        canvas.drawText(String.valueOf(number), bitmap.getWidth() / 2f, baseline, mTextPaint);
        cache.put(number, bitmap);
        return bitmap;
    }

    /**
     * Frees the icons made so far; later calls of getNumberBitmap make them again.
     */
    public void release() {
        recycleAll(mNormalBitmaps);
        recycleAll(mSelectedBitmaps);
    }

    private static void recycleAll(SparseArray<Bitmap> cache) {
        for (int i = 0; i < cache.size(); i++) {
            Bitmap bitmap = cache.valueAt(i);
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }
        cache.clear();
    }
}
