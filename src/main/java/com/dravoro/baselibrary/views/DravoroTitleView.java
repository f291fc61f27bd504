/*
 * Builds a title bar from the view_normal_title layout: a left button, a name, right text, two
 * right image buttons and a shadow strip. XML attributes read in the constructor go through the
 * same public setters that code calls later, so on both paths text and images appear only once
 * given a real value. The left button closes the hosting Activity until a caller replaces its
 * listener, and getters hand out the inner widgets so callers can adjust them directly.
 */
package com.dravoro.baselibrary.views;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.dravoro.baselibrary.R;
import com.dravoro.base_library.views.KTextView;

public class DravoroTitleView extends LinearLayout {
		private ImageButton mBtnLeft ,mBtnRight,mBtnRight2;
		private KTextView mTvName,mTvRight;
		private View mShadow;
		/**
		 * Kept so the resource-id overloads of setTitleName and setTitleRight can turn a string id
		 * into text, using the context the view was built with.
		 */
		private Context mContext;
	public DravoroTitleView(Context context) {
		this(context,null);
	}

	public DravoroTitleView(final Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		mContext = context;
		 LayoutInflater.from(context).inflate(R.layout.view_normal_title, this,true);
		 mBtnLeft = (ImageButton) findViewById(R.id.title_btn_left);
		 // Default back action: it finishes the host only when the context is an Activity itself,
		 // and with any other context a tap does nothing. setLeftClickListener replaces this
		 // listener rather than adding to it.
		 mBtnLeft.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(context instanceof Activity){
					((Activity)context).finish();
				}
			}
		}) ;
		mBtnRight = (ImageButton) findViewById(R.id.title_btn_right);
		mTvName = (KTextView) findViewById(R.id.title_tv_name);
		mTvRight = (KTextView) findViewById(R.id.title_tv_right);
		mShadow =findViewById(R.id.title_shaodow);
		mBtnRight2 = (ImageButton)findViewById(R.id.title_btn_right2);
		// Attributes are read only when the view comes from XML; the one-argument constructor
		// passes null and leaves every part as the layout defines it.
		if(attrs!=null){
			TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.DravoroTitleView);
			String title = array.getString(R.styleable.DravoroTitleView_titleName);
			setTitleName(title);
			String titleRight = array.getString(R.styleable.DravoroTitleView_titleRight);
			setTitleRight(titleRight);
			// -1 marks a missing image attribute, and setLeftImg, setRightImg and setRightImg2
			// skip that value, so an unset attribute leaves that button as the layout has it.
			int resourceId = array.getResourceId(R.styleable.DravoroTitleView_leftImg, -1);
			setLeftImg(resourceId);
			int rightImg = array.getResourceId(R.styleable.DravoroTitleView_rightImg, -1);
			setRightImg(rightImg);
			int rightImg2 = array.getResourceId(R.styleable.DravoroTitleView_rightImg2, -1);
			setRightImg2(rightImg2);
			
			array.recycle();
		}
	}

	public DravoroTitleView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}
	public KTextView getRightTitleTv(){
		return mTvRight;
	}
	public void dismissRightImg(){
		mBtnRight.setVisibility(View.GONE);
	}
	public void showRightImg(){
		mBtnRight.setVisibility(View.VISIBLE);
	}
	public void dismissRightTitle(){
		mTvRight.setVisibility(View.GONE);
	}
	public void showRightTitle(){
		mTvRight.setVisibility(View.VISIBLE);
	}
	/**
	 * Null or empty text is ignored rather than hiding the name, so the previous text and
	 * visibility stay; for example setTitleName("") after setTitleName("Home") still shows Home.
	 */
	public void setTitleName(String title) {
		if(!TextUtils.isEmpty(title)){
			mTvName.setVisibility(View.VISIBLE);
			mTvName.setText(title);
		}
	}
	
	public void setTitleName(int  title) {
		setTitleName(mContext.getResources().getString(title));
	}

	public void setTitleRight(String titleRight) {
		if(!TextUtils.isEmpty(titleRight)){
			mTvRight.setVisibility(View.VISIBLE);
			mTvRight.setText(titleRight);
		}
	} 
	public ImageButton getRightImageBtn(){
		return mBtnRight;
	}
	public ImageButton getRight2ImageBtn(){
		return mBtnRight2;
	}
	public ImageButton getLeftImageBtn(){
		return mBtnLeft;
	}
	public void setTitleRight(int  titleRight) {
		setTitleRight(mContext.getResources().getString(titleRight));
	}

	public void setLeftImg(int drawRes) {
		if(drawRes != -1){
			mBtnLeft.setImageResource(drawRes);
			mBtnLeft.setVisibility(View.VISIBLE);
		}
	}
	
	public String getTitleName() {
		return mTvName.getText().toString();
	} 
	
	/**
	 * Unlike the resource-id overload this has no sentinel check, so the button is made visible
	 * even when the bitmap is null.
	 */
	public void setLeftImg(Bitmap bm) {
			mBtnLeft.setVisibility(View.VISIBLE);
			mBtnLeft.setImageBitmap(bm);
	}
	
	public void setLeftImg(Drawable drawable) {
		mBtnLeft.setVisibility(View.VISIBLE);
		mBtnLeft.setImageDrawable(drawable);
	}
	
	public void setRightImg(int drawRes) {
		if(drawRes != -1){
			mBtnRight.setImageResource(drawRes);
			mBtnRight.setVisibility(View.VISIBLE);
		}
	}
	
	public void setRightImg(Bitmap bm) {
			mBtnRight.setVisibility(View.VISIBLE);
			mBtnRight.setImageBitmap(bm);
	}
	
	public void setRightImg(Drawable drawable) {
		mBtnRight.setVisibility(View.VISIBLE);
		mBtnRight.setImageDrawable(drawable);
	}
	
	public void setRightImg2(int drawRes) {
		if(drawRes != -1){
			mBtnRight2.setImageResource(drawRes);
			mBtnRight2.setVisibility(View.VISIBLE);
		}
	}
	public void setLeftClickListener(OnClickListener listener){
		mBtnLeft.setOnClickListener(listener);
	}
	public void setRightImgClickListener(OnClickListener listener){
		mBtnRight.setOnClickListener(listener);
	}
	public void setRightTvClickListener(OnClickListener listener){
		mTvRight.setOnClickListener(listener);
	}
	public void showShadow(){
		mShadow.setVisibility(View.VISIBLE);
	}
	public void hideShadow(){
		// INVISIBLE rather than GONE, so the shadow keeps its space and the bar's height does not
		// change when it is hidden.
		mShadow.setVisibility(View.INVISIBLE);
	}

	public void setRight2ImgClickListener(OnClickListener onClickListener) {
		mBtnRight2.setOnClickListener(onClickListener);
	}
}
