/*
 * Vertical block of an image and an optional caption, inflated from view_activity_info_img. The
 * image height follows the screen width and the bean's size. bindData sizes the image, loads it
 * from a fixed image path plus the bean's image_url, shows or hides the caption and forwards
 * clicks with the bound position.
 */
package com.ralvonex.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.dravoro.base_library.image.ImageLoaderWrapper;
import com.dravoro.base_library.utils.ScreenUtil;
import com.dravoro.base_library.utils.StringUtils;
import com.dravoro.base_library.views.KTextView;
import com.ralvonex.R;
import com.ralvonex.net.netbeans.SpecifcActivityBean2;

/**
 * <p>
 * 该view 为了activityinfoadapter添加图片的view
 */
public class ActivityInfoImage extends LinearLayout {

    public ImageView imageView;
    public KTextView descText;

    public ActivityInfoImage(Context context) {
        this(context, null);
    }

    public ActivityInfoImage(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ActivityInfoImage(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.view_activity_info_img, this, true);
        setOrientation(LinearLayout.VERTICAL);
        imageView = (ImageView) findViewById(R.id.item_activity_inf_imv);
        descText = (KTextView) findViewById(R.id.item_activity_inf_tv_desc);
    }

    /**
     * Sets the image height to screen width times height over width, so the image spans the width
     * at its aspect ratio, using truncating integer math. Example: screen width 1080 with width
     * 1200 and height 800 gives 1080 * 800 / 1200 = 720. A missing size falls back to 16:9, so
     * 1080 gives 607.
     */
    public void bindData(SpecifcActivityBean2.ResultBean.ImagesBean bean, final int position, final OnImageClick listener) {
        if (TextUtils.isEmpty(bean.height) || TextUtils.isEmpty(bean.width)) {
            int height = ScreenUtil.getScreenWidth(getContext()) * 9 / 16;
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) imageView.getLayoutParams();
            params.height = height;
            imageView.setLayoutParams(params);

        } else {
            int width = ScreenUtil.getScreenWidth(getContext());
            int widthInt = (int) StringUtils.convertToDouble(bean.width, 16);
            int heightInt = (int) StringUtils.convertToDouble(bean.height, 9);
            // A zero on either side is replaced by 16; for the width this keeps the division below
            // from dividing by zero.
            if (heightInt==0){
                heightInt=16;
            }
            if (widthInt==0){
                widthInt=16;
            }
            int height = width * heightInt / widthInt;
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) imageView.getLayoutParams();
            params.height = height;
            imageView.setLayoutParams(params);
        }

        ImageLoaderWrapper.displayImage("https://res.images.example/image/upload/q_65/" + "c_scale,w_800/" + "activities/" + bean.image_url, imageView);
        String desc = bean.image_desc;
        // A caption that is null or only whitespace hides the text view instead of leaving an
        // empty line.
        if (desc != null && !TextUtils.isEmpty(desc.trim())) {
            descText.setVisibility(VISIBLE);
            descText.setText(bean.image_desc);
        } else {
            descText.setVisibility(GONE);
        }

        // The listener is called without a null check, so a click needs a non-null listener;
        // position is the value captured at bind time.
        imageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onImageClick(position, v);
            }
        });
    }

    /**
     * Receives the position passed to bindData and the clicked image view.
     */
    public  interface OnImageClick{
        void onImageClick(int position,View v);
    }

}
