/*
 * A LinearLayout, horizontal by default, that inflates view_order_booking_item into itself. It
 * pads itself 16dp on the left and right and 8dp on the top and bottom, converted to pixels by
 * CommonUtil.dip2px.
 */
package com.ralvonex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.dravoro.R;
import com.dravoro.base.business.util.CommonUtil;
public class BookingItemView extends LinearLayout {
    /**
     * Each shorter constructor delegates down, so the inflation and padding always happen in the
     * three-argument one.
     */
    public BookingItemView(Context context) {
        this(context, null);
    }

    public BookingItemView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BookingItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.view_order_booking_item, this, true);
        setPadding(CommonUtil.dip2px(context, 16.0f), CommonUtil.dip2px(context, 8.0f), CommonUtil.dip2px(context, 16.0f), CommonUtil.dip2px(context, 8.0f));
        init();
    }

    private void init() {

    }

}
