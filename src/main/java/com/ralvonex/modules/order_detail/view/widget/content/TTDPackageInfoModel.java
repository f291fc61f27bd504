/*
 * Builds the package-information card on an order detail page from one ticket, as an Epoxy model
 * that recycles a view holder. The constructor stores the ticket, context, title and summary flag
 * and takes the currency from the ticket. bind() fills the package name, the view-more click, and
 * the participant units. It then picks one of four layouts for the time row, by template id and
 * activity type: pickup/return with charge days, ICCID, hotel voucher validity, or participation
 * date. Every bind step reads only the stored ticket and writes only holder views.
 */
package com.ralvonex.modules.order_detail.view.widget.content;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewParent;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.dravoro.base.business.constant.ActivityTemplateIdConstants;
import com.dravoro.base.business.util.CommonUtil;
import com.dravoro.order_external.order_detail.bean.OrderDetailBean;
import com.dravoro.order_external.order_list.bean.OrderListBean;
import com.dravoro.widget.price.PriceView;
import com.ralvonex.R;
import com.ralvonex.biz.OrderBiz;
import com.ralvonex.view.dialog.OrderDialogManager;

import java.util.List;
import java.util.Map;

/**
 * 订单详情页通用:套餐信息
 */
public class TTDPackageInfoModel extends EpoxyModelWithHolder<TTDPackageInfoModel.ViewHolder> {

    public OrderDetailBean.Ticket mTicket;

    public Context mContext;

    public String mCurrency;
    public String mTitle;
    public boolean mSummaryMode;

    /**
     * The ticket must be non-null, because its prefer_currency is read here. The currency is kept
     * for the unit price rows built in bindRefundUnits.
     */
    public TTDPackageInfoModel(OrderDetailBean.Ticket ticket, Context context, String title, boolean summaryMode) {
        this.mTicket = ticket;
        this.mContext = context;
        this.mTitle = title;
        this.mSummaryMode = summaryMode;
        mCurrency = ticket.prefer_currency;

    }

    /**
     * The click listener in bindViewDetailClick reads the model's context through this getter when
     * a click happens, not when the listener is set.
     */
    public static Context getContext(TTDPackageInfoModel ttdPackageInfoModel) {
        return ttdPackageInfoModel.mContext;
    }

    /**
     * Returns the model's current ticket. The view-more dialog reads its package specs and other
     * info through this getter at click time.
     */
    public static OrderDetailBean.Ticket getTicket(TTDPackageInfoModel ttdPackageInfoModel) {
        return ttdPackageInfoModel.mTicket;
    }

    @Override
    public ViewHolder createNewHolder(@NonNull ViewParent parent) {
        return new ViewHolder();
    }

    @Override
    public int getDefaultLayout() {
        return R.layout.model_ttd_package_info;
    }


    /**
     * Holders are recycled, so every branch sets the visibility of each row it uses. The branches
     * are checked in order and the first match wins. The participation date is the fallback, so a
     * ticket that matches no earlier check still shows a date line, which may be empty.
     */
    @Override
    public void bind(@NonNull ViewHolder holder) {
        super.bind(holder);
        bindPackageName(holder);
        bindViewDetailClick(holder);
        bindRefundUnits( holder);
        if (ActivityTemplateIdConstants.isShowPickupAndReturnTime(mTicket.activity_template_id, mTicket.activity_type)) {
            bindPickupReturn(holder);
            bindChargeDays(holder);
        } else if (ActivityTemplateIdConstants.isYSimTopUp(mTicket.activity_template_id, mTicket.activity_type)) {
            bindYsimIccid(holder);
        } else if (ActivityTemplateIdConstants.isHotelVoucher(mTicket.activity_template_id)) {
            bindHotelVoucher(holder);  //酒店卷
        } else {
            bindParticipationDate(holder);
        }
    }
    /**
     * 显示参与人数
     */
    public final void bindRefundUnits( ViewHolder holder) {

        // A ticket whose status is exactly "Canceled" lists its refunded units. Any other status
        // uses the normal units.
        List<OrderDetailBean.Unit> units ;

        if(TextUtils.equals(mTicket.ticket_status, "Canceled")) {
            units = mTicket.refund_units;
        } else {
            units = mTicket.normal_units;
        }
        // Both unit views are hidden when the template does not show unit counts or when the
        // chosen list is null or empty.
        if (OrderBiz.isShowUnitCount(mTicket.activity_template_id) && units != null && units.size() > 0) {
            if(isSummaryMode()) {
                holder.bookingUnitView.setVisibility(View.VISIBLE);
                holder.bookingUnitLayout.setVisibility(View.GONE);
                holder.bookingUnitView.setText(joinUnitParticipants(units));
            } else {
                holder.bookingUnitView.setVisibility(View.GONE);
                holder.bookingUnitLayout.setVisibility(View.VISIBLE);
                // The layout may still hold rows from an earlier bind of this recycled holder.
                // Without this clear, the rows would pile up on each rebind.
                holder.bookingUnitLayout.removeAllViews();
                for (int i = 0; i< units.size(); i++) {
                    View unit = LayoutInflater.from(mContext).inflate(R.layout.view_order_detail_unit, null);
                    TextView participantNumberView = unit.findViewById(R.id.participant_number_tv);
                    PriceView priceView = unit.findViewById(R.id.unit_price_view);
                    // Canceled tickets draw the count and price in the original-price color. Other
                    // tickets use the price-guarantee color.
                    if (TextUtils.equals("Canceled", mTicket.ticket_status)) {
                        participantNumberView.setTextColor(ContextCompat.getColor(mContext, R.color.activity_origin_price));
                        priceView.setNumberTextColor(ContextCompat.getColor(mContext, R.color.activity_origin_price));
                        priceView.setCurrencyTextColor(ContextCompat.getColor(mContext, R.color.activity_origin_price));
                    } else {
                        participantNumberView.setTextColor(ContextCompat.getColor(mContext, R.color.activity_price_guarantee));
                        priceView.setNumberTextColor(ContextCompat.getColor(mContext, R.color.activity_price_guarantee));
                        priceView.setCurrencyTextColor(ContextCompat.getColor(mContext, R.color.activity_price_guarantee));
                    }

                    participantNumberView.setText(units.get(i).participants);
                    priceView.setPrice(units.get(i).total_price, mCurrency);
                    holder.bookingUnitLayout.addView(unit);
                }
            }


        } else {
            holder.bookingUnitLayout.setVisibility(View.GONE);
            holder.bookingUnitView.setVisibility(View.GONE);
        }
    }
    /**
     * Joins each unit's participants text with ", " and puts no separator after the last one. For
     * example, "2 Adults" and "1 Child" give "2 Adults, 1 Child". An empty list gives "". A null
     * list is never passed, because the caller checks it first.
     */
    public final String joinUnitParticipants(List<OrderDetailBean.Unit> units) {
        StringBuilder stringBuilder = new StringBuilder();
        int size = units.size();
        for (int i = 0; i < size; i++) {
            stringBuilder.append(units.get(i).participants);
            if(i <(size -1)){
                stringBuilder.append(", ");
            }
        }
        return stringBuilder.toString();
    }

    /**
     * Picks the date text by priority. An open food-and-beverage ticket gets a fixed "any time
     * within validity" line. Next comes the server description, with its placeholders swapped for
     * dates. Last comes the start time, or "" when that is empty too.
     */
    public final String buildParticipationDate() {
        if (ActivityTemplateIdConstants.isFnbOpenTicket(mTicket.ticket_type, mTicket.activity_template_id)) {
            return new StringBuilder(mContext.getString(R.string.order_list_participation_date_title)).append(": ").append(mContext.getString(R.string.fnb_open_ticket_applicable_anytime_within_validity_period)).toString();
        } else if (mTicket.participationDateDesc != null) {
            String participationDate = mTicket.participationDateDesc;
            //多日期
            if (mTicket.participationDateMap != null) {
                // Each map key is a placeholder inside the description. It is replaced by its
                // value, formatted as a date without a time zone. Before formatting, each space in
                // the value becomes "T", so a date and time joined by a space reach the formatter
                // in ISO style.
                for (Map.Entry<String, String> entry : mTicket.participationDateMap.entrySet()) {
                    String date = entry.getValue().replace(" ", "T");
                    String format = com.dravoro.base.business.util.CommonUtil.conversionDateFormatNoTimeZone(date, mContext);
                    participationDate = participationDate.replace(entry.getKey(), format);
                }
            }

            // The title and the local-time suffix are added only when the map has entries. A
            // description with a null or empty map is returned as it stands, with no title.
            if (mTicket.participationDateMap != null && !mTicket.participationDateMap.isEmpty()) { //多日期 要加上当地时间
                return new StringBuilder(mContext.getString(R.string.order_list_participation_date_title)).append(": ").append(participationDate).append(" ").append(mContext.getString(R.string.order_local_time)).toString();
            } else {
                return participationDate;
            }
        } else {
            if (!TextUtils.isEmpty(mTicket.start_time)) {
                String start_time = mTicket.start_time;
                // The time-zone part is cut from the start time before it is formatted, so the
                // date shows as local time, as the added suffix says.
                String date = com.ralvonex.utils.CommonUtil.getSubTimeWithoutZone(start_time);
                String dateStr = com.dravoro.base.business.util.CommonUtil.conversionDateFormatNoTimeZone(date, mContext);
                return new StringBuilder(mContext.getString(R.string.order_list_participation_date_title)).append(": ").append(dateStr).append(" ").append(mContext.getString(R.string.order_local_time)).toString();
            } else {
                return "";
            }
        }
    }

    /**
     * Templates that offer a detail view show the joined spec and extra-info text, together with
     * the view-more link. Other templates show the plain package name and hide the link.
     */
    public final void bindPackageName(ViewHolder holder) {

        if(OrderBiz.isShowViewDetail(mTicket.activity_template_id)) {
            holder.packageNameView.setVisibility(View.VISIBLE);
            holder.packageNameView.setText(getSpanPackageName(mTicket.package_specs, mTicket.other_info_list));
            holder.viewDetailView.setVisibility(View.VISIBLE);
        } else {
            holder.packageNameView.setVisibility(View.VISIBLE);
            holder.packageNameView.setText(mTicket.package_name );
            holder.viewDetailView.setVisibility(View.GONE);
        }
    }

    public final void bindViewDetailClick(ViewHolder holder) {
        // The listener is set even when the link is hidden. A click opens the dialog only when the
        // ticket has at least one package spec.
        holder.viewDetailView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mTicket.package_specs != null && mTicket.package_specs.size() > 0) {
                    // 点击查看更多按钮：弹窗展示具体条目
                    OrderDialogManager.showWifiViewMoreDialog(getContext(TTDPackageInfoModel.this), getTicket(TTDPackageInfoModel.this).package_specs, getTicket(TTDPackageInfoModel.this).other_info_list);
                }


            }

        });
    }

    public final boolean isSummaryMode() {
        return mSummaryMode;
    }

    /**
     * Joins each spec description and then each extra-info content, with " · " between items. For
     * example, specs A and B with extra info C give "A · B · C". Null lists add nothing.
     */
    public static String getSpanPackageName(List<OrderListBean.PackageSpec> package_specs, List<OrderListBean.OtherInfoBean> other_info_list) {
        StringBuilder descBuilder = new StringBuilder();
        if (package_specs != null) {
            for (int j = 0; j < package_specs.size(); j++) {
                OrderListBean.PackageSpec packageSpec = package_specs.get(j);
                descBuilder.append(packageSpec.desc);
                if (j < package_specs.size() - 1) {
                    descBuilder.append(" · ");
                }
            }
        }
        if (other_info_list != null && other_info_list.size() > 0) {
            for (int k = 0; k < other_info_list.size(); k++) {
                if (k == 0) {
                    descBuilder.append(" · ");
                }
                descBuilder.append(other_info_list.get(k).content);
                if (k < other_info_list.size() - 1) {
                    descBuilder.append(" · ");
                }
            }
        }
        String fullStr = new StringBuilder(descBuilder.toString()).toString();
        return fullStr;
    }


    /**
     * The hotel voucher shows one validity line. The pickup/return block and the charge days are
     * hidden, since this holder may have shown them before.
     */
    public final void bindHotelVoucher(ViewHolder holder) {
        holder.bookingTimeLayout.setVisibility(View.GONE);
        holder.chargeDaysView.setVisibility(View.GONE);
//        包含两个日期，先看入住日期，再看离店日期
        List<OrderDetailBean.AdditionalBean> additionalBeans = mTicket.additional_info_list;
        if (additionalBeans != null && additionalBeans.size() > 0) {
            holder.bookingTimeView.setVisibility(View.VISIBLE);
            // A missing key gives "", so the validity formatter can be called with an empty
            // check-in or check-out.
            String checkIn = getAdditionaData(additionalBeans, "AvailableBeginTime");
            String checkOut = getAdditionaData(additionalBeans, "AvailableEndTime");
            String valid = OrderBiz.getHotelVoucherAvailableDate(checkIn, checkOut, mContext);

            StringBuilder res = new StringBuilder(mContext.getString(R.string.hotel_voucher_validity_5_19)).append(": ").append(valid);
            holder.bookingTimeView.setText(res.toString());
        } else {
            holder.bookingTimeView.setVisibility(View.GONE);
        }
    }

    /**
     * The text line is shown even when buildParticipationDate returns "".
     */
    public final void bindParticipationDate(ViewHolder holder) {
        holder.bookingTimeLayout.setVisibility(View.GONE);
        holder.chargeDaysView.setVisibility(View.GONE);
        holder.bookingTimeView.setVisibility(View.VISIBLE);
        holder.bookingTimeView.setText(buildParticipationDate());
    }

    /**
     * The ICCID line is shown whenever the additional info list is non-empty. If no YsimIccid
     * entry exists, the formatter gets "".
     */
    public final void bindYsimIccid(ViewHolder holder) {
        holder.bookingTimeLayout.setVisibility(View.GONE);
        holder.chargeDaysView.setVisibility(View.GONE);
        List<OrderDetailBean.AdditionalBean> additionalBeans = mTicket.additional_info_list;
        if (additionalBeans != null && additionalBeans.size() > 0) {
            holder.bookingTimeView.setVisibility(View.VISIBLE);
            String iccid = getAdditionaData(mTicket.additional_info_list, "YsimIccid");
            holder.bookingTimeView.setText("ICCID：" + CommonUtil.getSplitIccid(iccid));
        } else {
            holder.bookingTimeView.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the pickup and return lines. The pickup date comes from start_time and the return
     * date from the EndDate entry. The PickUp and Return entries only add an optional time range
     * after each date.
     */
    public final void bindPickupReturn(ViewHolder holder) {
        String pickUpTime = null, returnTime = null, endDate = null;  //注意这里的endDate和returnData不一样
        List<OrderDetailBean.AdditionalBean> additionalBeans = mTicket.additional_info_list;
        holder.bookingTimeLayout.setVisibility(View.VISIBLE);
        holder.bookingTimeView.setVisibility(View.GONE);
        if (additionalBeans != null) {
            for (int i = 0; i < additionalBeans.size(); i++) {
                // Each value is taken from the first entry with a non-empty content for its name.
                // An entry with empty content does not stop a later entry of the same name from
                // being used.
                if (TextUtils.isEmpty(pickUpTime) && TextUtils.equals(additionalBeans.get(i).name, "PickUp")) {
                    pickUpTime = additionalBeans.get(i).content;
                }
                if (TextUtils.isEmpty(returnTime) && TextUtils.equals(additionalBeans.get(i).name, "Return")) {
                    returnTime = additionalBeans.get(i).content;
                }
                if (TextUtils.isEmpty(endDate) && TextUtils.equals(additionalBeans.get(i).name, "EndDate")) {
                    endDate = additionalBeans.get(i).content;
                }

            }
        }

        // Without a start time nothing can anchor the block, so the whole pickup/return layout is
        // hidden, even if EndDate exists.
        if (!TextUtils.isEmpty(mTicket.start_time)) {
            holder.bookingTimeLayout.setVisibility(View.VISIBLE);
            holder.pickUpTimeView.setVisibility(View.VISIBLE);
            StringBuilder pickUpDate = new StringBuilder();
            pickUpDate.append(mContext.getString(R.string.wifi_pick_common_text));
            pickUpDate.append(": ");
            pickUpDate.append(CommonUtil.formatTimeYMD(mTicket.start_time, mContext));
            if (!TextUtils.isEmpty(pickUpTime)) {
                String pickUpTimeRange = OrderBiz.getTimeRange(pickUpTime);
                pickUpDate.append(" ");
                pickUpDate.append(pickUpTimeRange);
            }
            holder.pickUpTimeView.setText(pickUpDate.toString());

            // The return line needs EndDate. A Return time alone is not shown, because the range
            // is appended only after a date.
            if (!TextUtils.isEmpty(endDate)) {
                holder.returnTimeView.setVisibility(View.VISIBLE);
                StringBuilder esDate = new StringBuilder();
                esDate.append(mContext.getString(R.string.wifi_return_common_text));
                esDate.append(": ");
                esDate.append(CommonUtil.formatTimeYMD(endDate, mContext));
                if (!TextUtils.isEmpty(returnTime)) {
                    String returnTimeRange = OrderBiz.getTimeRange(returnTime);
                    esDate.append(" ");
                    esDate.append(returnTimeRange);
                }
                holder.returnTimeView.setText(esDate.toString());

            } else {
                holder.returnTimeView.setVisibility(View.GONE);
            }

        } else {
            holder.bookingTimeLayout.setVisibility(View.GONE);
        }

    }

    /**
     * Shows the charge-day count only for templates with an end time and a non-empty PriceDayNum.
     * The string's "{count}" token is replaced with that value, so a value of 3 fills the text
     * with 3.
     */
    public final void bindChargeDays(ViewHolder holder) {
        List<OrderDetailBean.AdditionalBean> additionalBeans = mTicket.additional_info_list;
        if (ActivityTemplateIdConstants.isHaveEndTime(mTicket.activity_template_id) && additionalBeans != null && additionalBeans.size() > 0) {
            String days = getAdditionaData(additionalBeans, "PriceDayNum");
            if (!TextUtils.isEmpty(days)) {
                holder.chargeDaysView.setVisibility(View.VISIBLE);
                String chargeDays = mContext.getString(R.string.wifi_order_charge_days).replace("{count}", days);
                holder.chargeDaysView.setText(chargeDays);
            } else {
                holder.chargeDaysView.setVisibility(View.GONE);
            }
        } else {
            holder.chargeDaysView.setVisibility(View.GONE);
        }

    }




    /**
     * Returns the content of the first entry whose name equals the key exactly. It returns "" when
     * the list is null or no entry matches, so callers test the result with TextUtils.isEmpty.
     */
    public static String getAdditionaData(List<OrderDetailBean.AdditionalBean> additionalBeans, String key) {
        if (additionalBeans != null) {
            for (int i = 0; i < additionalBeans.size(); i++) {
                if (TextUtils.equals(additionalBeans.get(i).name, key)) {
                    return additionalBeans.get(i).content;
                }
            }
        }
        return "";
    }

    /**
     * Holds the card's views, looked up once per inflated item view, so that binds on recycled
     * views skip the findViewById calls.
     */
    public class ViewHolder extends EpoxyHolder {
        public TextView packageNameView;
        public TextView viewDetailView;
        public TextView bookingTimeView;
        public LinearLayout bookingTimeLayout;
        public TextView pickUpTimeView;
        public TextView returnTimeView;
        public TextView chargeDaysView;
        public TextView bookingUnitView;
        public LinearLayout itemRectLayout;
        public LinearLayout bookingUnitLayout;

        @Override
        public void bindView(View itemView) {
            packageNameView = itemView.findViewById(R.id.package_name_tv);
            viewDetailView = itemView.findViewById(R.id.wifi_view_detail_click);
            bookingTimeView = itemView.findViewById(R.id.booking_time_tv);
            bookingTimeLayout = itemView.findViewById(R.id.wifi_book_time_layout);
            pickUpTimeView = itemView.findViewById(R.id.pick_up_time_tv);
            returnTimeView = itemView.findViewById(R.id.return_time_tv);
            chargeDaysView = itemView.findViewById(R.id.charge_days_tv);
            bookingUnitView = itemView.findViewById(R.id.booking_unit_tv);
            itemRectLayout = itemView.findViewById(R.id.item_rect_bg);
            bookingUnitLayout = itemView.findViewById(R.id.booking_unit_layout);
        }
    }
}
