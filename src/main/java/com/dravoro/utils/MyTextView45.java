/*
 * TextView whose three constructors each store the context and call setFonts, which creates a
 * Typeface from a font file in the app's assets and applies it, so the font applies whether the
 * view is built in code or inflated from XML.
 */
package com.dravoro.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class MyTextView45 extends TextView {

	private Context context;
	private Typeface typeFace;

	public MyTextView45(Context context) {
		super(context);
		this.context = context;
		setFonts();
	}

	public MyTextView45(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		setFonts();
	}

	public MyTextView45(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		setFonts();
	}

	private void setFonts() {
		typeFace = Typeface.createFromAsset(context.getAssets(), "HYQiHei-45S.otf");
		this.setTypeface(typeFace);
	}

}
