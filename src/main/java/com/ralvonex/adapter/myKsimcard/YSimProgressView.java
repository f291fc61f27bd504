/*
 * Draws a circular usage gauge. Each frame strokes a 270-degree background ring from 135 degrees,
 * then a progress arc of progress × 2.7 degrees with a sweep gradient, then an inner track of tick
 * marks. It finishes with either centered value text (style 0) or an unlimited label plus a bottom
 * caption (any other style). The ring radius comes from the view width on every draw. Paints, text
 * layouts and the gradient are built on first draw and cached, and each setter clears what its
 * value feeds and invalidates. One shared arcPaint draws all three arcs, so each arc step clears
 * the settings the others leave on it.
 */
package com.ralvonex.adapter.myKsimcard;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathDashPathEffect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.dravoro.R;
import com.dravoro.base_platform.log.LogUtil;

public class YSimProgressView extends View {
    public static final String FLOW_UNIT = "M";
    public static final String TAG = YSimProgressView.class.getSimpleName();

    //<--- 真正使用到的变量
    public String mCenterProgressColor = "#dd000000";
    ///< 默认文字颜色

    public int mLimitedStyle;
    ///< 样式
    public StaticLayout mSmallStatinLayout;
    ///< 圆心里的小内容样式
    public StaticLayout mUnlimitedBigStaticLayout;
    ///< 无限制大内容样式
    public StaticLayout mCenterBigStaticLayout;
    ///< 限制大内容样式
    public TextPaint mUnlimitedBigTextPaint;
    ///< 无限量画笔
    public TextPaint mCenterBigPaint;
    ///< 圆心里的大内容画笔
    public TextPaint mCenterSmallPaint;
    ///< 圆心里的小内容画笔
    public String mCenterValue;
    ///< 圆心里的大内容
    public double mDrawTextWith;
    ///< 绘制限制内容宽度
    public PathDashPathEffect mPathDashPathEffect;
    ///< 刻度算法
    public Shader mSweepGradient;
    ///< 进度颜色渐变算法
    public String mProgressStartColor = "#5fd8ae";
    ///< 进度颜色开始颜色  最小值那侧的颜色
    public String mProgressEndColor = "#25b884";
    ///< 进度颜色结束颜色   最大值那侧的颜色
    public String mProgressBgColor = "#eeeeee";
    ///< 进度条背景颜色
    public String mBottomText = "3000000m\nUsed";
    ///< 默认底部文字
    public float mStrokeWidth = YSimProgressView.dpToPixel(8);
    ///< 虚线圆环宽度       默认8
    float arcRadius = YSimProgressView.dpToPixel(80);
    ///< 虚线研环圆环半径
    float progress = 0.0f ;                          ///< 进度

    /**
     * Shared by every arc step, each of which sets it to a square around the center before
     * drawing.
     */
    RectF arcRect = new RectF();
    ///< 用于绘制圆弧内容
    Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public TextPaint mBottomTextPaint;
    ///< 底部文字的paint
    private StaticLayout bottomTextLayout;
    ///< 底部文字layout
    public String mUnlimited;
    ///< 无限量文字
    public String mRemaningData;
    ///< 数字下面的备注 用来说是什么的数
    public YSimProgressView(Context context) {
        super(context);
        arcPaint.setTextSize(YSimProgressView.dpToPixel(20));
        arcPaint.setFakeBoldText(true);
        arcPaint.setTextAlign(Paint.Align.CENTER);
        // Tick shape: a 4 by 13 px rectangle from the origin, which PathDashPathEffect stamps
        // every 20 px along the arc, rotated to follow the curve.
        Path path = new Path();
        path.lineTo(0, 13);
        path.lineTo(4, 13);
        path.lineTo(4, 0);
        path.close();
        mPathDashPathEffect = new PathDashPathEffect(path, 20, 0, PathDashPathEffect.Style.ROTATE);

        mBottomTextPaint = new TextPaint();
        mBottomTextPaint.setColor(ContextCompat.getColor(getContext(),R.color.activity_title));
        mBottomTextPaint.setStyle(Paint.Style.FILL);
        mBottomTextPaint.setTextSize(YSimProgressView.dpToPixel(12));
        mBottomTextPaint.setAntiAlias(true);
        mBottomTextPaint.setTextAlign(Paint.Align.CENTER);

        mUnlimited=getContext().getString(R.string.yism_data_package_unlimited_text);
        mRemaningData=getContext().getString(R.string.ysim_data_package_remain_data);
    }

    /**
     * Same paint, tick and string setup as the one-argument constructor.
     */
    public YSimProgressView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        arcPaint.setTextSize(YSimProgressView.dpToPixel(20));
        arcPaint.setFakeBoldText(true);
        arcPaint.setTextAlign(Paint.Align.CENTER);
        Path path = new Path();
        path.lineTo(0, 13);
        path.lineTo(4, 13);
        path.lineTo(4, 0);
        path.close();
        mPathDashPathEffect = new PathDashPathEffect(path, 20, 0, PathDashPathEffect.Style.ROTATE);

        mBottomTextPaint = new TextPaint();
        mBottomTextPaint.setColor(ContextCompat.getColor(getContext(),R.color.activity_title));
        mBottomTextPaint.setStyle(Paint.Style.FILL);
        mBottomTextPaint.setTextSize(YSimProgressView.dpToPixel(12));
        mBottomTextPaint.setAntiAlias(true);
        mBottomTextPaint.setTextAlign(Paint.Align.CENTER);

        mUnlimited=getContext().getString(R.string.yism_data_package_unlimited_text);
        mRemaningData=getContext().getString(R.string.ysim_data_package_remain_data);
    }

    public YSimProgressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        arcPaint.setTextSize(YSimProgressView.dpToPixel(20));
        arcPaint.setFakeBoldText(true);
        arcPaint.setTextAlign(Paint.Align.CENTER);
        Path path = new Path();
        path.lineTo(0, 13);
        path.lineTo(4, 13);
        path.lineTo(4, 0);
        path.close();
        mPathDashPathEffect = new PathDashPathEffect(path, 20, 0, PathDashPathEffect.Style.ROTATE);

        mBottomTextPaint = new TextPaint();
        mBottomTextPaint.setColor(ContextCompat.getColor(getContext(),R.color.activity_title));
        mBottomTextPaint.setStyle(Paint.Style.FILL);
        mBottomTextPaint.setTextSize(YSimProgressView.dpToPixel(12));
        mBottomTextPaint.setAntiAlias(true);
        mBottomTextPaint.setTextAlign(Paint.Align.CENTER);

        mUnlimited=getContext().getString(R.string.yism_data_package_unlimited_text);
        mRemaningData=getContext().getString(R.string.ysim_data_package_remain_data);
    }

    /**
     * Draws the value with an "M" suffix and the remaining-data caption below it. Their Y
     * positions are fixed at 52 dp and 76 dp from the top, so aY is unused. Each layout keeps the
     * width it had when first built, even if the view is later resized.
     */
    private void drawCenterText(Canvas aCanvas, float aX, float aY) {
        ///<--- 大的内容
        if (mCenterBigPaint == null) {
            mCenterBigPaint = new TextPaint();
            mCenterBigPaint.setTextSize(YSimProgressView.dpToPixel(20));
            mCenterBigPaint.setFakeBoldText(true);
            mCenterBigPaint.setAntiAlias(true);
            mCenterBigPaint.setColor(Color.parseColor(mCenterProgressColor));
            mCenterBigPaint.setTextAlign(Paint.Align.CENTER);
            mCenterBigPaint.setStyle(Paint.Style.FILL);
        }
        if (mCenterBigStaticLayout == null) {
            mDrawTextWith = getDrawTextWith();
            // Before setCenterValue is called, mCenterValue is null and string concatenation
            // renders it as "nullM".
            mCenterBigStaticLayout = new StaticLayout(mCenterValue + "M", mCenterBigPaint, ((int) mDrawTextWith),
                    Layout.Alignment.ALIGN_NORMAL, 1, 0, false);
        }
        // A layout draws from its own origin, so the canvas is moved to the target point for the
        // draw and restored after it.
        aCanvas.save();
        aCanvas.translate(aX, YSimProgressView.dpToPixel(52));
        mCenterBigStaticLayout.draw(aCanvas);
        aCanvas.restore();
        ///<--- 小的内容
        if (mCenterSmallPaint == null) {
            mCenterSmallPaint = new TextPaint();
            mCenterSmallPaint.setTextSize(YSimProgressView.dpToPixel(12));
            mCenterSmallPaint.setAntiAlias(true);
            mCenterSmallPaint.setColor(ContextCompat.getColor(getContext(),R.color.activity_price_guarantee));
            mCenterSmallPaint.setTextAlign(Paint.Align.CENTER);
        }
        if (mSmallStatinLayout == null) {
            mDrawTextWith = getDrawTextWith();
            mSmallStatinLayout = new StaticLayout(mRemaningData, mCenterSmallPaint, ((int) mDrawTextWith),
                    Layout.Alignment.ALIGN_NORMAL, 1, 0, false);
        }
        aCanvas.save();
        aCanvas.translate(aX, YSimProgressView.dpToPixel(76));
        mSmallStatinLayout.draw(aCanvas);
        aCanvas.restore();
    }

    /**
     * aWidth and aHeight are the center coordinates, not sizes. Progress becomes sweep degrees by
     * a factor of 2.7, so 0 to 100 fills 0 to 270 degrees, the same span as the background ring.
     */
    private void drawProgressArc(Canvas aCanvas, float aStrokeWidth, float aWidth, float aHeight) {
        //渐变色
        if (mSweepGradient == null) {
            int colors[] = {Color.parseColor(mProgressStartColor), Color.parseColor(mProgressEndColor)};
            // Gradient stop ends where the progress arc ends: the stops are fractions of the full
            // circle, so progress 50 (135 degrees) puts the end color at 135/360.
            float[] positions = {0, (progress * 2.7f) / 360};
            // Centered on the ring so the colors run around it rather than across it.
            mSweepGradient = new SweepGradient(aWidth, aHeight, colors, positions);
            Matrix matrix = new Matrix();
            // Rotated so the gradient starts at the arc start angle. The gradient is cached until
            // setProgress or setSweepGradientColor clears it.
            matrix.postRotate(130, aWidth, aHeight);
            mSweepGradient.setLocalMatrix(matrix);
        }
        arcPaint.setAntiAlias(true);
        arcPaint.setShader(mSweepGradient);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
        arcPaint.setStrokeWidth(aStrokeWidth);
        // Bounding square of the ring, the center ± arcRadius; the stroke is centered on this
        // circle, half inside and half outside.
        arcRect.set(aWidth - arcRadius, aHeight - arcRadius, aWidth + arcRadius, aHeight + arcRadius);
        aCanvas.drawArc(arcRect, 135, progress * 2.7f, false, arcPaint);
        // The shader is removed so it does not tint later draws with this shared paint.
        arcPaint.setShader(null);
    }

    /**
     * Centers the unlimited label on aX and lifts it so the block sits around aY: 20 dp up when
     * the label wraps to several lines, 10 dp when it fits on one.
     */
    private void drawUnlimitedText(Canvas aCanvas, float aX, float aY) {
        //<--- 画 限制内容  无限量
        if (mUnlimitedBigTextPaint == null) {
            mUnlimitedBigTextPaint = new TextPaint();
            mUnlimitedBigTextPaint.setTextSize(YSimProgressView.dpToPixel(18));
            mUnlimitedBigTextPaint.setFakeBoldText(true);
            mUnlimitedBigTextPaint.setAntiAlias(true);
            mUnlimitedBigTextPaint.setColor(Color.parseColor(mCenterProgressColor));
            mUnlimitedBigTextPaint.setTextAlign(Paint.Align.CENTER);
            mUnlimitedBigTextPaint.setStyle(Paint.Style.FILL);
        }
        if (mUnlimitedBigStaticLayout == null) {
            mDrawTextWith = getDrawTextWith();
            mUnlimitedBigStaticLayout = new StaticLayout(mUnlimited,
                    mUnlimitedBigTextPaint,
                    (int) mDrawTextWith,
                    Layout.Alignment.ALIGN_NORMAL,
                    1,
                    0,
                    false);
        }
        LogUtil.e("lineCount",""+mUnlimitedBigStaticLayout.getLineCount());
        aCanvas.save();
        if(mUnlimitedBigStaticLayout.getLineCount()>1){
            aCanvas.translate(aX, aY - YSimProgressView.dpToPixel(20));
        }else{
            aCanvas.translate(aX, aY - YSimProgressView.dpToPixel(10));
        }
        mUnlimitedBigStaticLayout.draw(aCanvas);
        aCanvas.restore();
    }

    private void drawBaseArc(Canvas aCanvas, float aStrokeWidth, float aWidth, float aHeight) {
        // The paint still carries the tick path effect drawDashedTrack set on the previous frame;
        // without clearing it, the background ring would be drawn as ticks.
        arcPaint.setShader(null);
        arcPaint.setPathEffect(null);
        arcPaint.setColor(Color.parseColor(mProgressBgColor));
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
        arcPaint.setStrokeWidth(aStrokeWidth);
        arcRect.set(aWidth - arcRadius, aHeight - arcRadius, aWidth + arcRadius, aHeight + arcRadius);
        // Android angles run clockwise from three o'clock, so starting at 135 and sweeping 270
        // leaves a 90-degree gap at the bottom.
        aCanvas.drawArc(arcRect, 135, 270f, false, arcPaint);
    }

    /**
     * The caption layout is as wide as the canvas and its top is placed at arcRadius × 2 − 12 dp.
     * Example: arcRadius 184 px at density 2 puts it at 368 − 24 = 344 px.
     */
    private void drawBottomText(Canvas aCanvas, float aX) {
        if (bottomTextLayout == null) {
            mDrawTextWith = getDrawTextWith();
            bottomTextLayout = new StaticLayout(mBottomText,
                    mBottomTextPaint,
                    aCanvas.getWidth(),
                    Layout.Alignment.ALIGN_NORMAL,
                    1,
                    0,
                    false);
        }
        aCanvas.save();
        aCanvas.translate(aX, arcRadius * 2 - YSimProgressView.dpToPixel(12));
        bottomTextLayout.draw(aCanvas);
        aCanvas.restore();
    }

    /**
     * Ticks run on a circle 8 dp inside the ring's center line, over the same 270-degree span from
     * 135 degrees.
     */
    private void drawDashedTrack(Canvas aCanvas, float aWidth, float aHeight) {
        // reset() also clears anti-aliasing, text settings and the shader that the other draw
        // steps set on this shared paint, so anti-aliasing is set again.
        arcPaint.reset();
        arcPaint.setAntiAlias(true);
        ///<--- 画虚线
        float dashedTrackLength = arcRadius - YSimProgressView.dpToPixel(8);
        arcPaint.setColor(Color.parseColor(mProgressBgColor));
        // This width is in raw pixels, unlike the dp-based sizes elsewhere.
        arcPaint.setStrokeWidth(5);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setPathEffect(mPathDashPathEffect);
        arcRect.set(aWidth - dashedTrackLength, aHeight - dashedTrackLength, aWidth + dashedTrackLength, aHeight + dashedTrackLength);
        aCanvas.drawArc(arcRect, 135, 270, false, arcPaint);
    }

    /// getter setter
    public float getProgress() {
        return progress;
    }

    public void setCenterProgressColor(String aCenterProgressColor) {
        mCenterProgressColor = aCenterProgressColor;
        // Clearing the paint and layout forces a rebuild with the new color.
        mCenterBigPaint = null;
        mCenterBigStaticLayout = null;
        invalidate();
    }

    public void setCenterValue(String aCenterValue) {
        mCenterValue = aCenterValue;
        // Clearing these makes the next drawCenterText rebuild the layout with the new text.
        mCenterBigStaticLayout = null;
        mCenterBigPaint = null;
        invalidate();
    }

    public static float dpToPixel(float aDp) {
        // Static and context-free, which lets field initializers use it; it reads the system
        // display density, not this view's resources.
        return aDp * Resources.getSystem().getDisplayMetrics().density;
    }

    /**
     * Side of the square inscribed in the ring, r × √2, less 10 px: for r = 184, √(184² / 2) × 2 ≈
     * 260.2, giving about 250 px of text width.
     */
    private double getDrawTextWith() {
        return Math.sqrt((arcRadius * arcRadius) / 2) * 2 - 10;
    }

    @Override
    public void onDraw(Canvas aCanvas) {
        super.onDraw(aCanvas);
        aCanvas.translate(0, 0);
        ///< 绘制居中的x位置
        float contentCenter = getWidth() / 2;
        float centerArcY = getHeight() / 2;
        // The stroke is centered on the radius, so subtracting the full stroke width leaves half a
        // stroke of margin: width 400 and stroke 16 px give radius 184 and an outer edge at 192.
        arcRadius = getWidth() / 2f - mStrokeWidth;
        //<--- 绘制底部进度条 完整的
        drawBaseArc(aCanvas, mStrokeWidth, contentCenter, centerArcY);
        //<--- 绘制进度条 的已使用的百分比
        drawProgressArc(aCanvas, mStrokeWidth, contentCenter, centerArcY);
        //<--- 绘制虚线圆环
        drawDashedTrack(aCanvas, contentCenter, centerArcY);
        //<--- 按样式绘制不同的内容
        if (mLimitedStyle == 0) { //<--- 大的内容
            drawCenterText(aCanvas, contentCenter, centerArcY);
        } else {
            //<--- 描述
            drawBottomText(aCanvas, contentCenter);
            //<--- 无限量 大内容
            drawUnlimitedText(aCanvas, contentCenter, centerArcY);
        }
    }

    /// 设置进度条进度
    public void setProgress(float aProgress) {
        // Values from 0 to 100 span the whole 270-degree ring. The gradient is cleared because its
        // end stop depends on progress.
        progress = aProgress;
        mSweepGradient = null;
        invalidate();
    }

    /// 设置样式
    public void setStyle(int aStyle) {
        mLimitedStyle = aStyle;
        // Only style 1 clears the unlimited-label caches; other values just switch the branch
        // taken in onDraw.
        if (mLimitedStyle == 1) {
            mUnlimitedBigTextPaint = null;
            mUnlimitedBigStaticLayout = null;
        }
        invalidate();
    }

    /// 设置进度条颜色渐变
    public void setSweepGradientColor(String aStartColor, String aEndColor) {
        // The colors are parsed by Color.parseColor at the next draw, so an unparsable string
        // throws there, not here.
        mProgressStartColor = aStartColor;
        mProgressEndColor = aEndColor;
        mSweepGradient = null;
        invalidate();
    }

    /// 设置底部的已使用的流量量
    public void setUsedFlow(int aCurrentUsed) {
        // Produces "<n>M" and the used-data string on two lines, since StaticLayout breaks at the
        // newline; clearing bottomTextLayout makes the next draw lay the text out again.
        mBottomText = String.valueOf(aCurrentUsed + "M")  + "\n" + getContext().getString(R.string.ysim_data_package_used_data);
        bottomTextLayout = null;
        invalidate();
    }
}
