/*
 * Displays one rail passenger row, with name, identity line and coach text, on a white background
 * with 16dp bottom padding. Order-detail data and voucher data come through separate setters. Both
 * build the identity line through getIdText, which shows an adult-redeem notice for child tickets
 * and otherwise joins a document-type label with the document number. With a non-empty country
 * code, labels are resolved for that language; otherwise the context's resources are used.
 */
package com.ralvonex.modules.order_detail.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.dravoro.base.business.util.CommonUtil;
import com.dravoro.order_external.order_detail.bean.OrderDetailBean;
import com.dravoro.order_external.order_list.bean.OrderListBean;
import com.ralvonex.R;
import com.ralvonex.biz.OrderBiz;
import com.ralvonex.modules.china_rail.common.biz.RailChinaPassengeBiz;
import com.ralvonex.utils.StringUtils;

public class PassengerView extends ConstraintLayout {

    public TextView nameView;
    public TextView passportView;
    public TextView seatView;

    public View mTopLineView;

    public PassengerView(Context context) {
        this(context, null);
    }

    public PassengerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PassengerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflation precedes findView so the passenger ids resolve.
        LayoutInflater.from(context).inflate(R.layout.view_order_passenger, this, true);
        setBackgroundResource(R.color.white);
        setPadding(0, 0, 0, CommonUtil.dip2px(context, 16));
        findView();
    }

    private void findView() {
        nameView = findViewById(R.id.passenger_name_tv);
        passportView = findViewById(R.id.passenger_passport_tv);
        seatView = findViewById(R.id.passenger_seat_tv);
        mTopLineView = findViewById(R.id.top_line_view);
    }

    /**
     * The seat text is shown only when OrderBiz does not treat biz_status as stateless and
     * ticketStatus is exactly "Confirmed". The match is case-sensitive, and a null status hides
     * the seat.
     */
    public void setOrderDetailPassengerData(OrderDetailBean.UnitDetailAndTravelInfo unitDetail, int index, String biz_status, String ticketStatus) {
        nameView.setText(unitDetail.passenger_name);

        if (OrderBiz.isStateless(biz_status)) { //无票务信息时，隐藏座号
            seatView.setVisibility(GONE);
        } else{
            if (TextUtils.equals(ticketStatus, "Confirmed")) {
                seatView.setVisibility(VISIBLE);
                seatView.setText(unitDetail.coach);
            } else {
                seatView.setVisibility(GONE);
            }
        }
        
        // Passes a null country code so getIdText falls back to the context's resources.
        passportView.setText(getIdText(unitDetail.id_type, unitDetail.id_number, unitDetail.ticket_type, null));
        // Only the first row, index 0, gets ticket_model_line_color for its top line; every later
        // row gets line_bg.
        if(index == 0){
            mTopLineView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.ticket_model_line_color));
        }else{
            mTopLineView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.line_bg));
        }
    }

    /**
     * Leaves seat visibility and the top line colour as the layout or an earlier call set them.
     * passenger.ticket must be non-null, since coach is read from it.
     */
    public void setVoucherPassengerData(OrderListBean.ChinaRailPassenger passenger, String countryCode) {
        nameView.setText(passenger.name);
        seatView.setText(passenger.ticket.coach);
        passportView.setText(getIdText(passenger.id_type, passenger.id_number, passenger.ticket_type, countryCode));
    }

    /**
     * Child ticket types, as judged by RailChinaPassengeBiz.isChildType, return the adult-redeem
     * notice and ignore the id values. Other types convert idType to an int, passing 0 as the
     * fallback argument, and look up its label. The result is "label number", a single space
     * joining the two.
     */
    public final String getIdText(String idType, String idNumber, String ticketType, String countryCode) {
        if (RailChinaPassengeBiz.isChildType(ticketType)) {
            // An empty or null country code uses the context's own string; any other code selects
            // the language-specific string.
            return TextUtils.isEmpty(countryCode) ?
                getContext().getString(R.string.china_rail_provide_adult_redeem) :
                StringUtils.getStringByLanguage(getContext(), countryCode, R.string.china_rail_provide_adult_redeem);
        } else {
            String idTypeName = "";
            if (TextUtils.isEmpty(countryCode)) {
                idTypeName = RailChinaPassengeBiz.getIdTypeText(getContext(), com.dravoro.base_library.utils.StringUtils.convertToInt(idType, 0));
            } else {
                idTypeName = RailChinaPassengeBiz.getIdTypeText(getContext(), com.dravoro.base_library.utils.StringUtils.convertToInt(idType, 0), countryCode);
            }
            return idTypeName + " " + idNumber;
        }
    }

}
