/*
 * Card showing one activity with image, title and price, inflated from view_city_theme_item and
 * always measured at a fixed size. Two bindDataOnView overloads fill it from a GroupItem or a
 * recently-purchased item; both load the image through a fixed resize URL prefix, apply the
 * sold-out colors and make a tap open the activity detail page, then log a GTM event chosen by
 * position.
 */
package com.ralvonex.adapter.CityActivity;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.dravoro.base.business.util.CommonUtil;
import com.dravoro.base_library.image.ImageLoaderWrapper;
import com.dravoro.base_library.net.netbeans.GroupItem;
import com.dravoro.base_library.net.netbeans.SpecPrice;
import com.dravoro.base_library.utils.ScreenUtil;
import com.dravoro.eventtrack.ga.GTMUtils;
import com.dravoro.eventtrack.ga.constant.ScreenConstant;
import com.dravoro.widget.SellMarketPriceView;
import com.ralvonex.R;
import com.ralvonex.modules.activity_detail_router.ActivityDetailRouter;
import com.ralvonex.net.netbeans.RecentlyPurchasedBean;

public class CityThemeItemView extends CardView {
    public CityThemeItemView(Context context) {
        this(context, null);
    }

    public CityThemeItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CityThemeItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.view_city_theme_item, this, true);
        initViews();
    }

    public TextView titleView;
    public ImageView imageView;
    public TextView soldOutView;
    public ImageView themeClickView;
    public SellMarketPriceView sellMarketPriceView;
    public LinearLayout autoSizeLayout;
    public TextView autoTextView;
    public ImageView instantImageView;

    private void initViews() {
        sellMarketPriceView = findViewById(R.id.sell_market_price_view);
        titleView = findViewById(R.id.city_theme_item_tv_title);
        imageView = findViewById(R.id.city_theme_imv_icon);
        soldOutView = findViewById(R.id.city_theme_item_tv_soldout);
        themeClickView = findViewById(R.id.city_theme_imv_click);
        autoSizeLayout = findViewById(R.id.ll_auto_size);
        autoTextView = findViewById(R.id.tv_auto);
        instantImageView = findViewById(R.id.instant_image);
    }

    /**
     * Sold-out items show the sold-out label and grey the title and price with the unused color;
     * others hide the label and use the dark color. Both branches set every color, so a recycled
     * view never keeps the previous style.
     */
    public final void updateSoldOutStyle(boolean isSoldOut) {
        Resources res = titleView.getResources();
        if (isSoldOut) {
            soldOutView.setVisibility(View.VISIBLE);
            int color = res.getColor(R.color.use_coupon_unuse_text_color);
            titleView.setTextColor(color);
            sellMarketPriceView.setSellPriceCurrencyColor(color);
            sellMarketPriceView.setSellPriceNumberColor(color);
        } else {
            soldOutView.setVisibility(View.GONE);
            int color = res.getColor(R.color.use_coupon_dark_text_color);
            titleView.setTextColor(color);
            sellMarketPriceView.setSellPriceCurrencyColor(color);
            sellMarketPriceView.setSellPriceNumberColor(color);
        }

    }

    public void bindDataOnView(final GroupItem groupItem, final int position) {

        sellMarketPriceView.setFromPriceAndInstant(groupItem);

        titleView.setText(groupItem.title);
        // image_url is appended to a fixed path that asks for a lossy, progressive 800x448 fill
        // crop, so it is expected to be the part after activities/.
        ImageLoaderWrapper.displayImage("https://images.example/image/upload/fl_lossy.progressive,q_65/c_fill,w_800,h_448/activities/"
                + groupItem.image_url, this.imageView);
        updateSoldOutStyle(groupItem.sold_out);

        themeClickView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityDetailRouter.start(getContext(), String.valueOf(groupItem.id));
                // position 0 logs a city destination event, 1 a country event; any other position
                // opens the page without logging.
                if (position == 0) {
                    GTMUtils.pushEvent(ScreenConstant.CITY_DESTINATION_PAGE_V2, "Destination Theme Activity Clicked", String.valueOf(groupItem.id));
                } else if (position == 1) {
                    GTMUtils.pushEvent(ScreenConstant.COUNTRY_PAGE, "Hot Activities In To Explore Section Clicked ", String.valueOf(groupItem.id));
                }
            }
        });
    }

    public void bindDataOnView(final RecentlyPurchasedBean.ResultBean.ActivityListBean activityItem, final int position) {

        // The price view takes the raw fields here; instance == 1 is passed as the instant flag.
        sellMarketPriceView.setFromPriceAndInstant(activityItem.sell_price,activityItem.market_price, activityItem.instance == 1, activityItem.fromPrice, activityItem.toPrice, activityItem.spec_price);

        titleView.setText(activityItem.title);
        ImageLoaderWrapper.displayImage("https://images.example/image/upload/fl_lossy.progressive,q_65/c_fill,w_800,h_448/activities/"
                + activityItem.image_url, this.imageView);
        updateSoldOutStyle(activityItem.sold_out);

        // With a usable spec price the price view is replaced by the spec description, and the
        // instant icon shows only when sell_price is non-empty and instance is 1, e.g. an empty
        // sell_price hides it whatever instance holds.
        if (SpecPrice.isUsableSpecPrice(activityItem.spec_price)) {
            sellMarketPriceView.setVisibility(GONE);
            autoSizeLayout.setVisibility(VISIBLE);

            autoTextView.setText(activityItem.spec_price.desc);

            if (TextUtils.isEmpty(activityItem.sell_price)) {
                instantImageView.setVisibility(GONE);
            } else {
                instantImageView.setVisibility(activityItem.instance == 1 ? VISIBLE : GONE);
            }


        } else {
            // Without a usable spec price the normal price view returns and the spec layout hides,
            // resetting what an earlier bind may have shown.
            sellMarketPriceView.setVisibility(VISIBLE);
            autoSizeLayout.setVisibility(GONE);
        }

        themeClickView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityDetailRouter.start(getContext(), String.valueOf(activityItem.id));
                // Here position 0 logs under the destination page and 2 under the order summary
                // page; 1 and others log nothing.
                if (position == 0) {
                    GTMUtils.pushEvent("Destination page", "RecentlyPurchased_Activity-Banner_Clicked", String.valueOf(activityItem.id));
                } else if (position == 2) {
                    GTMUtils.pushEvent("Order summary page", "RecentlyPurchased_Activity-Banner_Clicked", String.valueOf(activityItem.id));
                }
            }
        });
    }


    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // Ignores the parent's specs: the card is exactly 120dp tall and the screen width less
        // 66dp wide, e.g. at density 3 on a 1080 px screen, 882 x 360 px.
        int h = CommonUtil.dip2px(getContext(), 120f);
        int w = ScreenUtil.getScreenWidth(getContext()) - CommonUtil.dip2px(getContext(), 66f);
        super.onMeasure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
    }

}
