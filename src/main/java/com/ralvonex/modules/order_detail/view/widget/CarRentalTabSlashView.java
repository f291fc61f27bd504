/*
 * Draws a two-tab switch whose halves are divided by a slanted edge, and turns taps into tab
 * changes. Colors and labels come from XML attributes. On each draw, `leftSelected` picks the fill
 * and text colors and the lean of the edge. Each half is filled as a four-sided path, and that
 * path is also stored in a `Region`. Touch handling looks up those regions, so hit testing only
 * works after the first draw. A tap flips `leftSelected`, redraws, and notifies the listener.
 */
package com.ralvonex.modules.order_detail.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.Region;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import com.ralvonex.R;

/**
 * desc:以斜线分割的左右两个Tab的切换布局
 */
public class CarRentalTabSlashView extends View {

    /**
     * Tab点击切换的监听器
     */
    public interface TabClickListener {
        void onLeftClick();
        void onRightClick();
    }

    /**
     * 写死的斜分割线相对几何中心的水平偏移，以几何中心作为斜分割实现切割两个Tab
     */
    private static final int WIDTH = 30;

    /**
     * Values returned by `regionAt`. `pressedIndex` uses -1 to mean no tab.
     */
    public final int leftIndex = 0;
    public final int rightIndex = 1;

    public String leftText;
    public String rightText;

    public Paint leftTextPaint;
    public Paint rightTextPaint;

    public Paint leftBackgroundPaint;
    public Paint rightBackgroundPaint;

    public int selectTextColor;
    public int selectBackgroundColor;

    public int textColor;
    public int backgroundColor;

    /**
     * The only selection state: it drives `updateColors` and which way the dividing edge leans in
     * `onDraw`.
     */
    public boolean leftSelected = true;

    /**
     * Tab hit on `ACTION_DOWN`. An `ACTION_UP` only counts as a click if it lands in this same
     * tab, and it is reset to -1 after `ACTION_UP` or `ACTION_CANCEL`.
     */
    public int pressedIndex = -1;
    /**
     * Hit areas, rebuilt from the drawn paths on every `onDraw`. They stay empty until the first
     * draw, so earlier touches resolve to -1.
     */
    public Region leftRegion;

    public Region rightRegion;

    public TabClickListener tabClickListener;


    public CarRentalTabSlashView(Context context) {
        this(context, null);
    }

    public CarRentalTabSlashView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Attributes are read before the paints are built, because `initPaints` uses the background
     * colors loaded by `readAttributes`.
     */
    public CarRentalTabSlashView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        //初始化属性
        readAttributes(context, attrs);

        //初始化画笔
        initPaints();
    }

    /**
     * 初始化画笔
     */
    public final void initPaints() {
        // These starting colors are temporary: `updateColors` resets both background and both text
        // colors at the start of every `onDraw`, so the red text color is never what gets drawn.
        leftBackgroundPaint = new Paint();
        leftBackgroundPaint.setAntiAlias(true);
        leftBackgroundPaint.setStyle(Paint.Style.FILL);
        leftBackgroundPaint.setStrokeWidth(5);
        leftBackgroundPaint.setColor(selectBackgroundColor);

        rightBackgroundPaint = new Paint();
        rightBackgroundPaint.setAntiAlias(true);
        rightBackgroundPaint.setStyle(Paint.Style.FILL);
        rightBackgroundPaint.setStrokeWidth(5);
        rightBackgroundPaint.setColor(backgroundColor);

        leftRegion = new Region();

        rightRegion = new Region();

        leftTextPaint = new Paint();
        leftTextPaint.setStyle(Paint.Style.FILL);
        leftTextPaint.setColor(Color.RED);
        leftTextPaint.setTextSize(60);
        // 设置居中
        leftTextPaint.setTextAlign(Paint.Align.CENTER);

        rightTextPaint = new Paint();
        rightTextPaint.setStyle(Paint.Style.FILL);
        rightTextPaint.setColor(Color.RED);
        rightTextPaint.setTextSize(60);
        // 设置居中
        rightTextPaint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * 初始化属性
     */
    public final void readAttributes(Context context, AttributeSet attrs) {
        // If the left_text or right_text attributes are absent, the strings stay null and drawLabels
        // draws them as empty text.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CarRentalTabSlashView);

        this.backgroundColor = typedArray.getColor(R.styleable.CarRentalTabSlashView_text_background, Color.GRAY);
        this.selectBackgroundColor = typedArray.getColor(R.styleable.CarRentalTabSlashView_select_text_background, Color.WHITE);

        this.leftText = typedArray.getString(R.styleable.CarRentalTabSlashView_left_text);
        this.rightText = typedArray.getString(R.styleable.CarRentalTabSlashView_right_text);

        this.textColor = typedArray.getColor(R.styleable.CarRentalTabSlashView_text_color, Color.WHITE);
        this.selectTextColor = typedArray.getColor(R.styleable.CarRentalTabSlashView_select_text_color, Color.GRAY);

        typedArray.recycle();
    }

    /**
     * 刷新颜色
     */
    public final void updateColors() {
        // The selected tab gets the select background and select text color, and the other tab
        // gets the plain ones. With the attribute defaults, that is a white background with gray
        // text on the selected tab and gray with white text on the other.
        if (leftSelected) {
            leftBackgroundPaint.setColor(selectBackgroundColor);
            rightBackgroundPaint.setColor(backgroundColor);

            leftTextPaint.setColor(selectTextColor);
            rightTextPaint.setColor(textColor);
        } else {
            rightBackgroundPaint.setColor(selectBackgroundColor);
            leftBackgroundPaint.setColor(backgroundColor);

            leftTextPaint.setColor(textColor);
            rightTextPaint.setColor(selectTextColor);
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        updateColors();

        // Example for width 400: halfWidth is 200. When left is selected, the left shape's top
        // edge ends at x=170 and its bottom edge at x=230, so the divider slants to the right
        // going down. When right is selected, it is top 230 and bottom 170.
        int halfWidth = getWidth() / 2;

        // Clip area for `Region.setPath`, so each hit region is limited to the view's bounds.
        Region theRgn = new Region(0, 0, getWidth(), getHeight());

        // 画左半边的Tab背景
        Path leftPath = new Path();
        leftPath.moveTo(0, 0);
        leftPath.lineTo(0, getHeight());
        // Which of `halfWidth ± WIDTH` is used at the bottom versus the top sets the lean. The
        // selected side is the wider one at the bottom.
        leftPath.lineTo(leftSelected ? halfWidth + WIDTH : halfWidth - WIDTH, getHeight());
        leftPath.lineTo(leftSelected ? halfWidth - WIDTH : halfWidth + WIDTH, 0);
        leftPath.close();
        canvas.drawPath(leftPath, leftBackgroundPaint);

        // Stores exactly the shape just filled, so touches match what is on screen.
        leftRegion.setPath(leftPath, theRgn);

        // 画右半边的Tab背景
        int rightHorizonStart = leftSelected ? halfWidth - WIDTH : halfWidth + WIDTH;
        // These use the same top and bottom x values as the left path, so the two shapes share the
        // slanted edge with no gap or overlap.
        int rightHorizonEnd = leftSelected ? halfWidth + WIDTH : halfWidth - WIDTH;

        Path rightPath = new Path();
        rightPath.moveTo(rightHorizonStart, 0);
        rightPath.lineTo(getWidth(), 0);
        rightPath.lineTo(getWidth(), getHeight());
        rightPath.lineTo(rightHorizonEnd, getHeight());
        rightPath.close();
        canvas.drawPath(rightPath, rightBackgroundPaint);

        rightRegion.setPath(rightPath, theRgn);

        // Labels are drawn last so they sit on top of both fills.
        drawLabels(canvas);
    }

    /**
     * 绘制左右两个Tab的文字
     */
    public final void drawLabels(Canvas canvas) {
        // Labels are centered in the plain left and right halves of the view, not in the slanted
        // shapes.
        Rect leftRect = new Rect(0, 0, getWidth() / 2, getHeight());
        Rect rightRect = new Rect(getWidth() / 2, 0, getWidth(), getHeight());

        // 获取字体的高度信息
        Paint.FontMetrics leftFontMetrics = leftTextPaint.getFontMetrics();
        // Moves the baseline so the text's vertical middle sits on the rect's center. For example,
        // with centerY 50, top -60 and bottom 15, the result is 50 + 30 - 7.5 = 72.5, truncated to
        // 72.
        int leftFontY = (int) (leftRect.centerY() - leftFontMetrics.top / 2 - leftFontMetrics.bottom / 2);

        canvas.drawText(leftText == null ? "" : leftText, leftRect.centerX(), leftFontY, leftTextPaint);

        Paint.FontMetrics rightFontMetrics = rightTextPaint.getFontMetrics();
        int rightFontY = (int) (rightRect.centerY() - rightFontMetrics.top / 2 - leftFontMetrics.bottom / 2);

        canvas.drawText(rightText == null ? "" : rightText, rightRect.centerX(), rightFontY, rightTextPaint);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Coordinates are truncated to ints because `Region.contains` takes integer points.
        int x = (int) ev.getX();
        int y = (int) ev.getY();

        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // 触摸按下事件
                pressedIndex = regionAt(x, y);

                break;
            case MotionEvent.ACTION_MOVE:
                // 触摸移动事件
                regionAt(x, y);

                break;
            case MotionEvent.ACTION_UP: {
                // 触摸抬起事件
                int upIndex = regionAt(x, y);
                // A click needs a listener, a tab both at down and at up, and the same tab both
                // times. With no listener set, taps never change the selection.
                if (tabClickListener != null && upIndex == pressedIndex && upIndex != -1) {
                    if (upIndex == leftIndex) {
                        if (!leftSelected) {
                            leftSelected = true;
                            // The redraw is requested before the listener runs, so the new
                            // selection colors appear even if the listener does more work. Tapping
                            // the tab that is already selected does nothing.
                            invalidate();
                            tabClickListener.onLeftClick();
                        }
                    }else if (upIndex == rightIndex){
                        if (leftSelected) {
                            leftSelected = false;
                            invalidate();
                            tabClickListener.onRightClick();
                        }
                    }
                }
                pressedIndex = -1;
            }
            break;

            case MotionEvent.ACTION_CANCEL:
                pressedIndex = -1;
                break;
        }

        // Every event is consumed, so this view keeps receiving the `MOVE`, `UP` and `CANCEL`
        // events after a `DOWN`.
        return true;
    }

    /**
     * 计算点击事件点击的是哪个区域
     */
    public final int regionAt(int x, int y) {
        // The left region is tested first, so a point the two regions both contain counts as the
        // left tab.
        if (leftRegion.contains(x, y)) {
            return leftIndex;
        } else if (rightRegion.contains(x, y)) {
            return rightIndex;
        } else {
            return -1;
        }
    }

    /**
     * 设置Tab点击事件
     */
    public void setTabClickListener(TabClickListener clickListener){
        this.tabClickListener = clickListener;
    }
}
