/*
 * Drives the order detail screen by connecting the view to an activity-scoped view model, a model
 * for one-off requests, and cached app configuration. The constructor registers LiveData
 * observers. On a successful detail load the order is normalized in place by fillTicketFields, and
 * its pay plan, tickets and multiple-booking flag are cached in fields before the view renders it
 * and WeChat info is resolved. Those fields stay at their defaults (null, 0, false) until a load
 * succeeds, so getFirstTicketTemplateId, getPayPlan and isCombinePay reflect the last successful
 * load. Pending-status checks, confirmation email and the WeChat dialog are user-triggered
 * follow-ups that reuse the same view.
 */
package com.ralvonex.modules.order_detail.presenter;

import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.google.gson.Gson;
import com.dravoro.base.business.common.bean.AppConfigInfos;
import com.dravoro.base.business.constant.ActivityTemplateIdConstants;
import com.dravoro.base.business.util.CommonUtil;
import com.dravoro.base_library.common.GsonCreator;
import com.dravoro.base_library.constants.OrderConstant;
import com.dravoro.base_library.kvdata.cache.ConfigKvCache;
import com.dravoro.base_library.utils.SpanBuilder;
import com.dravoro.base_library.utils.StringUtils;
import com.dravoro.base_library.utils.ToastUtil;
import com.dravoro.base_platform.router.KRouter;
import com.dravoro.currency.external.KCurrencyService;
import com.dravoro.multilanguage.external.util.LanguageUtils;
import com.dravoro.network.common.AbstractObserver;
import com.dravoro.network.common.ObserverWithProgressView;
import com.dravoro.network.http.Resource;
import com.dravoro.network.http.bean.BaseResponseBean;
import com.dravoro.order_external.order_detail.bean.OrderDetailBean;
import com.dravoro.order_external.order_detail.bean.OverrideInfoBean;
import com.dravoro.order_external.order_list.bean.OrderListBean;
import com.ralvonex.R;
import com.ralvonex.bean.CancelBooking;
import com.ralvonex.biz.OrderBiz;
import com.ralvonex.modules.order_detail.contract.OrderDetailContract;
import com.ralvonex.modules.order_detail.model.OrderDetailModelImpl;
import com.ralvonex.modules.order_detail.model.bean.ChaseBookingBean;
import com.ralvonex.modules.order_detail.model.bean.InsuranceStandaloneResult;
import com.ralvonex.modules.order_detail.model.bean.OrderDetailJVInsuranceInfo;
import com.ralvonex.modules.order_detail.viewmodel.OrderDetailViewModel;
import com.ralvonex.net.NetworkStatus;
import com.ralvonex.utils.checklogin.LoginChecker;
import com.ralvonex.view.dialog.DialogManager;
import com.ralvonex.view.dialog.OrderDialogManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class OrderDetailPresenter implements OrderDetailContract.IPresenter {

    public static final String WEI_XIN_PACKAGE_NAME = "com.tencent.mm";

    /**
     * Raw list assigned after fillTicketFields, so it no longer holds a removed split rail ticket;
     * elements are read back as OrderDetailBean.Ticket.
     */
    public List tickets;

    /**
     * Copied from the result on each successful load and reported by isCombinePay.
     */
    public boolean hasMultipleBooking;

    /**
     * Stays 0 until the first successful load.
     */
    public int payPlan;

    public OrderDetailContract.IView view;
    public final OrderDetailModelImpl model;
    public final OrderDetailViewModel viewModel;
    /**
     * Null until loadWechatInfo finds an entry for the current language; passed unchanged to the
     * subscribe dialog.
     */
    public AppConfigInfos.WechatInfo wechatInfo;

    /**
     * The view's context must be a FragmentActivity because of the cast for ViewModelProvider.
     * Every observer is bound to the view's lifecycle owner, so callbacks stop when that owner is
     * destroyed.
     */
    public OrderDetailPresenter(OrderDetailContract.IView view) {
        this.view = view;

        model = new OrderDetailModelImpl();
        viewModel = new ViewModelProvider((FragmentActivity) this.view.getContext()).get(OrderDetailViewModel.class);
        viewModel.getOrderDetailSuccess().observe(this.view.getLifecycleOwner(), orderDetailBean -> {
            view.updateRefresh(true);
            // Normalization has to come before the fields are cached and showData runs, so the
            // view gets reminders, overrides and currency fields, and the split ticket is already
            // gone.
            fillTicketFields(orderDetailBean);
            payPlan = orderDetailBean.result.pay_plan;
            tickets = orderDetailBean.result.tickets;
            view.showData(orderDetailBean.result);
            view.setLoadMode(3);
            hasMultipleBooking = orderDetailBean.result.has_multiple_booking;
            loadWechatInfo();
        });
        viewModel.getOrderDetailFail().observe(this.view.getLifecycleOwner(), errorResource ->{
            // The fail, other-error and not-login branches all hide the refresh layout; they
            // differ only in load mode (2 versus 4) and in follow-up handling.
            view.setRefreshLayout(View.GONE, false);
            view.updateRefresh(false);
            view.setLoadMode(2);
        });
        viewModel.getOrderDetailOtherError().observe(this.view.getLifecycleOwner(), errorResource ->{
                    view.setRefreshLayout(View.GONE, false);
                    view.updateRefresh(false);
                    view.setLoadMode(4);
                    view.getNetworkErrorView().dealError(errorResource.getErrorCode(), errorResource.getErrorMessage(), null);
                }
        );
        viewModel.getOrderDetailNotLogin().observe(this.view.getLifecycleOwner(), errorResource ->{
            view.setRefreshLayout(View.GONE, false);
            view.updateRefresh(false);
            view.setLoadMode(4);
            // After a successful login the view reloads, which re-runs the detail request and its
            // observers.
            LoginChecker.with(view.getContext()).
                    isTokenExpire(true).
                    onLoginSuccess(obj -> {
                        view.reload();
                    }).
                    startCheck();
        });
        viewModel.getRecommendActivity().observe(this.view.getLifecycleOwner(), likeActivityResultBaseResponse -> {
            view.showRecommendActivities(likeActivityResultBaseResponse.getResult());
        });
        viewModel.getJvInsuranceLiveData().observe(this.view.getLifecycleOwner(), orderDetailJVInsuranceInfoResource -> {
            // Only Success emissions reach the view; loading and error states of the insurance
            // calls are ignored.
            if(orderDetailJVInsuranceInfoResource instanceof NetworkStatus.Success) {
                view.updateJVInsurance(((NetworkStatus.Success<OrderDetailJVInsuranceInfo>) orderDetailJVInsuranceInfoResource).getData().getResult());
            }

        });
        viewModel.getInsuranceStandaloneLiveData().observe(this.view.getLifecycleOwner(), result -> {
            if(result instanceof NetworkStatus.Success) {
                view.updateInsurance(((NetworkStatus.Success<InsuranceStandaloneResult>)result).getData().getResult());
            }
        });
    }

    /***
     * 检测待审核订单状态
     */
    @Override
    public void checkIfPendingStatus(String order_guid) {
        // The order guid is sent inside a CancelBooking body. The progress dialog is shown before
        // the request, and each callback path dismisses it.
        CancelBooking cancelBooking = new CancelBooking();
        cancelBooking.order_guid = order_guid;
        view.getLoadProgressView().showProgressDialog();
        model.checkIfPendingStatus(cancelBooking).observe(view.getLifecycleOwner(), new AbstractObserver<ChaseBookingBean>(view.getNetworkErrorView()) {

            @Override
            public boolean dealFailed(@NonNull Resource<ChaseBookingBean> networkStatus) {
                view.getLoadProgressView().dismissProgressDialog();
                return super.dealFailed(networkStatus);
            }

            @Override
            public boolean dealNotLogin(@NonNull Resource<ChaseBookingBean> networkStatus) {
                view.getLoadProgressView().dismissProgressDialog();
                return super.dealNotLogin(networkStatus);
            }

            @Override
            public boolean dealOtherError(@NonNull Resource<ChaseBookingBean> networkStatus) {
                view.getLoadProgressView().dismissProgressDialog();
                // Expire codes show the expire dialog with the first ticket's template id (0 if
                // none is loaded) and return true. Other codes return false without calling super.
                if(OrderConstant.isExpireCode(networkStatus.getErrorCode())) {
                    DialogManager.showExpireDialog(
                            view.getContext(),
                            networkStatus.getErrorMessage(),
                            networkStatus.getErrorCode(),
                            getFirstTicketTemplateId()
                    );
                    return true;
                }
                return false;
            }

            @Override
            public void dealSuccess(@NonNull ChaseBookingBean chaseBookingBean) {
                // The view gets the result before the progress dialog is dismissed.
                super.dealSuccess(chaseBookingBean);
                view.checkPendingResult(chaseBookingBean.result);
                view.getLoadProgressView().dismissProgressDialog();
            }
        });
    }

    @Override
    public int getFirstTicketTemplateId() {
        // Returns 0 when no detail has loaded yet or the ticket list is empty.
        if(tickets != null && tickets.size() > 0) {
            return ((OrderDetailBean.Ticket) tickets.get(0)).activity_template_id;
        }

        return 0;
    }

    @Override
    public int getPayPlan() {
        return payPlan;
    }

    @Override
    public boolean isCombinePay() {
        return hasMultipleBooking;
    }

    /**
     * Mutates the response in place and returns the same instance. The first split rail ticket is
     * removed before the loop, yet it is still passed to buildReminders for each remaining ticket.
     * For example, tickets [A, S] with S split leave [A], and A gets a reminder priced from
     * S.ticket_price.
     */
    public final OrderDetailBean fillTicketFields(OrderDetailBean orderDetailBean) {
        if (orderDetailBean.result != null && orderDetailBean.result.tickets != null) {
            List<OrderDetailBean.Ticket> tickets = orderDetailBean.result.tickets;
            OrderDetailBean.Ticket split = findSplitChinaRailTicket(tickets);
            /*
             * 分开的高铁票不渲染
             */
            if(split != null) {
                // Removes the ticket from the response's own list, so the view and the tickets
                // field never see it.
                tickets.remove(split);
            }
            for (int i = 0; i < tickets.size(); i++) {
                final OrderDetailBean.Ticket ticket = tickets.get(i);
                ticket.prefer_currency = orderDetailBean.result.prefer_currency;
                ticket.pay_currency = orderDetailBean.result.pay_currency;
                // A refundable unit detail is only computed for China-rail refund-style templates
                // that carry passenger data.
                if(OrderBiz.isChinaRailRefundStyle(ticket.activity_template_id)
                        && ticket.other_fields != null
                        && ticket.other_fields.rail_china != null
                        && ticket.other_fields.rail_china.passengers != null) {
                    ticket.normal_unit_detail = OrderBiz.getCanRefundUnitDetail(ticket.unit_details,
                            ticket.other_fields.rail_china.passengers);
                }
                // 显示有差额提示的ticket中需要使用货币信息
                if (ticket.refund_infos != null) {
                    for (int j = 0; j < ticket.refund_infos.size(); j++) {
                        ticket.refund_infos.get(j).pay_currency = orderDetailBean.result.pay_currency;
                        ticket.refund_infos.get(j).prefer_currency = orderDetailBean.result.prefer_currency;
                    }
                }
                OrderDetailBean.Result result = orderDetailBean.result;
                // Reminders are built before overrides and FNB mapping, so they see this ticket's
                // server status. result.order_status may already have been remapped by
                // updateFnbStatus on an earlier ticket.
                ticket.reminder = buildReminders(split, ticket, result.prefer_currency, result.order_status);
                /*
                 * 用 override_info 中非空的字段覆盖票券字段
                 */
                applyOverrideInfo(ticket);
                // Same object as ticket; it is called last so the status mapping follows the
                // reminder check.
                updateFnbStatus(orderDetailBean.result.order_type, tickets.get(i), orderDetailBean);
            }
        }
        return orderDetailBean;
    }

    /**
     * Only applies to "fnb_reservation" orders whose ticket has reservation_info. The order status
     * is overwritten from each such ticket, so with several tickets the last one processed decides
     * it.
     */
    public final void updateFnbStatus(String order_type, OrderDetailBean.Ticket ticket, OrderDetailBean orderDetailBean) {
        if (TextUtils.equals(order_type, "fnb_reservation")) {
            if (ticket.other_fields != null && ticket.other_fields.reservation_info != null) {
                OrderListBean.FnbReservationBean fnbInfo = ticket.other_fields.reservation_info;
                // Statuses are mapped only when reservation_info is present.
                ticket.ticket_status = OrderBiz.fnbStatusMapping(fnbInfo.getStatus());
                orderDetailBean.result.order_status = OrderBiz.fnbStatusMapping(fnbInfo.getStatus());
            }
        }
    }

    /**
     * Returns plain strings in a fixed order: rail price disparity, split-ticket price, first
     * special refund, package refund policy. Any group can be absent, so the list may be empty.
     * The currency service is looked up through the router on each call.
     */
    public final List buildReminders(OrderDetailBean.Ticket split,
                                OrderDetailBean.Ticket ticket,
                                String preferCurrency,
                                String orderStatus) {
        List reminders = new ArrayList();
        KCurrencyService service = KRouter.get().getService(KCurrencyService.class,"KCurrencyService");
        if (ActivityTemplateIdConstants.isChinaRail(ticket.activity_template_id)) {
            if (ticket.other_fields != null && ticket.other_fields.rail_china != null) {
                // A missing or unparsable price_disparity converts to 0 and adds nothing.
                // Otherwise the raw string, prefixed with the preferred currency symbol, fills the
                // "money" placeholder: symbol S and "12.5" give "S12.5".
                if (StringUtils.convertToDouble(ticket.other_fields.rail_china.price_disparity, 0) > 0) {
                    String replacedStr = view.getContext().getString(R.string.china_rail_system_ticket_price_change_5_18);
                    String priceDisparity = service.getCurrencyKeySymbol(preferCurrency) + ticket.other_fields.rail_china.price_disparity;
                    String replacedText = StringUtils.getStringByPlaceHolder(replacedStr, "money", priceDisparity);
                    CharSequence string = new SpanBuilder(replacedText)
                            .addStyle(new SpanBuilder.BoldStyle(priceDisparity))
                            .builder();
                    reminders.add(string.toString());
                }
            }
        }
        // 拆分出的票单独显示差价提示
        if (split != null) {
            // Added whenever a split ticket exists, whatever the current ticket's template.
            String replacedStr = view.getContext().getString(R.string.china_rail_night_ticket_price_change_5_18);
            String priceDisparity = service.getCurrencyKeySymbol(preferCurrency) + split.ticket_price;
            String replacedText = StringUtils.getStringByPlaceHolder(replacedStr, "money", priceDisparity);
            CharSequence string = new SpanBuilder(replacedText)
                            .addStyle(new SpanBuilder.BoldStyle(priceDisparity))
                            .builder();
            reminders.add(string.toString());
        }
        // Only the first RefundTypeSpecial record adds text, because of the break. Its RFC 3339
        // creation time is formatted and substituted for {Date} after the title prefix.
        if (hasSpecialRefund(ticket)) {
            List<OrderDetailBean.RefundInfo> refundInfos = ticket.refund_infos;
            for (int i = 0; refundInfos != null && i < refundInfos.size(); i++) {
                if (TextUtils.equals(refundInfos.get(i).refund_type, "RefundTypeSpecial")) {
                    String title = view.getContext().getString(R.string.order_special_refund_tips_title);
                    String content = view.getContext().getString(R.string.order_special_refund_content);
                    content = title + ": " + content;
                    String refundCreateTime = refundInfos.get(i).refund_create_time;
                    String midDateTime = CommonUtil.formatTimeYMDFromRF3339Time(refundCreateTime, view.getContext());
                    content = content.replace("{Date}", midDateTime);
                    SpannableString builder = new SpannableString(content);
                    reminders.add(builder.toString());
                    break;
                }
            }
        }
        // Policy text is added only for Paid orders whose ticket is Processing or ReConfirming.
        // The package id selects the single-ID or multiple-ID string, and packages not listed get
        // none.
        if (TextUtils.equals("Paid", orderStatus) &&
                (TextUtils.equals("Processing", ticket.ticket_status) ||
                        TextUtils.equals("ReConfirming", ticket.ticket_status))) {
            switch (ticket.package_id) {
                case 8335:
                case 91261:
                    String single_id_refund_policy = view.getContext().getString(R.string.order_single_id_refund_policy);
                    SpannableString spanSingleString = new SpannableString(single_id_refund_policy);
                    reminders.add(spanSingleString.toString());
                    break;
                case 5515:
                case 60514:
                case 81981:
                case 85762:
                case 89715:
                case 91040:
                case 91322:
                    String multiple_id_refund_policy = view.getContext().getString(R.string.order_multiple_id_refund_policy);
                    SpannableString spanMultipleString = new SpannableString(multiple_id_refund_policy);
                    reminders.add(spanMultipleString.toString());
                    break;
            }
        }
        return reminders;
    }

    @Override
    public void loadData(String orderGuid, String invoiceId) {
        // Results arrive asynchronously through the observers registered in the constructor, not
        // as a return value.
        viewModel.fetchData(orderGuid, invoiceId, view.getLifecycleOwner());
    }

    /**
     * Returns the first China-rail ticket whose ticket_split is "split", or null when the list is
     * null or has none.
     */
    public final OrderDetailBean.Ticket findSplitChinaRailTicket(List<OrderDetailBean.Ticket> tickets) {
        if (tickets != null) {
            for (OrderDetailBean.Ticket ticket : tickets) {
                if (ActivityTemplateIdConstants.isChinaRail(ticket.activity_template_id)) {
                    if (TextUtils.equals(ticket.ticket_split, "split")) {
                        return ticket;
                    }
                }
            }
        }
        return null;
    }

    /**
     * True as soon as any refund info has type RefundTypeSpecial; a null ticket or null refund
     * list gives false.
     */
    public final boolean hasSpecialRefund(OrderDetailBean.Ticket ticket) {
        if (ticket != null && ticket.refund_infos != null) {
            List<OrderDetailBean.RefundInfo> refundInfos = ticket.refund_infos;
            for (int i = 0; refundInfos != null && i < refundInfos.size(); i++) {
                if (TextUtils.equals(refundInfos.get(i).refund_type, "RefundTypeSpecial")) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Only non-empty override values replace ticket fields, so empty or null overrides keep the
     * original name, image and refund status.
     */
    public final void applyOverrideInfo(OrderDetailBean.Ticket ticket) {
        if (ticket.other_fields != null && ticket.other_fields.override_info != null) {
            OverrideInfoBean overrideInfoBean = ticket.other_fields.override_info;
            if (!TextUtils.isEmpty(overrideInfoBean.activity_name)) {
                ticket.activity_name = overrideInfoBean.activity_name;
            }
            if (!TextUtils.isEmpty(overrideInfoBean.activity_img_url)) {
                ticket.activity_img_url = overrideInfoBean.activity_img_url;
            }
            if (!TextUtils.isEmpty(overrideInfoBean.refund_status)) {
                ticket.refund_status = overrideInfoBean.refund_status;
            }
        }
    }

    /**
     * When the cache holds no value, the icon visibility is left untouched and wechatInfo keeps
     * its previous value.
     */
    public final void loadWechatInfo() {
        String val = ConfigKvCache.getInstance(view.getContext()).getString(ConfigKvCache.WECHAT_INFO_KEY, null);

        if (!TextUtils.isEmpty(val)) {
            Gson gson = GsonCreator.create();
            // Parsing into a raw HashMap turns nested objects into Gson's generic maps. That is
            // why the matching entry is serialized back to JSON and parsed again as WechatInfo.
            HashMap<String, Object> wechatInfos = gson.fromJson(val, HashMap.class);
            String dravoro_country_language = LanguageUtils.languageService().getCurrentLanguageSymbol();

            // Keys are language symbols: the icon shows only when the current language has an
            // entry, and is hidden otherwise.
            if (wechatInfos != null && wechatInfos.containsKey(dravoro_country_language)) {
                view.showWechatIcon(true);
                String to_gson = GsonCreator.create().toJson(wechatInfos.get(dravoro_country_language));
                wechatInfo = GsonCreator.create().fromJson(to_gson, AppConfigInfos.WechatInfo.class);
            } else {
                view.showWechatIcon(false);
            }
        }
    }

    /***
     * 发送订单确认邮件
     */
    @Override
    public void sendConfirmEmail(String orderId) {
        // The base observer manages the progress view. Every failure path shows the same toast
        // before deferring to super.
        model.sendConfirmEmail(orderId).observe(view.getLifecycleOwner(), new ObserverWithProgressView<BaseResponseBean>(view.getLoadProgressView(), view.getNetworkErrorView(), false) {
            @Override
            public boolean dealFailed(@NonNull Resource<BaseResponseBean> networkStatus) {
                ToastUtil.showToast(view.getContext(), view.getContext().getString(R.string.hotel_api_order_failure_sent_to));
                return super.dealFailed(networkStatus);
            }

            @Override
            public boolean dealNotLogin(@NonNull Resource<BaseResponseBean> networkStatus) {
                ToastUtil.showToast(view.getContext(), view.getContext().getString(R.string.hotel_api_order_failure_sent_to));
                // Unlike the other failures, not-login also hides the refresh layout and sets load
                // mode 4, matching the detail not-login branch, but it starts no login check.
                view.setRefreshLayout(View.GONE, false);
                view.updateRefresh(false);
                view.setLoadMode(4);
                return super.dealNotLogin(networkStatus);
            }

            @Override
            public boolean dealOtherError(@NonNull Resource<BaseResponseBean> networkStatus) {
                ToastUtil.showToast(view.getContext(), view.getContext().getString(R.string.hotel_api_order_failure_sent_to));
                return super.dealOtherError(networkStatus);
            }

            @Override
            public void dealSuccess(@NonNull BaseResponseBean baseResponseBean) {
                super.dealSuccess(baseResponseBean);
                view.sendConfirmEmailSuccess();
            }
        });
    }

    /***
     * 弹出微信订单提醒订阅
     */
    @Override
    public void showWechatInfoDialog() {
        // wechatInfo can be null here if no entry matched the current language or no detail has
        // loaded yet.
        OrderDialogManager.showWechatSubscribeDialog(view.getContext(), wechatInfo);
    }
}
