package com.ralvonex.modules.pay.presenter;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.google.android.gms.analytics.ecommerce.Product;
import com.dravoro.base_library.constants.OrderConstant;
import com.dravoro.base_library.log.LogUtil;
import com.dravoro.base_library.net.netbeans.CreditCartBean;
import com.dravoro.base_library.net.netbeans.DravoroBaseBean;
import com.dravoro.base_library.net.netbeans.OnlineBankingMethod;
import com.dravoro.base_library.net.netbeans.PayTypeMethod;
import com.dravoro.base_library.utils.StringUtils;
import com.ralvonex.R;
import com.ralvonex.activity.InvalidOrderActivity;
import com.ralvonex.adapter.CreditCardAdapter;
import com.ralvonex.adapter.PayPaymentMethodAdapter;
import com.ralvonex.base.BaseActivity;
import com.ralvonex.constants.StockErrorConstants;
import com.ralvonex.data.DataCacheCenter;
import com.ralvonex.fragment.OrderListFragment;
import com.ralvonex.modules.pay.model.PayModel;
import com.ralvonex.modules.pay.view.IPayView;
import com.ralvonex.net.HMApi;
import com.ralvonex.net.DravoroHttpUtils;
import com.ralvonex.net.DravoroResponse;
import com.ralvonex.net.netbeans.UseCouponBean;
import com.ralvonex.net.paybean.GenerateOrderBean;
import com.ralvonex.net.paybean.PayBean;
import com.ralvonex.net.paybean.PaySettlementInfo;
import com.ralvonex.net.paybean.PayShoppingcartItems;
import com.ralvonex.net.paybean.RailChinaBookingCartStatusBean;
import com.ralvonex.utils.AppUtil;
import com.ralvonex.utils.AppsflyerUtils;
import com.ralvonex.utils.CommonUtil;
import com.ralvonex.view.dialog.DialogManager;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;

public class PayPresent implements CreditCardAdapter.CreditCardOperateListener, PayPaymentMethodAdapter.ChangePayTypeListenet {

    private final BaseActivity mBaseActivity;
    private final IPayView mPayView;
    private final PayModel mPayModel;
    /**
     * Every cart item is reported as quantity 1. Its price is parsed as a double, with 0.0 when
     * parsing fails.
     */
    private List<Product> getProduct(List<PayShoppingcartItems> list) {
        ArrayList<Product> products = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            PayShoppingcartItems shoppingCartItems = list.get(i);
            products.add(new Product()
                    .setId(shoppingCartItems.shoppingcart_id)
                    .setName(shoppingCartItems.activity_id)
                    .setPrice(StringUtils.convertToDouble(shoppingCartItems.ticket_sell_price, 0.0))
                    .setBrand("Dravoro")
                    .setQuantity(1)
                    .setCategory(shoppingCartItems.activity_name));
        }
        return products;
    }

    /**
     * A single item is stored as a plain value. Several items are stored as arrays, except price,
     * which becomes the Arrays.toString text; for two items that is "[12.0, 30.5]".
     */
    private HashMap<String, Object> getAppsflyerMap(List<PayShoppingcartItems> shoppingCartItems, String orderNo, String currencyCode) {

        HashMap<String, Object> hashMap = AppsflyerUtils.getBaseAppsflyerParamsMap();
        String[] id = new String[shoppingCartItems.size()];
        String[] quantity = new String[shoppingCartItems.size()];
        String[] price = new String[shoppingCartItems.size()];

        for (int i = 0; i < shoppingCartItems.size(); i++) {
            id[i] = shoppingCartItems.get(i).activity_id;
            quantity[i] = "1";
            price[i] = shoppingCartItems.get(i).ticket_sell_price;
        }
        String strPrices = Arrays.toString(price);
        LogUtil.i("prices", strPrices);
        if (price.length == 1) {
            hashMap.put("af_price", price[0]);
        } else {
            hashMap.put("af_price", strPrices);
        }

        if (id.length == 1) {
            hashMap.put("af_content_id", id[0]);
        } else {
            hashMap.put("af_content_id", id);
        }

        if (quantity.length == 1) {
            hashMap.put("af_quantity", quantity[0]);
        } else {
            hashMap.put("af_quantity", quantity);
        }

        hashMap.put("af_currency", currencyCode);
        return hashMap;
    }

    /**
     * The order of these calls fixes the order in which pay types are added to the model. For CNY,
     * PayPal is skipped, and credit cards are skipped unless the CNY credit switch is open (see
     * dealWithCreditCard).
     */
    private void initPayType() {
        addPayWithGooglePayType();
        addMomoWallet();
        addOnlineBanking();
        addIdrOfflineWallet();
        addDokuWallet();
        addDragonPay();
        // For CNY with the credit switch closed, the credit card operation row is hidden.
        // dealWithCreditCard then returns early, so no card entries are added.
        if (TextUtils.equals("CNY", mPayModel.getPayBean().result.settlement_info.currency)) {
            addAliPayCnPayType();
            addWeChatPayType();
            if (!DataCacheCenter.getInstance().isCnyCreditOpen) {
                mPayView.hideCreditCardOperateLl();
            }
        }
        if (TextUtils.equals("HKD", mPayModel.getPayBean().result.settlement_info.currency)) {
            addAliPayHkPayType();
        }
        addSofortWallet();
        if (!TextUtils.equals("CNY", mPayModel.getPayBean().result.settlement_info.currency)) {
            addPayPalPayType();
        }
        addGCash();
        dealWithCreditCard(mPayModel.getPayBean().result.credit_cards);
    }

    /**
     * No default is selected when the gateway is empty or when its online-ATM or offline method is
     * flagged is_warn. "creditcard" is mapped to "braintree", and "androidpay" is mapped to
     * "paywithgoogle" only when that pay type exists. For an offline banking gateway, the sub
     * option is the gateway itself.
     */
    private void initDefaultPayType() {
        String gateway = mPayModel.getPayBean().result.payment_gateway;
        String gateway_sub_option = "";
        if (TextUtils.isEmpty(gateway)) {
            return;
        } else {
            if (isOnlineAtmWarn(gateway)) {
                return;
            } else if (isOfflineWarn(gateway)) {
                return;
            } else {
                // Braintree 和 creditcard 是一样的
                if (TextUtils.equals(gateway, "creditcard")) {
                    gateway = "braintree";
                }
                // 有 paywith google 并且默认选择的是 android pay 就修改成 paywith google
                if (mPayModel.isPayTypeExist("paywithgoogle") && TextUtils.equals(gateway, "androidpay")) {
                    gateway = "paywithgoogle";
                }
                gateway_sub_option = mPayModel.getPayBean().result.payment_gateway_sub_option;
                if (PayModel.isOfflineBankings(gateway))
                    gateway_sub_option = gateway;
                mPayView.initDefaultPayType(mPayModel.getPositionByPayType(gateway), gateway, gateway_sub_option, mPayModel.getPayBean().result.settlement_info.user_pay_currency);
            }
        }
    }

    private boolean isOnlineAtmWarn(String gateway) {
        // Only the gateway at index 2 of GATEWAY_ONLINE_BANKINGS is checked, by matching a method
        // whose type equals the gateway.
        if (!TextUtils.equals(gateway, PayModel.GATEWAY_ONLINE_BANKINGS[2]))
            return false;
        for (OnlineBankingMethod.PaymentMethod paymentMethod : mPayModel.getPayBean().result.onlinebanking_method.method_list) {
            if (TextUtils.equals(paymentMethod.type, gateway) && paymentMethod.is_warn) {
                return true;
            }
        }
        return false;
    }

    private boolean isOfflineWarn(String gateway) {
        boolean isOfflineBanking = PayModel.isOfflineBankings(gateway);
        if (!isOfflineBanking) return false;
        // Offline banking gateways are matched against the single method typed "offline" instead
        // of against their own name.
        for (OnlineBankingMethod.PaymentMethod paymentMethod : mPayModel.getPayBean().result.onlinebanking_method.method_list) {
            if (TextUtils.equals(paymentMethod.type, "offline") && paymentMethod.is_warn) {
                return true;
            }
        }
        return false;
    }

    private void getPayBean(final boolean isUpdate) {
        // Pay bean state is 0 while loading, 1 on success and 2 on any failure. Every error path
        // below must set 2 so that callers polling this state do not wait forever.
        mPayModel.setPayBeanState(0);
        if (isUpdate) {
            mPayView.showMdProgressDialog();
        }
        String payBeanUrl = mPayModel.getPayBeanUrl();
        // A non-empty order guid selects the POST request with the order-based settlement params.
        // An empty one selects the GET request built from getSettltmentParams().
        boolean isCOD = !TextUtils.isEmpty(mPayModel.getOrderGuid());
        DravoroResponse<PayBean> dravoroResponse = new DravoroResponse<PayBean>(PayBean.class, mBaseActivity) {

            @Override
            protected void onSuccess(PayBean response) {
                mPayModel.setPayBeanState(1);
                // 1. set data cache and update the view.
                mPayModel.setPayBean(response);
                loadInfosEnd();

                if (isUpdate) {
                    mPayView.dismissMdProgressDialog();
                } else {
                    // The purchase event fires only on the first load. Reloads triggered from the
                    // reload dialog pass isUpdate as true and skip it, which prevents duplicate
                    // reports.
                    appsFlyerParchase();
                }

                // Analytics: Initiate Checkout (FB)
                if (response.result.shoppingcart_items != null &&
                        !response.result.shoppingcart_items.isEmpty() &&
                        CommonUtil.facebooklogger != null) {

                    JSONArray jsonIds = new JSONArray();
                    for (int index = 0; index < response.result.shoppingcart_items.size(); index++) {
                        jsonIds.put(String.valueOf(response.result.shoppingcart_items.get(index).activity_id));
                    }
                    Bundle bundle = new Bundle();
                    bundle.putString("fb_content_type", CommonUtil.getFacebookContentType());
                    bundle.putString("fb_content_id", jsonIds.toString());
                    CommonUtil.facebooklogger.logEvent("fb_mobile_initiated_checkout", bundle);
                }
            }

            @Override
            protected void onFailed(HttpException error, String msg) {
                mPayView.setLoadingIndicatorFailed();
                mPayModel.setPayBeanState(2);
                if (isUpdate) {
                    mPayView.dismissMdProgressDialog();
                }
            }

            @Override
            protected boolean onNologinError(DravoroBaseBean.Error error) {
                mPayView.setLoadingIndicatorFailed();
                mPayModel.setPayBeanState(2);
                if (isUpdate) {
                    mPayView.dismissMdProgressDialog();
                }
                return false;
            }

            @Override
            protected boolean onOtherError(DravoroBaseBean.Error error) {
                mPayView.setLoadingIndicatorFailed();
                mPayModel.setPayBeanState(2);
                if (isUpdate) {
                    mPayView.dismissMdProgressDialog();
                }
                // A reload-required code returns true after offering the reload dialog, so the
                // base handler does not also report it. Stock errors are handled the same way.
                if (needReloadPayInfos(error.code)) {
                    showReloadPayInfosDialog(error);
                    return true;
                }

                if (StockErrorConstants.isStockError(error.code)) {
                    mPayView.showStockErrorDialog(error.message, error.code);
                    return true;
                }
                return false;
            }
        };
        if (isCOD) {
            DravoroHttpUtils.post(payBeanUrl, HMApi.getSettltmentOrderParams(mPayModel.getOrderGuid()), dravoroResponse);
        } else {
            DravoroHttpUtils.get(payBeanUrl, getSettltmentParams(), dravoroResponse);
        }


    }

    private List<CreditCartBean.cReditcards> addPayGateWayForCreditCard(List<CreditCartBean.cReditcards> creditCardCollections) {
        for (int index = 0; index < creditCardCollections.size(); index++) {
            creditCardCollections.get(index).pay_type = "braintree";
        }
        return creditCardCollections;
    }

    private void addCreitCardPayType(List<CreditCartBean.cReditcards> creditCards) {
        for (int index = 0; index < creditCards.size(); index++) {
            if (creditCards.get(index).is_default) {
                mPayModel.addPayType(creditCards.get(index));
                mPayModel.setDefaultCreditCartToken(creditCards.get(index).credit_card_token);
                break;
            }
        }
    }

    private List<CreditCartBean.cReditcards> addCreditCardAddType(List<CreditCartBean.cReditcards> creditCards) {
        CreditCartBean creditCartBean = new CreditCartBean();
        CreditCartBean.cReditcards addCreditCard = creditCartBean.new cReditcards();
        addCreditCard.card_type = "ADD";
        addCreditCard.credit_card_number = "\u6dfb\u52a0\u4fe1\u7528\u5361";
        creditCards.add(addCreditCard);
        return creditCards;
    }

    /**
     * A null card list becomes empty, so the trailing "ADD" entry is always present. Any existing
     * "braintree" type is removed first so that repeated calls do not add the default card twice.
     */
    private void dealWithCreditCard(List<CreditCartBean.cReditcards> creditcards) {
        if (TextUtils.equals("CNY", mPayModel.getPayBean().result.settlement_info.currency)) {
            if (!DataCacheCenter.getInstance().isCnyCreditOpen) {
                return;
            }
        }
        if (null == creditcards) {
            creditcards = new ArrayList<>();
        }
        // Every card is tagged "braintree" in place. Only the first card marked is_default is
        // added as a pay type, and its token becomes the default token. The "ADD" entry is
        // appended to the same list that is then stored in the model.
        mPayModel.removePayType("braintree");
        // 设置braintree为默认
        List<CreditCartBean.cReditcards> setBrainTree = addPayGateWayForCreditCard(creditcards);
        addCreitCardPayType(setBrainTree);
        List<CreditCartBean.cReditcards> creditCartAdd = addCreditCardAddType(setBrainTree);
        mPayModel.setCreditCartBean(creditCartAdd);
    }

    private void getPaySettlementInfo(String url, RequestParams params) {
        // Position -10 is the sentinel for no pay type to select after success, so this overload
        // only refreshes the settlement info.
        getPaySettlementInfo(url, params, false, -10, "");
    }
    private void getPaySettlementInfo(String url, RequestParams params, final boolean showCouponCompatiableDialog, final int position, final String mPayGateway) {
        getPaySettlementInfo(url, params, showCouponCompatiableDialog, position, mPayGateway, false);
    }

    /**
     * Every non-dragonpay gateway passes, and so does a missing method info or a zero or
     * unparsable total. Otherwise the total must sit strictly above min_amount and at or below
     * max_amount. With min 100 and max 5000, 100 fails, 100.01 passes, 5000 passes and 5000.01
     * fails. An unparsable min or max counts as 0.0, so an unparsable max rejects every positive
     * total.
     */
    public static boolean isCompatiableDragonpay(String mPayGateway, PaySettlementInfo result, PayTypeMethod dragonPayMethodInfo) {
        if (!PayModel.isDragonPayType(mPayGateway)) return true;
        if (dragonPayMethodInfo == null) return true;
        double user_pay_total_price = StringUtils.convertToDouble(result.user_pay_total_price, 0.0);
        if (user_pay_total_price == 0) return true;
        if (user_pay_total_price <= StringUtils.convertToDouble(dragonPayMethodInfo.min_amount, 0.0)) {
            return false;
        } else if (user_pay_total_price > StringUtils.convertToDouble(dragonPayMethodInfo.max_amount, 0.0)) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * 获取结算信息
     */
    private void getPaySettlementInfo(String url, RequestParams params, final boolean showCouponCompatiableDialog, final int position, final String mPayGateway, final boolean isCountryChange) {
        // Success and error handlers below use the same loading-indicator-mode check, so a request
        // that starts with mode 1 reports through the inline indicator and any other mode through
        // the progress dialog. If the mode changes while the request is in flight, the handler
        // that runs may close a dialog that was never opened.
        if (mPayView.getLoadingIndicatorMode() != 1) {
            mPayView.showMdProgressDialog();
        }
        DravoroHttpUtils.post(url, params, new DravoroResponse<UseCouponBean>(UseCouponBean.class, mBaseActivity) {
            @Override
            protected void onSuccess(UseCouponBean response) {
                if (mPayView.getLoadingIndicatorMode() == 1) {
                    mPayView.setLoadingIndicatorSuccess();
                } else {
                    mPayView.dismissMdProgressDialog();
                }
                if (showCouponCompatiableDialog) {
                    // This dragonpay range check runs before the coupon check, so an out-of-range
                    // total resets the selection with seletPayType(-10, ...) and returns before
                    // any settlement update or coupon dialog.
                    if (!isCompatiableDragonpay(mPayGateway, response.result, mPayModel.getPayBean().result.dragonpay_method)) {
                        DialogManager.showDragonNotCompatiableDialog(mBaseActivity, mPayModel.getPayBean().result.dragonpay_method.min_amount, mPayModel.getPayBean().result.dragonpay_method.max_amount);
                        mPayView.seletPayType(-10, "", mPayModel.getPayBean().result.settlement_info.user_pay_currency);
                        return;
                    }
                    if (isCouponCompatible(response.result)) {
                        updatePaySettlementInfo(response.result);
                        if (position != -10) {
                            mPayView.seletPayType(position, mPayGateway, mPayModel.getPayBean().result.settlement_info.user_pay_currency);
                        }
                    } else {
                        // When the coupon no longer fits, a country change or a sentinel position
                        // shows the dialog without a target pay type. Otherwise the dialog carries
                        // the position and gateway so the chosen pay type can still be applied
                        // after the user confirms.
                        if (isCountryChange || position == -10) {
                            mPayView.showCouponNotCompatiableDialog(response.result);
                        } else {
                            mPayView.showCouponNotCompatiableDialog(response.result, position, mPayGateway);
                        }
                    }
                } else {
                    if (!isCompatiableDragonpay(mPayGateway, response.result, mPayModel.getPayBean().result.dragonpay_method)) {
                        DialogManager.showDragonNotCompatiableDialog(mBaseActivity, mPayModel.getPayBean().result.dragonpay_method.min_amount, mPayModel.getPayBean().result.dragonpay_method.max_amount);
                        mPayView.seletPayType(-10, "", mPayModel.getPayBean().result.settlement_info.user_pay_currency);
                        return;
                    }
                    updatePaySettlementInfo(response.result);
                    if (position != -10) {
                        mPayView.seletPayType(position, mPayGateway, mPayModel.getPayBean().result.settlement_info.user_pay_currency);
                    }
                }
            }

            @Override
            protected void onFailed(HttpException error, String msg) {
                if (mPayView.getLoadingIndicatorMode() == 1) {
                    mPayView.setLoadingIndicatorFailed();
                } else {
                    mPayView.dismissMdProgressDialog();
                    if (isCountryChange) {
                        mPayView.showGetSettlementByCountryChangeFailedDialog("");
                    } else {
                        mPayView.showHttpError(error.getMessage());
                    }
                }
            }

            @Override
            protected boolean onNologinError(DravoroBaseBean.Error error) {
                if (mPayView.getLoadingIndicatorMode() == 1) {
                    mPayView.setLoadingIndicatorFailed();
                } else {
                    mPayView.dismissMdProgressDialog();
                }
                return false;
            }

            @Override
            protected boolean onOtherError(DravoroBaseBean.Error error) {
                if (mPayView.getLoadingIndicatorMode() == 1) {
                    mPayView.setLoadingIndicatorFailed();
                } else {
                    mPayView.dismissMdProgressDialog();
                }
                // A failure during a country change always goes to its own dialog and takes
                // precedence over the expire, reload and 5042/5043 handling below.
                if (isCountryChange) {
                    mPayView.showGetSettlementByCountryChangeFailedDialog(error.code);
                    return true;
                }
                // An expired code closes the page only when an order guid exists, meaning an order
                // has already been generated. Confirming opens the invalid-order screen,
                // broadcasts "pay_success_action", refreshes the order list and finishes this
                // activity.
                if (OrderConstant.isExpireCode(error.code) && !TextUtils.isEmpty(mPayModel.getOrderGuid())) {
                    new MaterialDialog.Builder(mBaseActivity)
                            .content(error.message)
                            .positiveText(R.string.pay_second_androidpay_disable_ok)
                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                    InvalidOrderActivity.startInvalidActivity(mBaseActivity);
                                    LocalBroadcastManager.getInstance(mBaseActivity).sendBroadcast(new Intent("pay_success_action"));
                                    OrderListFragment.refreshOrderList(mBaseActivity);
                                    mBaseActivity.finish();
                                }
                            }).build().show();
                    return true;
                }

                if (needReloadPayInfos(error.code)) {
                    showReloadPayInfosDialog(error);
                    return true;
                }

                // These two codes clear the current pay type selection but still return false, so
                // the base response handling also runs.
                if (TextUtils.equals("5042", error.code) ||
                        TextUtils.equals("5043", error.code)) {
                    mPayView.seletPayType(-10, "", mPayModel.getPayBean().result.settlement_info.user_pay_currency);
                }

                return false;
            }
        });
    }

    private void showReloadPayInfosDialog(DravoroBaseBean.Error error) {
        new MaterialDialog.Builder(mBaseActivity)
                .content(error.message)
                .positiveText(R.string.make_sure)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        getPayBean(true);
                    }
                }).theme(Theme.LIGHT).show();
    }

    /**
     * 微信支付
     *
     * @return true 通过
     * false 失败
     */
    public boolean checkPayEnviroment() {
        // WeChat pay is blocked only when the "com.tencent.mm" package is missing. Every other
        // gateway passes.
        if (TextUtils.equals(mPayView.getCurPayGateway(), "weixinpay")) {
            if (!AppUtil.isPkgInstalled(mBaseActivity, "com.tencent.mm")) {
                mPayView.showWechatNoinstallDialog();
                return false;
            }
        }
        return true;
    }

    /**
     * 验证 Singapore auth rule
     */
    public boolean checkPaySingaporeCountryCode() {
        try {
            // The country code is the text before the first "-" in the mobile number, so
            // "65-91234567" gives "65". Without a dash, indexOf returns -1 and substring throws.
            // The catch then lets the check pass.
            String countryCode = TextUtils.substring(mPayView.getMobile(), 0, mPayView.getMobile().indexOf("-"));
            boolean auth = false;
            if (mPayModel.getPayBean().result.settlement_info.pop_up_request != null) {
                auth = mPayModel.getPayBean().result.settlement_info.pop_up_request.singapore_auth_rule;
            }
            // The dialog is required only for +65 numbers, with the auth rule flag set, while no
            // singapore auth rule value has been stored yet. Returning false stops the payment
            // flow until that dialog is handled.
            boolean isGuid = TextUtils.isEmpty(mPayModel.getSingaporeAuthRule());
            if (TextUtils.equals(countryCode, "65") && auth && isGuid) {
                mPayView.showInsuranceInfoDialog();
                return false;
            } else {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return true;
        }
    }

    /**
     * 定时查询车票状态
     */
    public void startPollingRailChinaTicketStatus(int refreshTime) {
        // This makes a single request per call. The view decides from refreshTime whether to call
        // again. Any failure, or an unsuccessful response, stops the polling.
        DravoroHttpUtils.get(HMApi.getRailChinaOrderStatusUrl(mPayModel.getShoppingcartGuId()), new PayDravoroResponse<RailChinaBookingCartStatusBean>(RailChinaBookingCartStatusBean.class, mBaseActivity) {
            @Override
            protected void onSuccess(RailChinaBookingCartStatusBean response) {
                if (response != null && response.result != null && response.success) {
                    // Once the order is created, the embedded order response is wrapped so it
                    // follows the normal order-success path. The seat status is shown even after
                    // that.
                    if (PayModel.isRailChinaOrderCreateSuccess(response.result.order_status)) {
                        GenerateOrderBean paySuccessBean = new GenerateOrderBean();
                        paySuccessBean.result = response.result.order_response;
                        generateOrderSuccess(paySuccessBean);
                    }
                    mPayView.showRailChinaSeatStatus(response.result, refreshTime);
                } else {
                    mPayView.stopRailChinaPollingTicket(null);
                }
            }

            @Override
            protected void onFailed(HttpException error, String msg) {
                super.onFailed(error, msg);
                mPayView.stopRailChinaPollingTicket(null);
            }

            @Override
            protected boolean onOtherError(DravoroBaseBean.Error error) {
                mPayView.stopRailChinaPollingTicket(null);
                // Returning true keeps the base response class from also handling the error,
                // because the view's stop call already covers it.
                return true;
            }


        });
    }
}
