/*
 * Gathers stateless helpers for the order and booking screens: status checks on order and ticket
 * strings, China Rail refund and passenger lookups, insurance lookups, date and time-range
 * formatting, status labels drawn onto a TextView the caller passes in, product navigation by
 * template id, and refresh events sent to the Flutter side. The methods share no state. Many
 * branch on ActivityTemplateIdConstants checks, and the order of those checks decides the result
 * when a template id passes more than one.
 */
package com.ralvonex.biz;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.dravoro.base.business.constant.ActivityTemplateIdConstants;
import com.dravoro.base.business.util.CommonUtil;
import com.dravoro.base_platform.log.LogUtil;
import com.dravoro.cs_flutter.FlutterAdd2App;
import com.dravoro.order_external.order_detail.bean.OrderDetailBean;
import com.dravoro.order_external.order_list.bean.BaseTicketBean;
import com.dravoro.order_external.order_list.bean.OrderListBean;
import com.dravoro.router.Cable;
import com.ralvonex.R;
import com.ralvonex.modules.activity_detail_router.ActivityDetailRouter;
import com.ralvonex.modules.china_rail.PtpVerticalEntranceUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import org.joda.time.DateTime;

/**
 * Describe : 时刻谨记：不要调用Activity中的View，避免造成重复设置！！！
 */
public class OrderBiz {


    /**
     * 判断是否为无状态订单（银行处理中、风控确认中、支付处理中、已过期、待支付、已取消）
     *
     * @param statusLess
     * @return
     */
    public static boolean isStateless(String statusLess) {
        // Exact, case-sensitive match against six status strings; null or any other value returns
        // false.
        if (TextUtils.equals(statusLess, "BankProcessing")
                || TextUtils.equals(statusLess, "SecurityConfirm")
                || TextUtils.equals(statusLess, "PaymentProcessing")
                || TextUtils.equals(statusLess, "Expired")
                || TextUtils.equals(statusLess, "WaitPay")
                || TextUtils.equals(statusLess, "UserCanceled")
        ) {
            return true;
        }
        return false;
    }

    /**
     * 票券是否已取消：票券本身为 Canceled，或订单已取消/用户取消/已过期
     */
    public static boolean isTicketCancelStatus(String ticketStatus, String orderStatus) {
        return TextUtils.equals(ticketStatus, "Canceled")
                || TextUtils.equals(orderStatus, "Canceled")
                || TextUtils.equals(orderStatus, "UserCanceled")
                || TextUtils.equals(orderStatus, "Expired");
    }

    /**
     * 将餐饮订单状态码映射为状态字符串
     *
     * @param status
     * @return
     */
    public static String fnbStatusMapping(int status) {
        if (status == 1) {//已预约
            return "fnb_reserved";
        } else if (status == 2) {//已就餐
            return "fnb_attended";
        } else if (status == 3) {//已取消
            return "Canceled";
        } else if (status == 4) {//未就餐
            return "fnb_not_show";
        } else {
            // Any other code, including 0 and negatives, maps to an empty string. Code 3 yields
            // "Canceled", the same string isTicketCancelStatus looks for on tickets.
            return "";
        }
    }

    /**
     * 可申请退票的票价管理
     */
    public static List<OrderDetailBean.UnitDetailAndTravelInfo> getCanRefundUnitDetail(List<OrderDetailBean.UnitDetail> unitDetails, List<OrderListBean.ChinaRailPassenger> passengerArray) {
        // Never returns null: a null unitDetails list gives an empty result.
        List<OrderDetailBean.UnitDetailAndTravelInfo> refundDetails = new ArrayList<>();
        if (unitDetails != null) {
            for (int i = 0; i < unitDetails.size(); i++) {
                // Only refund_group 0 passes, and input order is kept; for example, groups [0, 1,
                // 0] yield two entries.
                if (unitDetails.get(i).refund_group == 0) {//现在仅保留可退款部分
                    OrderDetailBean.UnitDetailAndTravelInfo unitDetailsBean = new OrderDetailBean.UnitDetailAndTravelInfo();
                    unitDetailsBean.unitDetail = unitDetails.get(i);
                    // A unit is still added when passengerArray is null or has no match; its
                    // passenger and seat fields then keep the bean's defaults.
                    if (passengerArray != null) {
                        OrderListBean.ChinaRailPassenger passengerBean = getPassengerByDetailNo(unitDetails.get(i).unit_detail_no, passengerArray);
                        if (passengerBean != null) {
                            unitDetailsBean.passenger_name = passengerBean.name;
                            unitDetailsBean.check = false;
                            unitDetailsBean.id_type = passengerBean.id_type;
                            unitDetailsBean.id_number = passengerBean.id_number;
                            unitDetailsBean.ticket_type = passengerBean.ticket_type;

                            OrderListBean.ChianRailTicketBean ticket = passengerBean.ticket;
                            if (ticket != null) {//保留车票的座位等信息
                                unitDetailsBean.cxin = ticket.cxin;
                                unitDetailsBean.coach = ticket.coach;
                                unitDetailsBean.piao_type = ticket.piao_type;
                                unitDetailsBean.drawback_price = ticket.drawback_price;
                            }
                        }
                    }
                    refundDetails.add(unitDetailsBean);
                }
            }
        }
        return refundDetails;
    }

    /**
     * 根据订单号（detail_no）获取对应的乘客对象
     *
     * @param detailNo
     * @param passengerArray
     * @return
     */
    public static OrderListBean.ChinaRailPassenger getPassengerByDetailNo(String detailNo, List<OrderListBean.ChinaRailPassenger> passengerArray) {
        // Linear scan that returns the first passenger whose unit_detail_no equals detailNo, or
        // null on no match. TextUtils.equals treats two nulls as equal, so a null detailNo matches
        // a passenger with a null unit_detail_no.
        if (passengerArray != null) {
            for (int i = 0; i < passengerArray.size(); i++) {
                if (TextUtils.equals(detailNo, passengerArray.get(i).unit_detail_no)) {
                    return passengerArray.get(i);
                }
            }
        }
        return null;
    }

    /**
     * 根据订单号（detail_no）获取对应的乘客name字符串
     *
     * @param detailNo
     * @param passengerArray
     * @return
     */
    public static String getPassengerNameByDetailNo(String detailNo, List<OrderListBean.ChinaRailPassenger> passengerArray) {
        // Same scan as getPassengerByDetailNo, but a miss or a null list yields an empty string
        // instead of null.
        if (passengerArray != null) {
            for (int i = 0; i < passengerArray.size(); i++) {
                if (TextUtils.equals(detailNo, passengerArray.get(i).unit_detail_no)) {
                    return passengerArray.get(i).name;
                }
            }
        }
        return "";
    }

    /**
     * 为ChinaRail 订单列表页添加时间段显示，处理好传入的参数
     *
     * @param originTimeRange 原始时间段，如 "15:16||19:04"
     * @return 修改后的时间段，如 "15:16 - 19:04"
     */
    public static String getTimeRange(String originTimeRange) {
        String timeRange = "";
        // String.split takes a regex, where | means alternation; quoting makes "||" a literal
        // separator instead of a pattern that matches the empty string.
        String s = Pattern.quote("||");
        String[] times = originTimeRange.split(s);
        // Anything other than exactly two parts gives an empty string: "15:16" alone and "a||b||c"
        // both return "".
        if (times.length == 2) {
            timeRange = times[0] + " - " + times[1];
        }
        return timeRange;
    }

    /**
     * True when getInsuranceTypeData finds an item of this type, so both methods share the same
     * first-match scan.
     */
    public static boolean hasInsuranceType(int type, OrderListBean.InsuranceInfoBean mInsuranceInfoBean) {
        return getInsuranceTypeData(type, mInsuranceInfoBean) != null;
    }

    public static OrderListBean.InsuranceItem getInsuranceTypeData(int type, OrderListBean.InsuranceInfoBean mInsuranceInfoBean) {
        // A null info bean or a null insurance list counts as having no items; otherwise the first
        // item whose type equals type is returned.
        if (mInsuranceInfoBean != null && mInsuranceInfoBean.insurance != null) {
            for (OrderListBean.InsuranceItem insuranceItem : mInsuranceInfoBean.insurance) {
                if (insuranceItem.type == type) {
                    return insuranceItem;
                }
            }
        }
        return null;
    }

    /**
     * 将开票日格式化
     *
     * @param api:开票日
     * @param list:开票日格式
     * @return
     */
    public static String getOpenTicketParticipateDate(Context mContext, String api, Map<String, String> list) {
        String returnStr = "";
        // A null or empty api returns an empty string without touching list or mContext.
        if(TextUtils.isEmpty(api)){
            return returnStr;
        }
        returnStr = api;
        if (list != null) {
            // Replacements chain: each key is searched in text already changed by earlier entries,
            // so the map's iteration order decides the order of replacement.
            for (Map.Entry<String, String> stringStringEntry : list.entrySet()) {
                if (returnStr.contains(stringStringEntry.getKey()) && !TextUtils.isEmpty(stringStringEntry.getValue())) {
                    // Only the part before the first space is kept, which cuts a trailing time off
                    // before Joda parses the value as an ISO string; a value Joda cannot parse
                    // throws here.
                    String cutTime[] = stringStringEntry.getValue().split(" ");
                    if (cutTime != null && cutTime.length > 0) {
                        Resources resources = mContext.getResources();
                        String pattern = resources.getString(R.string.common_date_format_1);
                        DateTime dateTime = new DateTime(cutTime[0]);
                        // Every occurrence of the key is replaced with the date written in the
                        // common_date_format_1 pattern.
                        returnStr = returnStr.replace(stringStringEntry.getKey(), dateTime.toString(pattern));
                    }
                }
            }
        }
        return returnStr;
    }


    /**
     * 判断是否全退
     */
    public static boolean isAllRefundTicket(List<OrderDetailBean.Unit> unit_info, boolean is_refundable, int mTemplateId) {
        // Checks run in order and the first true wins: a refundable order, then a hotel API or
        // combo template, then any unit marked required. A null or empty unit list with neither
        // flag set gives false.
        if (is_refundable) {
            return true;
        }
        if (ActivityTemplateIdConstants.isHotelApiOrCombo(mTemplateId)) {
            return true;
        }
        if (unit_info != null) {
            for (int i = 0; i < unit_info.size(); i++) {
                if (unit_info.get(i).required) {
                    return true;
                }
            }
        }
        return false;
    }

    public static void refreshSpecificBooking(@Nullable String orderNo, @Nullable String bookingNo) {
        // Sends the booking refresh event to the Flutter event center with both numbers, either of
        // which may be null, and then logs them.
        Map<String, Object> eventData = new HashMap<>();
        eventData.put("bookingNo", bookingNo);
        eventData.put("orderNo", orderNo);
        FlutterAdd2App.getInstance().getFlutterAdd2AppEventCenter().sendEvent("event_refresh_booking_info", eventData);
        LogUtil.d("android refreshSpecificBooking", " bookingNo = " + bookingNo + ", orderNo = " + orderNo);
    }

    public static void refreshBookingList() {
        Map<String, Object> eventData = new HashMap<>();
        // Same event name as refreshSpecificBooking, but both keys are present with null values.
        eventData.put("bookingNo", null);
        eventData.put("orderNo", null);
        FlutterAdd2App.getInstance().getFlutterAdd2AppEventCenter().sendEvent("event_refresh_booking_info", eventData);

    }

    public static void showStatusText(TextView textView, int colorRes, int drawableLeft, String text) {
        // Makes the view visible first, so a view hidden by an earlier GONE branch reappears; a
        // drawable id of 0 clears the left icon.
        textView.setVisibility(View.VISIBLE);
        textView.setTextColor(ContextCompat.getColor(textView.getContext(), colorRes));
        textView.setCompoundDrawablesWithIntrinsicBounds(drawableLeft, 0, 0, 0);
        textView.setText(text);
    }

    public static void setBookingStatusText(TextView tvDynamic, BaseTicketBean model, String canceledTag, Context context) {
        // A null argument or an empty canceledTag leaves the view untouched, so it keeps whatever
        // it showed before.
        if (tvDynamic == null || model == null || context == null || TextUtils.isEmpty(canceledTag)) {
            return;
        }
        // canceledTag takes priority over the ticket's own status: a user-cancelled order hides
        // the label whatever ticket_status says.
        if (TextUtils.equals("UserCanceled", canceledTag)) {
            tvDynamic.setVisibility(View.GONE);
        } else if (TextUtils.equals("Canceled", model.ticket_status)) {
            showStatusText(tvDynamic, R.color.use_coupon_dark_text_color, 0, context.getString(R.string.canceled_status));
        } else if (TextUtils.equals("Confirmed", model.ticket_status)) {//hotel booking
            showStatusText(tvDynamic, R.color.order_list_green, 0, context.getString(R.string.hotel_api_order_booking_order_comfirmed));
            // For voucher_get_method 2, the mail status overwrites the confirmed label just set.
            // logistics_status 1 and 2 show in the refund_tips color, and 3 shows delivered in
            // green. Any other value keeps the confirmed label.
            if (model.voucher_get_method == 2) {
                if (model.logistics_status == 1) {
                    showStatusText(tvDynamic, R.color.refund_tips, 0, context.getString(R.string.mail_status_preparing_for_delivery_540));
                } else if (model.logistics_status == 2) {
                    showStatusText(tvDynamic, R.color.refund_tips, 0, context.getString(R.string.mail_status_on_its_way_540));
                } else if (model.logistics_status == 3) {
                    showStatusText(tvDynamic, R.color.order_list_green, 0, context.getString(R.string.mail_status_package_delivered_540));
                }
            }
        } else if (TextUtils.equals("VoucherOnWay", model.ticket_status)) {//hotel booking
            showStatusText(tvDynamic, R.color.order_list_green, 0, context.getString(R.string.hotel_api_order_booking_order_comfirmed));
        } else if (TextUtils.equals("Processing", model.ticket_status) || TextUtils.equals("VoucherOnWay", model.ticket_status)) {//hotel booking
            showStatusText(tvDynamic, R.color.order_list_orange,R.drawable.icon_booking_statu_icon_booking_pending , context.getString(R.string.hotel_api_order_booking_order_comfirming));
        } else if (TextUtils.equals("ReConfirming", model.ticket_status)) {//reConfirm
            showStatusText(tvDynamic, R.color.order_list_orange, R.drawable.icon_booking_statu_icon_booking_pending, context.getString(R.string.reconfirm_order_status_text_5_18));
        }else if (TextUtils.equals("ConfirmCancel", model.ticket_status)) {//etn
            showStatusText(tvDynamic, R.color.order_list_orange, 0, context.getString(R.string.confirming_cancel_applying_5_35));
        } else {
            // Any unlisted status, including null, hides the label.
            tvDynamic.setVisibility(View.GONE);
        }
    }

    /**
     * 设置图片比例：缩放｜剪切
     *
     * @param template_id 活动模板id
     * @param imageView   imageview
     */
    public static void setImageScaleType(int template_id, ImageView imageView) {
        if (imageView == null) {
            return;
        }
        // Airport transfer images use FIT_CENTER so the whole image shows inside the view; all
        // other templates fill the view with CENTER_CROP.
        if (ActivityTemplateIdConstants.isAirportTransfer(template_id)) {
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        } else {
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
    }

    /**
     * 判断跳转
     *
     * @param activityTemplateId
     * @param activityId
     * @param context
     */
    public static void goActivity(int activityTemplateId, String activityId, Context context) {
        // The first matching check wins, so a template id that passes several checks goes to the
        // earliest branch. Only the final fallback uses activityId.
        if (ActivityTemplateIdConstants.isRailEurope(activityTemplateId)) {
            PtpVerticalEntranceUtil.INSTANCE.startEuropeRailVertical(context);
        } else if (ActivityTemplateIdConstants.isChinaRail(activityTemplateId)) {
            PtpVerticalEntranceUtil.INSTANCE.startChinaRailVertical(context);
        } else if (ActivityTemplateIdConstants.isAirportTransfer(activityTemplateId)) {
            Cable.get().openInternal(context, "dravoro-flutter://consolidated/home");
        } else if(ActivityTemplateIdConstants.isPTPActivity(activityTemplateId)){
            Map<String,String> params = new HashMap<>();
            // The template id, not activityId, is passed to the PTP page as product_id.
            params.put("product_id",String.valueOf(activityTemplateId));
            PtpVerticalEntranceUtil.INSTANCE.pushToPtp(context,params);
        }else if(ActivityTemplateIdConstants.isGiftCard(activityTemplateId)){
            Cable.get().openInternal(context, "dravoro-native://account/giftcard");
        }else {
            ActivityDetailRouter.start(context, activityId);
        }
    }


    public static String getHotelVoucherAvailableDate(String startDate, String endDate,Context context) {
        try {
            // Keeps the text before the first space of each value, formats both through
            // CommonUtil.formatTimeYMD and joins them as "start - end".
            String[] split1 = startDate.split(" ");
            String[] split2 = endDate.split(" ");
            return CommonUtil.formatTimeYMD(split1[0],context) + " - " + CommonUtil.formatTimeYMD(split2[0],context);
        } catch (Exception e) {
            e.printStackTrace();
            return startDate + " " + endDate;
        }

    }

    public static boolean isShowViewDetail(int activity_type) {
        // True only for templates that pass isWifiYsimSimCard or isHotelVoucher.
        if (ActivityTemplateIdConstants.isWifiYsimSimCard(activity_type)
                || ActivityTemplateIdConstants.isHotelVoucher(activity_type)) {
            return true;
        }
        return false;
    }

    public static boolean isShowPackageName(int activity_type) {
        // isShowPackageName, isShowUnitCount and showPackageViewDetail share this rule: false for
        // China Rail and Rail Europe templates, true for every other id.
        if (ActivityTemplateIdConstants.isChinaRail(activity_type)
                || ActivityTemplateIdConstants.isRailEurope(activity_type)) {
            return false;
        }
        return true;
    }

    public static boolean isShowUnitCount(int activity_type) {
        if (ActivityTemplateIdConstants.isChinaRail(activity_type)
                || ActivityTemplateIdConstants.isRailEurope(activity_type)) {
            return false;
        }
        return true;
    }

    public static boolean showPackageViewDetail(int activity_type) {
        if (ActivityTemplateIdConstants.isChinaRail(activity_type)
                || ActivityTemplateIdConstants.isRailEurope(activity_type)) {
            return false;
        }
        return true;
    }

    /**
     * 是否为中国火车票的退票风格
     */
    public static boolean isChinaRailRefundStyle(int template_id) {
        return ActivityTemplateIdConstants.isChinaRail(template_id);
    }

    /**
     * 判断订单项目是否有申请申诉入口
     *
     * @param payStatus    项目支付状态
     * @param ticketStatus 项目订单状态
     * @return
     */
    public static boolean showClaimEntrance(String payStatus, String ticketStatus) {
        // Both conditions must hold: payment is Paid or PartialCancellation, and the ticket is
        // Confirmed. For example, Paid with a Processing ticket returns false.
        return (TextUtils.equals(payStatus, "Paid") || TextUtils.equals(payStatus, "PartialCancellation")) && TextUtils.equals(ticketStatus, "Confirmed");
    }

    /**
     * 是否展示 "票已到账" 的状态
     */
    public static boolean showCreditByNormalTicket(OrderDetailBean.Ticket ticket) {
        // ticket must be non-null because its status is read directly. ReConfirming counts as
        // credited along with Confirmed and VoucherOnWay.
        return TextUtils.equals("Confirmed", ticket.ticket_status)
                || TextUtils.equals("VoucherOnWay", ticket.ticket_status)
                || TextUtils.equals("ReConfirming", ticket.ticket_status);
    }

    /**
     * Returns true at the first China Rail ticket whose ticket_split is "split"; a null or empty
     * list gives false.
     */
    public static <T extends BaseTicketBean> boolean hasNightTicketPriceChange(List<T> tickets_bean){
        if (tickets_bean != null) {
            for (int i = 0; i < tickets_bean.size(); i++) {
                BaseTicketBean baseTicketBean = tickets_bean.get(i);
                if (ActivityTemplateIdConstants.isChinaRail(baseTicketBean.activity_template_id)
                        && TextUtils.equals(baseTicketBean.ticket_split, "split")) {//只有夜票的分票需要显示"票价变动"标签
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 检测当前手机是否安装了某个App
     */
    public static boolean isAppInstalled(Context context, String packageName) {
        final PackageManager packageManager = context.getPackageManager();
        try {
            // getPackageInfo throws NameNotFoundException when the package is absent, so reaching
            // the next line means it was found.
            packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

}
