package com.ralvonex.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Divider of the pay and refund pages (activity_pay, activity_refund, activity_refund_result, item_pay_subprice,
 * layout_paymentmethodlv_item): a horizontal space with a thin line across its middle. With wrap_content it is
 * SPACE_DP high; the pages only show or hide it.
 */
public class SpaceDividerView extends View {

    private static final int SPACE_DP = 16;
    private static final float LINE_DP = 0.5f;
    private static final int LINE_COLOR = 0xFFE0E0E0; // the line grey of the neighbouring rows (ticket_model_line_color)

    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SpaceDividerView(Context context) {
        this(context, null);
    }

    public SpaceDividerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SpaceDividerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mLinePaint.setColor(LINE_COLOR);
    }

    private int dp(float value) {
        return Math.max(1, Math.round(value * getResources().getDisplayMetrics().density));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(dp(SPACE_DP) + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int line = dp(LINE_DP);
        int top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - line) / 2;
        canvas.drawRect(getPaddingLeft(), top, getWidth() - getPaddingRight(), top + line, mLinePaint);
    }
}
