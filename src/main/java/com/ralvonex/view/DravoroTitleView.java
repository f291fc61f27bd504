/*
 * Builds a title bar from an inflated layout holding a left button, a centre title, a right text
 * and two right image buttons. Callers set the text, images, visibility and click handlers of each
 * of these. The three-argument constructor does all the setup, and the other two pass null
 * attributes and style 0 to it. When XML attributes are given, the titles and images come from the
 * styled attributes through the same setters callers use, so a missing value leaves the layout's
 * own state. By default the left button closes the hosting Activity.
 */
package com.ralvonex.view;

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

import com.dravoro.base_library.views.KTextView;
import com.ralvonex.R;

public class DravoroTitleView extends LinearLayout {
    private ImageButton mBtnLeft;
    private ImageButton mBtnRight;
    private ImageButton mBtnRight2;
    private KTextView mTvName;
    private KTextView mTvRight;
    private Context mContext;

    public DravoroTitleView(Context context) {
        this(context, null);
    }

    public DravoroTitleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DravoroTitleView(final Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        LayoutInflater.from(context).inflate(R.layout.view_normal_title, this, true);
        mBtnLeft = (ImageButton) findViewById(R.id.title_btn_left);
        mBtnLeft.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The default left click finishes the Activity only when the constructor's context
                // is one. With any other context, such as an application context, a tap does
                // nothing until setLeftClickListener replaces this listener.
                if (context instanceof Activity) {
                    ((Activity) context).finish();
                }
            }
        });
        mBtnRight = (ImageButton) findViewById(R.id.title_btn_right);
        mTvName = (KTextView) findViewById(R.id.title_tv_name);
        mTvRight = (KTextView) findViewById(R.id.title_tv_right);
        mBtnRight2 = (ImageButton) findViewById(R.id.title_btn_right2);

        if (attrs != null) {
            // Indices 0 to 4 are read by position from the DravoroTitleView styleable, so they must
            // match the order in which its attributes are declared.
            TypedArray ta = context.obtainStyledAttributes(attrs, com.dravoro.baselibrary.R.styleable.DravoroTitleView);
            String titleName = ta.getString(3);
            setTitleName(titleName);
            String titleRight = ta.getString(4);
            setTitleRight(titleRight);

            // -1 is the default for an absent attribute, and the image setters skip -1, so a
            // button without an attribute keeps the image and visibility the layout gave it.
            setLeftImg(ta.getResourceId(0, -1));
            setRightImg(ta.getResourceId(1, -1));
            setRightImg2(ta.getResourceId(2, -1));

            ta.recycle();
        }
    }

    public KTextView getRightTitleTv() {
        return mTvRight;
    }

    public void dismissRightImg() {
        mBtnRight.setVisibility(GONE);
    }
    public void showRightImg() {
        mBtnRight.setVisibility(VISIBLE);
    }

    public void dismissRightTitle() {
        mTvRight.setVisibility(GONE);
    }
    public void showRightTitle() {
        mTvRight.setVisibility(VISIBLE);
    }

    /**
     * Null or empty text is ignored: it neither hides the title nor clears text set earlier.
     */
    public void setTitleName(String name) {
        if (!TextUtils.isEmpty(name)) {
            mTvName.setVisibility(VISIBLE);
            mTvName.setText(name);
        }
    }

    public void setTitleName(int nameRes) {
        // Resolves the string resource through the context kept by the constructor, then applies
        // the same empty check.
        setTitleName(mContext.getResources().getString(nameRes));
    }

    public void setTitleRight(String rightName) {
        if (!TextUtils.isEmpty(rightName)) {
            mTvRight.setVisibility(VISIBLE);
            mTvRight.setText(rightName);
        }
    }

    public ImageButton getRightImageBtn() {
        return mBtnRight;
    }

    public ImageButton getLeftImageBtn() {
        return  mBtnLeft;
    }

    public  void setTitleRight(int rightNameRes) {
        setTitleRight(mContext.getResources().getString(rightNameRes));
    }

    public void setLeftImg(int res) {
        if (res != -1) {
            mBtnLeft.setImageResource(res);
            mBtnLeft.setVisibility(VISIBLE);
        }
    }

    /**
     * Returns the title view's current text, which is the last text set or the layout's own text
     * if no setter ran.
     */
    public String getTitleName(){

        return mTvName.getText().toString();
    }

    /**
     * Unlike the resource overloads, the Bitmap and Drawable versions show the button without any
     * check, even for a null image.
     */
    public void setLeftImg(Bitmap bm) {
        mBtnLeft.setVisibility(VISIBLE);
        mBtnLeft.setImageBitmap(bm);
    }

    public void setLeftImg(Drawable d) {
        mBtnLeft.setVisibility(VISIBLE);
        mBtnLeft.setImageDrawable(d);
    }

    public void setRightImg(int res) {
        if (res != -1) {
            mBtnRight.setImageResource(res);
            mBtnRight.setVisibility(VISIBLE);
        }
    }

    public void setRightImg2(int res) {
        if (res != -1) {
            mBtnRight2.setImageResource(res);
            mBtnRight2.setVisibility(VISIBLE);
        }
    }

    public void setRightImg(Bitmap bm) {
        mBtnRight.setVisibility(VISIBLE);
        mBtnRight.setImageBitmap(bm);
    }

    public void setRightImg(Drawable d) {
        mBtnRight.setVisibility(VISIBLE);
        mBtnRight.setImageDrawable(d);
    }

    /**
     * Replaces the default finish listener set in the constructor.
     */
    public void setLeftClickListener(OnClickListener listener) {
        mBtnLeft.setOnClickListener(listener);
    }

    public void setRightImgClickListener(OnClickListener listener) {
        mBtnRight.setOnClickListener(listener);
    }

    public void setRightTvClickListener(OnClickListener listener) {
        mTvRight.setOnClickListener(listener);
    }

    public void setRight2ImgClickListener(OnClickListener listener) {
        mBtnRight2.setOnClickListener(listener);
    }
}
