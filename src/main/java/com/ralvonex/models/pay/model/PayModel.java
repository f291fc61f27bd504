/*
 * Holds the state of one checkout, created with a settlement type and shopping cart id and then
 * filled in by callers through setters: the settlement bean and its load state, the chosen gateway
 * string, saved and newly typed cards, and per-gateway objects such as the Braintree fragment and
 * Stripe source. Two lists drive the payment choices: the pay method list, matched by pay_type and
 * created empty in the constructor, and the saved card list, which stays null until
 * setCreditCartBean. Lookups on the method list tolerate null, while the add, replace and remove
 * methods need a list. The affiliate id is read lazily from XmlDB and cached for the model's
 * lifetime.
 */
package com.ralvonex.models.pay.model;

import android.text.TextUtils;

import com.braintreepayments.api.BraintreeFragment;
import com.braintreepayments.api.models.CardBuilder;
import com.braintreepayments.cardform.utils.CardType;
import com.dravoro.baselibrary.net.netbeans.CreditCartBean;
import com.ralvonex.bean.AccountInfosBean;
import com.ralvonex.bean.OtherInfoShowEntity;
import com.ralvonex.data.XmlDB;
import com.ralvonex.dbentity.AffiliateIdInfo;
import com.ralvonex.myApp;
import com.ralvonex.net.HMApi;
import com.ralvonex.net.paybean.PayBean;
import com.ralvonex.net.paybean.PaySettlementInfo;
import com.ralvonex.net.postinfoentity.AdyenPayEntity;
import com.paypal.android.sdk.payments.PayPalConfiguration;
import com.stripe.android.model.Source;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class PayModel {

    private static final String TAG = PayModel.class.getSimpleName();

    /**
     * Lower-case gateway names; mPayGateWay holds whatever string the caller sets, and nothing
     * here checks it against these values.
     */
    public static final String GATEWAY_GOOGLEPAY = "androidpay";
    public static final String GATEWAY_BRAINTREE = "braintree";
    public static final String GATEWAY_PAYPAL = "paypal";
    public static final String GATEWAY_ALIPAY = "alipay";
    public static final String GATEWAY_WEIXINPAY = "weixinpay";

    /**
     * Upper-case names for card-payment gateways, kept separate from the lower-case general
     * gateway names above.
     */
    public static final String CREDIT_PAY_GATEWAY_BRAINTREE = "BRAINTREE";
    public static final String CREDIT_PAY_GATEWAY_STRIPE = "STRIPE";
    public static final String CREDIT_PAY_GATEWAY_ADYEN = "ADYEN";
    public static final String CREDIT_PAY_GATEWAY_CYBERSOURCE = "CYBERSOURCE";
    private BraintreeFragment mBraintreeFragment;
    private AdyenPayEntity mAdyenPayEntity;

    public static final String WECHAT_PAY_ID = "YOUR_WECHAT_APP_ID";
    private String mPayGateWay;
    private Source mCardSource;
    private CyberSourcePayInfo mCyberSourcePayInfo;

    /**
     * Sentinel cached in mAffiLiateId when no usable affiliate id exists, so getAffiLiateId does
     * not read storage again; callers receive an empty string instead.
     */
    private static final String AFFILIATE_ID_EMPTY = "affiliate_id_is_empty_pay_model_dravoro";

    /**
     * Per-cart extra info lists keyed by shopping cart id; a second save for the same id replaces
     * the list, and an unknown id reads back as null.
     */
    private HashMap<String,List<OtherInfoShowEntity>> mOtherInfos =new HashMap<String,List<OtherInfoShowEntity>>();

    public CyberSourcePayInfo getCyberSourcePayInfo(){return mCyberSourcePayInfo;}
    public String getPayGateWay(){return mPayGateWay;}
    public void setPayGateWay(String payGateWay){mPayGateWay=payGateWay;}
    public Source getCardSource(){return mCardSource;};
    public void setCardSource(Source source){mCardSource=source;};
    public void setCyberSourcePayInfo(CyberSourcePayInfo cyberSourcePayInfo){mCyberSourcePayInfo=cyberSourcePayInfo;}

    public void setOrderGuid(String orderGuid){
        mOrderGuid=orderGuid;
    }

    public String getOrderGuid(){
        return mOrderGuid;
    }

    public void saveOtherInfos(String shoppingCartId,List<OtherInfoShowEntity> otherInfoShowEntities){
        mOtherInfos.put(shoppingCartId,otherInfoShowEntities);
    }

    public List<OtherInfoShowEntity> getOtherInfos(String shoppingCartId){
        return mOtherInfos.get(shoppingCartId);
    }

    public static final int LOAD_DATA_LOADING = 0;
    public static final int LOAD_DATA_SUCCESS = 1;
    public static final int LOAD_DATA_FAILED = 2;

    public static final int PAYMENT_STATUS_NOTCOMPLETED = 0;
    public static final int PAYMENT_STATUS_COMPLETED = 4;

    private PayBean mPayBean;
    /**
     * Starts as LOAD_DATA_FAILED, not LOADING, so a model whose settlement bean was never fetched
     * reports failure until setPayBeanState is called.
     */
    private int mPayBeanState = LOAD_DATA_FAILED;

    /**
     * Saved card list; stays null until setCreditCartBean, and addOrReplaceNewCreditcard needs it
     * set.
     */
    private List<CreditCartBean.cReditcards> mCreditCardList;
    /**
     * Pay method list, created empty by the constructor; lookups treat null as empty, but the add,
     * replace and remove methods need it non-null, so setMethodBaenList(null) must not precede
     * them.
     */
    private List<CreditCartBean.cReditcards> mMethodBaenList;
    private int mSettlemetTypeId;
    private int mShoppingcartId;

    private String mDefaultCreditCartToken;

    private String mOrderGuid;

    private String mSaveNewCreditCardFlag;//是否需要保存信用卡信息

    /**
     * Loads the stored affiliate id once and caches it: the id is used only if it was stored at
     * most 30 days ago (30*24*60*60*1000 = 2,592,000,000 ms), else the empty sentinel is cached.
     * For example, an id saved 10 days ago is 864,000,000 ms old and is kept. A stored time later
     * than now gives a negative age and also passes. The cached value is not rechecked, so an id
     * that expires while this model lives is still returned.
     */
    public String getAffiLiateId() {
        if(TextUtils.isEmpty(mAffiLiateId)){
           AffiliateIdInfo affiliateIdInfo =  XmlDB.getInstance(myApp.getApplication()).getKeyObjectValue("affiliate_id", AffiliateIdInfo.class);
            if (affiliateIdInfo != null && !TextUtils.isEmpty(affiliateIdInfo.aid)) {
                long txExpDte = 30L * 24L * 60L * 60L * 1000L;
                long txAddDte = System.currentTimeMillis() - affiliateIdInfo.time;
                if (txAddDte <= txExpDte) {
                    mAffiLiateId = affiliateIdInfo.aid;
                } else {
                    mAffiLiateId = AFFILIATE_ID_EMPTY;
                }
            } else {
                mAffiLiateId = AFFILIATE_ID_EMPTY;
            }
        }
        // Maps the sentinel back to an empty string so callers never see it.
        return TextUtils.equals(AFFILIATE_ID_EMPTY,mAffiLiateId)?"":mAffiLiateId;
    }

    private String mAffiLiateId;

    private boolean mIsBraintree3DSOpen=false;

    public boolean isBraintree3DSOpen() {
        return mIsBraintree3DSOpen;
    }

    public void setBraintree3DSOpen(boolean braintree3DSOpen) {
        mIsBraintree3DSOpen = braintree3DSOpen;
    }

    public String getSaveNewCreditCardFlag() {
        return mSaveNewCreditCardFlag;
    }

    public void setSaveNewCreditCardFlag(String saveNewCreditCardFlag) {
        mSaveNewCreditCardFlag = saveNewCreditCardFlag;
    }

    /**
     * Card entry as typed by the user, with no setters; the constructor takes the year before the
     * month.
     */
    public static class CardInfos{
        private String mCardNumber;
        private String mCvv;
        private int mExpirationYear;
        private int mExpirationMonth;

        public CardInfos(String cardNumber,String cvv,int expirationYear,int expirationMonth){
            this.mCardNumber = cardNumber;
            this.mCvv = cvv;
            this.mExpirationMonth = expirationMonth;
            this.mExpirationYear  = expirationYear;
        }

        public String getCardNumber() {
            return mCardNumber;
        }

        public String getCvv() {
            return mCvv;
        }

        public int getExpirationYear() {
            return mExpirationYear;
        }

        public int getExpirationMonth() {
            return mExpirationMonth;
        }

        /**
         * Derived on each call from the number by the card form library, so it always matches
         * mCardNumber.
         */
        public CardType getCardType(){
            return CardType.forCardNumber(mCardNumber);
        }
    }

    private CardInfos mNewCard;

    private String mBraintreeDeviceData;

    private String mNewCreditCardNumber;
    private CardBuilder mNewCreditCardBuild;

    public CardInfos getNewCard() {
        return mNewCard;
    }

    public String getBraintreeDeviceData() {
        return mBraintreeDeviceData;
    }

    public void setBraintreeDeviceData(String braintreeDeviceData) {
        mBraintreeDeviceData = braintreeDeviceData;
    }

    public void setNewCreditCardNumber(String newCreditCardNumber){
        this.mNewCreditCardNumber = newCreditCardNumber;
    }

    /**
     * Stores the builder and the typed card together, so getNewCard and getNewCreditCardBuild
     * describe the same entry.
     */
    public void setNewCreditCardBuild(CardBuilder newCreditCardBuild,CardInfos newCard){
        this.mNewCreditCardBuild = newCreditCardBuild;
        this.mNewCard = newCard;
    }

    public String getNewCreditCardNumber(){
        return mNewCreditCardNumber;
    }

    public CardBuilder getNewCreditCardBuild(){
        return mNewCreditCardBuild;
    }

    public BraintreeFragment getBraintreeFragment() {
        return mBraintreeFragment;
    }

    public void setBraintreeFragment(BraintreeFragment braintreeFragment) {
        mBraintreeFragment = braintreeFragment;
    }

    public List<CreditCartBean.cReditcards> getCreditCartBean(){
        return mCreditCardList;
    }

    /**
     * Needs at least two entries: a list holding only one entry counts as having no card, as does
     * a null list.
     */
    public boolean haveCreditCard(){
        return mCreditCardList != null && mCreditCardList.size() >= 2;
    }

    /**
     * Writes into the held settlement bean, so setPayBean must have supplied a bean with a
     * non-null result first, or this throws NullPointerException.
     */
    public void updatePaySettlementInfo(PaySettlementInfo paySettlementInfo){
        mPayBean.result.settlement_info = paySettlementInfo;
    }

    public String getDefaultCreditCartToken(){
        return mDefaultCreditCartToken;
    }

    public void setCreditCartBean(List<CreditCartBean.cReditcards> creditCardList){
        mCreditCardList = creditCardList;
    }

    public void setDefaultCreditCartToken(String defaultCreditCartToken){
        mDefaultCreditCartToken = defaultCreditCartToken;
    }

    public List<CreditCartBean.cReditcards> getMethodBaenList(){
        return mMethodBaenList;
    }

    public int getSettlemetTypeId() {
        return mSettlemetTypeId;
    }

    public int getShoppingcartId() {
        return mShoppingcartId;
    }

    public void addPayType(CreditCartBean.cReditcards cReditcards){
        mMethodBaenList.add(cReditcards);
    }

    /**
     * Linear scan for the first entry whose pay_type equals payType (TextUtils.equals treats two
     * nulls as equal); a null list yields false.
     */
    public boolean isPayTypeExist(String payType){
        boolean flag = false;
        if(mMethodBaenList != null) {
            Iterator<CreditCartBean.cReditcards> iterator = mMethodBaenList.iterator();
            while (iterator.hasNext()) {
                CreditCartBean.cReditcards cReditcards = iterator.next();
                if (TextUtils.equals(cReditcards.pay_type, payType)) {
                    flag = true;
                    break;
                }
            }
        }
        return flag;
    }

    /**
     * Returns the index of the first match, or -1 when the list is null or nothing matches; when
     * no match breaks the loop, i ends equal to the size, which the check below turns into -1.
     */
    public int getPositionByPayType(String payType){
        if(mMethodBaenList != null) {
            int i = 0;
            for (i = 0; i < mMethodBaenList.size(); i++ ){
                if(TextUtils.equals(mMethodBaenList.get(i).pay_type, payType)){
                    break;
                }
            }
            if(i < mMethodBaenList.size()){
                return i;
            } else {
                return -1;
            }
        } else {
            return -1;
        }
    }

    /**
     * Replaces the first entry with the same pay_type in place, or appends when none matches;
     * either way the return value is the entry's index. With three non-matching entries the loop
     * ends at i = 3, the card is appended and 3 is returned, which is its new index.
     */
    public int addOrReplacePayType(CreditCartBean.cReditcards cReditcards){
        int i = 0;
        for (i = 0; i < mMethodBaenList.size(); i++){
            if(TextUtils.equals(cReditcards.pay_type, mMethodBaenList.get(i).pay_type)){
                break;
            }
        }
        if(mMethodBaenList.size() == i){
            mMethodBaenList.add(cReditcards);
        } else {
            mMethodBaenList.set(i, cReditcards);
        }
        return i;
    }

    /**
     * Walks the card list in order and acts at the first entry that is either an ADD entry or has
     * an empty token. At an ADD entry the new card is inserted in front, pushing ADD one place
     * down: [savedA, ADD] becomes [savedA, new, ADD] and 1 is returned. At an entry with an empty
     * token the card replaces it. The ADD test comes first, so an ADD entry with an empty token
     * gets an insert, not a replace. If neither is found the list is unchanged and its size is
     * returned.
     */
    public int addOrReplaceNewCreditcard(CreditCartBean.cReditcards cReditcards){
        int i = 0;
        for (i = 0; i < mCreditCardList.size(); i++) {
            if(TextUtils.equals("ADD", mCreditCardList.get(i).card_type)) {
                mCreditCardList.add(i, cReditcards);
                break;
            } else {
                if(TextUtils.isEmpty(mCreditCardList.get(i).credit_card_token)){
                    mCreditCardList.set(i, cReditcards);
                    break;
                }
            }
        }
        return i;
    }

    public void setAdyenPayEntity(AdyenPayEntity adyenPayEntity){
        mAdyenPayEntity = adyenPayEntity;
    }

    public AdyenPayEntity getAdyenPayEntity(){
        return mAdyenPayEntity;
    }

    public void setMethodBaenList(List<CreditCartBean.cReditcards> mMethodBaenList) {
        this.mMethodBaenList = mMethodBaenList;
    }

    /**
     * Inserts at index and shifts later entries; List.add throws IndexOutOfBoundsException when
     * index is negative or above the size.
     */
    public void addPayType(CreditCartBean.cReditcards cReditcards,int index){
        mMethodBaenList.add(index,cReditcards);
    }

    /**
     * Collects matches before removing so the index loop never runs over a list that shrinks under
     * it; removeAll then drops every entry equal to a collected one, so all entries with that
     * pay_type go.
     */
    public void removePayType(String payType){
        List<CreditCartBean.cReditcards> removes = new ArrayList<>();
        for(int i = 0; i < mMethodBaenList.size(); i++){
            if(TextUtils.equals(mMethodBaenList.get(i).pay_type, payType)){
                removes.add(mMethodBaenList.get(i));
            }
        }
        mMethodBaenList.removeAll(removes);
    }

    public int getPayBeanState() {
        return mPayBeanState;
    }

    public PayBean getPayBean(){
        return mPayBean;
    }

    public void setPayBean(PayBean payBean){
        mPayBean = payBean;
    }

    public void setPayBeanState(int state){
        mPayBeanState = state;
    }

    /**
     * Only the method list is created here; the card list, pay bean and gateway stay unset until
     * callers fill them in.
     */
    public PayModel(int settlement_type,int shoppingcart_id){
        mSettlemetTypeId = settlement_type;
        mShoppingcartId = shoppingcart_id;
        mMethodBaenList = new ArrayList<>();

    }

    /**
     * Settlement type 1 asks for the URL tied to this shopping cart id; any other type uses the
     * general settlement URL.
     */
    public String getPayBeanUrl() {
        return mSettlemetTypeId==1 ? HMApi.getSettlementUrl(mShoppingcartId) : HMApi.getSettlementUrl();
    }

    /**
     * Copies the contact fields and SMS flags of a settlement result into an account bean;
     * pay_contact must be non-null, and the verify status is turned into text with String.valueOf.
     */
    public AccountInfosBean convertAccountInfosBean(PayBean.mResult pay_bean_result) {
        AccountInfosBean eagb = new AccountInfosBean();
        eagb.country = pay_bean_result.pay_contact.travel_country;
        eagb.familyName = pay_bean_result.pay_contact.family_name;
        eagb.firstName = pay_bean_result.pay_contact.first_name;
        eagb.mobile = pay_bean_result.pay_contact.mobile;
        eagb.travellerEmail = pay_bean_result.pay_contact.traveller_email;
        eagb.title = pay_bean_result.pay_contact.title;
        eagb.smsOpen = pay_bean_result.sms_open;
        eagb.mobileVerifyStatus = String.valueOf(pay_bean_result.mobile_verify_status);
        return eagb;
    }

    /**
     * Builds a new configuration on each call: live environment and client id when HMApi reports
     * the online API, sandbox otherwise.
     */
    public static PayPalConfiguration getPayPalConfiguration(){
        PayPalConfiguration config = new PayPalConfiguration();
        if(HMApi.isOnlineApi()) {
            config.environment("live");
            config.clientId("YOUR_PAYPAL_LIVE_CLIENT_ID");
        }else{
            config.environment("sandbox");
            config.clientId("YOUR_PAYPAL_SANDBOX_CLIENT_ID");
        }
        return config;
    }

}
