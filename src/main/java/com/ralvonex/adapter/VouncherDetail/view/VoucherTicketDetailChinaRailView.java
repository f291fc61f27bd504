/*
 * Voucher variant of the China rail ticket view that writes its labels and departure date in a
 * language chosen by the caller. setTravelInfoData sets the four label texts, lets the parent fill
 * in the ticket data, then replaces the departure date text with a form that includes the weekday.
 */
package com.ralvonex.adapter.VouncherDetail.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.dravoro.order_external.order_list.bean.OrderListBean;
import com.ralvonex.R;
import com.ralvonex.modules.order_detail.view.TicketDetailChinaRailView;
import com.ralvonex.utils.CommonUtil;
import com.ralvonex.utils.StringUtils;

public class VoucherTicketDetailChinaRailView extends TicketDetailChinaRailView {
    public VoucherTicketDetailChinaRailView(Context context) {
        this(context, null);
    }

    public VoucherTicketDetailChinaRailView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VoucherTicketDetailChinaRailView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    /**
     * Sets only the four label texts for the given language; the data fields are left to the
     * parent's setTravelInfoData.
     */
    private void setStringByLanguage(String language) {
        arrowView.setText(StringUtils.getStringByLanguage(getContext(), language, R.string.china_rail_timetable));
        trainInfoTitleView.setText(StringUtils.getStringByLanguage(getContext(), language, R.string.europe_rail_solutions_detail_title));
        departureDateTitleView.setText(StringUtils.getStringByLanguage(getContext(), language, R.string.china_rail_departure_date));
        seatTypeTitleView.setText(StringUtils.getStringByLanguage(getContext(), language, R.string.china_rail_seat_type));
    }

    public void setTravelInfoData(OrderListBean.ChinaRailOrderDetailBean chinaRailOrderDetailBean, String language) {
        setStringByLanguage(language);
        super.setTravelInfoData(chinaRailOrderDetailBean);
        // Runs after the parent call, so this language-aware date is the text left in
        // departureDateView whatever the parent wrote there. The bean must be non-null because its
        // train_date is read.
        departureDateView.setText(CommonUtil.getFormatTimeWithWeek(chinaRailOrderDetailBean.train_date, getContext(), language));
    }
}
