/*
 * Shows one leg of a car rental in a vertical layout: a title, a shop name and a time. The title
 * comes from the first styleable attribute in XML. setPickData fills in the pickup shop and time,
 * and setDropOffData fills in the return shop and time. The two colour methods only recolour the
 * three texts, so colour and data can be set in any order after construction.
 */
package com.ralvonex.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.dravoro.R;
import com.dravoro.base.business.util.CommonUtil;
import com.dravoro.order_external.order_list.bean.OrderListBean;

public class CarRentalPickDropView extends LinearLayout {

    private TextView titleView;
    private TextView contentView;
    private TextView timeView;

    /**
     * Read from the attributes before bindViews runs, so it can be applied as the view is bound.
     */
    private String titleText;

    public CarRentalPickDropView(Context context) {
        this(context, null);
    }

    /**
     * Must run after the layout is inflated, or findViewById finds no children.
     */
    private void bindViews() {
        titleView = (TextView) findViewById(R.id.tv_title);
        contentView = (TextView) findViewById(R.id.tv_content);
        timeView = (TextView) findViewById(R.id.tv_time);
        titleView.setText(titleText);
    }


    public void setNoramlBackground() {
        titleView.setTextColor(getContext().getResources().getColor(R.color.use_coupon_dark_text_color));
        contentView.setTextColor(getContext().getResources().getColor(R.color.use_coupon_dark_text_color));
        timeView.setTextColor(getContext().getResources().getColor(R.color.use_coupon_unuse_text_color));
    }

    /**
     * Greys out all three texts with one colour. The normal style uses a dark colour for the title
     * and content and a lighter one for the time.
     */
    public void setCancelBackGround() {
        titleView.setTextColor(getContext().getResources().getColor(R.color.btn_color_unuse));
        contentView.setTextColor(getContext().getResources().getColor(R.color.btn_color_unuse));
        timeView.setTextColor(getContext().getResources().getColor(R.color.btn_color_unuse));
    }


    public void setPickData(OrderListBean.CarRental carRental) {
        contentView.setText(carRental.pickup_shop_name);
        // The formatted pickup time is followed by a space and the R.string.order_local_time
        // label, giving "<date> <label>".
        String date = CommonUtil.conversionDateFormatNoTimeZone( carRental.pickup_date_time, getContext());
        String local = getContext().getString(R.string.order_local_time);
        date = date + " " + local;
        timeView.setText(date);
    }


    public void setDropOffData(OrderListBean.CarRental carRental) {
        contentView.setText(carRental.return_shop_name);
        // Uses the same formatting and label as the pickup time, applied to return_date_time.
        String date = CommonUtil.conversionDateFormatNoTimeZone( carRental.return_date_time, getContext());
        String local = getContext().getString(R.string.order_local_time);
        date = date + " " + local;
        timeView.setText(date);
    }


    public CarRentalPickDropView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CarRentalPickDropView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.view_car_rental_pick_drop_layout, this, true);
        setOrientation(VERTICAL);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CarRentalPickDropView);
        // Index 0 is the first attribute in R.styleable.CarRentalPickDropView. It is null if
        // unset.
        titleText = typedArray.getString(0);
        typedArray.recycle();
        bindViews();
    }


}
