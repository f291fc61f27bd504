/*
 * Draws a horizontal right-pointing arrow: a stroked shaft across the view's width that ends in a
 * filled arrowhead whose tip touches the right edge. The constructor reads the stroke thickness
 * and colour from XML attributes and derives the head length from the thickness. onMeasure then
 * forces the height to fit the head, and onDraw places every point from those same values and the
 * measured size.
 */
package com.ralvonex.adapter.orderDetail;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.ralvonex.R;

public class ArrowView extends View {

    /**
     * Stroke thickness in pixels. It stays 0, as do the head length and colour, when the view is
     * built without attributes, and colour 0 is fully transparent, so nothing shows then.
     */
    private int mArrowStroke;
    private int mArrowLength;
    private int mColor;

    public ArrowView(Context context) {
        this(context,null);
    }

    public ArrowView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public ArrowView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (attrs != null){
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ArrowView);
            // Attribute index 1 gives the thickness (default 10 px) and index 0 gives the colour.
            // The head length is the thickness × 1.8, truncated, e.g. 10 → 18.
            mArrowStroke = a.getDimensionPixelSize(1,10);
            mColor = a.getColor(0,Color.parseColor("#ff5722"));
            mArrowLength = (int) (mArrowStroke * 1.8);
            a.recycle();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Math.sqrt(x*x) returns x for these non-negative values, so height = (stroke + length) ×
        // 2 + stroke. With stroke 10 and length 18 that is 66 px, exactly the arrowhead's vertical
        // span. The width is left to the parent's spec.
        int sqrt = (int)(Math.sqrt(mArrowStroke * mArrowStroke) + Math.sqrt(mArrowLength * mArrowLength));
        sqrt = sqrt*2 + mArrowStroke;
        super.onMeasure(widthMeasureSpec,MeasureSpec.makeMeasureSpec(sqrt,MeasureSpec.EXACTLY));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(mColor);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(mArrowStroke);
        // halfStroke ends up as twice the stroke, so the shaft stops 2 × stroke short of the right
        // edge, e.g. width 200 and stroke 10 end the shaft at x = 180.
        double halfStroke = mArrowStroke;
        double arrowStrokeSqrt = Math.sqrt(mArrowStroke * mArrowStroke);
        halfStroke += arrowStrokeSqrt;
        int centreHeight = getMeasuredHeight()/2,rightWidth = getMeasuredWidth()-(int)halfStroke;
        canvas.drawLine(0,centreHeight,rightWidth,centreHeight,paint);
        // The head outline runs from the shaft end: up half a stroke, diagonally up-left by the
        // head length, over by one stroke, out to the tip on the centre line at the right edge,
        // then the same points mirrored below. With stroke 10, length 18 and centre 33, the top
        // vertex lands at y = 0 and the bottom one at y = 66.
        Path path = new Path();
        path.moveTo(rightWidth, centreHeight);
        path.lineTo(rightWidth, centreHeight - mArrowStroke / 2 );
        double arrowLengtchSqrt = Math.sqrt(mArrowLength * mArrowLength);
        path.lineTo((float)(rightWidth - arrowLengtchSqrt) , (float)(centreHeight - mArrowStroke / 2 - arrowLengtchSqrt));
        path.lineTo((float)(rightWidth - arrowLengtchSqrt + Math.sqrt(mArrowStroke * mArrowStroke)),
                (float)(centreHeight - mArrowStroke / 2 - arrowLengtchSqrt - Math.sqrt(mArrowStroke * mArrowStroke)));
        path.lineTo(getMeasuredWidth() , centreHeight );
        path.lineTo((float)(rightWidth - arrowLengtchSqrt + Math.sqrt(mArrowStroke * mArrowStroke)),
                (float)(centreHeight + mArrowStroke / 2 + arrowLengtchSqrt + Math.sqrt(mArrowStroke * mArrowStroke)));
        path.lineTo((float)(rightWidth - arrowLengtchSqrt) , (float)(centreHeight + mArrowStroke / 2 + arrowLengtchSqrt));
        path.lineTo(rightWidth, centreHeight + mArrowStroke / 2 );
        path.close();
        // Switching to FILL only after the shaft is drawn makes the head solid while the shaft
        // keeps its stroke width.
        paint.setStyle(Paint.Style.FILL);
        canvas.drawPath(path,paint);
    }
}
