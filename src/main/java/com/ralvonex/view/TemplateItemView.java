/*
 * Card view that shows a template's cover image, icon and title. It sizes itself to the full
 * screen width at a 16:9 ratio, whatever its parent requests.
 */
package com.ralvonex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.dravoro.R;
import com.dravoro.base_library.net.netbeans.ActivityListBeans;
import com.dravoro.base_library.views.KTextView;

import com.dravoro.base_library.image.ImageLoaderWrapper;
import com.dravoro.base_library.utils.ScreenUtil;

public class TemplateItemView  extends FrameLayout{
    private ImageView coverImage;
    private ImageView iconImage;
    private KTextView nameText;

    public TemplateItemView(Context context) {
        this(context,null);
    }

    public TemplateItemView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0 );
    }

    public TemplateItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(getContext()).inflate(R.layout.view_template_item,this,true);
        coverImage = findViewById(R.id.template_view_imv_cover);
        iconImage = findViewById(R.id.template_view_imv_icon);
        nameText = findViewById(R.id.template_view_tv_name);
    }


    /**
     * Loads both images through ImageLoaderWrapper and sets the title. The view adds no click
     * handling.
     */
    public void bindDataOnView(ActivityListBeans.Template template){
        ImageLoaderWrapper.displayImage(template.icon_url,iconImage);
        ImageLoaderWrapper.displayImage(template.image_url,coverImage);
        nameText.setText(template.title);
    }



    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int scrrenWidth = ScreenUtil.getScreenWidth(getContext());
        // Integer math truncates: a 1080 px screen gives 1080 * 9 / 16 = 607 px.
        int myViewHeight = scrrenWidth * 9 / 16;
        // Both specs are EXACTLY, so the parent's constraints are ignored and the view is always
        // screen width by 9/16 of that.
        super.onMeasure(MeasureSpec.makeMeasureSpec(scrrenWidth, MeasureSpec.EXACTLY),MeasureSpec.makeMeasureSpec(myViewHeight, MeasureSpec.EXACTLY));
    }
}
