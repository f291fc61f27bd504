/*
 * Builds the Epoxy model list for an order detail screen from one order result. It adds a process
 * row when steps exist, then basic info and a divider. For each ticket it adds a header, the
 * ticket body and a footer, plus passenger, operation, rail price notice and special-refund rows
 * only when their conditions hold. Ticket beans are mutated along the way (refundable unit list,
 * currencies on refund entries) before the models read them. Models are appended, so a rebind
 * needs removeAllModel first.
 */
package com.ralvonex.adapter.orderDetail;

import android.content.Context;
import android.text.TextUtils;

import com.airbnb.epoxy.EpoxyAdapter;
import com.airbnb.epoxy.EpoxyModel;
import com.dravoro.base_library.utils.StringUtils;
import com.ralvonex.adapter.PaymentResult.BoundaryModel;
import com.dravoro.order_external.order_detail.bean.OrderDetailBean;
import com.ralvonex.biz.OrderBiz;
import com.ralvonex.constants.ActivityTemplateIdConstants;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单详情的适配器
 */

public class OrderDetailAdapter extends EpoxyAdapter {

    /**
     * Last result passed to bindDataOnView or update. The per-ticket rows read the order status
     * and preferred currency from it.
     */
    public OrderDetailBean.Result mResult;

    /**
     * A null result adds no models and leaves mResult unchanged.
     */
    public void bindDataOnView(OrderDetailBean.Result result, Context context) {
        if (result != null) {
            mResult = result;
            // 订单流程
            if(mResult.order_steps != null && mResult.order_steps.size() > 0){
                addModel(new OrderDetailProcessModel(result, context));

            }
            // 订单基本信息
            addModel(new OrderDetailInfoModel(context, result));
            addModel(new BoundaryModel());

            // 具体订单信息
            List<OrderDetailBean.Ticket> tickets = result.tickets;

            if (tickets != null){
                // Computed once over all tickets, so every China rail ticket in the order, not
                // only split ones, can carry the night-price notice.
                boolean hasNightTicketPriceChange = hasNightTicketPriceChange(tickets);

                for (int i = 0; i < tickets.size(); i++) {
                    OrderDetailBean.Ticket ticket = tickets.get(i);

                    if (ActivityTemplateIdConstants.isChinaRail(ticket.activity_template_id)){
                        // Split China rail tickets get no rows of their own. They only surface
                        // through the notice on the other China rail tickets.
                        if (TextUtils.equals(ticket.ticket_split, "split")){
                            // 如果是中国火车票 就不展示夜间票 改到在预购票下面展示提示
                            continue;
                        }
                    }

                    if (OrderBiz.isChinaRailRefundStyle(ticket.activity_template_id) && ticket.other_fields != null && ticket.other_fields.rail_china != null && ticket.other_fields.rail_china.passengers != null){
                        // Replaces the ticket's normal_unit_detail with the units OrderBiz matches
                        // against the rail passengers. The passenger row below reads this list.
                        ticket.normal_unit_detail = OrderBiz.getCanRefundUnitDetail(ticket.unit_details,ticket.other_fields.rail_china.passengers);
                    }
                    // 传递货币单位
                    if (ticket.refund_infos != null){
                        for (int j = 0; j < ticket.refund_infos.size(); j++) {
                            // Copies the order's pay and preferred currency into each refund
                            // entry, so the refund rows can format amounts without the order.
                            ticket.refund_infos.get(j).pay_currency = result.pay_currency;
                            ticket.refund_infos.get(j).prefer_currency = result.prefer_currency;
                        }
                    }

                    // Header, then ticket body. The body gets coupon text only when coupon_detail
                    // is non-null and coupon_code is non-empty; otherwise it gets an empty string.
                    addModel(new TicketDetailHeaderModel_()
                            .mTicket(ticket)
                            .hasPaymentDetail(result.has_payment_detail)
                            .mOrderStatus(mResult.order_status)
                            .mTravelerNames(getPassengerName(ticket))
                            .mContext(context));
                    // 具体票的信息
                    addModel(new OrderDetailTicketModel_()
                            .mTicket(ticket)
                            .mOrderStatus(result.order_status)
                            .mCurrency(result.pay_currency)
                            .mPreferCurrency(result.prefer_currency)
                            .mContext(context)
                            .hasPaymentDetail(result.has_payment_detail)
                            .mMailInfo(result.mailing_info)
                            .mCouponDesc(result.coupon_detail != null && !TextUtils.isEmpty(result.coupon_code) ?
                                    result.coupon_detail.desc : ""));
                    // 展示乘车人信息
                    if (ActivityTemplateIdConstants.isChinaRail(ticket.activity_template_id) && ticket.normal_unit_detail != null && ticket.normal_unit_detail.size() > 0){
                        addModel(new TicketDetailPassengerModel(context,ticket.normal_unit_detail, mResult.order_status));
                    }
                    addModel(new TicketDetailFooterModel_()
                            .mTicket(ticket)
                            .mOrderStatus(result.order_status)
                            .mContext(context)
                            );

                    // Stateless orders get no operation bar.
                    if (!OrderBiz.isStateless(result.order_status)){
                        // 添加操作条
                        addModel(new TicketDetailOperationModel(context,ticket,mResult.prefer_currency));
                    }
                    if (ActivityTemplateIdConstants.isChinaRail(ticket.activity_template_id) && ticket.other_fields != null && ticket.other_fields.rail_china != null){
                        // disparity 为系统差价
                        double disparity = StringUtils.convertToDouble(ticket.other_fields.rail_china.price_disparity,0);

                        // The notice appears when the order has a split China rail ticket or this
                        // ticket has a positive system price difference, e.g. disparity "0" and no
                        // split ticket give no notice.
                        if (hasNightTicketPriceChange || disparity > 0){
                            addModel(new ChinaRailPriceNoticeModel(ticket,hasNightTicketPriceChange, mResult.prefer_currency, context));
                        }
                    }
                    if (hasSpecialRefund(ticket)){
                        addModel(new SpecialRefundModel(context,ticket.refund_infos));
                    }
                }
            }


        }

    }

    /** 中国火车票订单是否含有夜间票 */
    private boolean hasNightTicketPriceChange(List<OrderDetailBean.Ticket> tickets) {
        // Returns true at the first China rail ticket whose ticket_split is "split". A null or
        // empty list gives false.
        if (tickets != null){
            for (int i = 0; i < tickets.size(); i++) {
                OrderDetailBean.Ticket ticket = tickets.get(i);
                    if (ActivityTemplateIdConstants.isChinaRail(ticket.activity_template_id)){
                        if (TextUtils.equals(ticket.ticket_split, "split")){
                            return true;
                        }
                }
            }
        }

        return false;
    }

    /**
     * Only Rail Europe tickets with rail_europe fields yield names, namely the pax_name list as
     * stored. Every other ticket gets a new empty list.
     */
    private List<String> getPassengerName(OrderDetailBean.Ticket ticket) {
        if (ticket.isRailEurope()){
            if (ticket.other_fields != null && ticket.other_fields.rail_europe != null){
                return ticket.other_fields.rail_europe.pax_name;
            }
        }
        return new ArrayList<>();
    }

    // 是否有特殊退款
    private boolean hasSpecialRefund(OrderDetailBean.Ticket ticket){
        // True if any refund entry has refund_type "RefundTypeSpecial". A null ticket or refund
        // list gives false.
        if (ticket != null && ticket.refund_infos != null){
            List<OrderDetailBean.RefundInfo> refund_infos = ticket.refund_infos;

            for (int i = 0; i < refund_infos.size(); i++) {
                if (TextUtils.equals(refund_infos.get(i).refund_type,"RefundTypeSpecial")){
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Returns the adapter's own model list object, so changes to it affect the adapter.
     */
    public List<EpoxyModel<?>> getModels() {
        return models;
    }

    public void update(OrderDetailBean.Result result){
        // Only swaps the stored result and redraws. The model list is not rebuilt, so rows keep
        // the data they were built with.
        mResult = result;
        notifyDataSetChanged();
    }

    public void removeAllModel(){
        removeAllModels();
    }
}
