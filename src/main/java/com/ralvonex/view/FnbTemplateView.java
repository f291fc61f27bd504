/*
 * Lays out one theme card. The constructor inflates the card layout into this RelativeLayout and
 * keeps its icon, cover, title and click-overlay views. Each bindDataOnView call first resizes the
 * card for the given layout type. It then loads both images, sets the title and installs a click
 * handler that opens the thematic activities screen and pushes an analytics event. The card can be
 * rebound to another ThemeItem, because every bind resets its size, icon and listener.
 */
package com.ralvonex.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dravoro.base_library.image.ImageLoaderWrapper;
import com.dravoro.base.business.util.CommonUtil;
import com.dravoro.base_library.utils.ScreenUtil;
import com.dravoro.base_library.views.KTextView;
import com.ralvonex.R;
import com.ralvonex.activity.fnb.FnbThematicActivitiesActivity;
import com.ralvonex.adapter.fnbActivity.FnbConstant;
import com.ralvonex.bean.ThemeItem;
import com.ralvonex.constants.ScreenConstant;
import com.dravoro.eventtrack.ga.GTMUtils;

public class FnbTemplateView extends RelativeLayout {

    private ImageView mImvIcon;
    private ImageView mImvCover;
    private KTextView mTvName;
    private View mClickView;

    public FnbTemplateView(Context context) {
        this(context, null);
    }

    public FnbTemplateView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FnbTemplateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(getContext()).inflate(R.layout.view_fnb_template, this, true);
        mImvCover = (ImageView) findViewById(R.id.template_view_imv_cover);
        mImvIcon = (ImageView) findViewById(R.id.template_view_imv_icon);
        mTvName = (KTextView) findViewById(R.id.template_view_tv_name);
        mClickView = findViewById(R.id.template_view_click_shadow);
    }

    /**
     * All shown state comes from template on each call; the click handler captures cityId,
     * cityName and template, and a later bind replaces them by installing a new listener.
     */
    public void bindDataOnView(final ThemeItem template, final String cityId,String page_id,String singleLayOutType,final String cityName){
        calculationLayout(singleLayOutType);
        String imgIconUrl = template.app_and_mobile_web_icon;
        if (!TextUtils.isEmpty(imgIconUrl)){
            ImageLoaderWrapper.displayImage(imgIconUrl, mImvIcon);
        } else {
            // An empty icon URL cancels any pending load and clears the drawable, so a reused card
            // neither keeps an earlier icon nor shows one that arrives late.
            ImageLoaderWrapper.cancelImageLoad(mImvIcon);
            mImvIcon.setImageDrawable(null);
        }
        // The cover photo goes to the loader without an emptiness check, unlike the icon.
        ImageLoaderWrapper.displayImage( template.app_and_mobile_web_photo,  mImvCover);
        mTvName.setText(template.theme_title);

        mClickView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {

                // Opens the thematic list for this theme and city, then records the theme's
                // generic id under the vertical screen.
                FnbThematicActivitiesActivity.actionStart(getContext(), cityId, template.theme_generic_id, template.theme_title,cityName);
                GTMUtils.pushEvent(ScreenConstant.F_N_B_VERTICAL_SCREEN, "Theme Clicked", template.theme_generic_id);
            }
        });
    }

    /**
     * 根据布局计算
     * @param singleLayOutType
     */
    private void calculationLayout(String singleLayOutType) {
        // Width depends on the type while height always comes from 104 dp; for example, on a 1080
        // px screen where dip2px gives 96 for 32, a single card is 1080 - 96 = 984 px wide.
        int screenWidth = ScreenUtil.getScreenWidth(getContext());
        RelativeLayout.LayoutParams params;
        int templateWidth;
        int templateHeight = CommonUtil.dip2px(getContext(), 104);
        if (TextUtils.equals(singleLayOutType, FnbConstant.THEME_SINGLE_TYPE)){ //布局只有一个条目
            templateWidth = screenWidth - CommonUtil.dip2px(getContext(), 32);
            params = new RelativeLayout.LayoutParams(templateWidth, templateHeight);
            params.rightMargin = CommonUtil.dip2px(getContext(), 16);
        }else if (TextUtils.equals(singleLayOutType, FnbConstant.THEME_DOUBLE_TYPE)){ //布局有二个条目
            templateWidth = (screenWidth - CommonUtil.dip2px(getContext(), 44)) / 2;
            params = new RelativeLayout.LayoutParams(templateWidth, templateHeight);
            params.rightMargin = CommonUtil.dip2px(getContext(), 12);
        }else {//布局有三个条目
            templateWidth = (screenWidth - CommonUtil.dip2px(getContext(), 80)) / 2;
            params = new RelativeLayout.LayoutParams(templateWidth, templateHeight);
            params.rightMargin = CommonUtil.dip2px(getContext(), 12);
        }
        // Replaces whatever params the parent assigned, so the computed size applies on every
        // bind.
        setLayoutParams(params);
    }

}
