/*
 * TextView whose three constructors each save the context and then call setFonts, which builds a
 * Typeface from an asset font file for this instance and sets it on the view, covering code-built
 * and XML-inflated views alike.
 */
package com.dravoro.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class MyTextView65 extends TextView {

	private Context context;
	private Typeface typeFace;

	public MyTextView65(Context context) {
		super(context);
		this.context = context;
		setFonts();
	}

	public MyTextView65(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		setFonts();
	}

	public MyTextView65(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		setFonts();
	}

	private void setFonts() {
		typeFace = Typeface.createFromAsset(context.getAssets(), "HYQiHei-65S.otf");
		this.setTypeface(typeFace);
	}

}
