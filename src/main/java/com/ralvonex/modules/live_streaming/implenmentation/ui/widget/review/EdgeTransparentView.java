/*
 * Fades chosen edges of its children to transparent. drawChild draws each child into its own
 * offscreen layer, then paints a strip with a white-to-transparent vertical gradient over it using
 * DST_OUT, which erases the child's pixels in proportion to the strip's alpha. Rotating the canvas
 * about the centre reuses that one strip for the bottom, left and right edges. onSizeChanged must
 * have run first, because it builds the shader and caches the size that drawChild reads.
 */
package com.ralvonex.modules.live_streaming.implenmentation.ui.widget.review;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.dravoro.base_library.utils.ScreenUtil;
import com.ralvonex.R;

public class EdgeTransparentView extends RelativeLayout {

    /**
     * Bit flags for edgePosition: top 1, bottom 2, left 4, right 8, combined with OR, so 3 selects
     * top and bottom; 0 selects all four.
     */
    private int edgeTop = 0x01;

    private int edgeBottom = 0x01 << 1;

    private int edgeLeft = 0x01 << 2;

    private int edgeRight = 0x01 << 3;

    /**
     * At the outer edge alpha is 1, so the child is fully erased there, and the erasing fades to
     * nothing at edgeWidth.
     */
    private int[] gradientColors = new int[]{0xFFFFFFFF, 0x00000000};

    private float[] gradientPositions = new float[]{0f, 1f};

    private float edgeWidth;

    private Paint paint;

    private int edgePosition;

    private int viewWidth;

    private int viewHeight;

    private Context context;

    public EdgeTransparentView(Context context) {
        this(context, null);
    }

    public EdgeTransparentView(Context context, AttributeSet set) {
        this(context, set, 0);
    }

    public EdgeTransparentView(Context context, AttributeSet set, int style) {
        super(context, set, style);
        this.initAttributes(context, set);
    }

    private void initAttributes(Context context, AttributeSet set) {
        this.context = context;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(android.graphics.Paint.Style.FILL);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        TypedArray array = context.obtainStyledAttributes(set, R.styleable.EdgeTransparentView);
        edgePosition = array.getInt(R.styleable.EdgeTransparentView_edge_position, 0);
        // With the attributes unset, edgePosition is 0, meaning all edges, and the strip is 80
        // pixels deep.
        edgeWidth = array.getDimension(R.styleable.EdgeTransparentView_edge_width, 80);
        array.recycle();
    }

    private void updateGradient() {
        Shader shader = new LinearGradient(0, 0, 0, edgeWidth, gradientColors, gradientPositions, Shader.TileMode.CLAMP);
        paint.setShader(shader);
    }



    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
    }

    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        // The layer keeps DST_OUT from erasing anything behind this view; only the child's own
        // pixels are removed before restoreToCount composites the layer.
        int layerId = canvas.saveLayer(0, 0, getWidth(), getHeight(), null, Canvas.ALL_SAVE_FLAG);
        boolean result = super.drawChild(canvas, child, drawingTime);
        if (edgePosition == 0 || (edgePosition & edgeTop) != 0) {
            canvas.drawRect(0, 0, viewWidth, edgeWidth, paint);
        }

        if (edgePosition == 0 || (edgePosition & edgeBottom) != 0) {
            int save = canvas.save();
            canvas.rotate(180f, viewWidth/ 2, viewHeight / 2);
            canvas.drawRect(0, 0, viewWidth, edgeWidth, paint);
            canvas.restoreToCount(save);
        }
        // Quarter turns about the centre of a non-square view shift its bounds. For 200 by 400
        // pixels count is 100: the turned view starts at y 100 and spans x from -100 to 300, so
        // the translate and the wider rect cover the whole 400-pixel side.
        int count = (viewHeight - viewWidth) / 2;
        if (edgePosition == 0 || (edgePosition & edgeLeft) != 0) {
            int save = canvas.save();
            // 270 degrees turns the strip to the left side, and the 90 degrees below turns it to
            // the right.
            canvas.rotate(270f, viewWidth / 2, viewHeight / 2);
            canvas.translate(0, count);
            canvas.drawRect(0 - count, 0, viewWidth + count, edgeWidth, paint);
            canvas.restoreToCount(save);
        }

        if (edgePosition == 0 || (edgePosition & edgeRight) != 0) {
            int save = canvas.save();
            canvas.rotate(90f, viewWidth / 2, viewHeight / 2);
            canvas.translate(0, count);
            canvas.drawRect(0 - count, 0, viewWidth + count, edgeWidth, paint);
            canvas.restoreToCount(save);
        }
        canvas.restoreToCount(layerId);
        return result;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //高度最多为屏幕高度的30%。
        int height = ScreenUtil.getScreenHeight(context) * 30 / 100;
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateGradient();
        viewWidth = getWidth();
        viewHeight = getHeight();
    }

    public void setPosition(int position) {
        this.edgePosition = position;
        invalidate();
    }

}
