/*
 * A `GridView` that measures to its full content height instead of scrolling, so it can sit inside
 * another scrolling container.
 */
package com.ralvonex.modules.order_detail.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class WrapContentGridView extends GridView {
	 public WrapContentGridView(Context context) {
	        super(context);
	    }

	    public WrapContentGridView(Context context, AttributeSet attrs) {
	        super(context, attrs);
	    }

	    @Override
	    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
	        // MeasureSpec packs the mode into the top two bits, so the largest size it can carry
	        // is Integer.MAX_VALUE >> 2.
	        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
	        super.onMeasure(widthMeasureSpec, expandSpec);
	    }
}
