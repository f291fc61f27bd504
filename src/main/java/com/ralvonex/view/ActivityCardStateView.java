/*
 * Text view that shows either a booking state or a hotel voucher validity line at 12dp, choosing
 * its color from the content.
 */
package com.ralvonex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

import com.dravoro.base.business.util.TimeUtil;
import com.ralvonex.R;
import com.ralvonex.biz.OrderBiz;

public class ActivityCardStateView extends AppCompatTextView {

    public ActivityCardStateView(Context context) {
        this(context, null);
    }

    public ActivityCardStateView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ActivityCardStateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Formats the raw value with TimeUtil.formatBookTime. The result is shown in the
     * available-today green when it contains the same-day or tomorrow string, and in the price
     * guarantee color otherwise; both branches use 12dp.
     */
    public void setState(String text) {
        text = TimeUtil.formatBookTime(getContext(), text);
        if (!text.contains(getContext().getString(R.string.activity_info_book_same_day))
                && !text.contains(getContext().getString(R.string.activity_info_book_tomorrow))) {
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
            setTextColor(getResources().getColor(R.color.activity_price_guarantee));

            setText(text);
            return;
        }

        setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        setTextColor(getResources().getColor(R.color.available_today_green));
        setText(text);
    }

    /**
     * Shows the validity label and, on the next line, the date range OrderBiz formats from the
     * start and end dates.
     */
    public void setHotelAvailableDate(String getStartDate, String getEndDate) {
        setTextColor(getResources().getColor(R.color.activity_origin_price));
        setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        String validity=OrderBiz.getHotelVoucherAvailableDate(getStartDate,getEndDate, getContext());
        String validityStr=getContext().getString(R.string.hotel_voucher_validity_5_19);
        setText(validityStr+"\n"+validity);
    }
}
