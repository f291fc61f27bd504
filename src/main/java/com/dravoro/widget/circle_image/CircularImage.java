/*
 * Circular image that supplies its MaskedImage base with a mask bitmap. The mask is an
 * anti-aliased filled oval the size of the view, inset by the border width. onDraw draws the base
 * image and then, if a border width is set, a stroked ring in the border color around the edge.
 * The border width is given in dp and stored in pixels.
 */
package com.dravoro.widget.circle_image;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

/**
 *  圆形imageview
 */
public class CircularImage extends MaskedImage {

    private int mBorderWidth = 0;
    private int mBorderColor = 0xffffffff;
    private Paint mPaint;
    private Context mContext;


    public CircularImage(Context context) {
        this(context, null);
    }

    public CircularImage(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircularImage(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        mPaint = new Paint();
        mPaint.setColor(mBorderColor);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setAntiAlias(true);
    }

    /**
     * Scales by density against a 160dpi baseline and rounds to the nearest pixel. For example,
     * 2dp at 480dpi is 2*480/160 = 6, plus 0.5, which gives 6.
     */
    private int dp2px(Context context, int dip) {
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        int dpi = configuration.densityDpi;
        // 160dpi 为基准密度
        return (int) (dip * dpi / 160f + 0.5f);
    }

    @Override
    public Bitmap createMask() {
        int width = getWidth();
        int height = getHeight();

        // Bitmap.createBitmap throws on a zero width or height, so this needs the view to have
        // been laid out.
        Bitmap mask = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(mask);

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Insetting by the full border width leaves room for the ring drawn in onDraw.
        canvas.drawOval(new RectF(0 + mBorderWidth, 0 + mBorderWidth, width - mBorderWidth, height - mBorderWidth), paint);
        return mask;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // A zero width means no ring is drawn at all.
        if (mBorderWidth == 0) {
            return;
        }
        // The stroke is centred on the oval path, so insetting by half its width keeps the ring
        // inside the view. Integer division applies here, so a width of 5 gives an inset of 2.
        float borderWidthHalf = mBorderWidth / 2;

        mPaint.setColor(mBorderColor);
        mPaint.setStrokeWidth(mBorderWidth);

        RectF oval = new RectF(borderWidthHalf, borderWidthHalf, getWidth() - borderWidthHalf, getHeight() - borderWidthHalf);
        canvas.drawArc(oval, 0, 360, false, mPaint);
    }

    /**
     * 设置圆环边框颜色
     *
     * @param color 颜色
     */
    public void setBorderColor(String color) {
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, and the
        // old color then stays.
        mBorderColor = Color.parseColor(color);
        invalidate();
    }

    /**
     * 设置圆环宽度
     *
     * @param width 宽度
     */
    public void setBorderWidth(int width) {
        // The width is taken in dp and stored in pixels through dp2px.
        mBorderWidth = dp2px(mContext, width);
        invalidate();
    }

}
