/*
 * Draws a single vertical dashed line down the horizontal center of the view. Dash length, gap and
 * stroke width are each converted from dp to pixels once, at construction. Each draw reapplies
 * them along with the current color. The view is drawn on a software layer.
 */
package com.ralvonex.modules.order_detail.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.dravoro.base.business.util.CommonUtil;

public class VerticalDashLineView extends View {
    public Paint paint;
    public DashPathEffect dashPathEffect;
    public int strokeWidth;
    public int lineColor;

    public VerticalDashLineView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public VerticalDashLineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    public final void initPaint(){
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Dash and gap are both 2dp, starting with no phase offset.
        dashPathEffect = new DashPathEffect(new float[]{CommonUtil.dip2px(getContext(),2), CommonUtil.dip2px(getContext(),2)}, 0);
        strokeWidth = CommonUtil.dip2px(getContext(),1);
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        lineColor = Color.parseColor("#d1d1d1");
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setPathEffect(dashPathEffect);
        paint.setStrokeWidth(strokeWidth);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(lineColor);
        // x is half the width, in integer pixels, and the line runs the full height of the view.
        canvas.drawLine(getWidth()/2,0,getWidth()/2,getHeight(),paint);
    }

    public void setLineColor(int color){
        this.lineColor = color;
        // Requests a redraw so the new color shows, since `onDraw` reads `lineColor` every time.
        invalidate();
    }
}
