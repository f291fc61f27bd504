/*
 * Wraps a RatingBar from view_myratingbar, gives it a fixed height and makes it display-only by
 * default, then forwards rating, step and listener calls to it.
 */
package com.dravoro.baselibrary.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;

import com.dravoro.baselibrary.R;

public class MyRatingBar extends LinearLayout{

	private RatingBar ratingBar;
	
	public MyRatingBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}
	
	private void initView(Context context) {
		// Inflated without a parent and added below; the bar's layout params come from its parent
		// inside that layout and are cast to LinearLayout params, so that parent must be a
		// LinearLayout.
		View view = LayoutInflater.from(context).inflate(R.layout.view_myratingbar, null);
		ratingBar = (RatingBar)view.findViewById(R.id.myRatingBar);
		
		LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) ratingBar.getLayoutParams();
		
		float scale = context.getResources().getDisplayMetrics().density;
		// 30 dp converted to pixels and rounded: a density of 2.0 gives 60.5, which truncates to
		// 60.
		linearParams.height = (int) (30 * scale + 0.5f);
		ratingBar.setLayoutParams(linearParams); 

		ratingBar.setIsIndicator(true);
		addView(view);
	}
	
	public void stepSize(){
		ratingBar.setStepSize(1f);
	}
	
	public void setOnRatingBarChangeListener(RatingBar.OnRatingBarChangeListener listener){
		ratingBar.setOnRatingBarChangeListener(listener);
	}
	 
	public void setRating(float num){
		ratingBar.setRating(num);
	}
	
	public void setRating(int num){
		ratingBar.setRating(num);
	}
	public float getRating() {
		return ratingBar.getRating();
	}
	
	public void setIsIndicator(boolean isIndicator){
		ratingBar.setIsIndicator(isIndicator);
	}
}
