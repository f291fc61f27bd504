/*
 * A RelativeLayout that replaces its parent's measure specs with AT_MOST bounds taken from the
 * screen size, so it can shrink to fit its content but never grows past those bounds, whatever the
 * parent allows.
 */
package com.ralvonex.modules.live_streaming.implenmentation.ui.widget.review;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.dravoro.base_library.utils.ScreenUtil;

public class OnMeasureRelativeLayout extends RelativeLayout{

    private Context context;

    public OnMeasureRelativeLayout(Context context) {
        this(context, null);
    }

    public OnMeasureRelativeLayout(Context context, AttributeSet set) {
        this(context, set, 0);
    }

    public OnMeasureRelativeLayout(Context context, AttributeSet set, int style) {
        super(context, set, style);
        this.context = context;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //宽度最多为屏幕宽度的70%，高度最多为屏幕高度的30%。
        int height = ScreenUtil.getScreenHeight(context) * 30 / 100;
        int width = ScreenUtil.getScreenWidth(context) * 70 / 100;
        // The incoming specs are discarded, so even an EXACTLY spec becomes AT_MOST; for example,
        // a 1080 by 2000 screen gives bounds of 756 by 600.
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST);
        widthMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
