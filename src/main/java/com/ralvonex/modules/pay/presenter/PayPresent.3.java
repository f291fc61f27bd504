package com.ralvonex.modules.pay.presenter;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.dravoro.base_library.constants.OrderConstant;
import com.dravoro.base_library.log.LogUtil;
import com.dravoro.base_library.net.netbeans.DravoroBaseBean;
import com.dravoro.util.SignatureUtil;
import com.ralvonex.MainActivity;
import com.ralvonex.R;
import com.ralvonex.activity.InvalidOrderActivity;
import com.ralvonex.activity.PaymentResultActivity;
import com.ralvonex.adapter.CreditCardAdapter;
import com.ralvonex.adapter.PayPaymentMethodAdapter;
import com.ralvonex.base.BaseActivity;
import com.ralvonex.constants.ActivityTemplateIdConstants;
import com.ralvonex.europe_rail.product.one_way.activity.EuropeRailOneWaySolutionsActivity;
import com.ralvonex.europe_rail.product.round_trip.activity.EuropeRailRoundTripDepartSolutionsActivity;
import com.ralvonex.fragment.OrderListFragment;
import com.ralvonex.fragment.ShoppingCartFragment;
import com.ralvonex.modules.pay.model.PayModel;
import com.ralvonex.modules.pay.view.IPayView;
import com.ralvonex.net.HMApi;
import com.ralvonex.net.DravoroHttpUtils;
import com.ralvonex.net.paybean.GenerateOrderBean;
import com.ralvonex.net.paybean.PayBean;
import com.ralvonex.net.paybean.PaySettlementInfo;
import com.ralvonex.net.paybean.RailChinaBookingCarBean;
import com.ralvonex.net.postinfoentity.GenerateOrderEntity;
import com.ralvonex.net.postinfoentity.RailEuropeGenerateOrderEntity;
import com.ralvonex.utils.AnalyticDecorator;
import com.ralvonex.utils.AppUtil;
import com.ralvonex.utils.Base58;
import com.dravoro.eventtrack.ga.GTMUtils;
import com.ralvonex.utils.MixPanelDataForActivity;
import com.ralvonex.utils.MixpanelUtil;
import com.ralvonex.utils.ToastUtil;
import com.ralvonex.utils.floodlight.FloodlightBiz;
import com.ralvonex.utils.floodlight.FloodlightTrackingDataItf;
import com.ralvonex.view.dialog.DialogManager;
import com.lidroid.xutils.http.RequestParams;
import java.util.HashMap;
import java.util.List;

public class PayPresent implements CreditCardAdapter.CreditCardOperateListener, PayPaymentMethodAdapter.ChangePayTypeListenet {
    private static final String TAG = PayPresent.class.getSimpleName();
    public HashMap<String, Object> mAppsflyerMap;
    private final PayModel mPayModel;
    private final IPayView mPayView;
    private final BaseActivity mBaseActivity;
    private String mGtmCategory;

    /**
     * 支付流程
     */
    public void generateOrderRailChina() {
        // Once an order guid exists, the order has already been created, so this goes straight to
        // the wait-payment submit path instead of booking the rail cart again.
        if (!TextUtils.isEmpty(mPayModel.getOrderGuid())) {
            generateOrderOrSubmit();
            return;
        }
        mPayView.showMdProgressDialog(false);
        DravoroHttpUtils.post(HMApi.getRailChinaBookingCartUrl(mPayModel.getShoppingcartGuId())
                , HMApi.getGenerateOrderParams(getGenerateOrderEntity()),
                new PayDravoroResponse<RailChinaBookingCarBean>(RailChinaBookingCarBean.class, mBaseActivity) {
                    @Override
                    protected void onSuccess(RailChinaBookingCarBean railChinaBookingCarBean) {
                        mPayView.dismissMdProgressDialog();
                            if (railChinaBookingCarBean.success && null != railChinaBookingCarBean.result) {
                                mPayView.showRailChinaGenerateOrderStatus(railChinaBookingCarBean.result);
                                // An alert_status of 3 sets the cancel flag, which
                                // getGenerateOrderEntity then sends as is_cancel_order = 1 on the
                                // next order request.
                                if (railChinaBookingCarBean.result.alert_status == 3) {
                                    mPayModel.setIsCancelOrder(1);
                                }
                            } else {
                                mPayView.payFailed();
                            }
                    }

                    @Override
                    protected boolean onOtherError(DravoroBaseBean.Error baseError) {
                        if (generateOrderOtherError(baseError, null)) return true;
                        return super.onOtherError(baseError);
                    }
                });
        GTMUtils.pushEvent("China Rail Payment Screen", "Pay Now Button Clicked");
    }

    /**
     * 支付流程
     */
    public void generateOrderOrSubmit() {

        mPayView.showMdProgressDialog(false);

        String url;
        RequestParams params;
        // An empty order guid means this is the first submission and a new order is generated;
        // otherwise the existing unpaid order is resubmitted with wait-payment parameters, so rail
        // Europe and rail China only change the URL and entity on the first pass.
        if (TextUtils.isEmpty(mPayModel.getOrderGuid())) {
            if (mPayModel.isRailEurope()) {
                url = HMApi.generateRailEuroprOrderUrl();
                params = HMApi.createJsonParams(getRailEuropeGenerateOrderEntity());
            } else if (mPayModel.isRailChina()) {
                url = HMApi.generateRailChinaOrderUrl();
                params = HMApi.getGenerateOrderParams(getGenerateOrderEntity());

            } else {
                url = HMApi.generateOrderUrl();
                params = HMApi.getGenerateOrderParams(getGenerateOrderEntity());
            }
        } else {
            if (mPayModel.isRailChina()) {
                url = HMApi.getWaitPaymentRailChinaSubmitUrl();
            } else {
                url = HMApi.getWaitPaymentSubmitUrl();
            }
            params = HMApi.getWaitPaymentSubmiParams(getWaitPaymentOrderSubmitEntity());
        }

        // This reads the settlement info of the pay bean before the request, so it reports the
        // credits that were requested, not what the server accepted.
        if (mPayModel.getPayBean().result.settlement_info.credit_use_amount > 0) {
            GTMUtils.pushEvent(mGtmCategory, "Credits Clicked");
        }

        DravoroHttpUtils.post(url, params, new PayDravoroResponse<GenerateOrderBean>(GenerateOrderBean.class, mBaseActivity) {
            @Override
            protected void onSuccess(GenerateOrderBean generateOrderBean) {
                generateOrderSuccess(generateOrderBean);
            }

            @Override
            protected boolean onOtherError(DravoroBaseBean.Error baseError) {
                // mResponseResultObj carries the parsed body of the failed response, so the
                // 4000/6009 branch can compare the server's new prices; the rail China path passes
                // null and always gets the reload dialog.
                if (generateOrderOtherError(baseError, mResponseResultObj)) return true;
                return super.onOtherError(baseError);
            }
        });
    }

    /**
     * 生成订单成功
     */
    private void generateOrderSuccess(GenerateOrderBean generateOrderBean) {
        // The 3DS flag is cleared for every new result so that a state from an earlier attempt
        // never carries into the gateway chosen below.
        mPayModel.setBraintree3DSOpen(false);
        // The cart badge is decremented only when a new order was just created from the cart (no
        // prior order guid, settlement type 0); a resubmitted order or another settlement type has
        // already left the cart.
        if (TextUtils.isEmpty(mPayModel.getOrderGuid()) && mPayModel.getSettlemetTypeId() == 0) {
            ShoppingCartFragment.noticeShopcChangeBrc(mBaseActivity, -mPayModel.getPayBean().result.shoppingcart_items.size());
        }

        String gateWayToPayType = "";
        //处理优惠券 或者 credits 支付为0元
        if (generateOrderBean.result.payment_status == 4) {
            payFinishWithCouponOrCredits(generateOrderBean);
            gateWayToPayType = "FreePay";
        } else {
            //新订单号
            mPayView.initCountDown(generateOrderBean.result.payment_deadline);
            mPayView.frozen();
            mPayModel.setPaymentDeadline(generateOrderBean.result.payment_deadline);
            mPayModel.setOrderGuid(generateOrderBean.result.order_guid);
            mPayModel.setPayGateWay(generateOrderBean.result.payment_gateway);
            gateWayToPayType = mPayView.getCurPayGateway();
            //线上支付类型
            selectPayType(generateOrderBean);
        }
        MixpanelUtil.trackGenerateOrder(mPayModel.getPayBean().result, generateOrderBean, gateWayToPayType);

    }

    /**
     * 异常处理
     */
    private boolean generateOrderOtherError(DravoroBaseBean.Error baseError, GenerateOrderBean generateOrderBean) {
        // Returning true means the error is fully handled here and the base response handler is
        // skipped; returning false lets the base handler also show its default error.
        GTMUtils.pushEvent(mGtmCategory, "Payment Error Message", baseError.code);
        if (TextUtils.equals(baseError.code, "10002")) {
            mPayView.canclePay();
            new MaterialDialog.Builder(mBaseActivity)
                    .content(baseError.message)
                    .positiveText(R.string.pay_second_androidpay_disable_ok)
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            // Any exception while reading the first cart item, such as an empty
                            // list or missing rail fields, is swallowed so the activity still
                            // finishes below.
                            try{
                                if(ActivityTemplateIdConstants.isRailEurope
                                        (mPayModel.getPayBean().result.shoppingcart_items.get(0).activity_template_id)){
                                    if(mPayModel.getPayBean().result.shoppingcart_items.get(0).other_field.rail_europe.is_round_trip){
                                        EuropeRailRoundTripDepartSolutionsActivity.actionStartForRefreshData(mBaseActivity);
                                    }else{
                                        EuropeRailOneWaySolutionsActivity.actionStartForRefreshData(mBaseActivity);
                                    }
                                }else{
                                    mBaseActivity.finish();
                                }
                            }catch (Exception e){
                            }
                            // This finish runs on every path, including after a rail Europe
                            // solutions screen was opened, so the pay screen never stays under it.
                            mBaseActivity.finish();
                        }
                    })
                    .build().show();
            return true;
        } else if (TextUtils.equals(baseError.code, "11000")) {
            // 11000：需要验证手机号
            mPayView.canclePay();
            mPayView.verifyPhone();
            return true;
        } else if (TextUtils.equals(baseError.code, "11001")) {
            mPayView.setPhoneError();
            GTMUtils.pushEvent(mGtmCategory, "Phone Number Already Used Box Appeared", true);
            // False is returned on purpose so the base handler still shows the server message
            // after the phone field is marked.
            return false;
        } else if (TextUtils.equals(baseError.code, "4000") || TextUtils.equals(baseError.code, "6009")) {
            mPayView.canclePay();
            // Without a parsed result there are no new prices to show, so the user is asked to
            // reload the whole pay bean.
            if (generateOrderBean == null || generateOrderBean.result == null) {
                mPayView.showSettlementChangeDialog(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        getPayBean(true);
                    }
                });
                return true;
            } else {
                PaySettlementInfo paySettlementInfo = new PaySettlementInfo(generateOrderBean.result);
                // When the total price is unchanged only coupons or credits moved; the screen is
                // updated and false lets the default message show. A changed total also updates
                // the screen but suppresses that message.
                if (TextUtils.equals(mPayModel.getPayBean().result.settlement_info.total_price, paySettlementInfo.total_price)) {
                    //优惠券或者credits改变,不提示，只更新界面
                    updatePaySettlementInfo(paySettlementInfo);
                    return false;
                } else {
                    updatePaySettlementInfo(paySettlementInfo);
                    return true;
                }
            }
        } else if (needReloadPayInfos(baseError.code)) {
            mPayView.canclePay();
            showReloadPayInfosDialog(baseError);
            return true;
        } else if (OrderConstant.isExpireCode(baseError.code) && !TextUtils.isEmpty(mPayModel.getOrderGuid())) {
            mPayView.canclePay();
            //Ticket Expired Pop-up
            new MaterialDialog.Builder(mBaseActivity)
                    .content(baseError.message)
                    .positiveText(R.string.pay_second_androidpay_disable_ok)
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            InvalidOrderActivity.startInvalidActivity(mBaseActivity);
                            // The broadcast and list refresh run before finish so other screens
                            // drop the now invalid unpaid order.
                            LocalBroadcastManager.getInstance(mBaseActivity).sendBroadcast(new Intent("pay_success_action"));
                            OrderListFragment.refreshOrderList(mBaseActivity);
                            mBaseActivity.finish();
                        }
                    })
                    .build().show();
            return true;
        } else if (TextUtils.equals(baseError.code, "5041")) {
            // The order was already paid, so the user is sent to the order list rather than shown
            // a failure.
            showOrderHasSuccessDialog(baseError.message);
            return true;
        }
        return false;
    }

    /**
     * 订单已经支付成功提示
     */
    private void showOrderHasSuccessDialog(String msg) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(mBaseActivity).
                content(msg).
                positiveText(R.string.make_sure).
                positiveColorRes(R.color.dialog_choice_icon_color).
                onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        MainActivity.actionStartOrderList(mBaseActivity, true);
                        mBaseActivity.finish();
                    }
                });
        builder.build().show();
    }

    /**
     * 判断是否需要重新请求payBean
     */
    private boolean needReloadPayInfos(String code) {
        // Codes 5052 and 5046 are the only ones that trigger a reload of the pay information.
        if (TextUtils.equals("5052", code)) {
            return true;
        } else if (TextUtils.equals("5046", code)) {
            return true;
        }
        return false;
    }


    /**
     * 使用优惠券或者credits后金额为0元，支付完成
     */
    private void payFinishWithCouponOrCredits(GenerateOrderBean generateOrderBean) {
        mPayView.dismissMdProgressDialog();
        AnalyticDecorator.sendActivityEvent("Booking", "PayNow", "credits&promo", null);
        GenerateOrderEntity.mTravellerInfo info = mPayView.getContactInfosForPay();
        PaymentResultActivity.goPayResult(mBaseActivity, generateOrderBean.result.order_guid,
                info.traveller_email, info.mobile.split("-")[0], mPayModel.getWid(), mGtmCategory,
                mAppsflyerMap);
        MixpanelUtil.trackPaymentCompleted(mPayModel, mGtmCategory, mPayView.getInsuranceViewIsShown());
        // Floodlight data is fetched asynchronously, and the payment-complete post happens only if
        // that fetch succeeds.
        MixPanelDataForActivity.doFloodlightTracking(FloodlightBiz.getPayActivityIds(mPayModel), new FloodlightTrackingDataItf() {
            @Override
            public void getDataSuccess(List<String> cdcDatas) {
                FloodlightBiz.postPaymentComplete(mPayModel, cdcDatas);
            }
        });
    }

    public void selectPayType(GenerateOrderBean generateOrderBean) {
        // The gateway comes from the view's current selection, not from the server result, which
        // is used only for credit card routing inside payWithCreditCard.
        String gateway = mPayView.getCurPayGateway();
        if (TextUtils.equals(gateway, "alipay")
                || TextUtils.equals(gateway, "alipayhk")) {
            AnalyticDecorator.sendActivityEvent("Booking", "PayNow", "alipay", null);
            // The boolean selects mainland alipay; false means alipayhk.
            payWithAliPay(generateOrderBean.result.order_guid, TextUtils.equals(gateway, "alipay"));
            sendPaymentAmount(generateOrderBean.result.order_guid, generateOrderBean.result.user_total_pay_price, "alipay");
        } else if (TextUtils.equals(gateway, "braintree")) {// 信用卡
            payWithCreditCard(generateOrderBean);
        } else if (TextUtils.equals(gateway, "weixinpay")) {
            // WeChat pay requires the WeChat app package; without it the pay state and progress
            // dialog are reset so the user can pick another method.
            if (AppUtil.isPkgInstalled(mBaseActivity, "com.tencent.mm")) {
                AnalyticDecorator.sendActivityEvent("Booking", "PayNow", "wechat", null);
                payWithWeiXin(generateOrderBean.result.order_guid, generateOrderBean.result.order_refid);
                sendPaymentAmount(generateOrderBean.result.order_guid, generateOrderBean.result.user_total_pay_price, "weixinpay");
            } else {
                mPayView.canclePay();
                mPayView.dismissMdProgressDialog();
                ToastUtil.showToast(mBaseActivity, "请先安装微信客户端");
            }
        } else if (TextUtils.equals(gateway, "newpaypal")) {
            payWithPayPal(generateOrderBean);
        } else if (TextUtils.equals(gateway, "paywithgoogle")) {
            payWithGoogle(generateOrderBean);
        } else if (PayModel.isDragonPayType(gateway)) {
            payWithDragonpay(generateOrderBean);
        } else if (PayModel.isOnlineBankings(gateway)
                || TextUtils.equals(gateway, "doku_wallet")
                || TextUtils.equals(gateway, "momo_wallet")
                || PayModel.isOfflineBankings(gateway)
                || PayModel.isSofortPayType(gateway)) {
            // For momo_wallet, a payment_status of 0 on the stored gateway means the order state
            // is polled instead of opening the wallet again.
            if (generateOrderBean.result.payment_status == 0 && TextUtils.equals(mPayModel.getPayGateWay(), "momo_wallet")) {
                // 检测支付结果
                checkOrderState(mPayModel.getOrderGuid());
            } else {
                payWithOnlineBanking(generateOrderBean.result.order_guid, gateway);
            }
        } else if (TextUtils.equals(gateway, "gcash")) {
            payWithGCash(generateOrderBean);
        } else {
            // An unknown or empty gateway resets the pay state and asks the user to choose a
            // payment option.
            mPayView.dismissMdProgressDialog();
            mPayView.canclePay();
            DialogManager.inputinfoEmptyNotice(mBaseActivity, R.string.pay_second_version_choose_payment_options);
        }
    }

    /**
     * 信用卡支付 BRAINTREE STRIPE CYBERSOURCE ADYEN
     */
    private void payWithCreditCard(GenerateOrderBean generateOrderBean) {
        // The server's payment_gateway decides which card processor handles the card, and
        // threeds_status 1 switches BRAINTREE and STRIPE to their 3DS flows.
        if (TextUtils.equals(generateOrderBean.result.payment_gateway, "BRAINTREE")) {
            if (generateOrderBean.result.threeds_status == 1) {
                getBraintreeClienToken(generateOrderBean);
            } else {
                payWithBraintree(generateOrderBean);
            }
        } else if (TextUtils.equals(generateOrderBean.result.payment_gateway, "STRIPE")) {
            if (generateOrderBean.result.threeds_status == 1) {
                payWithStripe3DS(generateOrderBean);
            } else {
                payWithStripe(generateOrderBean.result.stripe_api_key);
            }
        } else if (TextUtils.equals(generateOrderBean.result.payment_gateway, "CYBERSOURCE")) {
            payWithCyberSource(generateOrderBean);
        } else if (TextUtils.equals(generateOrderBean.result.payment_gateway, "ADYEN")) {
            payWithAdyen(generateOrderBean);
        } else {
            LogUtil.e(TAG, "不支持的信用卡支付网关");
            mPayView.payFailed();
        }
    }

    /**
     * Builds the order request from the settlement info of the current pay bean, so that bean must
     * be loaded and its result non-null before an order is submitted.
     */
    private GenerateOrderEntity getGenerateOrderEntity() {
        GenerateOrderEntity generateOrderEntity = new GenerateOrderEntity();
        PayBean payBean = mPayModel.getPayBean();
        generateOrderEntity.coupon_code = payBean.result.settlement_info.coupon_used;
        generateOrderEntity.credit = payBean.result.settlement_info.credit_use_amount;
        generateOrderEntity.user_pay_currency = payBean.result.settlement_info.user_pay_currency;
        generateOrderEntity.user_total_pay_price = payBean.result.settlement_info.user_pay_total_price;
        generateOrderEntity.wallet_guid = payBean.result.settlement_info.getUsedWalletGuid();
        generateOrderEntity.wallet_money = payBean.result.settlement_info.total_wallet_money;
        GenerateOrderEntity.OtherFields otherFields = new GenerateOrderEntity.OtherFields();
        otherFields.aid = mPayModel.getAid();
        generateOrderEntity.other_fields = otherFields;
        // 信用卡
        if (TextUtils.equals(mPayView.getCurPayGateway(), "braintree")) {
            // 没有 TokenCode
            if (TextUtils.isEmpty(mPayModel.getDefaultCreditCartToken())) {
                // Card fields are filled only when no saved card token exists; with a saved token,
                // only credit_card_token is sent and no card number leaves the device.
                generateOrderEntity.credit_card_number = mPayModel.getNewCreditCardNumber();

                String lastString = mPayModel.getNewCard().getCardNumber();
                // The last four characters are cut from the raw card number, so a number shorter
                // than four characters throws here; the full number goes in credit_card_number and
                // only a Base58 form of its hash goes in kvalue.
                generateOrderEntity.card_number_last4 = lastString.substring(lastString.length() - 4, lastString.length());

                generateOrderEntity.kvalue = Base58.encode(SignatureUtil.getInstance().cardHash(mPayModel.getNewCard().getCardNumber()).getBytes());

            } else {
                generateOrderEntity.credit_card_token = mPayModel.getDefaultCreditCartToken();
            }
        }

        generateOrderEntity.gateway = mPayView.getCurPayGateway();
        generateOrderEntity.settlement_type = mPayModel.getSettlemetTypeId();
        generateOrderEntity.shoppingcart_id = mPayModel.getShoppingcartId();
        generateOrderEntity.shoppingcart_guid = mPayModel.getShoppingcartGuId();
        generateOrderEntity.traveller_info = mPayView.getContactInfosForPay();
        generateOrderEntity.shoppingcart_ticket_infos = mPayView.getOtherInfosForPay();
        generateOrderEntity.gateway_sub_option = getSelectBankId();
        // is_cancel_order is set only when the flag is 1; otherwise the field keeps its default
        // value.
        if (mPayModel.getIsCancelOrder() == 1) {
            generateOrderEntity.is_cancel_order = mPayModel.getIsCancelOrder();
        }

        GenerateOrderEntity.PopUpSelection popUpSel = new GenerateOrderEntity.PopUpSelection();
        popUpSel.singapore_auth_rule = mPayModel.getSingaporeAuthRule();
        generateOrderEntity.pop_up_selection = popUpSel;
        return generateOrderEntity;

    }

    /**
     * Same fields as getGenerateOrderEntity plus rail Europe passenger, printing, seat and mailing
     * data; changes to the shared fields must be made in both builders.
     */
    private RailEuropeGenerateOrderEntity getRailEuropeGenerateOrderEntity() {
        RailEuropeGenerateOrderEntity generateOrderEntity = new RailEuropeGenerateOrderEntity();
        PayBean payBean = mPayModel.getPayBean();
        generateOrderEntity.coupon_code = payBean.result.settlement_info.coupon_used;
        generateOrderEntity.credit = payBean.result.settlement_info.credit_use_amount;
        generateOrderEntity.user_pay_currency = payBean.result.settlement_info.user_pay_currency;
        generateOrderEntity.user_total_pay_price = payBean.result.settlement_info.user_pay_total_price;
        generateOrderEntity.wallet_guid = payBean.result.settlement_info.getUsedWalletGuid();
        generateOrderEntity.wallet_money = payBean.result.settlement_info.total_wallet_money;
        GenerateOrderEntity.OtherFields otherFields = new GenerateOrderEntity.OtherFields();
        otherFields.aid = mPayModel.getAid();
        GenerateOrderEntity.OtherFieldRailEurope otherFieldRailEurope = new GenerateOrderEntity.OtherFieldRailEurope();
        otherFieldRailEurope.pax_info = mPayView.getRailTravelerInfos();
        otherFieldRailEurope.printing_option = mPayView.getPrintType();
        otherFieldRailEurope.seat_preference = mPayView.getSeatOption();
        otherFields.rail_europe = otherFieldRailEurope;
        generateOrderEntity.other_fields = otherFields;
        // 信用卡
        if (TextUtils.equals(mPayView.getCurPayGateway(), "braintree")) {
            // 没有 TokenCode
            if (TextUtils.isEmpty(mPayModel.getDefaultCreditCartToken())) {
                generateOrderEntity.credit_card_number = mPayModel.getNewCreditCardNumber();

                String lastString = mPayModel.getNewCard().getCardNumber();
                generateOrderEntity.card_number_last4 = lastString.substring(lastString.length() - 4, lastString.length());

                generateOrderEntity.kvalue = Base58.encode(SignatureUtil.getInstance().cardHash(mPayModel.getNewCard().getCardNumber()).getBytes());

            } else {
                generateOrderEntity.credit_card_token = mPayModel.getDefaultCreditCartToken();
            }
        }
        generateOrderEntity.gateway = mPayView.getCurPayGateway();
        generateOrderEntity.gateway_sub_option = getSelectBankId();
        generateOrderEntity.settlement_type = mPayModel.getSettlemetTypeId();
        generateOrderEntity.shoppingcart_id = mPayModel.getShoppingcartId();
        generateOrderEntity.traveller_info = mPayView.getContactInfosForPay();
        generateOrderEntity.shoppingcart_ticket_infos = mPayView.getOtherInfosForPay();
        generateOrderEntity.shoppingcart_guid = mPayModel.getShoppingcartGuId();
        generateOrderEntity.mailing_info = mPayView.getMailingInfo();
        // Mailing is marked as needed exactly when the view returns mailing info.
        generateOrderEntity.is_mailing_needed = generateOrderEntity.mailing_info != null ? true : false;
        GenerateOrderEntity.PopUpSelection popUpSel = new GenerateOrderEntity.PopUpSelection();
        popUpSel.singapore_auth_rule = mPayModel.getSingaporeAuthRule();
        generateOrderEntity.pop_up_selection = popUpSel;
        return generateOrderEntity;

    }
}
