package com.ralvonex.modules.pay.presenter;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.braintreepayments.api.BraintreeFragment;
import com.braintreepayments.api.interfaces.BraintreeResponseListener;
import com.braintreepayments.api.models.CardBuilder;
import com.dravoro.base_library.constants.OrderConstant;
import com.dravoro.base_library.log.LogUtil;
import com.dravoro.base_library.net.netbeans.CreditCartBean;
import com.dravoro.base_library.net.netbeans.DravoroBaseBean;
import com.dravoro.base_library.utils.StringUtils;
import com.ralvonex.R;
import com.ralvonex.activity.InvalidOrderActivity;
import com.ralvonex.adapter.CreditCardAdapter;
import com.ralvonex.adapter.PayPaymentMethodAdapter;
import com.ralvonex.base.BaseActivity;
import com.ralvonex.fragment.OrderListFragment;
import com.ralvonex.modules.pay.model.PayModel;
import com.ralvonex.modules.pay.view.IPayView;
import com.ralvonex.net.HMApi;
import com.ralvonex.net.DravoroHttpUtils;
import com.ralvonex.net.DravoroResponse;
import com.ralvonex.net.netbeans.UseCouponBean;
import com.ralvonex.net.paybean.GenerateOrderBean;
import com.ralvonex.net.paybean.PaySettlementInfo;
import com.dravoro.eventtrack.ga.GTMUtils;
import com.ralvonex.view.dialog.DialogManager;
import com.jalvafen.api.DataCollector;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.stripe.android.model.Card;
import java.util.List;

public class PayPresent implements CreditCardAdapter.CreditCardOperateListener,
        PayPaymentMethodAdapter.ChangePayTypeListenet {
    private static final String TAG;
    private final PayModel mPayModel;
    private final IPayView mPayView;
    private final BaseActivity mBaseActivity;
    private String mGtmCategory;

    private void getPayUseCreditsSettlementInfo(String url, RequestParams params, String gateway) {
        mPayView.showMdProgressDialog();
        DravoroHttpUtils.post(url, params, new DravoroResponse<UseCouponBean>(UseCouponBean.class, mBaseActivity) {
            @Override
            protected void onSuccess(UseCouponBean result) {
                mPayView.dismissMdProgressDialog();
                // A Dragonpay gateway outside its amount range shows the min/max dialog and
                // restores the previous settlement, instead of applying the new one.
                if (!isCompatiableDragonpay(gateway, result.result, mPayModel.getPayBean().result.dragonpay_method)) {
                    DialogManager.showDragonNotCompatiableDialog(mBaseActivity,
                            mPayModel.getPayBean().result.dragonpay_method.min_amount,
                            mPayModel.getPayBean().result.dragonpay_method.max_amount);
                    // In this branch and every error branch, the view is reset to the settlement
                    // already held in the model. This undoes the credit change the user attempted.
                    mPayView.initCreditInfo(mPayModel.getPayBean().result.settlement_info);
                } else {
                    updatePaySettlementInfo(result.result);
                }
            }

            @Override
            protected void onFailed(HttpException error, String msg) {
                mPayView.dismissMdProgressDialog();
                mPayView.showHttpError(error.getMessage());
                mPayView.initCreditInfo(mPayModel.getPayBean().result.settlement_info);
            }

            @Override
            protected boolean onNologinError(DravoroBaseBean.Error error) {
                mPayView.dismissMdProgressDialog();
                mPayView.initCreditInfo(mPayModel.getPayBean().result.settlement_info);
                return false;
            }

            @Override
            protected boolean onOtherError(DravoroBaseBean.Error error) {
                mPayView.dismissMdProgressDialog();
                mPayView.initCreditInfo(mPayModel.getPayBean().result.settlement_info);
                // An expired-order code only leads to the invalid-order screen when an order guid
                // exists. A pure cart checkout falls through to the reload check.
                if (OrderConstant.isExpireCode(error.code) && !TextUtils.isEmpty(mPayModel.getOrderGuid())) {
                    new MaterialDialog.Builder(mBaseActivity).content(error.message)
                            .positiveText(R.string.pay_second_androidpay_disable_ok)
                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                    InvalidOrderActivity.startInvalidActivity(mBaseActivity);
                                    // The broadcast and the order list refresh run before finish,
                                    // so other screens update even though this activity closes.
                                    LocalBroadcastManager.getInstance(mBaseActivity).sendBroadcast(new Intent("pay_success_action"));
                                    OrderListFragment.refreshOrderList(mBaseActivity);
                                    mBaseActivity.finish();
                                }
                            }).build().show();
                    // Returning true marks the error as handled here, and false leaves it to the
                    // default DravoroResponse handling.
                    return true;
                } else if (needReloadPayInfos(error.code)) {
                    showReloadPayInfosDialog(error);
                    return true;
                }
                return false;
            }
        });
    }

    public void updateSettlementByCountryChange() {
        String couponCode = mPayModel.getPayBean().result.settlement_info.coupon_used;
        // With no coupon there is nothing to recompute, so only the progress dialog opened by the
        // caller is closed.
        if (TextUtils.isEmpty(couponCode)) {
            mPayView.dismissMdProgressDialog();
        } else {
            RequestParams updateParams = HMApi.getEditSettlementInfoParams(mPayModel.getSettlemetTypeId(),
                    mPayModel.getShoppingcartId(),
                    couponCode,
                    mPayView.getCurPayGateway(),
                    getSelectBankId(),
                    mPayModel.getDefaultCreditCartToken(),
                    mPayModel.getNewCreditCardNumber(),
                    mPayModel.getPayBean().result.settlement_info.credit_use_amount,
                    mPayView.getMobile(),
                    null,
                    mPayModel.getPayBean().result.settlement_info.getUsedWalletGuid(),
                    getUpgradesInsuranceInfosForPay());
            getPaySettlementInfo(HMApi.selectPayTypeUrl(), updateParams, true, -10, "", true);
        }
    }


    public void updateSettlementInfoByCountryCodeChange() {
        String couponCode = mPayModel.getPayBean().result.settlement_info.coupon_used;
        RequestParams updateParamsEdit = HMApi.getEditSettlementInfoParams(mPayModel.getSettlemetTypeId(),
                mPayModel.getShoppingcartId(),
                couponCode,
                mPayView.getCurPayGateway(),
                getSelectBankId(),
                mPayModel.getDefaultCreditCartToken(),
                mPayModel.getNewCreditCardNumber(),
                mPayModel.getPayBean().result.settlement_info.credit_use_amount,
                mPayView.getMobile(),
                null,
                mPayModel.getPayBean().result.settlement_info.getUsedWalletGuid(),
                getUpgradesInsuranceInfosForPay());
        // Params are built even when no coupon is used, but the request is sent only when a coupon
        // code is present.
        if (!TextUtils.isEmpty(couponCode)) {
            getPaySettlementInfo(HMApi.selectPayTypeUrl(), updateParamsEdit, true, -10, "", false);
        }
    }

    private void setupBraintree(String token, final GenerateOrderBean bean) {
        try {
            BraintreeFragment mBraintreeFragment = BraintreeFragment.newInstance(mBaseActivity, token);
            mPayModel.setBraintreeFragment(mBraintreeFragment);
            // Device data arrives asynchronously and may still be unset when tokenize or 3DS
            // starts just below.
            com.braintreepayments.api.DataCollector.collectDeviceData(mBraintreeFragment, new BraintreeResponseListener<String>() {
                @Override
                public void onResponse(String deviceData) {
                    mPayModel.setBraintreeDeviceData(deviceData);
                }
            });

            String currentPayGateway = mPayView.getCurPayGateway();
            // Gateways other than "braintree" and "newpaypal" only get the fragment and device
            // data set up.
            if (TextUtils.equals(currentPayGateway, "braintree")) {
                // threeds_status 1 sends the card through 3DS verification. Any other value
                // tokenizes the stored new card directly.
                if (bean.result.threeds_status == 1) {
                    checkWith3DS(bean);
                } else {
                    LogUtil.d(TAG, "Braintree新卡支付");
                    com.braintreepayments.api.Card.tokenize(mPayModel.getBraintreeFragment(), mPayModel.getNewCreditCardBuild());
                }
            } else if (TextUtils.equals(currentPayGateway, "newpaypal")) {
                payWithPayPal(bean);
            }


        } catch (Exception e) {
            LogUtil.e(TAG, e);
            mPayView.payFailed();

            // This reads bean.error.code, so bean.error must not be null when setup throws.
            GTMUtils.pushEvent(
                    mGtmCategory,
                    "Payment Error Message",
                    bean.error.code
            );
        }
    }

    public void editeCreditCard(Activity activity) {
        List<CreditCartBean.cReditcards> creditCard = mPayModel.getCreditCartBean();
        PaySettlementInfo settlementInfo = mPayModel.getPayBean().result.settlement_info;
        String couponCode = "";
        if (!TextUtils.isEmpty(settlementInfo.coupon_used)) {
            couponCode = settlementInfo.coupon_used;
        }
        // With more than one saved card, a selection dialog is shown. With zero or one card, or a
        // null list, the user goes straight to adding a card.
        if (creditCard != null && creditCard.size() > 1) {
            mPayView.showCreditCardSelectDialog(creditCard, this,
                    mPayModel.getSettlemetTypeId(),
                    mPayModel.getShoppingcartId(), couponCode,
                    settlementInfo.credit_use_amount,
                    mPayModel.getOrderGuid(), mPayModel.getShoppingcartGuId(),
                    mPayModel.getRailType(),
                    mPayModel.getPayBean().result.settlement_info.getUsedWalletGuid());

        } else {
            goAddCreditCardActivity(activity, mPayModel.getSettlemetTypeId(), mPayModel.getShoppingcartId(),
                    couponCode, settlementInfo.credit_use_amount, mPayView.getMobile(),
                    mPayModel.getOrderGuid(), mPayModel.getShoppingcartGuId(), mPayModel.getRailType(),
                    mPayView.getMailingInfo(),
                    mPayModel.getPayBean().result.settlement_info.getUsedWalletGuid(),
                    getUpgradesInsuranceInfosForPay());
        }
    }

    @Override
    public void selectCreditcard(CreditCartBean.cReditcards reditcards, int position, PaySettlementInfo paySettlementInfo1) {
        if (isCouponCompatible(paySettlementInfo1)) {
            useChangedCreditcard(reditcards, paySettlementInfo1);
        } else {
            mPayView.showCouponNotCompatibleDislog(reditcards, paySettlementInfo1);
        }
    }

    /**
     * With no coupon in use, any target settlement is compatible. Otherwise the target must keep
     * exactly the same coupon code. A null on both sides also counts as equal.
     */
    private boolean isCouponCompatible(PaySettlementInfo dstPaySettlementInfo) {
        String oldCouponCode = mPayModel.getPayBean().result.settlement_info.coupon_used;
        if (!haveUseCoupon()) {
            return true;
        }
        String dstCouponCode = dstPaySettlementInfo.coupon_used;
        LogUtil.d(TAG, "旧的优惠券：" + oldCouponCode + ",新的优惠券：" + dstCouponCode);
        if (TextUtils.equals(oldCouponCode, dstCouponCode)) {
            return true;
        }
        return false;
    }

    private boolean haveUseCoupon() {
        PaySettlementInfo paySettlementInfo = mPayModel.getPayBean().result.settlement_info;
        Double couponDiscount;
        try {
            // A missing or unparsable coupon_discount counts as 0.0, so the coupon state then
            // depends on coupon_used alone.
            couponDiscount = Double.valueOf(paySettlementInfo.coupon_discount);
        } catch (Exception e) {
            couponDiscount = 0.0;
        }
        String couponCode = paySettlementInfo.coupon_used;
        // A coupon counts as used when either a non-zero discount or a non-empty coupon code is
        // present.
        if (couponDiscount == 0.0 && TextUtils.isEmpty(couponCode)) {
            LogUtil.d(TAG, "当前没有使用优惠券");
            return false;
        } else {
            LogUtil.d(TAG, "当前使用了优惠券：" + couponCode);
            return true;
        }
    }

    public void addNewCreditcard(CreditCartBean.cReditcards creditcard,
                                 PaySettlementInfo paySettlementInfo1, String cardNumber, String month, String year, String tag) {
        if (isCouponCompatible(paySettlementInfo1)) {
            useNewCreditcard(creditcard, paySettlementInfo1, cardNumber, month, year, tag);
        } else {
            mPayView.showCouponNotCompatibleDislog(creditcard, paySettlementInfo1, cardNumber, month, year, tag);
        }
    }

    private void saveNewCardInfos(String cardNumber, String month, String year, CreditCartBean.cReditcards creditcard) {
        // Only the first six digits of the card number are kept on the model; the full number goes
        // only into the CardBuilder and CardInfos below. Throws if cardNumber is shorter than six
        // characters.
        mPayModel.setNewCreditCardNumber(cardNumber.substring(0, 6)); // 保存当前的卡号
        // The year argument is read as a two-part expiry string with one separator at index 2. For
        // example, "12/25" gives mothStr "12" and moth_y "25", rebuilt as "12/25". Any string
        // shorter than three characters throws here.
        String mothStr = year.substring(0, 2);
        String moth_y = year.substring(3, year.length());
        CardBuilder cardBuilder = new CardBuilder()
                .cardNumber(cardNumber)
                .expirationDate(mothStr + "/" + moth_y)
                .cvv(month);
        // Unparsable expiry parts fall back to 0 through convertToInt.
        PayModel.CardInfos cardInfos = new PayModel.CardInfos(cardNumber, month, StringUtils.convertToInt(moth_y, 0), StringUtils.convertToInt(mothStr, 0));
        // The card is added to the model before the builder is stored, so that
        // useChangedCreditcard can select it by position afterwards.
        mPayModel.addOrReplaceNewCreditcard(creditcard);
        mPayModel.setNewCreditCardBuild(cardBuilder, cardInfos);
    }

    public void saveSingaporeAuthRule(boolean isAgree) {
        mPayModel.setSingaporeAuthRule(isAgree);
    }

    public void useChangedCreditcard(CreditCartBean.cReditcards reditcards, PaySettlementInfo paySettlementInfo1) {
        updatePaySettlementInfo(paySettlementInfo1);
        int curCreditCardPosition = mPayModel.addOrReplacePayType(reditcards);
        // total_pay_price is parsed as an int, so a fractional amount or an unparsable string
        // gives 0.
        int redPrice = StringUtils.convertToInt(mPayModel.getPayBean().result.settlement_info.total_pay_price, 0);
        mPayView.initPayType(mPayModel.getMethodBaenList(), mPayModel.haveCreditCard(), redPrice);
        mPayView.seletPayType(curCreditCardPosition, reditcards.pay_type, mPayModel.getPayBean().result.settlement_info.user_pay_currency);
        // The token is set last. useNewCreditcard later overrides it with an empty string.
        mPayModel.setDefaultCreditCartToken(reditcards.credit_card_token);
    }

    /**
     * Each insurance change updates the upgrade guids and then reloads the whole pay bean, not
     * just the settlement.
     */
    public void changeInsuranceActivity(List<String> insuranceGuids) {
        mPayModel.updateUpgradeShoppingcartGuid(insuranceGuids);
        getPayBean(true);
    }

    public void deleteInsuranceActivity(String insuranceGuid) {
        mPayModel.removeUpgradeShoppingcartGuid(insuranceGuid);
        getPayBean(true);
    }

    public void deleteAllInsuranceActivity() {
        mPayModel.removeAllUpgradeShoppingcartGuid();
        getPayBean(true);
    }

    public void updatePaySettlementInfo(PaySettlementInfo paySettlementInfo) {
        if (paySettlementInfo == null) {
            return;
        } else if (!TextUtils.equals(mPayModel.getPayBean().result.settlement_info.total_price, paySettlementInfo.total_price)) {
            mPayView.showSettlementChangeDialog(new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                    getPayBean(true);
                }
            });
        }
        mPayModel.updatePaySettlementInfo(paySettlementInfo);
        // The price is read back from the model after the update, so it reflects the new
        // settlement. An unparsable value becomes 0.0.
        double userTotalPrice = StringUtils.convertToDouble(mPayModel.getPayBean().result.settlement_info.total_pay_price, 0.0);
        mPayView.updatePayTypeByUserPayPrice(userTotalPrice);
        mPayView.initSettlementInfo(false, paySettlementInfo, mPayModel.getPayBean().result.shoppingcart_items.size(), mPayModel.getOrderGuid());
    }

    /**
     * This is the same as updatePaySettlementInfo but without the total-price change dialog.
     */
    public void updateSettlementInfoByPostage(PaySettlementInfo paySettlementInfo){
        if (paySettlementInfo == null) {
            return;
        }
        mPayModel.updatePaySettlementInfo(paySettlementInfo);
        double userTotalPrice = StringUtils.convertToDouble(mPayModel.getPayBean().result.settlement_info.total_pay_price, 0.0);
        mPayView.updatePayTypeByUserPayPrice(userTotalPrice);
        mPayView.initSettlementInfo(false, paySettlementInfo, mPayModel.getPayBean().result.shoppingcart_items.size(), mPayModel.getOrderGuid());
    }

    public void useNewCreditcard(CreditCartBean.cReditcards reditcards, PaySettlementInfo paySettlementInfo1, String cardNumber, String month, String year, String tag) {
        // Card data has to be saved first, because useChangedCreditcard reads the model's card
        // list and refreshes the pay type view.
        saveNewCardInfos(cardNumber, month, year, reditcards);
        useChangedCreditcard(reditcards, paySettlementInfo1);
        mPayModel.setSaveNewCreditCardFlag(tag);
        // An empty token means the saved-card token is not used, and the new card details stored
        // above take effect. This must run after useChangedCreditcard, which sets the token from
        // the card object.
        mPayModel.setDefaultCreditCartToken("");    // 让其不起作用
    }

    @Override
    public void deleteCreditcard(CreditCartBean.cReditcards creditcard, List<CreditCartBean.cReditcards> newCardList) {
        mPayModel.setCreditCartBean(newCardList);
        List<CreditCartBean.cReditcards> oldCardList = mPayModel.getMethodBaenList();
        String deleteToken = creditcard.credit_card_token;
        String deletePayType = creditcard.pay_type;
        // A card matches on pay_type plus token, or on card number when the deleted card has no
        // token, as unsaved new cards do. The loop keeps scanning after a removal, so the list
        // shrinks while i still advances.
        for (int i = 0; i < oldCardList.size(); i++) {
            String oldToken = oldCardList.get(i).credit_card_token;
            String oldPayType = oldCardList.get(i).pay_type;
            if (!TextUtils.equals(deletePayType, oldPayType)) {
                continue;
            }
            if (TextUtils.isEmpty(deleteToken)) {
                String newCardNumber = creditcard.credit_card_number;
                String oldCardNumber = oldCardList.get(i).credit_card_number;
                if (!TextUtils.equals(newCardNumber, oldCardNumber)) {
                    continue;
                }
            } else {
                if (!TextUtils.equals(deleteToken, oldToken)) {
                    continue;
                }
            }
            // This removes from the model's own method list, which is then pushed back with
            // setMethodBaenList.
            CreditCartBean.cReditcards deleteCard = oldCardList.remove(i);
            int redPrice = StringUtils.convertToInt(mPayModel.getPayBean().result.settlement_info.total_pay_price, 0);
            mPayView.initPayType(oldCardList, mPayModel.haveCreditCard(), redPrice);
            mPayModel.setMethodBaenList(oldCardList);
            // Removing a braintree card clears the selected pay type and reloads settlement with
            // no gateway. Otherwise the settlement would still be priced for the deleted card.
            if (TextUtils.equals("braintree", deleteCard.pay_type)) {
                mPayView.seletPayType(-1, "", mPayModel.getPayBean().result.settlement_info.user_pay_currency);
                getPayinfoByClearPaytype();
            }
        }
    }

    private void getPayinfoByClearPaytype() {
        String url;
        RequestParams params;
        // Without an order guid this is still a cart checkout, and the endpoint depends on the
        // rail type. With an order guid, the pending-payment edit endpoints are used. Gateway,
        // token and card number are all sent empty.
        if (TextUtils.isEmpty(mPayModel.getOrderGuid())) {
            if (mPayModel.isRailEurope()) {
                url = HMApi.getUpdateSettlementUrl();
                params = HMApi.getUpdateSettlementInfoParams(mPayModel.getSettlemetTypeId(),
                        mPayModel.getShoppingcartGuId(), "", "", "",
                        getSelectBankId(),
                        "", "", mPayModel.getPayBean().result.settlement_info.credit_use_amount,
                        mPayView.getMobile(), mPayView.getMailingInfo(),
                        mPayModel.getPayBean().result.settlement_info.getUsedWalletGuid());
            } else if (mPayModel.isRailChina()) {
                url = HMApi.getUpdateRailChinaSettlementUrl();
                params = HMApi.getUpdateSettlementInfoParams(mPayModel.getSettlemetTypeId(),
                        mPayModel.getShoppingcartGuId(), "", "", "",
                        getSelectBankId(),
                        "", "", mPayModel.getPayBean().result.settlement_info.credit_use_amount,
                        mPayView.getMobile(), mPayView.getMailingInfo(),
                        mPayModel.getPayBean().result.settlement_info.getUsedWalletGuid());
            } else {
                url = HMApi.selectPayTypeUrl();
                params = HMApi.getEditSettlementInfoParams(mPayModel.getSettlemetTypeId(),
                        mPayModel.getShoppingcartId(), "", "", getSelectBankId(), "", "",
                        mPayModel.getPayBean().result.settlement_info.credit_use_amount,
                        mPayView.getMobile(), null, mPayModel.getPayBean().result.settlement_info.getUsedWalletGuid(),
                        getUpgradesInsuranceInfosForPay());
            }
        } else {
            if (mPayModel.isRailChina()) {
                url = HMApi.getWaitPaymentRailChinaUpdateUrl();
            } else {
                url = HMApi.getWaitPaymentEditUrl();
            }
            params = HMApi.getWaitPaymentEditParams(mPayModel.getOrderGuid(), "", getSelectBankId(), "", "", "",
                    mPayModel.getPayBean().result.settlement_info.credit_use_amount, "", mPayModel.getPayBean().result.settlement_info.getUsedWalletGuid());
        }
        getPaySettlementInfo(url, params);
    }

}
