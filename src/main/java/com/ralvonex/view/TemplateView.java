/*
 * Fixed-height 16:9 card that shows a template or sub-theme image, icon and title. It opens a
 * listing screen when its click overlay is tapped. The two bindDataOnView overloads fill the same
 * views from different beans and attach different click targets. The size comes from a dimension
 * resource rather than from the parent.
 */
package com.ralvonex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dravoro.R;
import com.dravoro.base_library.net.netbeans.ActivityListBeans;
import com.dravoro.base_library.views.KTextView;
import com.ralvonex.activity.CityEventsActivity;
import com.ralvonex.activity.ThemeListActivity;
import com.dravoro.eventtrack.ga.constant.ScreenConstant;
import com.ralvonex.bean.EventListBean;
import com.dravoro.eventtrack.ga.GTMUtils;

import com.dravoro.base_library.image.ImageLoaderWrapper;

public class TemplateView  extends RelativeLayout{
    private ImageView coverImage;
    private ImageView iconImage;
    private KTextView nameText;
    private View clickShadow;

    public TemplateView(Context context) {
        this(context,null);
    }

    public TemplateView(Context context, AttributeSet attrs) {
        this(context, attrs,0 );
    }

    public TemplateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(getContext()).inflate(R.layout.view_template,this,true);
        coverImage = findViewById(R.id.template_view_imv_cover);
        iconImage = findViewById(R.id.template_view_imv_icon);
        nameText = findViewById(R.id.template_view_tv_name);
        // The click listener goes on this overlay view, not on the whole card.
        clickShadow = findViewById(R.id.template_view_click_shadow);
    }

    /**
     * The listener captures cityId, categoryName and the template, so each bind replaces the
     * previous click target.
     */
    public void bindDataOnView(ActivityListBeans.Template template,final String cityId,final String categoryName){
        ImageLoaderWrapper.displayImage(template.icon_url,iconImage);
        ImageLoaderWrapper.displayImage(template.image_url,coverImage);
        nameText.setText(template.title);
        clickShadow.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the city events listing for this template and records the click with the
                // category name.
                CityEventsActivity.goActivityEventsActivity(getContext(), cityId, template.id, "6", categoryName);
                GTMUtils.pushEvent(ScreenConstant.ACTIVITY_LISTING_SCREEN, "Category Theme Page Clicked",categoryName);
            }
        });
    }



    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width is derived from the height resource at 16:9. For example, 180 px gives 180 * 16 /
        // 9 = 320 px, truncated for values that do not divide evenly.
        int templateHeight = getContext().getResources().getDimensionPixelSize(R.dimen.horizontal_template_height);
        int templateWidth = templateHeight * 16/9;
        super.onMeasure(MeasureSpec.makeMeasureSpec(templateWidth, MeasureSpec.EXACTLY),MeasureSpec.makeMeasureSpec(templateHeight, MeasureSpec.EXACTLY));
    }

    /**
     * Fills the card from a sub-theme's content fields. Its click opens the theme list, with
     * generic_id passed as a string.
     */
    public void bindDataOnView(EventListBean.SubTheme  subTheme) {
        ImageLoaderWrapper.displayImage(subTheme.content.template_icon,iconImage);
        ImageLoaderWrapper.displayImage(subTheme.content.photo_app,coverImage);
        nameText.setText(subTheme.content.theme_title);
        clickShadow.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ThemeListActivity.goActivityFromTemplate(getContext(),subTheme.type_id,subTheme.type_key, subTheme.generic_id + "");
            }
        });
    }
}
