/*
 * Wraps a RatingBar taken from an inflated layout: it sets the bar to 30 dp high, read-only by
 * default, and forwards the public methods to it.
 */
package com.dravoro.base_library.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;

import com.dravoro.base_library.R;

public class MyRatingBar extends LinearLayout {
	private RatingBar ratingBar;

	public MyRatingBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	private void initView(Context context) {
		// The layout is inflated without a parent, and the cast below requires the RatingBar's
		// parent inside that layout to be a LinearLayout.
		View rootView = LayoutInflater.from(context).inflate(R.layout.view_myratingbar, null);
		ratingBar = (RatingBar)rootView.findViewById(R.id.myRatingBar);
		LinearLayout.LayoutParams layoutParams = (LayoutParams) ratingBar.getLayoutParams();
		// Converts 30 dp to pixels, rounding to nearest: at density 2.0, 60 + 0.5 = 60.5 truncates
		// to 60.
		layoutParams.height = (int) (30 * context.getResources().getDisplayMetrics().density + 0.5f);
		ratingBar.setLayoutParams(layoutParams);
		ratingBar.setIsIndicator(true);
		addView(rootView);
	}
	public void setIsIndicator(boolean indicator){
		ratingBar.setIsIndicator(indicator);
	}
	public void stepSize(){
		// A step of 1 limits ratings to whole stars.
		ratingBar.setStepSize(1);
	}
	//设置评分
	public void setRating(float rating){
		ratingBar.setRating(rating);
	}
	public void setOnRatingBarChangeListener(RatingBar.OnRatingBarChangeListener listener) {
		ratingBar.setOnRatingBarChangeListener(listener);
	}
	public float getRating() {
		return ratingBar.getRating();
	}
	/**
	 * The int overload widens to float, so setRating(3) gives 3.0 stars.
	 */
	public void setRating(int rating) {
		ratingBar.setRating(rating);
	}
}
