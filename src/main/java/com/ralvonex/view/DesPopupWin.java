/*
 * A focusable popup that wraps the bubble_filter_bg layout, sizes itself to its content, closes on
 * outside touches and exposes its text view so callers can set the text before showing it.
 */
package com.ralvonex.view;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ralvonex.R;

public class DesPopupWin extends PopupWindow{
	public final TextView mTextView;

	public DesPopupWin(Context mContext) {
		super(mContext);

		View serchView =  LayoutInflater.from(mContext).inflate(R.layout.bubble_filter_bg, null);
		mTextView = (TextView) serchView.findViewById(R.id.textview);

		this.setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
		this.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
		// A non-null background is set because, on older platform versions, PopupWindow needs one
		// for outside touches to dismiss it.
		this.setBackgroundDrawable(new BitmapDrawable());
		this.setFocusable(true);
		this.setOutsideTouchable(true);
		this.setContentView(serchView);
		this.update();
	
	}
	
}
