/*
 * Order header card that shows a ticket's title, image and detail rows, with the layout picked by
 * the ticket's activity template. Callers use setOrderDetail or setOrderList, and both go through
 * bindTicketInfo. That method takes the first template branch that matches and shows or hides the
 * shared rows for it: hotel room, voucher hotel name, rail passengers, pickup/return dates, charge
 * days, ICCID or start time. setCarRental fills the same views directly without using
 * bindTicketInfo. setCancelBackground and setNormalBackground only restyle rows that are already
 * bound. The constructor's findView call must finish before any of these methods run, because they
 * all read the fields it assigns.
 */
package com.ralvonex.adapter.orderList;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.dravoro.R;
import com.dravoro.hotel_external.bean.HotelOrderDetail;
import com.dravoro.hotel_external.bean.HotelVoucherBean;
import com.dravoro.order_external.order_detail.bean.OrderDetailBean;
import com.dravoro.order_external.order_list.bean.BaseTicketBean;
import com.dravoro.order_external.order_list.bean.OrderListBean;
import com.ralvonex.activity.payment_detail.PaymentDetailActivity;
import com.ralvonex.biz.OrderBiz;
import com.ralvonex.biz.HotelBiz;
import com.ralvonex.utils.CommonUtil;
import com.makeramen.roundedimageview.RoundedImageView;

import com.dravoro.base.business.constant.ActivityTemplateIdConstants;
import com.dravoro.base_library.image.ImageLoaderWrapper;

import java.util.List;

/**
 * 订单标题头部图片以及title等信息
 * OrderTitleImageView
 */
public class OrderTitleImageView extends ConstraintLayout {

    public OrderTitleImageView(Context context) {
        this(context, null);
    }

    /**
     * Row views that findView looks up once in the inflated layout; they stay null until the
     * constructor has run findView.
     */
    TextView titleTv;
    RoundedImageView activityImage;
    TextView bookingTimeTv;
    LinearLayout wifiBookTimeLayout;
    TextView pickUpTimeTv;
    TextView returnTimeTv;
    TextView chargeDaysTv;
    TextView paymentDetailTv;
    TextView hotelRoomInfoTv;

    public OrderTitleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OrderTitleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // attachToRoot is true, so the layout's children become children of this view, which is
        // what lets findView find them by id.
        LayoutInflater.from(context).inflate(R.layout.view_order_title_image, this, true);
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        findView();
    }

    /**
     * The listener keeps this ticket and, on click, opens the payment detail screen with its
     * booking reference. A later bind replaces it. Whether the row is visible is decided by the
     * callers, not here.
     */
    private void bindPaymentDetailClick(final BaseTicketBean bean) {
        paymentDetailTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                PaymentDetailActivity.start(getContext(), bean.booking_reference_no);
            }
        });
    }

    /**
     * Scans the list in order and returns the content of the first entry whose name equals
     * hitContent. For example, [{name "PriceDayNum", content "3"}] looked up with "PriceDayNum"
     * gives "3". A null list or no match gives "", which callers treat as absent through
     * TextUtils.isEmpty.
     */
    private String getAdditionalContent(List<OrderDetailBean.AdditionalBean> additionalInfoList, String hitContent) {
        if (additionalInfoList != null) {
            for (int index = 0; index < additionalInfoList.size(); index++) {
                if(TextUtils.equals(additionalInfoList.get(index).name, hitContent)){
                    return additionalInfoList.get(index).content;
                }
            }
        }

        return "";
    }

    private void showChargeDays(final BaseTicketBean bean){
        boolean isOnlyRedaedCharge = false;
        List<OrderDetailBean.AdditionalBean> additionalInfoList = bean.additional_info_list;
        // Charge days can only apply to templates that have an end time and a non-empty additional
        // list. In every other case the row is hidden below.
        if(ActivityTemplateIdConstants.isHaveEndTime(bean.activity_template_id) && additionalInfoList != null && additionalInfoList.size() > 0){
            isOnlyRedaedCharge = true;
        }

        if (isOnlyRedaedCharge) {
            String chargeDaysContent = getAdditionalContent(additionalInfoList, "PriceDayNum");

            if(!TextUtils.isEmpty(chargeDaysContent)){
                chargeDaysTv.setVisibility(View.VISIBLE);
                // The day count replaces the {count} placeholder in the localized string. With
                // content "3", "{count}" becomes "3".
                String strCharDays = getContext().getString(R.string.wifi_order_charge_days).replace("{count}", chargeDaysContent);
                chargeDaysTv.setText(strCharDays);
            }
            else {
                chargeDaysTv.setVisibility(View.GONE);
            }

        } else {
            chargeDaysTv.setVisibility(View.GONE);
        }
    }

    /**
     * 绑定现有title
     */
    private void bindTicketInfo(final BaseTicketBean ticket, List<String> passengers, boolean isShowNormalTime, boolean isCompactMode) {
        // Hotel API tickets take their title and image from the hotel order detail further down,
        // so the generic activity name and image are set here only for other templates.
        if(!ActivityTemplateIdConstants.isHotelApiOrCombo(ticket.activity_template_id)) {
            titleTv.setText(ticket.activity_name);
            ImageLoaderWrapper.displayImage(ticket.activity_img_url, activityImage);
        }

        // The branches are tested in this order, and only the first match runs. Rail,
        // pickup/return and YSim tickets set no title or image in their own branch, so they keep
        // the activity name and image set above. The hotel voucher branch takes its title and
        // image from the voucher info.
        if (ActivityTemplateIdConstants.isHotelApiOrCombo(ticket.activity_template_id)) {
            wifiBookTimeLayout.setVisibility(View.GONE);
            chargeDaysTv.setVisibility(View.GONE);
            bookingTimeTv.setVisibility(View.GONE);
            hotelRoomInfoTv.setVisibility(View.VISIBLE);
            // 如果获取酒店订单信息出错，则不显示
            HotelOrderDetail hotelOrderBean = HotelBiz.getHotelOrderDetail((OrderListBean.Ticket) ticket);
            // The title, image and room line are filled only when a room name and a positive room
            // count are both present. Otherwise the room row is hidden and the generic activity
            // name and image are shown.
            if (hotelOrderBean != null && !TextUtils.isEmpty(hotelOrderBean.roomName) && hotelOrderBean.roomCount > 0) {
                titleTv.setText(hotelOrderBean.hotelName);
                Glide.with(this).load(hotelOrderBean.hotelImg).into(activityImage);
                // The room line reads "<room label>: <count> x <name>". For example, roomCount 2
                // and roomName "Deluxe" give "<room label>: 2 x Deluxe".
                hotelRoomInfoTv.setText(String.format(getContext().getString(R.string.hotel_api_person_and_room_filter_sub_title_room) + ": %s x %s", hotelOrderBean.roomCount, hotelOrderBean.roomName));
            } else {
                hotelRoomInfoTv.setVisibility(View.GONE);
                titleTv.setText(ticket.activity_name);
                ImageLoaderWrapper.displayImage(ticket.activity_img_url, activityImage);
            }
        }
        else if(ActivityTemplateIdConstants.isHotelVoucherNew(ticket.activity_template_id)){
            // The rows, title and image are changed only when voucher info is returned. The
            // voucher name becomes the title, and the hotel name goes into bookingTimeTv instead
            // of a time.
            HotelVoucherBean hotelVoucherInfoBean = HotelBiz.getHotelVoucherInfo((OrderListBean.Ticket) ticket);
            if(hotelVoucherInfoBean != null){
                wifiBookTimeLayout.setVisibility(View.GONE);
                chargeDaysTv.setVisibility(View.GONE);
                hotelRoomInfoTv.setVisibility(View.GONE);
                bookingTimeTv.setVisibility(View.VISIBLE);
                titleTv.setText(hotelVoucherInfoBean.voucherName);
                Glide.with(this).load(hotelVoucherInfoBean.voucherImg).into(activityImage);
                bookingTimeTv.setText(hotelVoucherInfoBean.hotelName);
            }
        }
        else if (ActivityTemplateIdConstants.isRailEurope(ticket.activity_template_id)
                || ActivityTemplateIdConstants.isChinaRail(ticket.activity_template_id)) {
            wifiBookTimeLayout.setVisibility(View.GONE);
            chargeDaysTv.setVisibility(View.GONE);
            hotelRoomInfoTv.setVisibility(View.GONE);
            // Rail tickets hide bookingTimeTv when the passenger list is empty.
            showPassengers(passengers);
        } else if (ActivityTemplateIdConstants.isShowPickupAndReturnTime(ticket.activity_template_id,ticket.activity_type)) {
            // setWifiSimcardTime shows the pickup/return block and hides the single time row.
            // showChargeDays then decides the day-count row by itself.
            setWifiSimcardTime(ticket);
            showChargeDays(ticket);
            hotelRoomInfoTv.setVisibility(View.GONE);
        } else if (ActivityTemplateIdConstants.isYSimTopUp(ticket.activity_template_id,ticket.activity_type) && isCompactMode) {
            wifiBookTimeLayout.setVisibility(View.GONE);
            chargeDaysTv.setVisibility(View.GONE);
            hotelRoomInfoTv.setVisibility(View.GONE);

            List<OrderDetailBean.AdditionalBean> additionalInfoList = ticket.additional_info_list;
            if(additionalInfoList != null && additionalInfoList.size() > 0) {
                bookingTimeTv.setVisibility(View.VISIBLE);
                String strIccid = getAdditionalContent(ticket.additional_info_list, "YsimIccid");
                // The ICCID comes from the "YsimIccid" additional entry and is formatted by
                // getSplitIccid after a full-width-colon label.
                String strShowICCID = "ICCID：" + com.dravoro.base.business.util.CommonUtil.getSplitIccid(strIccid);

                bookingTimeTv.setText(strShowICCID);
            }
            else{
                bookingTimeTv.setVisibility(View.GONE);
            }
        } else {
            wifiBookTimeLayout.setVisibility(View.GONE);
            chargeDaysTv.setVisibility(View.GONE);
            hotelRoomInfoTv.setVisibility(View.GONE);

            // setOrderDetail passes true and setOrderList passes false, so list entries that reach
            // this branch never show a start time.
            if(isShowNormalTime) {
                setNormalTime(ticket);
            }
            else {
                bookingTimeTv.setVisibility(View.GONE);
            }

            titleTv.setText(ticket.activity_name);
            ImageLoaderWrapper.displayImage(ticket.activity_img_url,activityImage);
        }
        // The listener is bound for every template, including hotel and rail.
        bindPaymentDetailClick(ticket);
    }

    /**
     * Each id must exist in view_order_title_image; findViewById leaves the field null if it does
     * not.
     */
    private void findView() {
        titleTv = findViewById(R.id.activity_title_tv);
        activityImage = findViewById(R.id.activity_image);
        bookingTimeTv = findViewById(R.id.booking_time_tv);
        wifiBookTimeLayout = findViewById(R.id.wifi_book_time_layout);
        pickUpTimeTv = findViewById(R.id.pick_up_time_tv);
        returnTimeTv = findViewById(R.id.return_time_tv);
        chargeDaysTv = findViewById(R.id.charge_days_tv);
        paymentDetailTv = findViewById(R.id.payment_detail_tv);
        hotelRoomInfoTv = findViewById(R.id.hotel_roominfo_tv);
    }

    /**
     * Joins names with ", " and adds no separator after the last one, so ["A", "B"] becomes
     * "<passenger title>: A, B". A null or empty list hides the row.
     */
    private void showPassengers(List<String> passengers) {
        if (passengers != null && passengers.size() > 0) {
            StringBuilder passengersBuilder = new StringBuilder(getContext().getString(R.string.order_rail_euiope_passenger_title));
            passengersBuilder.append(": ");
            for (int i = 0; i < passengers.size(); i++) {
                passengersBuilder.append(passengers.get(i));
                if (i < passengers.size() - 1) {
                    passengersBuilder.append(", ");
                }
            }

            bookingTimeTv.setVisibility(View.VISIBLE);
            bookingTimeTv.setText(passengersBuilder.toString());
        } else {
            bookingTimeTv.setVisibility(View.GONE);
        }
    }

    /**
     * start_time is stripped of its zone by getSubTimeWithoutZone, then formatted and followed by
     * the local-time label. The row is hidden if start_time or the stripped result is empty.
     */
    private void setNormalTime(final BaseTicketBean bean){
        wifiBookTimeLayout.setVisibility(View.GONE);

        if (!TextUtils.isEmpty(bean.start_time)) {
            String strCorrectTime = CommonUtil.getSubTimeWithoutZone(bean.start_time);

            if (!TextUtils.isEmpty(strCorrectTime)) {
                bookingTimeTv.setVisibility(View.VISIBLE);

                bookingTimeTv.setText(com.dravoro.base.business.util.CommonUtil.conversionDateFormatNoTimeZone(strCorrectTime, getContext()) + " " + getContext().getString(R.string.order_local_time));
            } else {
                bookingTimeTv.setVisibility(View.GONE);
            }
        } else {
            bookingTimeTv.setVisibility(View.GONE);
        }
    }

    /**
     * 设定当前的pickuptime
     */
    private void setWifiSimcardTime(final BaseTicketBean bean) {

        // Reads the PickUp, Return and EndDate entries from the additional list. For each name,
        // the first non-empty content is kept. A later entry with the same name replaces the value
        // only while the value is still null or empty.
        List<OrderDetailBean.AdditionalBean> additionalInfoList = bean.additional_info_list;
        // The block is shown first and hidden again at the end if start_time is empty. The
        // single-line time row is always hidden here.
        wifiBookTimeLayout.setVisibility(View.VISIBLE);
        bookingTimeTv.setVisibility(View.GONE);

        String strPickUpTime = null;
        String strReturnTime = null;
        String strEndDate = null;
        if (additionalInfoList != null) {
            for (int i = 0; i < additionalInfoList.size(); i++) {

                if (TextUtils.isEmpty(strPickUpTime) && TextUtils.equals("PickUp",
                        additionalInfoList.get(i).name)) {
                    strPickUpTime = additionalInfoList.get(i).content;
                }

                if (TextUtils.isEmpty(strReturnTime) && TextUtils.equals("Return",
                        additionalInfoList.get(i).name)) {
                    strReturnTime = additionalInfoList.get(i).content;
                }

                if (TextUtils.isEmpty(strEndDate) && TextUtils.equals("EndDate",
                        additionalInfoList.get(i).name)) {
                    strEndDate = additionalInfoList.get(i).content;
                }

            }
        }

        // The pickup line needs start_time and uses its date, not the PickUp entry's date. The
        // PickUp entry only adds a time range through OrderBiz.getTimeRange, giving "<pick label>:
        // <date> <range>".
        if (!TextUtils.isEmpty(bean.start_time)) {
            wifiBookTimeLayout.setVisibility(View.VISIBLE);
            pickUpTimeTv.setVisibility(View.VISIBLE);
            StringBuilder sBulder = new StringBuilder();
            sBulder.append(getContext().getString(R.string.wifi_pick_common_text));
            sBulder.append(": ");
            sBulder.append(com.dravoro.base.business.util.CommonUtil.formatTimeYMD(bean.start_time, getContext()));
            if (!TextUtils.isEmpty(strPickUpTime)) {
                String strPickTime = OrderBiz.getTimeRange(strPickUpTime);
                sBulder.append(" ");
                sBulder.append(strPickTime);
            }
            String strPickTimeContent = sBulder.toString();
            pickUpTimeTv.setText(strPickTimeContent);

            // The return line needs an EndDate entry. A Return entry adds its time range only when
            // EndDate is present; without EndDate the return row is hidden even if Return exists.
            if (!TextUtils.isEmpty(strEndDate)) {
                returnTimeTv.setVisibility(View.VISIBLE);
                StringBuilder returnBulder = new StringBuilder();
                returnBulder.append(getContext().getString(R.string.wifi_return_common_text));
                returnBulder.append(": ");
                returnBulder.append(com.dravoro.base.business.util.CommonUtil.formatTimeYMD(strEndDate, getContext()));
                if (!TextUtils.isEmpty(strReturnTime)) {
                    String strRetTime = OrderBiz.getTimeRange(strReturnTime);
                    returnBulder.append(" ");
                    returnBulder.append(strRetTime);
                }
                String strReturnTimeContent = returnBulder.toString();
                returnTimeTv.setText(strReturnTimeContent);
            } else {
                returnTimeTv.setVisibility(View.GONE);
            }

        } else {
            wifiBookTimeLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Greys out the card: all seven text rows take the origin-price color and the image is dimmed
     * to 40% opacity. setNormalBackground undoes both.
     */
    public void setCancelBackground() {
        titleTv.setTextColor(ContextCompat.getColor(getContext(), R.color.activity_origin_price));
        pickUpTimeTv.setTextColor(ContextCompat.getColor(getContext(), R.color.activity_origin_price));
        returnTimeTv.setTextColor(ContextCompat.getColor(getContext(), R.color.activity_origin_price));
        chargeDaysTv.setTextColor(ContextCompat.getColor(getContext(), R.color.activity_origin_price));
        bookingTimeTv.setTextColor(ContextCompat.getColor(getContext(), R.color.activity_origin_price));
        paymentDetailTv.setTextColor(ContextCompat.getColor(getContext(), R.color.activity_origin_price));
        hotelRoomInfoTv.setTextColor(ContextCompat.getColor(getContext(), R.color.activity_origin_price));
        activityImage.setAlpha(0.4f);
    }

    /**
     * Fills the title, image and package name straight from the car rental data and hides the
     * payment row. The wifi, charge-day and hotel rows keep whatever visibility an earlier bind
     * left them with.
     */
    public void setCarRental(OrderListBean.CarRental carRental) {
        titleTv.setText(carRental.activity_name);
        ImageLoaderWrapper.displayImage(carRental.car_image, activityImage);
        bookingTimeTv.setText(carRental.package_name);
        bookingTimeTv.setVisibility(View.VISIBLE);
        // This color is overwritten if setCancelBackground or setNormalBackground is called
        // afterwards, since both recolor bookingTimeTv.
        bookingTimeTv.setTextColor(getContext().getResources().getColor(R.color.car_rental_666666));
        paymentDetailTv.setVisibility(View.GONE);
    }

    /**
     * Restores the default gray text on every row and full image opacity, reversing
     * setCancelBackground.
     */
    public void setNormalBackground() {
        titleTv.setTextColor(ContextCompat.getColor(getContext(), R.color.text_gray_color));
        pickUpTimeTv.setTextColor(ContextCompat.getColor(getContext(), R.color.text_gray_color));
        returnTimeTv.setTextColor(ContextCompat.getColor(getContext(), R.color.text_gray_color));
        chargeDaysTv.setTextColor(ContextCompat.getColor(getContext(), R.color.text_gray_color));
        bookingTimeTv.setTextColor(ContextCompat.getColor(getContext(), R.color.text_gray_color));
        paymentDetailTv.setTextColor(ContextCompat.getColor(getContext(), R.color.text_gray_color));
        hotelRoomInfoTv.setTextColor(ContextCompat.getColor(getContext(), R.color.text_gray_color));
        activityImage.setAlpha(1.0f);
    }

    /**
     * Binds in detail mode, with the start time shown and YSim compact mode on. The payment row is
     * then hidden for WaitPay, Expired and UserCanceled. For any other status it is shown only
     * when there is a booking reference and showPaymentDetail is true.
     */
    public void setOrderDetail(final BaseTicketBean ticket, List<String> passengers, boolean showPaymentDetail, String status) {
        bindTicketInfo(ticket, passengers, true, true);

        // 如果订单未付款、已过期或已取消，则不显示支付详情
        if (TextUtils.equals("WaitPay", status)
                || TextUtils.equals("Expired", status)
                || TextUtils.equals("UserCanceled", status)) {
            paymentDetailTv.setVisibility(View.GONE);
        } else {
            paymentDetailTv.setVisibility(!TextUtils.isEmpty(ticket.booking_reference_no) && showPaymentDetail ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Binds in list mode, with no start time and no YSim compact branch. It then lets OrderBiz
     * choose the image scale type for the template and always hides the payment row.
     */
    public void setOrderList(final BaseTicketBean ticket, List<String> passengers) {
        bindTicketInfo(ticket, passengers,false, false);
        OrderBiz.setImageScaleType(ticket.activity_template_id, activityImage);
        //在列表中，没必要显示
        paymentDetailTv.setVisibility(View.GONE);
    }

    /**
     * Treats the argument as dp, converts it to pixels and applies the same value to all four
     * sides. For example, 8 gives 8 dp of padding on each side.
     */
    public void setPadding(int padding) {
        int padd = com.dravoro.base.business.util.CommonUtil.dip2px(getContext(), padding);
        setPadding(padd, padd, padd, padd);
    }
}
