package com.ralvonex.view.photoview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * The picture selector's zoomable PhotoView, plus switching the double-tap zoom off and scrolling
 * the image back to its top edge.
 */
public class PhotoView extends com.luck.picture.lib.photoview.PhotoView {

    private boolean doubleClickEnable = true;
    private View.OnClickListener clickListener;

    public PhotoView(Context context) {
        super(context);
    }

    public PhotoView(Context context, AttributeSet attr) {
        super(context, attr);
    }

    public PhotoView(Context context, AttributeSet attr, int defStyle) {
        super(context, attr, defStyle);
    }

    @Override
    public void setOnClickListener(View.OnClickListener l) {
        clickListener = l;
        super.setOnClickListener(l);
    }

    /**
     * With false a double tap no longer zooms; a single tap still clicks.
     */
    public void setDoubleClickEnable(boolean enable) {
        doubleClickEnable = enable;
        setOnDoubleTapListener(new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (clickListener != null) {
                    clickListener.onClick(PhotoView.this);
                    return true;
                }
                return false;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (!doubleClickEnable) {
                    return true;
                }
                // the same zoom steps as the library: minimum -> medium -> maximum -> minimum
                float scale = getScale();
                if (scale < getMediumScale()) {
                    setScale(getMediumScale(), e.getX(), e.getY(), true);
                } else if (scale < getMaximumScale()) {
                    setScale(getMaximumScale(), e.getX(), e.getY(), true);
                } else {
                    setScale(getMinimumScale(), e.getX(), e.getY(), true);
                }
                return true;
            }
        });
    }

    /**
     * Moves the image so that its top edge lies on the view's top edge (horizontal offset kept).
     */
    public void scrollToTop() {
        RectF rect = getDisplayRect();
        if (rect == null || rect.top == 0) {
            return;
        }
        Matrix matrix = new Matrix();
        getSuppMatrix(matrix);
        matrix.postTranslate(0, -rect.top);
        setSuppMatrix(matrix);
    }
}
