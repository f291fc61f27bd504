/*
 * Draws a circular data-usage gauge: a grey 270-degree track starting at 135 degrees, a gradient
 * arc covering progress times 2.7 degrees of it, and a dashed tick ring just inside, then text
 * chosen by mLimitedStyle. Style 0 shows the centre value with its unit over a remaining-data
 * label; any other value shows a used-data caption low in the view and an unlimited label in the
 * middle. Setters store a value, drop each cached shader, paint or StaticLayout built from it, and
 * call invalidate, so onDraw rebuilds them lazily. The three arc methods share one Paint and run
 * in a fixed order.
 */
package com.dravoro.account_implementation.account.personal_center.ysim.view.widget.recycler_model;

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

import com.dravoro.account_implementation.R;
import com.dravoro.base_platform.log.LogUtil;

public class YSimProgressView extends View {
    public static final String TAG = "YSimProgressView";
    //进度 0-100
    float radius = dpToPixel(80f);
    /**
     * Nothing clamps this; 100 gives a 270-degree sweep that exactly covers the grey track.
     */
    float progress = 0;
    RectF arcRectF = new RectF();
    Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);//画笔

    public String mProgressStartColor = "#5fd8ae";
    public String mProgressEndColor = "#25b884";
    public String mProgressBgColor = "#eeeeee";
    public String mCenterValue;
    public String mBottomText = "3000000m\nUsed";
    public String mUnlimited;
    public String mRemaningData;
    public static final String FLOW_UNIT = "M";
    public int mLimitedStyle;
    /**
     * Used both as the arc stroke width and as the gap subtracted from half the width to get
     * radius.
     */
    public float mStrokeWidth = dpToPixel(8);
    public String mCenterProgressColor = "#dd000000";
    // 扇形着色
    public Shader mSweepGradient;
    // 虚线绘制
    public PathDashPathEffect mPathDashPathEffect;
    public TextPaint mBottomTextPaint;
    // 剩余流量 limit text2
    public StaticLayout mCenterBigStaticLayout;
    /**
     * Each lazy layout build refreshes this before use; layouts keep the width they were built
     * with until a setter clears them.
     */
    public double mDrawTextWith;
    // 剩余流量 limit text3
    public TextPaint mCenterBigPaint;
    // 剩余流量 limit text4
    public TextPaint mCenterSmallPaint;
    public StaticLayout mSmallStatinLayout;

    // 无限制流量 limit text1
    public StaticLayout mUnlimitedBigStaticLayout;
    public TextPaint mUnlimitedBigTextPaint;

    /**
     * All three constructors run identical setup, so a change in one has to be copied to the other
     * two.
     */
    public YSimProgressView(Context context) {
        super(context);
        paint.setTextSize(dpToPixel(20));
        paint.setFakeBoldText(true);
        paint.setTextAlign(Paint.Align.CENTER);

        // 虚线绘制
        Path dash = new Path();
        // The path traces a closed 4 by 13 pixel rectangle, which the effect stamps every 20
        // pixels along the arc, rotated to follow it, giving the scale ticks.
        dash.lineTo(0, 13);
        dash.lineTo(4, 13);
        dash.lineTo(4, 0);
        dash.close();
        mPathDashPathEffect = new PathDashPathEffect(dash, 20, 0, PathDashPathEffect.Style.ROTATE);

        mBottomTextPaint = new TextPaint();
        mBottomTextPaint.setColor(ContextCompat.getColor(getContext(), R.color.activity_title));
        mBottomTextPaint.setStyle(Paint.Style.FILL);
        mBottomTextPaint.setTextSize(dpToPixel(12));
        mBottomTextPaint.setAntiAlias(true);
        mBottomTextPaint.setTextAlign(Paint.Align.CENTER);
        // Both labels are read once here and no setter reloads them.
        mUnlimited = getContext().getString(R.string.yism_data_package_unlimited_text);
        mRemaningData = getContext().getString(R.string.ysim_data_package_remain_data);
    }

    public YSimProgressView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(dpToPixel(20));
        paint.setFakeBoldText(true);
        paint.setTextAlign(Paint.Align.CENTER);

        // 虚线绘制
        Path dash = new Path();
        dash.lineTo(0, 13);
        dash.lineTo(4, 13);
        dash.lineTo(4, 0);
        dash.close();
        mPathDashPathEffect = new PathDashPathEffect(dash, 20, 0, PathDashPathEffect.Style.ROTATE);

        mBottomTextPaint = new TextPaint();
        mBottomTextPaint.setColor(ContextCompat.getColor(getContext(), R.color.activity_title));
        mBottomTextPaint.setStyle(Paint.Style.FILL);
        mBottomTextPaint.setTextSize(dpToPixel(12));
        mBottomTextPaint.setAntiAlias(true);
        mBottomTextPaint.setTextAlign(Paint.Align.CENTER);
        mUnlimited = getContext().getString(R.string.yism_data_package_unlimited_text);
        mRemaningData = getContext().getString(R.string.ysim_data_package_remain_data);
    }

    public YSimProgressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setTextSize(dpToPixel(20));
        paint.setFakeBoldText(true);
        paint.setTextAlign(Paint.Align.CENTER);

        // 虚线绘制
        Path dash = new Path();
        dash.lineTo(0, 13);
        dash.lineTo(4, 13);
        dash.lineTo(4, 0);
        dash.close();
        mPathDashPathEffect = new PathDashPathEffect(dash, 20, 0, PathDashPathEffect.Style.ROTATE);

        mBottomTextPaint = new TextPaint();
        mBottomTextPaint.setColor(ContextCompat.getColor(getContext(), R.color.activity_title));
        mBottomTextPaint.setStyle(Paint.Style.FILL);
        mBottomTextPaint.setTextSize(dpToPixel(12));
        mBottomTextPaint.setAntiAlias(true);
        mBottomTextPaint.setTextAlign(Paint.Align.CENTER);
        mUnlimited = getContext().getString(R.string.yism_data_package_unlimited_text);
        mRemaningData = getContext().getString(R.string.ysim_data_package_remain_data);
    }

    /**
     * Uses the system display density, so at density 3.0 the default 80dp radius becomes 240
     * pixels.
     */
    public static float dpToPixel(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.translate(0, 0);

        // Integer division, so an odd width or height rounds the centre down by half a pixel.
        final float centerX = getWidth() / 2;
        final float centerY = getHeight() / 2;
        final float mRadius = getWidth() / 2.0F;
        // The stroke is centred on the path, so pulling in by a full stroke width leaves half a
        // stroke of margin inside the view edge; for a 300-pixel width and a 24-pixel stroke the
        // radius is 126.
        radius = mRadius - mStrokeWidth;

        // Order matters: the background clears the dash effect that drawScale left on the shared
        // paint in the previous frame, drawProgress relies on that, and drawScale resets the paint
        // entirely and comes last.
        drawGrayProgressBg(canvas, mStrokeWidth, centerX, centerY);
        drawProgress(canvas, mStrokeWidth, centerX, centerY);
        drawScale(canvas, centerX, centerY);
        // Only 0 selects the limited layout; 1 and any other value take the unlimited branch.
        if (mLimitedStyle == 0) {
            drawCenterText(canvas, centerX, centerY);
        } else {
            drawBottomText(canvas, centerX);
            drawUnlimitedText(canvas, centerX, centerY);
        }

    }

    // 画刻度 虚线
    private void drawScale(Canvas canvas, float centerX, float centerY) {
        paint.reset();
        paint.setAntiAlias(true);
        // The tick ring sits 8dp inside the progress arc's path.
        float scaleR = radius - dpToPixel(8);
        paint.setColor(Color.parseColor(mProgressBgColor));//颜色
        paint.setStrokeWidth(5);//宽度
        paint.setStyle(Paint.Style.STROKE);
        paint.setPathEffect(mPathDashPathEffect);
        arcRectF.set(centerX - scaleR, centerY - scaleR, centerX + scaleR, centerY + scaleR);
        // Starts at 135 degrees, measured clockwise from 3 o'clock, and sweeps 270, leaving a
        // 90-degree gap centred at the bottom.
        canvas.drawArc(arcRectF, 135, 270, false, paint);
    }

    // 画进度条
    private void drawProgress(Canvas canvas, float mStrokeWidth, float centerX, float centerY) {
        if (mSweepGradient == null) {
            int[] colors = {Color.parseColor(mProgressStartColor), Color.parseColor(mProgressEndColor)};
            // The second stop is the arc's sweep as a fraction of the full circle. For example,
            // progress 50 puts the end colour at 0.375, which is 135 degrees of the gradient,
            // matching the 135 degrees the arc itself covers.
            float[] pos = {0, progress * 2.7f / 360};

            // Built with the centre at the time of creation and reused until setProgress or
            // setSweepGradientColor clears it.
            mSweepGradient = new SweepGradient(centerX, centerY, colors, pos);

            // A SweepGradient starts at 3 o'clock; rotating it by 130 degrees places the start
            // colour just before the arc's 135-degree start.
            Matrix matrix = new Matrix();
            //让起始颜色与终止颜色交接处圆滑过渡
            matrix.postRotate(130, centerX, centerY);
            mSweepGradient.setLocalMatrix(matrix);
        }
        paint.setAntiAlias(true);
        paint.setShader(mSweepGradient);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(mStrokeWidth);

        arcRectF.set(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
        // Progress 40 gives a 108-degree sweep, from 135 to 243 degrees.
        canvas.drawArc(arcRectF, 135, progress * 2.7f, false, paint);
        paint.setShader(null);
    }

    // 画底色
    private void drawGrayProgressBg(Canvas canvas, float mStrokeWidth, float centerX, float centerY) {
        // Resets what drawProgress and drawScale may have left on the shared paint, since the
        // background is drawn first.
        paint.setShader(null);
        paint.setPathEffect(null);
        paint.setColor(Color.parseColor(mProgressBgColor));//颜色
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(mStrokeWidth);
        arcRectF.set(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
        canvas.drawArc(arcRectF, 135, 270, false, paint);
    }


    private void drawCenterText(Canvas canvas, float centerX, float centerY) {
        // Paint and layout are built on first draw and kept until setCenterValue or
        // setCenterProgressColor nulls them; a bad colour string makes Color.parseColor throw
        // here, inside onDraw, not in the setter.
        if (mCenterBigPaint == null) {
            mCenterBigPaint = new TextPaint();
            // 大字 - 黑色
            mCenterBigPaint.setTextSize(dpToPixel(20));
            mCenterBigPaint.setFakeBoldText(true);
            mCenterBigPaint.setAntiAlias(true);
            mCenterBigPaint.setColor(Color.parseColor(mCenterProgressColor));
            mCenterBigPaint.setTextAlign(Paint.Align.CENTER);
            mCenterBigPaint.setStyle(Paint.Style.FILL);
        }
        if (mCenterBigStaticLayout == null) {
            mDrawTextWith = getDrawTextWith();
            // If setCenterValue was never called, string concatenation gives the text nullM.
            mCenterBigStaticLayout = new StaticLayout(mCenterValue + FLOW_UNIT, mCenterBigPaint,
                    (int) mDrawTextWith, Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, false);

        }
        canvas.save();
        // Vertical offsets are fixed from the top of the view, 52dp and 76dp, not from centerY;
        // with ALIGN_NORMAL each line starts at x 0, and the paint's centre alignment centres it
        // on the translated centerX.
        canvas.translate(centerX, dpToPixel(52));
        mCenterBigStaticLayout.draw(canvas);
        canvas.restore();

        if (mCenterSmallPaint == null) {
            mCenterSmallPaint = new TextPaint();
            // 小字
            mCenterSmallPaint.setTextSize(dpToPixel(12));
            mCenterSmallPaint.setAntiAlias(true);
            mCenterSmallPaint.setColor(ContextCompat.getColor(getContext(), R.color.activity_price_guarantee));
            mCenterSmallPaint.setTextAlign(Paint.Align.CENTER);
        }
        // No setter clears this layout, so the remaining-data label is laid out once with the
        // radius of the first draw.
        if (mSmallStatinLayout == null) {
            mDrawTextWith = getDrawTextWith();
            mSmallStatinLayout = new StaticLayout(mRemaningData, mCenterSmallPaint,
                    (int) mDrawTextWith, Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, false);
        }
        canvas.save();
        canvas.translate(centerX, dpToPixel(76));
        mSmallStatinLayout.draw(canvas);
        canvas.restore();
    }

    private StaticLayout myStaticLayout;

    private void drawBottomText(Canvas canvas, float centerX) {

        if (myStaticLayout == null) {
            mDrawTextWith = getDrawTextWith();
            // Unlike the text inside the circle, this caption is wrapped to the full canvas width.
            myStaticLayout = new StaticLayout(mBottomText, mBottomTextPaint,
                    canvas.getWidth(), Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, false);
        }
        canvas.save();
        // The caption's top sits at twice the radius less 12dp: with radius 126 at density 3.0
        // that is 252 minus 36, or 216 pixels down.
        canvas.translate(centerX, radius * 2 - dpToPixel(12));
        myStaticLayout.draw(canvas);
        canvas.restore();
    }

    private void drawUnlimitedText(Canvas canvas, float centerX, float centerY) {

        if (mUnlimitedBigTextPaint == null) {
            mUnlimitedBigTextPaint = new TextPaint();
            // 大字 - 黑色
            mUnlimitedBigTextPaint.setTextSize(dpToPixel(18));
            mUnlimitedBigTextPaint.setFakeBoldText(true);
            mUnlimitedBigTextPaint.setAntiAlias(true);
            mUnlimitedBigTextPaint.setColor(Color.parseColor(mCenterProgressColor));
            mUnlimitedBigTextPaint.setTextAlign(Paint.Align.CENTER);
            mUnlimitedBigTextPaint.setStyle(Paint.Style.FILL);
        }
        if (mUnlimitedBigStaticLayout == null) {
            mDrawTextWith = getDrawTextWith();
            mUnlimitedBigStaticLayout = new StaticLayout(mUnlimited, mUnlimitedBigTextPaint,
                    (int) mDrawTextWith, Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, false);

        }
        LogUtil.e("lineCount", mUnlimitedBigStaticLayout.getLineCount()+"");
        canvas.save();

        // 若是文字占两行，需要向上偏移
        if (mUnlimitedBigStaticLayout.getLineCount() > 1) {
            canvas.translate(centerX, centerY - dpToPixel(20));
        } else {
            canvas.translate(centerX, centerY - dpToPixel(10));
        }
        mUnlimitedBigStaticLayout.draw(canvas);
        canvas.restore();

    }

    /**
     * Side of the square inscribed in the circle, radius times root 2, less 10 pixels; radius 126
     * gives about 178.2 minus 10, so layouts get 168 pixels after the int cast.
     */
    private double getDrawTextWith() {
        // 以便适应圆内
        return Math.sqrt(radius * radius / 2.0F) * 2.0 - 10.0;
    }

    public void setProgress(float progress) {
        this.progress = progress;
        // The gradient's second stop depends on progress, so the cached shader must be rebuilt.
        mSweepGradient = null;
        invalidate();
    }

    /**
     * 圆心大字颜色
     */
    public void setCenterProgressColor(String color) {
        mCenterProgressColor = color;
        // The cached layout holds the old paint, so both are dropped together.
        mCenterBigPaint = null;
        mCenterBigStaticLayout = null;
        invalidate();
    }

    /**
     * 进度条颜色
     */
    public void setSweepGradientColor(String startColor, String endColor) {
        mProgressStartColor = startColor;
        mProgressEndColor = endColor;
        // Colours are parsed only when drawProgress rebuilds the shader, so an invalid string
        // fails during drawing.
        mSweepGradient = null;
        invalidate();
    }

    /**
     * 底部文案
     */
    public void setUsedFlow(int flow) {
        // A flow of 512 gives 512M, a line break, then the used-data label, which the StaticLayout
        // shows as two lines.
        mBottomText = flow + FLOW_UNIT + "\n" + getContext().getString(R.string.ysim_data_package_used_data);
        myStaticLayout = null;
        invalidate();
    }

    /**
     * 圆心大字
     */
    public void setCenterValue(String value) {
        mCenterValue = value;
        // Only the big layout depends on the value; the small remaining-data layout is kept.
        mCenterBigStaticLayout = null;
        mCenterBigPaint = null;
        invalidate();
    }

    /**
     * @param style 0:正常 1:不限量
     */
    public void setStyle(int style) {
        mLimitedStyle = style;
        // Style 1 drops the unlimited text caches so they are rebuilt with the current radius;
        // other values keep whatever is cached.
        if (style == 1) {
            mUnlimitedBigTextPaint = null;
            mUnlimitedBigStaticLayout = null;
        }
        invalidate();
    }


    public float getProgress() {
        return progress;
    }
}
