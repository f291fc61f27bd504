// Stand-in for BubbleView (com.cpiz.android.bubbleview, not served by Maven Central): a LinearLayout
// drawn as a bubble (rounded box, optional arrow, fill and border colours).
package com.cpiz.android.bubbleview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class BubbleLinearLayout extends LinearLayout implements BubbleStyle {

    private final BubbleShape shape;

    public BubbleLinearLayout(Context context) {
        this(context, null);
    }

    public BubbleLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * This stub reads no bubble settings from attrs, so XML attributes such as arrow direction or
     * fill colour take no effect, unlike BubbleView, which reads them here.
     */
    public BubbleLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        shape = new BubbleShape(this);
    }

    @Override
    public void setArrowDirection(ArrowDirection arrowDirection) {
        shape.setArrowDirection(arrowDirection);
    }

    @Override
    public void setArrowTo(float position) {
        shape.setArrowTo(position);
    }

    @Override
    public void setFillColor(int fillColor) {
        shape.setFillColor(fillColor);
    }

    @Override
    public void setBorderColor(int borderColor) {
        shape.setBorderColor(borderColor);
    }

    @Override
    public void setBorderWidth(float borderWidth) {
        shape.setBorderWidth(borderWidth);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        shape.draw(canvas);
        super.onDraw(canvas);
    }
}
