package com.ralvonex.modules.pay.presenter;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import com.google.gson.Gson;
import com.dravoro.base_library.kvdata.cache.UserKvCache;
import com.dravoro.base_library.net.netbeans.DravoroBaseBean;
import com.dravoro.base_library.utils.ScreenUtil;
import com.ralvonex.activity.AddCreditCardActivity;
import com.ralvonex.activity.UseCouponActivity;
import com.ralvonex.adapter.CreditCardAdapter;
import com.ralvonex.adapter.PayPaymentMethodAdapter;
import com.ralvonex.base.BaseActivity;
import com.ralvonex.entity.JsResponsePayEntity;
import com.ralvonex.modules.pay.model.AdyenCyberSourcePayConfigInfo;
import com.ralvonex.modules.pay.model.MailingInfo;
import com.ralvonex.modules.pay.model.PayModel;
import com.ralvonex.modules.pay.view.IPayView;
import com.ralvonex.myApp;
import com.ralvonex.net.HMApi;
import com.ralvonex.net.DravoroHttpUtils;
import com.ralvonex.net.DravoroResponse;
import com.ralvonex.net.netbeans.CyberSourceOrderInfoBean;
import com.ralvonex.net.paybean.GenerateOrderBean;
import com.ralvonex.net.paybean.PayBean;
import com.ralvonex.net.paybean.PaySettlementInfo;
import com.ralvonex.net.paybean.PayShoppingcartItems;
import com.ralvonex.net.postinfoentity.GenerateOrderEntity;
import com.ralvonex.net.postinfoentity.SettlementInfoEntity;
import com.ralvonex.utils.CommonUtil;
import com.dravoro.eventtrack.ga.GTMUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PayPresent implements CreditCardAdapter.CreditCardOperateListener, PayPaymentMethodAdapter.ChangePayTypeListenet {
    private final PayModel mPayModel;
    private final IPayView mPayView;
    private final BaseActivity mBaseActivity;
    private String mGtmCategory;

    /*------------------------------支付对话框类型-------------------------------*/
    @Override
    public void changePaymentType(int position, String payment) {
        //如果是dragonpay选项，比较特殊
        if (TextUtils.equals(payment, "dragonpay")) {
            mPayView.seletPayType(position, payment, mPayModel.getPayBean().result.settlement_info.user_pay_currency);
        } else {
            String used_CouponCode = mPayModel.getPayBean().result.settlement_info.coupon_used;
            {
                String last_fourCard = null;
                String curCardNumber = null;
                //如果没有保存的默认信用卡且有新添加的信用卡，取新卡的卡号和后四位
                if (TextUtils.isEmpty(mPayModel.getDefaultCreditCartToken()) && mPayModel.getNewCard() != null) {
                    curCardNumber = mPayModel.getNewCreditCardNumber();
                    String cardNumber = mPayModel.getNewCard().getCardNumber();
                    last_fourCard = cardNumber.substring(cardNumber.length() - 4, cardNumber.length());
                }
                //待支付单（orderGuid 不为空）走编辑待支付单接口，否则走更新结算信息接口
                String url;
                RequestParams params;
                if (TextUtils.isEmpty(mPayModel.getOrderGuid())) {
                    //如果是铁路欧洲行程，走绑定settlementType和shoppingcartGuid的接口
                    if (mPayModel.isRailEurope()) {
                        url = HMApi.getUpdateSettlementUrl();
                        params = HMApi.getUpdateSettlementInfoParams(mPayModel.getSettlemetTypeId(),
                                mPayModel.getShoppingcartGuId(),
                                last_fourCard,
                                used_CouponCode,
                                payment,
                                getSelectBankId(payment),
                                mPayModel.getDefaultCreditCartToken(),
                                curCardNumber,
                                mPayModel.getPayBean().result.settlement_info.credit_use_amount,
                                mPayView.getMobile(),
                                mPayView.getMailingInfo(),
                                mPayModel.getPayBean().result.settlement_info.getUsedWalletGuid());
                    } else if (mPayModel.isRailChina()) {
                        //如果是Rail型账单走绑定settlementType和shoppingcartGuid的接口
                        url = HMApi.getUpdateRailChinaSettlementUrl();
                        params = HMApi.getUpdateSettlementInfoParams(mPayModel.getSettlemetTypeId(),
                                mPayModel.getShoppingcartGuId(),
                                last_fourCard,
                                used_CouponCode,
                                payment,
                                getSelectBankId(payment),
                                mPayModel.getDefaultCreditCartToken(),
                                curCardNumber,
                                mPayModel.getPayBean().result.settlement_info.credit_use_amount,
                                mPayView.getMobile(),
                                mPayView.getMailingInfo(),
                                mPayModel.getPayBean().result.settlement_info.getUsedWalletGuid());
                    } else {
                        //否则就走绑定settlementType和shoppingcartId的接口
                        url = HMApi.selectPayTypeUrl();
                        params = HMApi.getEditSettlementInfoParams(mPayModel.getSettlemetTypeId(),
                                mPayModel.getShoppingcartId(),
                                used_CouponCode,
                                payment,
                                getSelectBankId(),
                                mPayModel.getDefaultCreditCartToken(),
                                curCardNumber,
                                mPayModel.getPayBean().result.settlement_info.credit_use_amount,
                                mPayView.getMobile(),
                                null,
                                mPayModel.getPayBean().result.settlement_info.getUsedWalletGuid(),
                                getUpgradesInsuranceInfosForPay());
                    }

                } else {
                    //如果是RailChina账单走WaitPaymentRailChinaUpdateUrl
                    url = mPayModel.isRailChina() ? HMApi.getWaitPaymentRailChinaUpdateUrl() : HMApi.getWaitPaymentEditUrl();
                    params = HMApi.getWaitPaymentEditParams(mPayModel.getOrderGuid(),
                            payment,
                            getSelectBankId(payment),
                            mPayModel.getDefaultCreditCartToken(),
                            curCardNumber,
                            last_fourCard,
                            mPayModel.getPayBean().result.settlement_info.credit_use_amount,
                            used_CouponCode, mPayModel.getPayBean().result.settlement_info.getUsedWalletGuid());
                }
                getPaySettlementInfo(url, params, true, position, payment);
            }
        }
    }

    /**
     * 进入使用优惠券的页面
     */
    public void goUseCoupon(Activity ctx) {
        Intent intent = new Intent(ctx, UseCouponActivity.class);
        intent.putExtra("intent_data_usecoupon", mPayModel.getPayBean().result.settlement_info);
        intent.putExtra("intent_data_settlement_type", mPayModel.getSettlemetTypeId());
        intent.putExtra("intent_data_shoppingcart_id", mPayModel.getShoppingcartId());
        intent.putExtra("intent_data_gatway", mPayView.getCurPayGateway());
        intent.putExtra("intent_data_gateway_suboption", getSelectBankId());
        intent.putExtra("intent_data_creditcard_token", mPayModel.getDefaultCreditCartToken());
        intent.putExtra("intent_data_creditcard_number", mPayModel.getNewCreditCardNumber());
        intent.putExtra("intent_data_mobile", mPayView.getMobile());
        String last_fourCard = null;
        if (TextUtils.isEmpty(mPayModel.getDefaultCreditCartToken()) && mPayModel.getNewCard() != null) {
            String cardNumber = mPayModel.getNewCard().getCardNumber();
            last_fourCard = cardNumber.substring(cardNumber.length() - 4, cardNumber.length());
        }
        intent.putExtra("intent_data_creditcard_number_last4", last_fourCard);
        intent.putExtra("intent_data_order_guid", mPayModel.getOrderGuid());//待支付单guid
        intent.putExtra("intent_data_dragonpaymethod", mPayModel.getPayBean().result.dragonpay_method);
        intent.putExtra("intent_data_shoppingcart_guid", mPayModel.getShoppingcartGuId());
        intent.putExtra("intent_data_rail_type", mPayModel.getRailType());
        intent.putExtra("intent_data_mailing_info", mPayView.getMailingInfo());
        //同时传入保险升级信息
        intent.putExtra("intent_data_shoppingcart_ticket_infos", (Serializable) getUpgradesInsuranceInfosForPay());
        ctx.startActivityForResult(intent, 5);
    }

    /*信息部分*/

    public SettlementInfoEntity getSettlementInfoEntity() {
        SettlementInfoEntity settlePostEntity = new SettlementInfoEntity();
        if (TextUtils.isEmpty(mPayModel.getDefaultCreditCartToken()) && mPayModel.getNewCard() != null) {
            String cardNumber = mPayModel.getNewCard().getCardNumber();
            settlePostEntity.card_number_last4 = cardNumber.substring(cardNumber.length() - 4, cardNumber.length());
        }
        settlePostEntity.coupon_code = mPayModel.getPayBean().result.settlement_info.coupon_used;
        settlePostEntity.credit = String.valueOf(mPayModel.getPayBean().result.settlement_info.credit_use_amount);
        settlePostEntity.credit_card_number = mPayModel.getNewCreditCardNumber();
        settlePostEntity.credit_card_token = mPayModel.getDefaultCreditCartToken();
        settlePostEntity.gateway = mPayView.getCurPayGateway();
        settlePostEntity.mobile = mPayView.getMobile();
        settlePostEntity.settlement_type = String.valueOf(mPayModel.getSettlemetTypeId());
        settlePostEntity.shoppingcart_id = String.valueOf(mPayModel.getShoppingcartId());
        settlePostEntity.shoppingcart_guid = mPayModel.getShoppingcartGuId();
        settlePostEntity.wallet_guid = mPayModel.getPayBean().result.settlement_info.getUsedWalletGuid();
        settlePostEntity.gateway_sub_option = getSelectBankId();
        return settlePostEntity;
    }

    /**
     * 获取当前支付方式下所选银行的id
     */
    private String getSelectBankId() {
        return getSelectBankId(mPayView.getCurPayGateway());
    }

    private String getSelectBankId(String curGateway) {
        return mPayView.getSelectBank(curGateway) != null ? mPayView.getSelectBank(curGateway).id : "";
    }

    /*get方法部分*/
    public PaySettlementInfo getPaySettlementInfo() {
        return mPayModel.getPayBean().result.settlement_info;
    }

    public PayBean.InsuranceInfoBean getInsuranceInfo() {
        return mPayModel.getPayBean().result.insurance_info;
    }

    public int getSettlemetTypeId() {
        return mPayModel.getSettlemetTypeId();
    }

    public List<GenerateOrderEntity.mShoppingcartTicketInfos> getUpgradesInsuranceInfosForPay() {
        if (!mPayView.getInsuranceViewIsShown()) return null;
        List<PayShoppingcartItems> list = mPayModel.getPayBean().result.shoppingcart_items;
        if (null != list && !list.isEmpty()) {
            List<GenerateOrderEntity.mShoppingcartTicketInfos> resList = new ArrayList<>();
            for (PayShoppingcartItems item : list) {
                if (item.insurance_info != null && item.insurance_info.upgraded) {
                    GenerateOrderEntity.mShoppingcartTicketInfos ticket = new GenerateOrderEntity.mShoppingcartTicketInfos();
                    ticket.shoppingcart_id = item.shoppingcart_id;
                    ticket.shoppingcart_guid = item.shoppingcart_guid;
                    ticket.insurance_info = item.insurance_info;
                    resList.add(ticket);
                }
            }
            if (!resList.isEmpty()) return resList;
        }
        return null;
    }

    /**
     * 跳转到添加信用卡页面
     */
    public static void goAddCreditCardActivity(Activity ctx, int settlementTypeId, String shoppingcartId, String appliedCouponCode, int appliedCreditAmount, String mobile, String orderGuid, String shoppingcartGuid, String railType,
                                               MailingInfo mailingInfo, String walletGuid, List<GenerateOrderEntity.mShoppingcartTicketInfos> upgradeInsuranceInfos
    ) {
        Intent intent = new Intent(ctx, AddCreditCardActivity.class);
        intent.putExtra("intent_data_usecoupon", appliedCouponCode);
        intent.putExtra("intent_data_usecredits", appliedCreditAmount);// 可用的金额
        intent.putExtra("intent_data_settlement_type", settlementTypeId);
        intent.putExtra("intent_data_shoppingcart_id", shoppingcartId);
        intent.putExtra("intent_data_mobile", mobile);
        intent.putExtra("intent_data_order_guid", orderGuid);//待支付单guid
        intent.putExtra("intent_data_rail_type", railType);
        intent.putExtra("intent_data_shoppingcart_guid", shoppingcartGuid);
        intent.putExtra("intent_data_mailing_info", mailingInfo);
        intent.putExtra("intent_data_wallet_guid", walletGuid);
        //同时传入保险升级信息
        intent.putExtra("intent_data_shoppingcart_ticket_infos", (Serializable) upgradeInsuranceInfos);
        ctx.startActivityForResult(intent, 4);
    }

    /*------------------------------信息请求接口-------------------------------*/

    public void checkCyberSourceOrder() {
        mPayView.showMdProgressDialog(false);
        DravoroHttpUtils.get(HMApi.getCheckCyberSourceOrderUrl(mPayModel.getOrderGuid()), new PayDravoroResponse<CyberSourceOrderInfoBean>(CyberSourceOrderInfoBean.class, mBaseActivity) {
            @Override
            protected void onSuccess(CyberSourceOrderInfoBean res_data) {
                mPayView.dismissMdProgressDialog();
                if (res_data.result.payment_status == 0) {
                    //未支付，支付失败
                    mPayView.payFailed(false);
                } else if (res_data.result.payment_status == 4) {
                    //支付成功
                    payfinish();
                } else if (res_data.result.payment_status == 1) {
                    //支付中，刷新等待
                    mPayView.showCyberSourcePayingDialog();
                }
            }
        });
    }

    private WeixinPayResultBrc mWeixinPayResultBrc;

    private class WeixinPayResultBrc extends BroadcastReceiver {
        private String mOrderRefid;

        public WeixinPayResultBrc(String orderId) {
            this.mOrderRefid = orderId;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            context.unregisterReceiver(mWeixinPayResultBrc);
            String weixinPayRes = intent.getStringExtra("payresult");
            if (!TextUtils.equals("success", weixinPayRes)) {
                ScreenUtil.hideSoftInput(mBaseActivity);
                //微信支付失败
                mPayView.payFailed();
            } else {
                mPayView.showMdProgressDialog();
                PayPresent.this.getConfirmDataForWeChatPay(mOrderRefid);
            }
        }
    }

    /**
     * 查询订单的支付状态，已支付则完成支付，否则支付失败
     */
    public void checkOrderStateWithWebviewPay(final boolean isPaymentVouncher) {
        checkOrderStateWithWebviewPay(isPaymentVouncher, false);
    }


    public void checkOrderStateWithWebviewPay(final boolean isPaymentVouncher, final boolean isMomoPay) {
        mPayView.showMdProgressDialog();
        DravoroHttpUtils.get(HMApi.checkGenerateOrderUrl(mPayModel.getOrderGuid()), new PayDravoroResponse<GenerateOrderBean>(GenerateOrderBean.class, mBaseActivity) {
            @Override
            protected void onSuccess(GenerateOrderBean res_data) {
                mPayView.dismissMdProgressDialog();
                if (isPaymentVouncher) {
                    if (res_data.result.payment_status == 4 || res_data.result.payment_status == 5) {
                        payfinish();
                    } else {
                        mPayView.payFailed(false);
                    }
                } else {
                    if (res_data.result.payment_status == 4) {
                        //支付成功
                        payfinish();
                    } else {
                        //支付失败
                        mPayView.payFailed(false);
                        if (isMomoPay) {
                            mPayView.showMomoPaymentCompletedDialog();
                        }
                    }
                }
            }
        });
    }

    /**
     * 跟h5交互
     */
    public void dealJsResponse(String params) {
        Gson gson = new Gson();
        JsResponsePayEntity jsResponsePayEntity = gson.fromJson(params, JsResponsePayEntity.class);
        if (jsResponsePayEntity.getEntityType() == 0) {
            if (TextUtils.equals(jsResponsePayEntity.method, "cybersource.page.ready")) {
                cybersourceBasePageConfigId = String.valueOf(System.currentTimeMillis());
                mPayView.delayBackable();
                mPayView.callJsMethod("base.page.config", cybersourceBasePageConfigId, gson.toJson(
                        new AdyenCyberSourcePayConfigInfo(mPayModel.getPayBean().result.settlement_info.currency), AdyenCyberSourcePayConfigInfo.class));
            } else if (TextUtils.equals(jsResponsePayEntity.method, "cybersource.pay_result")) {
                if (jsResponsePayEntity.args.success) {
                    //支付成功
                    payfinish();
                } else {
                    //支付失败
                    mPayView.payFailed();
                    mPayView.showAnyenCyberSourcePayError(jsResponsePayEntity.args.error);
                    GTMUtils.pushEvent(mGtmCategory, "Payment Error Message", jsResponsePayEntity.args.error.code);
                }
            } else if (TextUtils.equals(jsResponsePayEntity.method, "onlinebank.page.ready")) {
                onlineBankingPayId = String.valueOf(System.currentTimeMillis());
                mPayView.delayBackable();
                mPayView.callJsMethod("base.page.config", onlineBankingPayId, gson.toJson(
                        new AdyenCyberSourcePayConfigInfo(mPayModel.getPayBean().result.settlement_info.currency), AdyenCyberSourcePayConfigInfo.class));
            } else if (TextUtils.equals(jsResponsePayEntity.method, "onlinebank.pay_result")) {
                if (jsResponsePayEntity.args.success) {
                    //支付成功
                    payfinish();
                } else {
                    //支付失败
                    mPayView.payFailed();
                    mPayView.showAnyenCyberSourcePayError(jsResponsePayEntity.args.error);
                }
            } else if (TextUtils.equals(jsResponsePayEntity.method, "adyen.3dspay.page.ready")) {
                adyenBasePageConfigId = String.valueOf(System.currentTimeMillis());
                mPayView.delayBackable();
                mPayView.callJsMethod("base.page.config", adyenBasePageConfigId, gson.toJson(
                        new AdyenCyberSourcePayConfigInfo(mPayModel.getPayBean().result.settlement_info.currency), AdyenCyberSourcePayConfigInfo.class));
            } else if (TextUtils.equals(jsResponsePayEntity.method, "adyen.pay_result")) {
                if (jsResponsePayEntity.args.success) {
                    //支付成功
                    payfinish();
                } else {
                    //支付失败
                    mPayView.payFailed();
                    mPayView.showAnyenCyberSourcePayError(jsResponsePayEntity.args.error);
                }
            } else if (TextUtils.equals(jsResponsePayEntity.method, "gcash.page.ready")) {
                gcashPayId = String.valueOf(System.currentTimeMillis());
                //GCash支付页面准备完毕，现在可以支付
                mPayView.delayBackable();
                mPayView.callJsMethod("base.page.config", gcashPayId, gson.toJson(
                        new AdyenCyberSourcePayConfigInfo(mPayModel.getPayBean().result.settlement_info.currency), AdyenCyberSourcePayConfigInfo.class));

            } else if (TextUtils.equals(jsResponsePayEntity.method, "gcash.pay_result")) {
                if (jsResponsePayEntity.args.success) {
                    //支付成功
                    payfinish();
                } else {
                    //支付失败
                    mPayView.payFailed(true);
                }
            } else if (TextUtils.equals(jsResponsePayEntity.method, "adyen.notify.page.ready")) {
                adyenBasePageConfigId = String.valueOf(System.currentTimeMillis());
                mPayView.callJsMethod("base.page.config", adyenBasePageConfigId, gson.toJson(
                        new AdyenCyberSourcePayConfigInfo(mPayModel.getPayBean().result.settlement_info.currency), AdyenCyberSourcePayConfigInfo.class));
            } else if (TextUtils.equals(jsResponsePayEntity.method, "dragonpay.pay_result")) {
                if (jsResponsePayEntity.args == null || jsResponsePayEntity.args.error == null || TextUtils.isEmpty(jsResponsePayEntity.args.error.message)) {
                    mPayView.payFailed();
                } else {
                    if (!TextUtils.equals(jsResponsePayEntity.args.error.message.toLowerCase(), "authorised") && !TextUtils.equals(jsResponsePayEntity.args.error.message.toLowerCase(), "pending")) {
                        //支付失败
                        mPayView.payFailed();

                    } else {
                        //支付成功
                        payfinish();
                    }
                }

            }
        } else if (jsResponsePayEntity.getEntityType() == 1) {
            if (TextUtils.equals(cybersourceBasePageConfigId, jsResponsePayEntity.id)) {
                cybersourcePayId = String.valueOf(System.currentTimeMillis());
                mPayView.callJsMethod("cybersource.pay", cybersourcePayId, gson.toJson(mPayModel.getCyberSourcePayInfo()));
                mPayView.dismissMdProgressDialog();
            } else if (TextUtils.equals(adyenBasePageConfigId, jsResponsePayEntity.id)) {
                adyenPayId = String.valueOf(System.currentTimeMillis());
                mPayView.callJsMethod("adyen.3dspay", adyenPayId, gson.toJson(mPayModel.getAdyenPayEntity()));
                mPayView.dismissMdProgressDialog();
            }
        }
    }

    private String cybersourceBasePageConfigId;
    private String cybersourcePayId;
    private String onlineBankingPayId;
    private String adyenPayId;
    private String adyenBasePageConfigId;
    private String gcashPayId;

    /*------------------------------具体业务操作-------------------------------*/
    private abstract class PayDravoroResponse<T extends DravoroBaseBean> extends DravoroResponse<T> {

        public PayDravoroResponse(Class clazz, BaseActivity act) {
            super(clazz, act);
        }

        @Override
        protected void onFailed(HttpException e, String s) {
            mPayView.canclePay();
            mPayView.dismissMdProgressDialog();
            mPayView.showHttpError(e.getMessage());
        }

        @Override
        protected boolean onNologinError(DravoroBaseBean.Error error) {
            mPayView.canclePay();
            if (UserKvCache.getInstance(myApp.getApplication()).isLogin()) {
                mBaseActivity.finish();
                CommonUtil.findDBTokenWithLoginFailed(mBaseActivity);
            } else {
                mBaseActivity.finish();
                CommonUtil.loginWithLoginFailed(mBaseActivity);
            }
            return true;
        }

        @Override
        protected boolean onOtherError(DravoroBaseBean.Error error) {
            mPayView.canclePay();
            return false;
        }

    }

}
