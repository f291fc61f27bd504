/*
 * Shows one WiFi or SIM card product from a GroupItem as a card: image, title, rating, price,
 * booking date or sold-out state, pickup or mailing cities, feature icons and price unit.
 * bindDataOnView stores the item and referral data in fields, runs each bind helper, then sets
 * click handlers that read those fields at tap time, so a tap always acts on the item bound last.
 * Order matters: bindAvailableDate shows the date and hides the sold-out views, then bindSoldOut
 * decides the final state. showPickDialog is public and static, so it works without a card
 * instance.
 */
package com.ralvonex.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.flexbox.FlexboxLayout;
import com.dravoro.base.business.constant.ActivityTemplateIdConstants;
import com.dravoro.base.business.util.TimeUtil;
import com.dravoro.base_library.image.ImageLoaderWrapper;
import com.dravoro.base_library.net.netbeans.GroupItem;
import com.dravoro.base_library.net.netbeans.ReferralStat;
import com.dravoro.base_library.utils.StringUtils;
import com.dravoro.base_library.views.dialog.DravoroMaterialDialog;
import com.dravoro.eventtrack.ga.GTMUtils;
import com.dravoro.eventtrack.ga.constant.ScreenConstant;
import com.dravoro.widget.RatingBookingView;
import com.dravoro.widget.SellMarketPriceView;
import com.ralvonex.R;
import com.ralvonex.modules.activity_detail_router.ActivityDetailRouter;
import com.ralvonex.view.rangeseekbar.Utils;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class WifiActivityView extends CardView {

    /**
     * These keys choose the title in showPickDialog; any other value falls back to the pickup
     * title.
     */
    public static final String PICK_UP_CITY = "pick_up_city";
    public static final String MAIL_CITY = "mail_city";
    public static final String USE_DESTINATION = "use_destination";


    public TextView pickUpLocationTv;
    public RoundedImageView activityImage;
    public TextView activityNameTv;
    public RatingBookingView ratingBookingView;
    public TextView minTripDaysTv;
    public TextView availableDateTv;
    public SellMarketPriceView sellMarketPriceView;
    public TextView deviceUsageTv;
    public TextView soldOutTv;
    public TextView informationClickTv;
    public TextView pickUpLocationTitle;
    public ConstraintLayout pickUpLocationLayout;
    public ConstraintLayout wifiClickLayout;
    public View soldOutLayout;
    public GroupItem groupItem;
    public ReferralStat referralStat;
    public FlexboxLayout propertyFlexLayout;

    public WifiActivityView(Context context) {
        this(context,null);
    }

    public WifiActivityView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public WifiActivityView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.view_wifi_activity, this,true);
        initViews();
    }

    private void initViews() {
        // Rounds the card corners to 8dp, converted to pixels for the current screen density.
        setRadius(Utils.dp2px(getContext(),8.0F));
        pickUpLocationTv = findViewById(R.id.pick_up_location_tv);
        activityImage = findViewById(R.id.activity_image);
        activityNameTv = findViewById(R.id.activity_name_tv);
        minTripDaysTv = findViewById(R.id.min_trip_days_tv);
        availableDateTv = findViewById(R.id.available_date_tv);
        deviceUsageTv = findViewById(R.id.device_usage_tv);
        soldOutTv = findViewById(R.id.sold_out_tv);
        informationClickTv = findViewById(R.id.information_click_tv);
        pickUpLocationLayout = findViewById(R.id.pick_up_location_layout);
        wifiClickLayout = findViewById(R.id.wifi_click_layout);
        soldOutLayout = findViewById(R.id.sold_out_layout);
        ratingBookingView = findViewById(R.id.rating_booking_view);
        sellMarketPriceView = findViewById(R.id.sell_market_price_view);
        pickUpLocationTitle = findViewById(R.id.pick_up_location_title);
        propertyFlexLayout = findViewById(R.id.property_flex_layout);
    }


    /**
     * groupItem must not be null, because its fields are read directly. The image address is built
     * by appending image_url to a fixed resize-and-crop prefix at 350x275.
     */
    public void bindDataOnView(GroupItem groupItem, ReferralStat referralStat) {
        this.groupItem = groupItem;
        this.referralStat = referralStat;
        activityNameTv.setText(groupItem.title);
        String img = "https://res.example/image/upload/fl_lossy.progressive,q_95/c_fill,w_350,h_275/activities/" + groupItem.image_url;
        ImageLoaderWrapper.displayImageDirectly(img, activityImage);
        //price and review
        ratingBookingView.initViewLineStyle(groupItem.score, groupItem.review_total, groupItem.participants_format);
        sellMarketPriceView.setFromPriceAndInstant(groupItem);
        // If setFromPriceAndInstant left the market price INVISIBLE, making it GONE frees its
        // space so the row collapses.
        if (sellMarketPriceView.getMarketPriceView().getVisibility() == View.INVISIBLE) {
            sellMarketPriceView.getMarketPriceView().setVisibility(View.GONE);
        }

        bindAvailableDate(groupItem.start_time);
        // This must run after bindAvailableDate, which always shows the date and hides the
        // sold-out views. For sold-out items, this call then overrides that.
        bindSoldOut(groupItem.sold_out);
        bindPickUpLocation(groupItem.pickup_cities, groupItem.mailing_cities);
        bindMinTripDays(groupItem.min_trip, groupItem.template_id);
        bindIcons(groupItem.icons);
        bindPriceUnit(groupItem.template_id);
        bindClickListeners();

    }

    private void bindClickListeners() {
        // Elevation is set to zero on every bind, so the card draws flat with no shadow.
        setElevation(0);
        setMaxCardElevation(0);
        // The listeners are replaced on each bind. They read the groupItem and referralStat fields
        // when clicked, not copies taken at bind time.
        wifiClickLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logs the click with the item id, then opens the detail page with the referral
                // data attached.
                GTMUtils.pushEvent(ScreenConstant.WIFI_SIM_CARD_VERTICAL_SCREEN, "Activity Card Clicked", "" + groupItem.id);
                ActivityDetailRouter.with(getContext(), String.valueOf(groupItem.id)).referralStat(referralStat).start();
            }
        });
        //点击 location icon，显示选择的所有项目
        informationClickTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GTMUtils.pushEvent(ScreenConstant.WIFI_SIM_CARD_VERTICAL_SCREEN, "Pick Up From 'i' Button Clicked");

                // Pickup cities win over mailing cities, the same order bindPickUpLocation uses.
                // Empty lists are skipped here too, and the button is shown only when the pickup or
                // mailing text is cut off.
                if (groupItem.pickup_cities != null && groupItem.pickup_cities.size() > 0) {
                    showPickDialog(getContext(), groupItem.pickup_cities, PICK_UP_CITY);
                } else if (groupItem.mailing_cities != null) {
                    showPickDialog(getContext(), groupItem.mailing_cities, MAIL_CITY);
                }


            }
        });
    }

    /**
     * 展示选择的城市
     */
    public static void showPickDialog(Context context, List<String> list, String cityType) {
        // Joins the cities with a spaced middle dot, so ["Tokyo","Osaka"] becomes "Tokyo · Osaka".
        // An empty list gives empty content.
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            String item = list.get(i);
            stringBuilder.append(item);
            if (i < list.size() - 1) {
                stringBuilder.append(" \u00B7 ");
            }
        }
        // The pickup title is the default, so a null or unknown cityType still produces a titled
        // dialog.
        String title = context.getString(R.string.wifi_activity_pick_ip_location);
        if (TextUtils.equals(PICK_UP_CITY, cityType)) {
            title = context.getString(R.string.wifi_activity_pick_ip_location);
        } else if (TextUtils.equals(MAIL_CITY, cityType)) {
            title = context.getString(R.string.wifi_activity_mail_to_city);
        } else if (TextUtils.equals(USE_DESTINATION, cityType)) {
            title = context.getString(R.string.wifi_activity_use_destination);
        }
        // The dialog offers only a close button, whose null callback just dismisses it.
        new DravoroMaterialDialog.Builder(context).title(title).content(stringBuilder.toString()).negativeButton(context.getString(R.string.dialog_close_click), null).build().show();
    }

    /**
     * Colours the text green when it contains either localized same-day or tomorrow phrase, and
     * uses the price-guarantee colour otherwise; the size is 12dp either way. It also resets the
     * sold-out views, so bindSoldOut must follow it.
     */
    public final void bindAvailableDate(String start_time) {
        String availableText = TimeUtil.formatBookTime(getContext(), start_time);

        if (availableText.contains(getContext().getString(R.string.activity_info_book_same_day)) || availableText.contains(getContext().getString(R.string.activity_info_book_tomorrow))) {
            availableDateTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
            availableDateTv.setTextColor(getResources().getColor(R.color.available_today_green));
            availableDateTv.setText(availableText);
        } else {
            availableDateTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
            availableDateTv.setTextColor(getResources().getColor(R.color.activity_price_guarantee));
            availableDateTv.setText(availableText);
        }
        availableDateTv.setVisibility(View.VISIBLE);
        soldOutTv.setVisibility(View.GONE);
        soldOutLayout.setVisibility(View.GONE);
    }

    public final void bindMinTripDays(int min_trip, int templateId) {
        // SIM card templates hide the minimum-trip line, and every other template shows it.
        if (ActivityTemplateIdConstants.isSimCard(templateId)) {
            minTripDaysTv.setVisibility(GONE);
        } else {
            minTripDaysTv.setVisibility(VISIBLE);
            // Fills in the placeholder: with min_trip 3, every "{count}" in the resource text
            // becomes "3".
            String minTripDays = getContext().getString(R.string.wifi_activity_min_book_days).replace("{count}", "" + min_trip);
            minTripDaysTv.setText(minTripDays);
        }
    }

    public final void bindPickUpLocation(List<String> pickup_cities, List<String> mailing_cities) {
        // The info button is reset to INVISIBLE, keeping its space, because a previous bind may
        // have shown it.
        informationClickTv.setVisibility(View.INVISIBLE);
        // Pickup cities take priority. Mailing cities are used only when the pickup list is null
        // or empty, and when neither list has entries the whole row is GONE.
        if (pickup_cities != null && pickup_cities.size() > 0) {
            pickUpLocationLayout.setVisibility(VISIBLE);
            String cities = joinWithComma(pickup_cities);
            pickUpLocationTv.setText(cities);
            // Visibility is set from the ellipsis result StringUtils passes to the listener, so
            // the info button appears only when the city text is cut off.
            StringUtils.isEllipSizeEnd(pickUpLocationTv, cities, new StringUtils.EllipSizeListener() {
                @Override
                public void ellipsize(boolean isEllipsize, String content) {
                    informationClickTv.setVisibility(isEllipsize ? VISIBLE : View.INVISIBLE);
                }
            });
            pickUpLocationTitle.setText(getContext().getString(R.string.wifi_activity_pick_ip_location));
        } else if (mailing_cities != null && mailing_cities.size() > 0) {
            pickUpLocationLayout.setVisibility(VISIBLE);
            String cities = joinWithComma(mailing_cities);
            pickUpLocationTv.setText(cities);
            // Mailing cities use the same ellipsis check as pickup cities, so the info button
            // shows only when this text is cut off.
            StringUtils.isEllipSizeEnd(pickUpLocationTv, cities, new StringUtils.EllipSizeListener() {
                @Override
                public void ellipsize(boolean isEllipsize, String content) {
                    informationClickTv.setVisibility(isEllipsize ? VISIBLE : View.INVISIBLE);
                }
            });
            pickUpLocationTitle.setText(getContext().getString(R.string.wifi_activity_mail_to_city));
        } else {
            pickUpLocationLayout.setVisibility(GONE);
        }
    }

    public final void bindIcons(List<GroupItem.IconsBean> iconsBeans) {
        // Clearing first stops icons from an earlier bind from piling up. A null or empty list
        // leaves the row empty.
        propertyFlexLayout.removeAllViews();
        if (iconsBeans == null || iconsBeans.isEmpty()) {
            return;
        }
        Context context = getContext();
        GroupItem.IconsBean iconsBean;
        TextView itemView;
        for (int i = 0; i < iconsBeans.size(); i++) {
            iconsBean = iconsBeans.get(i);

            // Every entry gets a new view, even when its name matches none of the known keys; such
            // a view has neither text nor icon.
            itemView = new TextView(context);
            itemView.setTextColor(context.getResources().getColor(R.color.use_coupon_dark_text_color));
            itemView.setTextSize(12);
            itemView.setMaxLines(1);
            itemView.setEllipsize(TextUtils.TruncateAt.END);
            // Maps each known name to its drawable; max_speed and internet_speed share the speed
            // icon.
            if (TextUtils.equals(iconsBean.name, "max_speed")) {
                bindIconItem(iconsBean.value, R.drawable.icon_card_wifi_speed, itemView);
            } else if (TextUtils.equals(iconsBean.name, "max_connecting_devices")) {
                bindIconItem(iconsBean.value, R.drawable.icon_card_wifi_device, itemView);
            } else if (TextUtils.equals(iconsBean.name, "battery_life")) {
                bindIconItem(iconsBean.value, R.drawable.icon_card_wifi_battery, itemView);
            } else if (TextUtils.equals(iconsBean.name, "card_duration")) {
                bindIconItem(iconsBean.value, R.drawable.icon_card_wifi_days, itemView);
            } else if (TextUtils.equals(iconsBean.name, "internet_speed")) {
                bindIconItem(iconsBean.value, R.drawable.icon_card_wifi_speed, itemView);
            } else if (TextUtils.equals(iconsBean.name, "card_type")) {
                bindIconItem(iconsBean.value, R.drawable.icon_card_wifi_datatype, itemView);
            } else if (TextUtils.equals(iconsBean.name, "coverage_area")) {
                bindIconItem(iconsBean.value, R.drawable.icon_card_wifi_area, itemView);
            }
            // FlexboxLayout params exist only after addView, which is why the cast comes
            // afterwards. A 50% flex basis puts two items on each row, with a 12dp top margin.
            propertyFlexLayout.addView(itemView);
            FlexboxLayout.LayoutParams flp = (FlexboxLayout.LayoutParams) itemView.getLayoutParams();
            flp.setFlexBasisPercent(0.5f);
            flp.setMargins(0, Utils.dp2px(context, 12.0F), 0, 0);
            itemView.setLayoutParams(flp);
        }

    }

    /**
     * A blank or whitespace-only value hides the item as GONE, so it takes no flex cell. Otherwise
     * the value gets a left icon with 8dp padding.
     */
    public final void bindIconItem(String value, int iconId, TextView itemView) {
        if (itemView == null) {
            return;
        }
        if (TextUtils.isEmpty(value) || TextUtils.isEmpty(value.trim())) {
            itemView.setVisibility(GONE);
        } else {
            itemView.setVisibility(VISIBLE);
            itemView.setText(value);
            itemView.setCompoundDrawablesWithIntrinsicBounds(iconId, 0, 0, 0);
            itemView.setCompoundDrawablePadding(Utils.dp2px(getContext(), 8.0F));
        }
    }

    /**
     * SIM card templates get their own price unit label, and all others use the WiFi label.
     */
    public final void bindPriceUnit(int templateId) {
        if (ActivityTemplateIdConstants.isSimCard(templateId)) {
            deviceUsageTv.setText(R.string.simcard_activity_price_unit);
        } else {
            deviceUsageTv.setText(R.string.wifi_activity_price_unit);
        }
    }

    /**
     * A sold-out item swaps the date for the sold-out label and layout; otherwise only the date
     * shows.
     */
    public final void bindSoldOut(boolean sold_out) {
        if (sold_out) {
            availableDateTv.setVisibility(View.GONE);
            soldOutTv.setVisibility(View.VISIBLE);
            soldOutLayout.setVisibility(View.VISIBLE);
        } else {
            availableDateTv.setVisibility(View.VISIBLE);
            soldOutTv.setVisibility(View.GONE);
            soldOutLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Joins with a plain comma and no space, so ["A","B","C"] gives "A,B,C". This separator
     * differs from the middle dot used in the dialog.
     */
    public final String joinWithComma(List<String> list) {
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            String item = list.get(i);
            stringBuilder.append(item);
            if (i < list.size() - 1) {
                stringBuilder.append(",");
            }
        }
        return stringBuilder.toString();
    }

}
