/*
 * Base city tile with an image, an auto-fitting name, a cover and a clickable shadow overlay,
 * sized as a fixed portrait cell. The constructor inflates the layout returned by getLayout and
 * then calls findViews, so subclasses can swap the layout and add their own lookups. Both methods
 * run inside this superclass constructor, before any subclass constructor body runs.
 */
package com.ralvonex.view.citycard;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.dravoro.base.business.util.CommonUtil;
import com.dravoro.base_library.utils.ScreenUtil;
import com.dravoro.widget.image.KImageView;
import com.ralvonex.R;

import me.grantland.widget.AutofitTextView;

public class BaseCityCard extends RelativeLayout {
    public KImageView cityImage;
    public AutofitTextView cityName;
    public View coverView;
    //阴影，用于设置点击事件
    public View shadowView;

    public BaseCityCard(Context context) {
        this(context, null);
    }

    public BaseCityCard(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseCityCard(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(getContext()).inflate(getLayout(), this, true);
        findViews();
    }

    /**
     * Also makes the shadow overlay visible, since clicks are taken on the overlay rather than on
     * the card.
     */
    public void setShadowClickListener(OnClickListener listener) {
        shadowView.setVisibility(VISIBLE);
        shadowView.setOnClickListener(listener);
    }

    public void findViews() {
        cityImage = findViewById(R.id.city_image_bg);
        cityName = findViewById(R.id.city_name_tv);
        shadowView = findViewById(R.id.cityview_tx_shadow);
        coverView = findViewById(R.id.cover_view);
    }

    public void loadCityImage(String cityUrl) {
        cityImage.setVisibility(VISIBLE);
        cityImage.load(cityUrl);
    }

    public void setCityName(String name) {
        cityName.setVisibility(VISIBLE);
        cityName.setText(name);
    }

    public void showCover() {
        coverView.setVisibility(VISIBLE);
    }

    public int getLayout() {
        return R.layout.view_base_city_card;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Ignores the parent specs and forces an exact size: half of the screen width less 60dp,
        // with height equal to width divided by 0.75, a 3:4 cell. For example, a 1080px screen at
        // 3x density gives (1080 - 180) / 2 = 450px wide and 600px high.
        int cityWidth = (ScreenUtil.getScreenWidth(getContext()) - CommonUtil.dip2px(getContext(), 60)) / 2;
        int cityHeight = (int) (cityWidth / 0.75);
        int newWidthSpec = MeasureSpec.makeMeasureSpec(cityWidth, MeasureSpec.EXACTLY);
        int newHeightSpec = MeasureSpec.makeMeasureSpec(cityHeight, MeasureSpec.EXACTLY);
        super.onMeasure(newWidthSpec, newHeightSpec);
    }
}
