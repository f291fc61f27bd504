/*
 * Draws the image into an offscreen layer and then draws the subclass's mask over it with DST_IN.
 * Only the pixels where the mask is opaque survive, scaled by the mask's alpha. onDraw asks
 * createMask for a new bitmap on every draw and recycles the previous one first.
 */
package com.dravoro.widget.circle_image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 按子类给出的遮罩（不透明处显示）裁剪图片的 ImageView
 */
public abstract class MaskedImage extends AppCompatImageView {

    private final Paint mMaskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Bitmap mMask;

    public MaskedImage(Context context) {
        this(context, null);
    }

    public MaskedImage(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MaskedImage(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // DST_IN keeps the destination, the drawn image, multiplied by the alpha of the source,
        // the mask.
        mMaskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
    }

    /**
     * 与 View 同尺寸的遮罩
     */
    public abstract Bitmap createMask();

    @Override
    protected void onDraw(Canvas canvas) {
        // With no drawable or a zero size there is nothing to mask, so only the default drawing
        // runs.
        if (getDrawable() == null || getWidth() == 0 || getHeight() == 0) {
            super.onDraw(canvas);
            return;
        }
        // rebuilt each time: the mask may depend on fields set after layout (e.g. a border width)
        if (mMask != null) {
            mMask.recycle();
        }
        mMask = createMask();
        // The layer confines the DST_IN blend to the image; without it the blend would also act on
        // whatever was already drawn on the canvas behind this view.
        int layer = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
        super.onDraw(canvas);
        canvas.drawBitmap(mMask, 0, 0, mMaskPaint);
        canvas.restoreToCount(layer);
    }
}
