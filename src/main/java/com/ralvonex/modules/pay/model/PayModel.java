/*
 * Holds the state for one checkout payment session, plus static tests that sort gateway codes into
 * groups. An instance is built either from a shopping cart (settlement type, cart id and guid) or
 * from an existing order guid, each with the page it came from, and getPayBeanUrl picks the
 * settlement endpoint from those values. Callers store the loaded PayBean and its load state here,
 * then edit the ordered list of payment-method rows and the saved-card list, using the positions
 * these methods return. Provider objects for Adyen, Braintree, Stripe, CyberSource and Google Pay
 * are kept here so later steps of the same payment can reach them.
 */
package com.ralvonex.modules.pay.model;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import com.adyen.threeds2.Transaction;
import com.braintreepayments.api.BraintreeFragment;
import com.braintreepayments.api.models.CardBuilder;
import com.google.android.gms.wallet.PaymentsClient;
import com.google.android.gms.wallet.Wallet;
import com.google.android.gms.wallet.WalletConstants;
import com.dravoro.base.business.widget.account_info_view.AccountInfosBean;
import com.dravoro.base_library.net.netbeans.CreditCartBean;
import com.dravoro.base_platform.router.KRouter;
import com.ralvonex.net.paybean.PayAirportTransferBean;
import com.ralvonex.net.paybean.PayBean;
import com.ralvonex.net.paybean.PayPayContact;
import com.ralvonex.net.paybean.PaySettlementInfo;
import com.ralvonex.net.postinfoentity.AdyenRedirectPayEntity;
import com.ralvonex.net.postinfoentity.GenerateOrderEntity;
import com.ralvonex.net.HMApi;
import com.stripe.android.model.Source;
import com.braintreepayments.cardform.utils.CardType;
import com.dravoro.affiliate.external.KAffiliateService;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class PayModel {
    /**
     * Public, static and not final, so it can be reassigned at runtime; isGrabPayType compares
     * against whatever value it holds at the time of the call.
     */
    public static String grabPayGateway = "grabpay";

    /**
     * 支付网关的定义
     */
    public static final String GATEWAY_DRAGONPAY = "dragonpay";
    /**
     * 网银
     */
    public static final String GATEWAY_ONLINE_BANKINGS[] = {"molpay_ebanking_fpx_MY", "molpay_ebanking_TH", "doku_permata_lite_atm"};

    public static final String GATEWAY_BRAINTREE = "braintree";
    public static final String GATEWAY_PAYPAL = "newpaypal";
    public static final String GATEWAY_ALIPAY_CN = "alipay";
    public static final String GATEWAY_ALIPAY_HK = "alipayhk";
    public static final String GATEWAY_WEIXINPAY = "weixinpay";//微信支付
    public static final String GATEWAY_WALLET_ANTFIN = "wallet_antfin";//支付宝支付

    /**
     * sofort支付
     */
    public static final String GATEWAY_SOFORT[] = {"direct_ebanking_GBP", "direct_ebanking_EUR"};

    /**
     * Both the paywithgoogle and androidpay codes are defined; nothing in this class maps one onto
     * the other.
     */
    public static final String GATEWAY_PAYWITHGOOGLE = "paywithgoogle";// Android pay 支付方式
    public static final String GATEWAY_ANDROIDPAY = "androidpay";// Android pay 支付方式.
    public static final String GATEWAY_GOOGLE_STRIPE = "";
    public static final String GATEWAY_GOOGLE_ADYEN = "GOOGLE_ADYEN";

    public static final String GATEWAY_IDEAL_WALLET = "ideal";
    public final static String GATEWAY_OFFLINE_WALLET = "offline";// 线下支付
    public final static String GATEWAY_MOMO_WALLET = "momo_wallet";

    public final static String GATEWAY_PAYMAYA_WALLET = "paymaya_wallet";
    public static final String GATEWAY_GCASH = "gcash";
    public static final String GATEWAY_DOKU_WALLET = "doku_wallet";

    /**
     * Codes in this array are folded into the offline wallet row by getPositionByPayType.
     */
    public final static String[] GATEWAY_OFFLINE_BANKINGS = {"doku_alfamart", "doku_indomaret"};

    /**
     * dragon pay 支付方式.
     */
    public static final String GATEWAY_DRAGONPAY_CREDIT = "dragonpay_gcash";//GCash
    /**
     * The four dragonpay subtype codes here are split by isOnlineDragonPayType (gcash, ebanking)
     * and isOfflineDragonPayType (the two otc codes).
     */
    public static final String GATEWAY_DRAGONPAY_EBANKS = "dragonpay_ebanking";
    public static final String GATEWAY_DRAGONPAY_OCT_BANKS = "dragonpay_otc_banking";
    public static final String GATEWAY_DRAGONPAY_OCT_NON_BANKS = "dragonpay_otc_philippines";

    /**
     * 交易成功.
     */
    public final static int PAYMENT_STATUS_COMPLETED = 4;
    /**
     * 支付中.
     */
    public final static int PAYMENT_STATUS_PAYING = 2;
    /**
     * 未完成.
     */
    public final static int PAYMENT_STATUS_NOTCOMPLETED = 0;
    /**
     * offline
     */
    public final static int PAYMENT_STATUS_OFFLINE = 5;

    public final static int LOAD_DATA_LOADING = 0;
    public final static int LOAD_DATA_SUCCESS = 1;
    public final static int LOAD_DATA_FAILED = 2;

    /**
     * 来自铁路（欧洲）页面.
     */
    public static final String FROM_RAIL_EUROPE = "rail_europe";
    /**
     * 来自铁路(中国)页面.
     */
    public static final String FROM_RAIL_CHINA = "rail_china";
    /**
     * 来自接送机页面.
     */
    public static final String FROM_AIRPORT_TRANSFER = "airport_transfer";
    /**
     * Card processor names are upper case, unlike the lower-case gateway codes above, so a
     * TextUtils.equals comparison between the two groups never matches.
     */
    public static final String CREDIT_PAY_GATEWAY_ADYEN = "ADYEN";
    public static final String CREDIT_PAY_GATEWAY_STRIPE = "STRIPE";
    public static final String CREDIT_PAY_GATEWAY_BRAINTREE = "BRAINTREE";
    public static final String CREDIT_PAY_GATEWAY_CYBERSOURCE = "CYBERSOURCE";

    /**
     * Both "American Express" and "AMEX" are kept as separate brand strings; an exact comparison
     * against one will not match the other.
     */
    public static final String CREDIT_CARD_MASTERCARD = "MasterCard";
    public static final String CREDIT_CARD_VISA = "Visa";
    public static final String CREDIT_CARD_AMERICAN_EXPRESS = "American Express";
    public static final String CREDIT_CARD_JCB = "JCB";
    public static final String CREDIT_CARD_AMEX = "AMEX";
    public static final String CREDIT_CARD_UNIONPAY = "UNIONPAY";
    public static final String CREDIT_CARD_CARTES_BANCAIRES = "CARTES BANCAIRES";
    public static final String UNIT_PAY_CUP_SMS_VERIFY = "CUPSecurePlus-CollectSMSVerificationCode";
    private static final String TAG = "PayModel";
    private static final String WID_EMPTY = "wid_is_empty_pay_model_dravoro";
    private static final String AID_EMPTY = "aid_is_empty_pay_model_dravoro";
    private PayBean mPayBean;
    /**
     * Saved-card rows. addOrReplaceNewCreditcard treats a row whose card_type is "ADD", or a row
     * with an empty credit_card_token, as the slot for a newly entered card.
     */
    private List<CreditCartBean.cReditcards> mCreditCardList;
    private CardBuilder mNewCreditCardBuild;
    private String mShoppingcartId;
    private String mShoppingcartGuId;
    private String mOrderGuid;
    private String mFromVerticalPage;

    private String mPayGateWay;
    /**
     * 购物车类型.
     */
    private int mSettlemetTypeId;
    /**
     * pay是否加载成功.
     */
    private int mPayBeanState = LOAD_DATA_FAILED;
    /**
     * Public and also exposed through getIsCancelOrder and setIsCancelOrder, so it can be changed
     * either way.
     */
    public int isCancelOrder = 0;

    /**
     * Set from SystemClock.elapsedRealtime in both constructors. That clock counts from boot and
     * is not moved by wall-clock changes, so subtracting it from a later reading gives the time
     * spent since this model was built.
     */
    public long mixpanelEnterTime;
    private boolean mIsBraintree3DSOpen = false;
    /**
     * Upgrade cart guids. A HashSet drops duplicates and keeps no order, so the joined string from
     * getUpgradeShoppingcartGuid has no fixed sequence.
     */
    private Set<String> mUpgradeShoppingcartGuid = new HashSet<>();
    /**
     * 支付过期时间
     */
    private String mPaymentDeadline;

    private String mWid;
    private String mAid;

    private String mSaveNewCreditCardFlag;

    private boolean mNeedTransferAid;

    private AdyenRedirectPayEntity mAdyenPayEntity;
    private Transaction mAdyen3ds2Transaction;
    private CyberSourcePayInfo mCyberSourcePayInfo;

    /**
     * Ordered payment-method rows. Positions returned by addOrReplacePayType and
     * getPositionByPayType index into this list and go stale after any later insert or removal.
     */
    private List<CreditCartBean.cReditcards> mMethodBaenList;

    private BraintreeFragment mBraintreeFragment;
    private String mBraintreeDeviceData;

    /**
     * Cached Google Pay client, created on the first getGooglePayClient call and reused
     * afterwards.
     */
    private PaymentsClient mGooglePayClient;

    private Source mCardSource;
    private CardInfos mNewCard;

    private GenerateOrderEntity.AirportTransferBean mAirportTransferOtherInfo;
    private String mDefaultCreditCartToken;
    private String mNewCreditCardNumber;

    private String mSingaporeAuthRule;

    /**
     * Cart checkout constructor. mOrderGuid stays null, so getPayBeanUrl takes the settlement-type
     * branches.
     */
    public PayModel(int settlementTypeId, String shoppingCartId, String shoppingCartGuId, String fromVerticalPage) {
        this.mSettlemetTypeId = settlementTypeId;
        this.mShoppingcartId = shoppingCartId;
        this.mShoppingcartGuId = shoppingCartGuId;
        this.mFromVerticalPage = fromVerticalPage;
        mMethodBaenList = new ArrayList<>();
        mixpanelEnterTime = SystemClock.elapsedRealtime();
    }

    /**
     * Order constructor. The settlement type stays 0 and the cart ids stay null; a non-empty guid
     * makes getPayBeanUrl return an order settlement URL.
     */
    public PayModel(String orderGuId, String fromVerticalPage) {
        this.mOrderGuid = orderGuId;
        this.mFromVerticalPage = fromVerticalPage;
        mMethodBaenList = new ArrayList<>();
        mixpanelEnterTime = SystemClock.elapsedRealtime();
    }

    /**
     * Returns the first sub-price item whose isPostage() is true. A null info object, a null list
     * or no match each give null; an empty list gives null without running the loop.
     */
    public static PaySettlementInfo.SettltmentSubPriceItem getPostagePrice(PaySettlementInfo paySettlementInfo) {
        if (paySettlementInfo == null) return null;
        List<PaySettlementInfo.SettltmentSubPriceItem> list = paySettlementInfo.settlement_sub_price_items;
        if (list == null) return null;
        for (PaySettlementInfo.SettltmentSubPriceItem settltmentSubPriceItem : list) {
            if (settltmentSubPriceItem.isPostage()) {
                return settltmentSubPriceItem;
            }
        }
        return null;
    }

    /**
     * The ATM code is the third entry (index 2) of GATEWAY_ONLINE_BANKINGS, so any code matching
     * here also counts as online banking in isOnlineBankings.
     */
    public static boolean isATMPayType(String cartPayType) {
        return TextUtils.equals(cartPayType, GATEWAY_ONLINE_BANKINGS[2]);
    }

    /**
     * True for each of the four dragonpay subtype codes, which is the union of
     * isOnlineDragonPayType and isOfflineDragonPayType. The bare GATEWAY_DRAGONPAY code itself
     * returns false.
     */
    public static boolean isDragonPayType(String cartPayType) {

        if (TextUtils.equals(GATEWAY_DRAGONPAY_CREDIT, cartPayType)) return true;
        if (TextUtils.equals(GATEWAY_DRAGONPAY_EBANKS, cartPayType)) return true;
        if (TextUtils.equals(GATEWAY_DRAGONPAY_OCT_BANKS, cartPayType)) return true;
        if (TextUtils.equals(GATEWAY_DRAGONPAY_OCT_NON_BANKS, cartPayType)) return true;

        return false;
    }

    public static boolean isGrabPayType(String payType) {
        return TextUtils.equals(payType, grabPayGateway);
    }

    /**
     * This and the other warn checks read pay_type and is_warn straight from the row, so the row
     * must be non-null.
     */
    public static boolean isIdealWarn(CreditCartBean.cReditcards cReditcards) {
        return isIdealPayType(cReditcards.pay_type) && cReditcards.is_warn;
    }

    /**
     * 线下支付Type
     */
    public static boolean isIdrOfflinePayType(String cartPayType) {
        return TextUtils.equals(cartPayType, GATEWAY_OFFLINE_WALLET);
    }

    /**
     * idr线下钱包警告
     */
    public static boolean isIdrOfflineWarn(CreditCartBean.cReditcards cReditcards) {
        return isIdrOfflinePayType(cReditcards.pay_type) && cReditcards.is_warn;
    }

    public static boolean isIdealPayType(String cartPayType) {
        return TextUtils.equals(cartPayType, GATEWAY_IDEAL_WALLET);
    }

    public static boolean isMoMoPay(String cartPayType) {
        // Two codes count as MoMo: the GATEWAY_MOMO_WALLET constant and the literal
        // "momowallet_adyen".
        return TextUtils.equals(GATEWAY_MOMO_WALLET, cartPayType) || TextUtils.equals("momowallet_adyen", cartPayType);
    }

    public static boolean isOfflineBankings(String cartPayType) {
        // A null or empty code returns false before the loop runs.
        if (TextUtils.isEmpty(cartPayType)) return false;
        for (String _GATEWAY_OFFLINE_BANKINGS : GATEWAY_OFFLINE_BANKINGS) {
            if (TextUtils.equals(_GATEWAY_OFFLINE_BANKINGS, cartPayType))
                return true;
        }
        return false;
    }

    public static boolean isOfflineDragonPayType(String cartPayType) {
        if (TextUtils.equals(GATEWAY_DRAGONPAY_OCT_BANKS, cartPayType)) return true;
        if (TextUtils.equals(GATEWAY_DRAGONPAY_OCT_NON_BANKS, cartPayType)) return true;

        return false;
    }

    /**
     * 网络银行警告
     */
    public static boolean isOnlineATMWarn(CreditCartBean.cReditcards cReditcards) {
        return isATMPayType(cReditcards.pay_type) && cReditcards.is_warn;
    }

    public static boolean isOnlineBankings(String cartPayType) {
        if (TextUtils.isEmpty(cartPayType)) return false;
        for (String gATEWAYONLINEBANKING : GATEWAY_ONLINE_BANKINGS) {
            if (TextUtils.equals(gATEWAYONLINEBANKING, cartPayType))
                return true;
        }
        return false;
    }

    public static boolean isOnlineDragonPayType(String cartPayType) {
        if (TextUtils.equals(GATEWAY_DRAGONPAY_CREDIT, cartPayType)) return true;
        if (TextUtils.equals(GATEWAY_DRAGONPAY_EBANKS, cartPayType)) return true;

        return false;
    }

    /**
     * ATM、线下、ideal、paymaya 支付方式的警告
     */
    public static boolean isPayTypeWarn(CreditCartBean.cReditcards cReditcards) {
        String cartPayType = cReditcards.pay_type;
        // is_warn is honoured only for ATM, offline wallet, ideal and paymaya rows. For example, a
        // newpaypal row with is_warn true still gives false.
        if (isATMPayType(cartPayType) || isIdrOfflinePayType(cartPayType) ||
                isIdealPayType(cartPayType) ||
                isPaymayaPayType(cartPayType)) {
            return cReditcards.is_warn;
        }
        return false;
    }

    public static boolean isPaymayaPayType(String cartPayType) {
        return TextUtils.equals(cartPayType, GATEWAY_PAYMAYA_WALLET);
    }

    public static boolean isPaymayaWarn(CreditCartBean.cReditcards cReditcards) {
        return isPaymayaPayType(cReditcards.pay_type) && cReditcards.is_warn;
    }

    public static boolean isSofortPayType(String cartPayType) {
        if (TextUtils.isEmpty(cartPayType)) return false;
        for (String _GATEWAY_SOFORT : GATEWAY_SOFORT) {
            if (TextUtils.equals(_GATEWAY_SOFORT, cartPayType))
                return true;
        }
        return false;
    }

    public static boolean isCurrencySEK(String currency) {
        return TextUtils.equals("SEK", currency);
    }

    public static boolean isRailChinaOrderCreateSuccess(int payBeanState) {
        return payBeanState == 2;
    }

    /**
     * 是否把新的支付方式插到 paypal 的位置：仅当结算币种为 SEK 且存在 paypal 时
     */
    private boolean isCreditCardInsertPayPalBefore(int payPalIndex) {
        //如果有任何一个为空，就放在最后
        if (getPayBean() == null || getPayBean().result == null || getPayBean().result.settlement_info == null) {
            return false;
        }

        if (!isCurrencySEK(getPayBean().result.settlement_info.currency)) return false;


        //payPalIndex == -1 不存在 paypal
        if (payPalIndex < 0 || payPalIndex >= mMethodBaenList.size()) return false;

        return true;
    }

    /**
     * Scans mCreditCardList from the start and stops at the first row that is either the "ADD" row
     * or a row with no token. An "ADD" row gets the new card inserted before it, shifting it down
     * by one. A tokenless row is overwritten in place. For example, with [cardA, ADD] the new card
     * goes to index 1 and ADD moves to 2. If neither kind of row exists, the list is left
     * unchanged and the returned value equals its size. setCreditCartBean must have supplied a
     * non-null list first.
     */
    public int addOrReplaceNewCreditcard(CreditCartBean.cReditcards creditCreditcards) {
        int replace;
        for (replace = 0; replace < mCreditCardList.size(); replace++) {
            if (TextUtils.equals("ADD", mCreditCardList.get(replace).card_type)) {
                mCreditCardList.add(replace, creditCreditcards);
                break;
            }
            if (TextUtils.isEmpty(mCreditCardList.get(replace).credit_card_token)) {
                mCreditCardList.set(replace, creditCreditcards);
                break;
            }
        }
        return replace;
    }

    /**
     * 已存在同类型的支付方式则替换，否则追加到最后；满足条件时插到 paypal 的位置
     *
     * @return 放入的位置
     */
    public int addOrReplacePayType(CreditCartBean.cReditcards creditCreditcards) {
        // For example, with rows [A, newpaypal, B] and a new row of type C: when the currency is
        // SEK, payPalIndex is 1, so C goes to index 1, paypal shifts to 2, and 1 is returned.
        // Otherwise C is appended at index 3 and 3 is returned. A new row of type B replaces index
        // 2 instead.
        int replace = 0, payPalIndex = -1;
        for (; replace < mMethodBaenList.size(); replace++) {
            String payType = mMethodBaenList.get(replace).pay_type;

            if (TextUtils.equals(GATEWAY_PAYPAL, payType)) {
                payPalIndex = replace;
            }

            // The loop stops at the first row of the same type, so payPalIndex only sees rows
            // before the match. On the append path the loop runs through every row, and
            // payPalIndex holds the last paypal position.
            if (TextUtils.equals(creditCreditcards.pay_type, payType)) {
                break;
            }
        }

        // Reaching the end of the list means no row of this pay_type exists, so the row is
        // inserted or appended; otherwise it replaces the matching row at the same index.
        if (mMethodBaenList.size() == replace) {
            if (isCreditCardInsertPayPalBefore(payPalIndex)) {
                replace = payPalIndex;
                mMethodBaenList.add(replace, creditCreditcards);
            } else {
                mMethodBaenList.add(creditCreditcards);
            }
        } else {
            mMethodBaenList.set(replace, creditCreditcards);
        }
        return replace;
    }

    public void addPayType(CreditCartBean.cReditcards cReditcards) {
        mMethodBaenList.add(cReditcards);
    }

    public void clearPayType() {
        if (mMethodBaenList == null) return;
        mMethodBaenList.clear();
    }

    /**
     * Matches are gathered first and then removed together, which avoids changing the list while
     * indexing through it. removeAll then drops every row equal to a collected one.
     */
    public void removePayType(String payType) {
        List<CreditCartBean.cReditcards> removeList = new ArrayList<>();
        for (int i = 0; i < mMethodBaenList.size(); i++) {
            CreditCartBean.cReditcards cReditcards = mMethodBaenList.get(i);
            if (TextUtils.equals(mMethodBaenList.get(i).pay_type, payType)) {
                removeList.add(cReditcards);
            }
        }
        mMethodBaenList.removeAll(removeList);
    }

    /**
     * The position must lie between 0 and the list size inclusive, or ArrayList throws
     * IndexOutOfBoundsException.
     */
    public void addPayType(CreditCartBean.cReditcards cReditcards, int position) {
        mMethodBaenList.add(position, cReditcards);
    }

    /**
     * Copies the contact fields into a fresh AccountInfosBean; mResult.pay_contact must be
     * non-null, or the first read throws.
     */
    public AccountInfosBean convertAccountInfosBean(PayBean.mResult mResult) {
        AccountInfosBean bean = new AccountInfosBean();
        PayPayContact pay_contact = mResult.pay_contact;
        bean.country = pay_contact.travel_country;
        bean.familyName = pay_contact.family_name;
        bean.firstName = pay_contact.first_name;
        bean.mobile = pay_contact.mobile;
        bean.travellerEmail = pay_contact.traveller_email;
        bean.title = pay_contact.title;
        bean.smsOpen = mResult.sms_open;
        // The verify status is stored in its String.valueOf text form.
        bean.mobileVerifyStatus = String.valueOf(mResult.mobile_verify_status);
        return bean;
    }

    public Transaction getAdyen3ds2Transaction() {
        return mAdyen3ds2Transaction;
    }

    public void setAdyen3ds2Transaction(Transaction transaction) {
        mAdyen3ds2Transaction = transaction;
    }

    public AdyenRedirectPayEntity getAdyenPayEntity() {
        return mAdyenPayEntity;
    }

    public void setAdyenPayEntity(AdyenRedirectPayEntity adyenPayEntity) {
        mAdyenPayEntity = adyenPayEntity;
    }

    public boolean isNeedTransferAid() {
        return mNeedTransferAid;
    }

    /**
     * Keeps the wid the server gave for this page's aid (transferAid).
     */
    public void updateUid(String wid) {
        mWid = wid;
    }

    public String getAid() {
        // Looks up the affiliate service through KRouter on every call rather than caching it. A
        // null id becomes an empty string.
        KAffiliateService affiliateService = KRouter.get().getService(KAffiliateService.class, "KAffiliateService");
        String aid = affiliateService.getAffiliateId();
        return aid == null ? "" : aid;
    }


    public String getAidExtra() {
        KAffiliateService affiliateService = KRouter.get().getService(KAffiliateService.class, "KAffiliateService");
        // Unlike getAid and getWid, a null extra string is passed through unchanged.
        String aidExtra = affiliateService.getAidExtraJsonString();
        return aidExtra;
    }

    /**
     * Creates the holder on first use, then refreshes it from the first cart item's
     * airport_transfer data. getPayBean() and its result must already be set.
     */
    public GenerateOrderEntity.AirportTransferBean getAirportTransferOtherInfo(boolean remove) {
        if (mAirportTransferOtherInfo == null) {
            mAirportTransferOtherInfo = new GenerateOrderEntity.AirportTransferBean();
        }
        if (getPayBean().result.shoppingcart_items != null &&
                getPayBean().result.shoppingcart_items.size() > 0 &&
                getPayBean().result.shoppingcart_items.get(0).other_field != null) {
            PayAirportTransferBean airport_transfer = getPayBean().result.shoppingcart_items.get(0).other_field.airport_transfer;
            // result_id and search_id are copied whenever airport data exists, whatever the value
            // of remove.
            if (airport_transfer != null) {
                mAirportTransferOtherInfo.result_id = airport_transfer.result_id;
                mAirportTransferOtherInfo.search_id = airport_transfer.search_id;
            }
            // The contact fields are copied from the loaded cart item only when remove is true.
            // Otherwise values previously stored through setAirportTransferOtherInfo are kept.
            if (remove && airport_transfer != null) {
                mAirportTransferOtherInfo.phone_service = airport_transfer.phone_service;
                mAirportTransferOtherInfo.country_code = airport_transfer.country_code;
                mAirportTransferOtherInfo.phone_number = airport_transfer.phone_number;
                mAirportTransferOtherInfo.customer_special_instructions = airport_transfer.customer_special_instructions;
            }
        }
        return mAirportTransferOtherInfo;
    }

    public String getBraintreeDeviceData() {
        return mBraintreeDeviceData;
    }

    public void setBraintreeDeviceData(String braintreeDeviceData) {
        this.mBraintreeDeviceData = braintreeDeviceData;
    }

    public BraintreeFragment getBraintreeFragment() {
        return mBraintreeFragment;
    }

    public void setBraintreeFragment(BraintreeFragment braintreeFragment) {
        mBraintreeFragment = braintreeFragment;
    }

    public Source getCardSource() {
        return mCardSource;
    }

    public void setCardSource(Source cardSource) {
        mCardSource = cardSource;
    }

    public List<CreditCartBean.cReditcards> getCreditCartBean() {
        return mCreditCardList;
    }

    public void setCreditCartBean(List<CreditCartBean.cReditcards> creditCartBeas) {
        this.mCreditCardList = creditCartBeas;
    }

    public CyberSourcePayInfo getCyberSourcePayInfo() {
        return mCyberSourcePayInfo;
    }

    public void setCyberSourcePayInfo(CyberSourcePayInfo cyberSourcePayInfo) {
        this.mCyberSourcePayInfo = cyberSourcePayInfo;
    }

    public String getDefaultCreditCartToken() {
        return mDefaultCreditCartToken;
    }

    public void setDefaultCreditCartToken(String defaultCreditCartToken) {
        mDefaultCreditCartToken = defaultCreditCartToken;
    }

    public MailingInfo getDefaultMailingInfo() {
        // Returns the first mailing entry flagged is_default. A missing bean, missing result, or
        // an empty or null list gives null, as does a list with no default.
        if (mPayBean == null) return null;
        if (mPayBean.result == null) return null;
        List<MailingInfo> mailingInfoLists = mPayBean.result.mailing_info_list;
        if (mailingInfoLists == null || mailingInfoLists.isEmpty()) return null;
        for (int i = 0; i < mPayBean.result.mailing_info_list.size(); i++) {
            MailingInfo mailingInfo = mPayBean.result.mailing_info_list.get(i);
            if (mailingInfo.is_default) {
                return mailingInfo;
            }
        }
        return null;
    }

    public String getFromVerticalPage() {
        return mFromVerticalPage;
    }

    public PaymentsClient getGooglePayClient(Context context) {
        // Built once. The context is read only on the first call, and later calls return the
        // cached client whatever context they pass.
        if (null == mGooglePayClient) {
            // HMApi.isOnlineApi selects the production wallet environment; any other API setting
            // uses the test environment.
            int environment = HMApi.isOnlineApi() ?
                    WalletConstants.ENVIRONMENT_PRODUCTION : WalletConstants.ENVIRONMENT_TEST;
            mGooglePayClient = Wallet.getPaymentsClient(context,
                    new Wallet.WalletOptions.Builder()
                            .setEnvironment(environment)
                            .build());
        }
        return mGooglePayClient;

    }

    public int getIsCancelOrder() {
        return isCancelOrder;
    }

    public List<CreditCartBean.cReditcards> getMethodBaenList() {
        return mMethodBaenList;
    }

    public void setMethodBaenList(List<CreditCartBean.cReditcards> methodBaenList) {
        this.mMethodBaenList = methodBaenList;
    }

    public CardInfos getNewCard() {
        return mNewCard;
    }

    public CardBuilder getNewCreditCardBuild() {
        return mNewCreditCardBuild;
    }

    public void setNewCreditCardBuild(CardBuilder newCreditCardBuild, CardInfos cardInfos) {
        this.mNewCreditCardBuild = newCreditCardBuild;
        mNewCard = cardInfos;
    }

    public String getNewCreditCardNumber() {
        return mNewCreditCardNumber;
    }

    public void setNewCreditCardNumber(String creditCardNumber) {
        mNewCreditCardNumber = creditCardNumber;
    }

    public String getOrderGuid() {
        return mOrderGuid;
    }

    public void setOrderGuid(String orderGuid) {
        this.mOrderGuid = orderGuid;
    }

    public PayBean getPayBean() {
        return mPayBean;
    }

    public void setPayBean(PayBean payBean) {
        this.mPayBean = payBean;
    }

    public int getPayBeanState() {
        return mPayBeanState;
    }

    public void setPayBeanState(int payBeanState) {
        mPayBeanState = payBeanState;
    }

    /**
     * An order guid takes priority over cart data. The vertical page then picks the rail Europe,
     * rail China, airport transfer or general endpoint, each given currencyCode.
     */
    public String getPayBeanUrl(String currencyCode) {
        if (!TextUtils.isEmpty(mOrderGuid)) {
            if (isRailEuropeVerticalPage())
                return HMApi.getRailEuroprSettltmentOrderUrl(currencyCode);
            if (isRailChinaVerticalPage())
                return HMApi.getRailChinaSettltmentOrderUrl(currencyCode);
            if (isAirportTransferVerticalPage()) {
                return HMApi.getTransferSettltmentOrderUrl(currencyCode);
            }
            return HMApi.getSettltmentOrderUrl(currencyCode);
        }
        // Settlement type 1 builds cart-specific URLs. The rail and transfer endpoints take the
        // cart guid, while the general endpoint takes the cart id.
        if (mSettlemetTypeId == 1) {
            if (isRailEuropeVerticalPage()) {
                return HMApi.getRailEuropeSettlementUrl(mShoppingcartGuId, currencyCode);
            }
            if (isRailChinaVerticalPage()) {
                return HMApi.getRailChinaSettlementUrl(mShoppingcartGuId, currencyCode);
            }
            if (isAirportTransferVerticalPage()) {
                return HMApi.getTransferSettlementUrl(mShoppingcartGuId, currencyCode);
            }
            return HMApi.getSettlementUrl(mShoppingcartId, currencyCode);
        }
        // Any other settlement type ignores both cart identifiers.
        return HMApi.getSettlementUrl(currencyCode);
    }

    public String getPayGateWay() {
        return mPayGateWay;
    }

    public void setPayGateWay(String payGateWay) {
        mPayGateWay = payGateWay;
    }

    public String getPaymentDeadline() {
        return mPaymentDeadline;
    }

    public void setPaymentDeadline(String paymentDeadline) {
        mPaymentDeadline = paymentDeadline;
    }

    /**
     * Dragonpay subtype codes are looked up as the single GATEWAY_DRAGONPAY row, and offline
     * banking codes as the GATEWAY_OFFLINE_WALLET row. For example, "dragonpay_gcash" finds the
     * "dragonpay" row. Returns the first match, or -1 when there is no match or the list is null.
     */
    public int getPositionByPayType(String methodPayCode) {
        if (mMethodBaenList == null) return -1;
        if (isDragonPayType(methodPayCode)) {
            methodPayCode = GATEWAY_DRAGONPAY;
        } else if (isOfflineBankings(methodPayCode)) {
            methodPayCode = GATEWAY_OFFLINE_WALLET;
        }
        for (int i = 0; i < mMethodBaenList.size(); i++) {
            if (TextUtils.equals(mMethodBaenList.get(i).pay_type, methodPayCode)) {
                return i;
            }
        }
        return -1;
    }

    public String getSaveNewCreditCardFlag() {
        return mSaveNewCreditCardFlag;
    }

    public void setSaveNewCreditCardFlag(String saveNewCreditCardFlag) {
        mSaveNewCreditCardFlag = saveNewCreditCardFlag;
    }

    public int getSettlemetTypeId() {
        return mSettlemetTypeId;
    }

    public String getShoppingcartGuId() {
        return mShoppingcartGuId;
    }

    public String getShoppingcartId() {
        return mShoppingcartId;
    }

    public String getSingaporeAuthRule() {
        return mSingaporeAuthRule;
    }

    /**
     * Stored as "accept" or "decline"; getSingaporeAuthRule returns null until this has been
     * called.
     */
    public void setSingaporeAuthRule(boolean isAcceptRule) {
        mSingaporeAuthRule = isAcceptRule ? "accept" : "decline";
    }

    /**
     * Joins the set with commas, adding a separator only once the builder already holds text. For
     * example, {"g1","g2"} gives "g1,g2" or "g2,g1", since HashSet order is not fixed. An empty
     * set gives an empty string.
     */
    public String getUpgradeShoppingcartGuid() {
        StringBuilder sb = new StringBuilder();
        for (String item : mUpgradeShoppingcartGuid) {
            if (!TextUtils.isEmpty(sb)) {
                sb.append(",");
            }
            sb.append(item);
        }
        return sb.toString();
    }

    public String getWid() {
        // Like getAid, this reads the website id from the affiliate service on each call and turns
        // null into an empty string.
        KAffiliateService affiliateService = KRouter.get().getService(KAffiliateService.class, "KAffiliateService");
        String wid = affiliateService.getWebsiteId();
        return wid == null ? "" : wid;
    }

    public boolean haveCreditCard() {
        if (mCreditCardList == null) return false;
        // At least two rows are required; a list of exactly one row counts as having no credit
        // card.
        return mCreditCardList.size() >= 2;
    }

    public boolean isAirportTransferVerticalPage() {
        return TextUtils.equals(mFromVerticalPage, FROM_AIRPORT_TRANSFER);
    }

    public boolean isBraintree3DSOpen() {
        return mIsBraintree3DSOpen;
    }

    public void setBraintree3DSOpen(boolean braintree3DSOpen) {
        this.mIsBraintree3DSOpen = braintree3DSOpen;
    }

    public boolean isOnlineBankingExist() {
        // A null row list gives false. Otherwise each row is checked against the online banking
        // codes.
        if (mMethodBaenList == null) return false;
        for (CreditCartBean.cReditcards c : mMethodBaenList) {
            if (isOnlineBankings(c.pay_type)) return true;
        }
        return false;
    }

    public boolean isPayTypeExist(String payType) {
        if (mMethodBaenList == null) return false;
        for (CreditCartBean.cReditcards cReditcards : mMethodBaenList) {
            if (TextUtils.equals(cReditcards.pay_type, payType)) {
                return true;
            }
        }
        return false;
    }

    public boolean isRailChinaVerticalPage() {
        return TextUtils.equals(mFromVerticalPage, FROM_RAIL_CHINA);
    }

    public boolean isRailEuropeVerticalPage() {
        return TextUtils.equals(mFromVerticalPage, FROM_RAIL_EUROPE);
    }

    public boolean isSofortExist() {
        // Same scan as isOnlineBankingExist, but against the two sofort codes.
        if (mMethodBaenList == null) return false;
        for (CreditCartBean.cReditcards c : mMethodBaenList) {
            if (isSofortPayType(c.pay_type)) return true;
        }
        return false;
    }

    public void removeAllUpgradeShoppingcartGuid() {
        mUpgradeShoppingcartGuid.clear();
    }

    public void removeUpgradeShoppingcartGuid(String shoppingcartGuid) {
        mUpgradeShoppingcartGuid.remove(shoppingcartGuid);
    }

    /**
     * Works as the reverse of getAirportTransferOtherInfo. It stores the holder, then copies its
     * four contact fields into the first cart item's airport_transfer, leaving result_id and
     * search_id there untouched. getPayBean().result must be non-null.
     */
    public void setAirportTransferOtherInfo(GenerateOrderEntity.AirportTransferBean airportTransferOtherInfo) {
        this.mAirportTransferOtherInfo = airportTransferOtherInfo;
        if (getPayBean().result.shoppingcart_items != null &&
                getPayBean().result.shoppingcart_items.size() > 0 &&
                getPayBean().result.shoppingcart_items.get(0).other_field != null) {
            PayAirportTransferBean airport_transfer = getPayBean().result.shoppingcart_items.get(0).other_field.airport_transfer;
            if (airport_transfer != null) {
                airport_transfer.phone_service = mAirportTransferOtherInfo.phone_service;
                airport_transfer.phone_number = mAirportTransferOtherInfo.phone_number;
                airport_transfer.country_code = mAirportTransferOtherInfo.country_code;
                airport_transfer.customer_special_instructions = mAirportTransferOtherInfo.customer_special_instructions;
            }
        }
    }

    public void setIsCancelOrder(int isCancelOrder) {
        this.isCancelOrder = isCancelOrder;
    }

    public void updatePaySettlementInfo(PaySettlementInfo paySettlementInfo) {
        // Replaces only the settlement info inside the loaded bean, so setPayBean must already
        // have stored a bean with a non-null result.
        mPayBean.result.settlement_info = paySettlementInfo;
    }

    public void updateUpgradeShoppingcartGuid(List<String> upgradeShoppingcartGuid) {
        // Clears the set before adding, so the set ends up matching the given list without
        // duplicates; the list itself must be non-null.
        mUpgradeShoppingcartGuid.clear();
        mUpgradeShoppingcartGuid.addAll(upgradeShoppingcartGuid);
    }

    /**
     * Holds the raw card entry together with the country code and mobile number; it is stored with
     * the CardBuilder through setNewCreditCardBuild.
     */
    public static class CardInfos {
        private String mCardNumber;
        private String mCvv;
        private int mExpirationMonth;
        private int mExpirationYear;
        private String mCountryCode;
        private String mMobileNumber;

        /**
         * The constructor takes the year before the month, the reverse of the field order, so
         * callers must pass the year argument first.
         */
        public CardInfos(String cardNumber, String cvv, int expirationYear, int expirationMonth, String countryCode, String mobileNumber) {
            mCardNumber = cardNumber;
            mCvv = cvv;
            mExpirationMonth = expirationMonth;
            mExpirationYear = expirationYear;
            mCountryCode = countryCode;
            mMobileNumber = mobileNumber;
        }

        public String getCardNumber() {
            return mCardNumber;
        }

        public CardType getCardType() {
            // The brand is worked out again from the stored number on each call using the card
            // form library's CardType.forCardNumber.
            return CardType.forCardNumber(mCardNumber);
        }

        public String getCountryCode() {
            return mCountryCode;
        }

        public String getCvv() {
            return mCvv;
        }

        public int getExpirationMonth() {
            return mExpirationMonth;
        }

        public int getExpirationYear() {
            return mExpirationYear;
        }

        public String getMobileNumber() {
            return mMobileNumber;
        }

    }

}
