/*
 * Shows a car's image, name, age, package, and pick-up and drop-off shops and times inside a
 * vertical LinearLayout. The constructors all lead to the three-argument one, which inflates the
 * layout into this view and then looks up the child views. Two bindData overloads fill them from a
 * CarRental or a CarRentalOrderDetailCheckout. Each value is written only when it is non-empty, so
 * missing values keep the layout's text. Only the CarRental overload also builds the label row and
 * the revitalize tips card.
 */
package com.ralvonex.modules.car_rental.implementation.view.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.bumptech.glide.Glide;
import com.google.android.flexbox.FlexboxLayout;
import com.dravoro.base.business.util.CommonUtil;
import com.dravoro.router.Cable;
import com.dravoro.tracker.external.KTracker;
import com.ralvonex.R;
import com.ralvonex.modules.car_rental.implementation.model.bean.CarRental;
import com.ralvonex.modules.car_rental.implementation.model.bean.CarRentalOrderDetailCheckout;

import java.util.List;

public class CarRentalCarInfoView extends LinearLayout {

    /**
     * Public references to child views, filled by initViews after inflation.
     */
    public ImageView carImageView;
    public TextView carNameView;
    public TextView ageAndSimilarView;
    public TextView packageNameView;
    public TextView pickLocView;
    public TextView pickTimeView;
    public TextView dropLocView;
    public TextView dropTimeView;
    public FlexboxLayout labelFlexLayout;
    public CardView tipsCard;
    public TextView tipsContentView;
    public TextView tipsDetailsView;

    public CarRentalCarInfoView(Context context) {
        // Both shorter constructors lead to the three-argument one, so every path inflates the
        // layout and runs initViews.
        this(context, null);
    }

    public CarRentalCarInfoView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CarRentalCarInfoView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundColor(context.getResources().getColor(R.color.white));
        setOrientation(LinearLayout.VERTICAL);
        // attachToRoot is true, so the inflated views become children of this LinearLayout.
        // initViews must run after this, or findViewById finds nothing.
        LayoutInflater.from(context).inflate(R.layout.view_car_rental_checkout_car_info, this, true);
        initViews();
    }

    /**
     * Declared final, so a subclass cannot override it while it runs from the constructor.
     */
    public final void initViews() {
        carImageView = findViewById(R.id.check_car_img);
        carNameView = findViewById(R.id.check_car_name);
        ageAndSimilarView = findViewById(R.id.check_car_age_and_or_similar);
        packageNameView = findViewById(R.id.check_car_package_name);
        pickLocView = findViewById(R.id.car_rental_pick_loc_tv);
        pickTimeView = findViewById(R.id.car_rental_pick_time_tv);
        dropLocView = findViewById(R.id.car_rental_drop_loc_tv);
        dropTimeView = findViewById(R.id.car_rental_drop_time_tv);
        labelFlexLayout = findViewById(R.id.label_flex);
        tipsCard = findViewById(R.id.tips_card);
        tipsContentView = findViewById(R.id.tips_content);
        tipsDetailsView = findViewById(R.id.tips_details);
    }

    /**
     * A null argument does nothing. Fields that are null or empty leave their views as they were,
     * whether that is the layout default or an earlier bind.
     */
    public void bindData(CarRental carRental) {
        if (carRental == null) {
            return;
        }

        if (!TextUtils.isEmpty(carRental.car_image)) {
            // Glide loads the image asynchronously and ties the request to this view.
            Glide.with(this).load(carRental.car_image).into(carImageView);
        }

        if (!TextUtils.isEmpty(carRental.activity_name)) {
            carNameView.setText(carRental.activity_name);
        }

        // Nulls become "" before joining. Otherwise car_age "3 years" with a null similar text
        // would show "3 years null" and not "3 years ".
        String age = carRental.car_age == null ? "" : carRental.car_age;
        String similar = carRental.or_similar_text == null ? "" : carRental.or_similar_text;
        setAgeAndSimilarText(age, similar);

        if (!TextUtils.isEmpty(carRental.package_name)) {
            packageNameView.setText(carRental.package_name);
        }

        CarRental.TravelingInfo info = carRental.traveling_info;
        if (info != null) {
            if (!TextUtils.isEmpty(info.pickup_date_time)) {
                // The formatted date gets a space and the local-time string appended before it is
                // shown.
                String pickDateTime = CommonUtil.conversionDateFormatNoTimeZone(info.pickup_date_time, getContext());
                pickDateTime += " " + getContext().getString(R.string.order_local_time);
                pickTimeView.setText(pickDateTime);
            }

            if (!TextUtils.isEmpty(info.pickup_shop_name)) {
                String pickName = getContext().getString(R.string.car_rental_checkout_pick_up_prefix) + " " + info.pickup_shop_name;
                pickLocView.setText(pickName);
            }

            if (!TextUtils.isEmpty(info.return_date_time)) {
                String returnDateTime = CommonUtil.conversionDateFormatNoTimeZone(info.return_date_time, getContext());
                returnDateTime += " " + getContext().getString(R.string.order_local_time);
                dropTimeView.setText(returnDateTime);
            }

            if (!TextUtils.isEmpty(info.return_shop_name)) {
                String returnName = getContext().getString(R.string.car_rental_checkout_drop_off_prefix) + " " + info.return_shop_name;
                dropLocView.setText(returnName);
            }

            // These two calls sit inside the traveling_info null check, so an offer without trip
            // info also shows no labels and no tips card.
            addExtendCustomizedLabels(carRental.extend_customized_labels);
            showRevitalizeSettlementInfo(carRental.revitalize_settlement_info);
        }
    }

    /**
     * Examples: ("2 years", "or similar") gives "2 years or similar", ("", "or similar") gives "or
     * similar", and ("", "") returns early. The view is only ever made visible here, so its
     * starting visibility comes from the layout.
     */
    public final void setAgeAndSimilarText(String ageStr, String similarStr) {
        if (TextUtils.isEmpty(ageStr) && TextUtils.isEmpty(similarStr)) {
            return;
        }

        String value = "";
        if (!TextUtils.isEmpty(ageStr)) {
            value = ageStr + " " + similarStr;
        } else {
            value = similarStr;
        }

        ageAndSimilarView.setVisibility(VISIBLE);
        ageAndSimilarView.setText(value);
    }

    /**
     * Earlier label views are removed before the new labels are added.
     */
    public final void addExtendCustomizedLabels(List<CarRental.ExtendCustomizedLabels> labels) {
        // Returning before removeAllViews means a null or empty list keeps any labels from an
        // earlier bind.
        if (labels == null || labels.isEmpty()) {
            return;
        }

        labelFlexLayout.removeAllViews();
        labelFlexLayout.setVisibility(VISIBLE);

        for(CarRental.ExtendCustomizedLabels labelItem : labels) {
            // 标签文字
            TextView textView = new TextView(getContext());
            // A label with a null or badly formed colour is skipped.
            int backgroundColor;
            int fontColor;
            try {
                // Color.parseColor throws IllegalArgumentException for an unknown value and
                // NullPointerException for null. Either exception drops this label's TextView and
                // moves on to the next label.
                backgroundColor = Color.parseColor(labelItem.background_color);
                fontColor = Color.parseColor(labelItem.font_color);
            } catch (IllegalArgumentException | NullPointerException e) {
                continue;
            }
            textView.setBackgroundColor(backgroundColor);
            textView.setTextColor(fontColor);
            textView.setText(labelItem.label_content);
            textView.setGravity(Gravity.CENTER);
            textView.setMaxLines(1);
            // setPadding takes pixels and setTextSize(float) takes sp, so the padding does not
            // scale with screen density but the text does.
            textView.setPadding(4, 1, 4, 1);
            textView.setTextSize(12);

            // 容器
            CardView cardView = new CardView(getContext());
            // The corner radius and the margins below are in pixels. Each label gets an 8 px gap
            // above it and to its right.
            cardView.setRadius(2);
            ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.topMargin = 8;
            params.rightMargin = 8;
            cardView.setLayoutParams(params);
            cardView.addView(textView);

            labelFlexLayout.addView(cardView);
        }
    }

    public final void showRevitalizeSettlementInfo(CarRental.RevitalizeSettlementInfo info) {
        if (info == null) {
            return;
        }

        // Nothing in this class hides the card again, so a later bind with a null info leaves it
        // showing.
        tipsCard.setVisibility(VISIBLE);
        tipsContentView.setText(info.detail_content);
        tipsDetailsView.setText(info.button_text);
        // The lambda keeps this info, so a later bind replaces the listener and the link opens the
        // newest url.
        tipsDetailsView.setOnClickListener(v -> Cable.get().openExternal(getContext(), info.url));

        // Runs on each bind with a non-null info: it tags the card as a tracked module and reports
        // an exposure, and tags the details link as a tracked item.
        KTracker.trackModule(tipsCard, "Notification_Guolv").trackExposure();
        KTracker.trackItem(tipsDetailsView, "Introduction");
    }

    /**
     * Follows the same steps as the CarRental overload, but has no labels or tips card, because
     * this type carries neither.
     */
    public void bindData(CarRentalOrderDetailCheckout carRentalOrderDetailCheckout) {
        if (carRentalOrderDetailCheckout == null) {
            return;
        }

        if (!TextUtils.isEmpty(carRentalOrderDetailCheckout.car_image)) {
            Glide.with(this).load(carRentalOrderDetailCheckout.car_image).into(carImageView);
        }

        if (!TextUtils.isEmpty(carRentalOrderDetailCheckout.activity_name)) {
            carNameView.setText(carRentalOrderDetailCheckout.activity_name);
        }

        String age = carRentalOrderDetailCheckout.car_age == null ? "" : carRentalOrderDetailCheckout.car_age;
        String similar = carRentalOrderDetailCheckout.or_similar_text == null ? "" : carRentalOrderDetailCheckout.or_similar_text;
        setAgeAndSimilarText(age, similar);

        if (!TextUtils.isEmpty(carRentalOrderDetailCheckout.package_name)) {
            packageNameView.setText(carRentalOrderDetailCheckout.package_name);
        }

        // A different TravelingInfo type from the one in CarRental, with the same fields, so the
        // trip code is repeated and not shared.
        CarRentalOrderDetailCheckout.TravelingInfo info = carRentalOrderDetailCheckout.traveling_info;
        if (info != null) {
            if (!TextUtils.isEmpty(info.pickup_date_time)) {
                String pickDateTime = CommonUtil.conversionDateFormatNoTimeZone(info.pickup_date_time, getContext());
                pickDateTime += " " + getContext().getString(R.string.order_local_time);
                pickTimeView.setText(pickDateTime);
            }

            if (!TextUtils.isEmpty(info.pickup_shop_name)) {
                String pickName = getContext().getString(R.string.car_rental_checkout_pick_up_prefix) + " " + info.pickup_shop_name;
                pickLocView.setText(pickName);
            }

            if (!TextUtils.isEmpty(info.return_date_time)) {
                String returnDateTime = CommonUtil.conversionDateFormatNoTimeZone(info.return_date_time, getContext());
                returnDateTime += " " + getContext().getString(R.string.order_local_time);
                dropTimeView.setText(returnDateTime);
            }

            if (!TextUtils.isEmpty(info.return_shop_name)) {
                String returnName = getContext().getString(R.string.car_rental_checkout_drop_off_prefix) + " " + info.return_shop_name;
                dropLocView.setText(returnName);
            }
        }
    }
}
