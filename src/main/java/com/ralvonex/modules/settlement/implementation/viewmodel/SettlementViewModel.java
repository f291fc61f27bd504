/*
 * Keeps the checkout state the checkout pages share and builds the requests from it. getSettlement
 * posts the stored choices together with the discounts the previous answer applied.
 * parseSettlement stores the answer, keeps what the user already entered (traveller form, other
 * info), and publishes the rest through the LiveData fields, priceInfo last. generateOrder and the
 * three promo requests read priceInfo and shoppingCartList, so before the first parseSettlement
 * they send empty totals and no items. Insurance choices are held twice, in insurances and
 * mInsuranceMap, which saveInsurances, deleteInsurance, clearInsurances and parseSettlement update
 * together.
 */
package com.ralvonex.modules.settlement.implementation.viewmodel;

import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dravoro.base.business.ui.util.GoogleServiceUtils;
import com.dravoro.base_platform.log.LogUtil;
import com.dravoro.network.call.ApiCall;
import com.dravoro.network.http.HttpServiceCreator;
import com.dravoro.network.http.Resource;
import com.ralvonex.modules.settlement.external.bean.GiftCardInfo;
import com.ralvonex.modules.settlement.external.bean.InsuranceInfo;
import com.ralvonex.modules.settlement.external.bean.OtherInfo;
import com.ralvonex.modules.settlement.external.bean.PriceInfo;
import com.ralvonex.modules.settlement.external.bean.PromoCode;
import com.ralvonex.modules.settlement.external.bean.ShoppingCartItem;
import com.ralvonex.modules.settlement.external.bean.TravellerInfo;
import com.ralvonex.modules.settlement.implementation.model.api.CouponV2Api;
import com.ralvonex.modules.settlement.implementation.model.api.NswCouponApi;
import com.ralvonex.modules.settlement.implementation.model.api.SettlementApi;
import com.ralvonex.modules.settlement.implementation.model.bean.Settlement;
import com.ralvonex.modules.settlement.implementation.model.bean.post.GenerateOrderPostBean;
import com.ralvonex.modules.settlement.implementation.model.bean.post.GetPromoCodePostBeanV2;
import com.ralvonex.modules.settlement.implementation.model.bean.post.RedeemNswPromoCodePostBean;
import com.ralvonex.modules.settlement.implementation.model.bean.post.RedeemPromoCodePostBeanV2;
import com.ralvonex.modules.settlement.implementation.model.bean.post.SettlementPostBean;
import com.ralvonex.modules.settlement.implementation.model.bean.post.Ticket;
import com.ralvonex.modules.settlement.implementation.model.bean.response.GenerateOrderResBean;
import com.ralvonex.modules.settlement.implementation.model.bean.response.GetPromoCodeResBean;
import com.ralvonex.modules.settlement.implementation.model.bean.response.RedeemNswPromoCodeResBean;
import com.ralvonex.modules.settlement.implementation.model.bean.response.RedeemPromoCodeResBean;
import com.ralvonex.modules.settlement.implementation.model.bean.response.SettlementResBean;
import com.ralvonex.modules.shopping_cart.external.bean.PromotionInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

import kotlin.Pair;

/**
 * State of the checkout (settlement) flow, shared by SettlementActivity and its fragments
 * (settlement, promo code, insurance, other info, NSW sheet).
 * <p>
 * The page posts the current choices (promo code, insurances, credits, gift card, currency) with
 * {@link #getSettlement}, {@link #parseSettlement} spreads the answer into the live data the page
 * observes, and {@link #generateOrder} turns the same choices plus the traveller form into an order.
 */
public class SettlementViewModel extends ViewModel {

    private static final String TAG = "SettlementViewModel";

    /**
     * Sent as feature_version with the order; the payment screen is tracked as the same plan.
     */
    private static final String FEATURE_VERSION = "program1";

    /**
     * One service object per view model, created with it and reused for every request.
     */
    private final SettlementApi settlementApi = HttpServiceCreator.create(SettlementApi.class);
    private final CouponV2Api couponApi = HttpServiceCreator.create(CouponV2Api.class);
    private final NswCouponApi nswCouponApi = HttpServiceCreator.create(NswCouponApi.class);

    // ---------------- page start params ----------------
    /**
     * 0: from the shopping cart, other values: instant booking of one item
     */
    private int settlementType = 0;
    /**
     * Never null, because the setter turns null into an empty string. Sent with both the
     * settlement and the order requests.
     */
    private String shoppingCartGuid = "";

    // ---------------- observed by the page ----------------
    /**
     * Set to true to ask the settlement page for a reload (promo code, insurance or NSW changed).
     */
    public final MutableLiveData<Boolean> needUpdateSettlement = new MutableLiveData<>();
    public final MutableLiveData<List<GiftCardInfo>> giftCardInfoList = new MutableLiveData<>();
    public final MutableLiveData<List<ShoppingCartItem>> shoppingCartList = new MutableLiveData<>();
    /**
     * The price of the last settlement. The requests read its gift card guid, total payment value
     * and total amount, and fall back to empty values while it is null.
     */
    public final MutableLiveData<PriceInfo> priceInfo = new MutableLiveData<>();
    public final MutableLiveData<Integer> creditAmount = new MutableLiveData<>();
    /**
     * True when the total payment value parses to zero or less. An empty or unparsable value
     * counts as 0 and so also gives true.
     */
    public final MutableLiveData<Boolean> isFreePay = new MutableLiveData<>();
    /**
     * Guid of the shopping cart item whose other info was saved last.
     */
    public final MutableLiveData<String> guidOfSavedOtherInfo = new MutableLiveData<>();
    /**
     * (message code, message) of the promo code the server answered on
     */
    public final MutableLiveData<Pair<String, String>> promoCodeErrorMessage = new MutableLiveData<>();
    /**
     * Empty when the last settlement had no coupon info.
     */
    public final MutableLiveData<String> paymentRestrictDesc = new MutableLiveData<>();
    public final MutableLiveData<String> srvSpecialDesc = new MutableLiveData<>();
    public final MutableLiveData<PromotionInfo> topPromotionInfo = new MutableLiveData<>();

    // ---------------- user choices ----------------
    private String currency = "";
    /**
     * Apart from the setter, only parseSettlement fills it, from the part of the traveller mobile
     * before its first dash. getSettlement sends it together with the mobile.
     */
    private String countryCode = "";
    /**
     * "countryCode-number", e.g. "86-13800000000"
     */
    private String mobile = "";
    /**
     * Never null. Posted with both the settlement and the order requests, and emptied by
     * parseSettlement when the server reports on a code it did not keep.
     */
    private String selectedPromoCode = "";
    /**
     * In this class only its accessors read or write it; the same holds for
     * needShowPromoCodeRestrict.
     */
    private boolean useSrvPromoCode = false;
    private boolean needShowPromoCodeRestrict = false;
    /**
     * Null until parseSettlement or the setter fills it; once it is set, parseSettlement never
     * replaces it.
     */
    private TravellerInfo travellerInfo;
    /**
     * Guids of the shopping cart items whose insurance upgrade is chosen.
     */
    private final ArrayList<String> insurances = new ArrayList<>();
    /**
     * Shopping cart guid -> insurance info sent with the order, for the items in {@link #insurances}.
     */
    public final Map<String, InsuranceInfo> mInsuranceMap = new HashMap<>();
    /**
     * Shopping cart guid -> other info; the other info page edits these objects in place.
     */
    private final Map<String, OtherInfo> otherInfoMap = new HashMap<>();

    // ---------------- from the last settlement ----------------
    private Settlement.InsuranceInfo insuranceInfo;
    private Settlement.NswInfo nswInfo;
    private String nswTips;
    /**
     * Set by a successful NSW redeem; it stays empty until then.
     */
    private String nswCouponCode = "";
    /**
     * Copied from each parse, together with smsOpen, and read back only through their getters.
     */
    private int mobileVerifyStatus;
    private int smsOpen;
    /**
     * Recomputed on every parse: true when the commodity of any item has srv info.
     */
    private boolean srvEnable = false;
    /**
     * Taken from the first parse only. Later parses leave it alone, so a value the page sets lasts
     * across reloads.
     */
    private boolean showPinnedSrvTips = false;
    private boolean parsedOnce = false;

    /**
     * Discounts applied by the last settlement, posted back so the server can tell the user what
     * changed.
     */
    private String lastUseCouponDiscount = "";
    private int lastUseCredits = 0;
    private String lastUseGiftcardAmount = "";

    // ---------------- tracking ----------------
    private final long mixpanelEnterTime = SystemClock.elapsedRealtime();
    /**
     * Whole seconds from the creation of the view model to the last generateOrder call; 0 before
     * any.
     */
    private long mixpanelOrderTimeLength = 0;
    private PromoCode mixpanelSelectedPromoCode;
    /**
     * One object kept for the whole life of the view model; each parse overwrites its keys.
     */
    private final JSONObject mixpanelSettlementInfo = new JSONObject();

    // ======================= requests =======================

    /**
     * Loads the settlement page data for the current choices.
     *
     * @param switchCurrency the currency to settle in; null keeps the current one
     */
    public ApiCall<SettlementResBean> getSettlement(@Nullable String switchCurrency, boolean useCredit, boolean useGiftCard) {
        // switchCurrency wins. Otherwise the stored currency is used, or null while none is
        // stored, e.g. null and "" give null, and null and "USD" give "USD".
        String postCurrency = switchCurrency != null ? switchCurrency : (TextUtils.isEmpty(currency) ? null : currency);
        PriceInfo price = priceInfo.getValue();
        // Empty unless the user opted in and the last price carries gift card info.
        String giftCardGuid = useGiftCard && price != null && price.getGiftcard_info() != null ? price.getGiftcard_info().getGiftcard_guid() : "";
        // The last-used values come from the previous parseSettlement; they are empty and 0 before
        // any parse or after clearLastDiscount. useCredit is sent as 1 or 0.
        SettlementPostBean.PriceInfo.SettlementDiscount discount = new SettlementPostBean.PriceInfo.SettlementDiscount(
                selectedPromoCode, giftCardGuid, lastUseCouponDiscount, lastUseCredits, lastUseGiftcardAmount,
                supportedPaymentGateways(), useCredit ? 1 : 0);
        // No user info is sent while mobile is empty.
        SettlementPostBean.UserInfo userInfo = TextUtils.isEmpty(mobile) ? null : new SettlementPostBean.UserInfo(mobile, countryCode);
        // The insurance guids are copied, so later edits of insurances do not alter this request.
        SettlementPostBean params = new SettlementPostBean(postCurrency, null,
                new SettlementPostBean.PriceInfo(new ArrayList<>(insurances), discount),
                settlementType, shoppingCartGuid, userInfo);
        LogUtil.d(TAG, "getSettlement: currency=" + postCurrency + ", promo=" + selectedPromoCode + ", insurances=" + insurances);
        return settlementApi.settlement(params);
    }

    /**
     * Spreads a settlement answer into the page state.
     */
    public void parseSettlement(@Nullable Settlement settlement) {
        // A null answer changes nothing and sets no LiveData, so observers keep the previous
        // values.
        if (settlement == null) {
            return;
        }
        // Price info, the items and the commodity info of each item are read without null checks,
        // so the answer must carry them.
        PriceInfo price = settlement.getPrice_info();
        // Overwritten on each parse, so later requests without a switchCurrency post the server's
        // currency.
        currency = price.getCurrency();
        insuranceInfo = settlement.getInsurance_info();
        nswInfo = settlement.getNsw_info();
        nswTips = settlement.getTips();
        mobileVerifyStatus = settlement.getMobile_verify_status();
        smsOpen = settlement.getSms_open();

        // The traveller form keeps what the user typed; the server's traveller info only fills an
        // empty form.
        if (travellerInfo == null) {
            travellerInfo = settlement.getTraveller_info() != null ? settlement.getTraveller_info() : new TravellerInfo();
            String travellerMobile = travellerInfo.getMobile();
            if (TextUtils.isEmpty(mobile) && !TextUtils.isEmpty(travellerMobile)) {
                mobile = travellerMobile;
                // Only the part before the first dash becomes the country code, and only when the
                // dash is not the first character. "86-13800000000" sets "86", while "-123" leaves
                // countryCode as it was; mobile keeps the whole string.
                int dash = travellerMobile.indexOf('-');
                if (dash > 0) {
                    countryCode = travellerMobile.substring(0, dash);
                }
            }
        }

        List<ShoppingCartItem> items = settlement.getShoppingcart_items();
        boolean hasSrv = false;
        for (ShoppingCartItem item : items) {
            String guid = item.getShoppingcart_guid();
            // Filled other info is kept across reloads.
            if (item.getOther_info() != null && !otherInfoMap.containsKey(guid)) {
                otherInfoMap.put(guid, item.getOther_info());
            }
            // Entries are refreshed only for chosen guids that appear in this answer.
            if (insurances.contains(guid)) {
                mInsuranceMap.put(guid, item.getInsurance_info());
            }
            if (item.getCommodity_info().getSrv() != null) {
                hasSrv = true;
            }
        }
        srvEnable = hasSrv;
        if (!parsedOnce) {
            showPinnedSrvTips = hasSrv;
        }
        parsedOnce = true;

        // Remember what was applied, for the next request.
        PriceInfo.CouponInfo couponInfo = price.getCoupon_info();
        // These feed the next getSettlement: the coupon discount, the credits used and the gift
        // card amount, or empty and 0 when the answer lacks that part.
        lastUseCouponDiscount = couponInfo != null ? couponInfo.getCoupon_discount() : "";
        lastUseCredits = price.getCredit_info() != null ? price.getCredit_info().getCredit_use_amount() : 0;
        lastUseGiftcardAmount = price.getGiftcard_info() != null ? price.getGiftcard_info().getAmount() : "";

        // Runs when either the message or its message code is non-empty.
        if (couponInfo != null && (!TextUtils.isEmpty(couponInfo.getMessage()) || !TextUtils.isEmpty(couponInfo.getMessage_code()))) {
            // The server did not apply the chosen code: it is dropped so it is not sent again.
            if (TextUtils.isEmpty(couponInfo.getCoupon_code())) {
                selectedPromoCode = "";
            }
            // Posted even when the server still reports a code as applied, in which case
            // selectedPromoCode is kept; nulls become empty strings.
            promoCodeErrorMessage.setValue(new Pair<>(nonNull(couponInfo.getMessage_code()), nonNull(couponInfo.getMessage())));
        }

        // Done before the LiveData updates below, because setValue notifies active observers at
        // once.
        updateMixpanelSettlementInfo(items, price);

        // setValue needs the main thread, so parseSettlement must run there. priceInfo is set
        // last, so its observers find every other field already updated.
        giftCardInfoList.setValue(settlement.getGiftcard_info_list());
        shoppingCartList.setValue(items);
        topPromotionInfo.setValue(settlement.getTop_promotion_info());
        creditAmount.setValue(price.getCredit_info() != null ? price.getCredit_info().getCredit_add_amount() : 0);
        isFreePay.setValue(toDouble(price.getTotal_payment_value()) <= 0);
        srvSpecialDesc.setValue(price.getSrv_special_desc());
        paymentRestrictDesc.setValue(couponInfo != null ? nonNull(couponInfo.getPayment_restrict_desc()) : "");
        priceInfo.setValue(price);
    }

    /**
     * Generates the order from the current settlement and the traveller form.
     */
    public ApiCall<GenerateOrderResBean> generateOrder(boolean useCredit, boolean useGiftCard) {
        // Integer division, e.g. 95,400 ms since creation gives 95.
        mixpanelOrderTimeLength = (SystemClock.elapsedRealtime() - mixpanelEnterTime) / 1000;
        PriceInfo price = priceInfo.getValue();
        String giftCardGuid = useGiftCard && price != null && price.getGiftcard_info() != null ? price.getGiftcard_info().getGiftcard_guid() : "";
        // The order posts the total payment value, or an empty string before any parse. Unlike
        // getSettlement, it sends no last-used discounts.
        GenerateOrderPostBean.PriceInfo orderPrice = new GenerateOrderPostBean.PriceInfo(
                price != null ? price.getTotal_payment_value() : "",
                new ArrayList<>(insurances),
                new GenerateOrderPostBean.PriceInfo.SettlementDiscount(selectedPromoCode, giftCardGuid, supportedPaymentGateways(), useCredit ? 1 : 0));

        List<GenerateOrderPostBean.ShoppingCartInfo> cartInfos = new ArrayList<>();
        List<ShoppingCartItem> items = shoppingCartList.getValue();
        if (items != null) {
            // One entry per item of the last settlement, in its order. An item without a chosen
            // insurance or stored other info gets null for that part.
            for (ShoppingCartItem item : items) {
                String guid = item.getShoppingcart_guid();
                cartInfos.add(new GenerateOrderPostBean.ShoppingCartInfo(
                        mInsuranceMap.get(guid), toPostOtherInfos(otherInfoMap.get(guid)), guid, toSkuPromotionInfos(item)));
            }
        }
        // OtherFields carries three nulls and an empty string. An empty traveller form is sent
        // when none was stored.
        GenerateOrderPostBean params = new GenerateOrderPostBean(
                currency, FEATURE_VERSION,
                new GenerateOrderPostBean.OtherFields(null, null, null, ""),
                orderPrice, settlementType, null, shoppingCartGuid, cartInfos,
                travellerInfo != null ? travellerInfo : new TravellerInfo());
        LogUtil.d(TAG, "generateOrder: promo=" + selectedPromoCode + ", useCredit=" + useCredit + ", giftCard=" + giftCardGuid);
        return settlementApi.generateOrder(params);
    }

    /**
     * Promo codes usable for the items being settled.
     */
    public ApiCall<GetPromoCodeResBean> getPromoCode() {
        // Sends the total amount rather than the payment value, together with the current language
        // symbol, the mobile and the tickets built from the items of the last settlement.
        PriceInfo price = priceInfo.getValue();
        return couponApi.getCoupons(new GetPromoCodePostBeanV2(
                price != null ? price.getTotal_amount() : "", currency,
                com.dravoro.multilanguage.external.util.LanguageUtils.languageService().getCurrentLanguageSymbol(),
                mobile, "android", settlementType, buildTickets(), supportedPaymentGatewaysNonNull()));
    }

    /**
     * Redeems a promo code typed by the user for the items being settled.
     */
    public ApiCall<RedeemPromoCodeResBean> redeemPromoCode(String code) {
        PriceInfo price = priceInfo.getValue();
        // Same request content as getPromoCode, plus the code exactly as it is passed in.
        return couponApi.redeemCoupon(new RedeemPromoCodePostBeanV2(
                price != null ? price.getTotal_amount() : "", code, currency,
                com.dravoro.multilanguage.external.util.LanguageUtils.languageService().getCurrentLanguageSymbol(),
                mobile, "android", settlementType, buildTickets(), supportedPaymentGatewaysNonNull()));
    }

    /**
     * Redeems an NSW voucher code. The coupon code it answers with is remembered, so the page
     * can tell whether the applied promo code is the NSW one.
     */
    public LiveData<Resource<RedeemNswPromoCodeResBean>> redeemNswPromoCode(String nswCode) {
        PriceInfo price = priceInfo.getValue();
        List<RedeemNswPromoCodePostBean.PackageList> packages = new ArrayList<>();
        List<ShoppingCartItem> items = shoppingCartList.getValue();
        if (items != null) {
            for (ShoppingCartItem item : items) {
                // One package per item: its package id and its begin date.
                packages.add(new RedeemNswPromoCodePostBean.PackageList(item.getCommodity_info().getPackage_id(), item.getBeginDate()));
            }
        }
        ApiCall<RedeemNswPromoCodeResBean> call = nswCouponApi.redeemNswCoupon(new RedeemNswPromoCodePostBean(
                nswCode, currency, price != null ? price.getTotal_amount() : "", packages));
        MediatorLiveData<Resource<RedeemNswPromoCodeResBean>> result = new MediatorLiveData<>();
        // Every resource is forwarded unchanged. Only a success with a result stores its coupon
        // code, with null stored as empty. The source is observed only while the returned LiveData
        // has an active observer, so an unobserved redeem stores nothing.
        result.addSource(call, resource -> {
            if (resource != null && resource.isSuccess() && resource.getData() != null && resource.getData().getResult() != null) {
                nswCouponCode = nonNull(resource.getData().getResult().getCoupon_code());
            }
            result.setValue(resource);
        });
        return result;
    }

    // ======================= insurance =======================

    /**
     * Keeps the insurance upgrades chosen on the insurance page (shopping cart guids).
     */
    public void saveInsurances(@Nullable Collection<String> selected) {
        // Replaces the whole choice; null leaves no insurance chosen.
        insurances.clear();
        mInsuranceMap.clear();
        if (selected != null) {
            // Duplicates are dropped and the first-seen order is kept, e.g. [a, b, a] becomes [a,
            // b].
            insurances.addAll(new LinkedHashSet<>(selected));
        }
        List<ShoppingCartItem> items = shoppingCartList.getValue();
        // Map entries come only from the current item list. A guid that is not in it stays chosen,
        // but gets no entry until a parse whose items include it.
        if (items != null) {
            for (ShoppingCartItem item : items) {
                if (insurances.contains(item.getShoppingcart_guid())) {
                    mInsuranceMap.put(item.getShoppingcart_guid(), item.getInsurance_info());
                }
            }
        }
    }

    public void deleteInsurance(String shoppingCartGuid) {
        // ArrayList.remove drops only the first match; saveInsurances keeps the list free of
        // duplicates.
        insurances.remove(shoppingCartGuid);
        mInsuranceMap.remove(shoppingCartGuid);
    }

    public void clearInsurances() {
        insurances.clear();
        mInsuranceMap.clear();
    }

    /**
     * The next getSettlement then posts empty last-used discounts and 0 credits.
     */
    public void clearLastDiscount() {
        lastUseCouponDiscount = "";
        lastUseCredits = 0;
        lastUseGiftcardAmount = "";
    }

    // ======================= helpers =======================

    /**
     * Whether any item being settled carries a promotion (promo codes may then not stack).
     */
    public boolean getHasPromoItem() {
        // False before any settlement has been parsed.
        List<ShoppingCartItem> items = shoppingCartList.getValue();
        if (items == null) {
            return false;
        }
        for (ShoppingCartItem item : items) {
            if (item.getFirst_promotion_info() != null) {
                return true;
            }
        }
        return false;
    }

    /**
     * One ticket per item, each with one unit per price item. A missing count is sent as 0, and
     * promotions without an event id are skipped. Before any parse the list is empty.
     */
    private List<Ticket> buildTickets() {
        List<Ticket> tickets = new ArrayList<>();
        List<ShoppingCartItem> items = shoppingCartList.getValue();
        if (items == null) {
            return tickets;
        }
        for (ShoppingCartItem item : items) {
            ShoppingCartItem.CommodityInfo commodity = item.getCommodity_info();
            List<com.ralvonex.modules.settlement.implementation.model.bean.post.Unit> units = new ArrayList<>();
            if (item.getPrice_items() != null) {
                for (ShoppingCartItem.PriceItem priceItem : item.getPrice_items()) {
                    List<Integer> eventIds = new ArrayList<>();
                    if (priceItem.getPromotion_info() != null) {
                        for (PromotionInfo promotion : priceItem.getPromotion_info()) {
                            if (promotion.getEventId() != null) {
                                eventIds.add(promotion.getEventId());
                            }
                        }
                    }
                    units.add(new com.ralvonex.modules.settlement.implementation.model.bean.post.Unit(
                            priceItem.getCount() != null ? priceItem.getCount() : 0, priceItem.getNumber_of_days(),
                            priceItem.getMarket_price(), eventIds, priceItem.getSell_price(), priceItem.getId()));
                }
            }
            tickets.add(new Ticket(commodity.getActivity_id(), commodity.getPackage_id(), commodity.getSchedule_id(),
                    item.getShoppingcart_guid(), commodity.getActivity_template_id(), units));
        }
        return tickets;
    }

    @Nullable
    private static List<GenerateOrderPostBean.ShoppingCartInfo.OtherInfo> toPostOtherInfos(@Nullable OtherInfo otherInfo) {
        // Null for an item with no stored other info. Otherwise the general entries come first,
        // then the entries of each traveller in order; an info with neither list gives an empty
        // list.
        if (otherInfo == null) {
            return null;
        }
        List<GenerateOrderPostBean.ShoppingCartInfo.OtherInfo> list = new ArrayList<>();
        if (otherInfo.getGeneral_other_infos() != null) {
            for (OtherInfo.Info info : otherInfo.getGeneral_other_infos()) {
                list.add(toPostOtherInfo(info));
            }
        }
        if (otherInfo.getIndividual_other_infos() != null) {
            for (OtherInfo.InfoList infoList : otherInfo.getIndividual_other_infos()) {
                if (infoList.getOther_infos() == null) {
                    continue;
                }
                for (OtherInfo.Info info : infoList.getOther_infos()) {
                    list.add(toPostOtherInfo(info));
                }
            }
        }
        return list;
    }

    private static GenerateOrderPostBean.ShoppingCartInfo.OtherInfo toPostOtherInfo(OtherInfo.Info info) {
        return new GenerateOrderPostBean.ShoppingCartInfo.OtherInfo(info.getContent(), info.getId(), info.getType_id(), info.getTraveler_no(), info.getVersion());
    }

    @Nullable
    private static List<GenerateOrderPostBean.ShoppingCartInfo.SkuPromotionInfo> toSkuPromotionInfos(ShoppingCartItem item) {
        // Pairs each promotion with the id of its price item, e.g. promotions p1 and p2 on price
        // item 7 give two entries, both with id 7. Null event ids are kept here, and no pairs at
        // all give null.
        if (item.getPrice_items() == null) {
            return null;
        }
        List<GenerateOrderPostBean.ShoppingCartInfo.SkuPromotionInfo> list = new ArrayList<>();
        for (ShoppingCartItem.PriceItem priceItem : item.getPrice_items()) {
            if (priceItem.getPromotion_info() == null) {
                continue;
            }
            for (PromotionInfo promotion : priceItem.getPromotion_info()) {
                list.add(new GenerateOrderPostBean.ShoppingCartInfo.SkuPromotionInfo(promotion.getEventId(), priceItem.getId()));
            }
        }
        return list.isEmpty() ? null : list;
    }

    @Nullable
    private static ArrayList<String> supportedPaymentGateways() {
        // A new one-element list holding "paywithgoogle" when GoogleServiceUtils.isGooglePayEnable
        // is set; otherwise null.
        if (GoogleServiceUtils.isGooglePayEnable) {
            ArrayList<String> list = new ArrayList<>();
            list.add("paywithgoogle");
            return list;
        }
        return null;
    }

    @NonNull
    private static List<String> supportedPaymentGatewaysNonNull() {
        // The promo code requests get an empty list where the settlement and order requests get
        // null.
        List<String> list = supportedPaymentGateways();
        return list != null ? list : new ArrayList<>();
    }

    /**
     * Overwrites the tracking keys from this answer. A JSONException is logged and leaves the keys
     * already written in place.
     */
    private void updateMixpanelSettlementInfo(List<ShoppingCartItem> items, PriceInfo price) {
        JSONArray activityIds = new JSONArray();
        JSONArray templateIds = new JSONArray();
        JSONArray packageIds = new JSONArray();
        // Each array holds one entry per item, in item order.
        for (ShoppingCartItem item : items) {
            activityIds.put(item.getCommodity_info().getActivity_id());
            templateIds.put(item.getCommodity_info().getActivity_template_id());
            packageIds.put(item.getCommodity_info().getPackage_id());
        }
        try {
            mixpanelSettlementInfo.put("Activity ID", activityIds);
            mixpanelSettlementInfo.put("Category ID", templateIds);
            mixpanelSettlementInfo.put("Package ID", packageIds);
            mixpanelSettlementInfo.put("Currency", price.getCurrency());
            mixpanelSettlementInfo.put("Total Amount", price.getTotal_amount());
            mixpanelSettlementInfo.put("Payment Amount", price.getTotal_payment_value());
            mixpanelSettlementInfo.put("Settlement Type", settlementType);
            mixpanelSettlementInfo.put("Shopping Cart Item Count", items.size());
        } catch (JSONException e) {
            LogUtil.e(TAG, e);
        }
    }

    private static String nonNull(@Nullable String s) {
        return s == null ? "" : s;
    }

    private static double toDouble(@Nullable String s) {
        // Null or empty gives 0.
        if (TextUtils.isEmpty(s)) {
            return 0;
        }
        try {
            // Commas are removed before parsing, e.g. "1,234.50" gives 1234.5. Text that still
            // fails to parse gives 0.
            return Double.parseDouble(s.replace(",", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    // ======================= accessors =======================

    public MutableLiveData<Boolean> getNeedUpdateSettlement() {
        // Returns the same instance as the public field.
        return needUpdateSettlement;
    }

    public int getSettlementType() {
        return settlementType;
    }

    public void setSettlementType(int settlementType) {
        this.settlementType = settlementType;
    }

    public String getShoppingCartGuid() {
        return shoppingCartGuid;
    }

    public void setShoppingCartGuid(@Nullable String shoppingCartGuid) {
        // Null becomes an empty string, so the requests never carry a null guid.
        this.shoppingCartGuid = shoppingCartGuid == null ? "" : shoppingCartGuid;
    }

    public String getCurrency() {
        return currency;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(@Nullable String countryCode) {
        this.countryCode = countryCode == null ? "" : countryCode;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(@Nullable String mobile) {
        this.mobile = mobile == null ? "" : mobile;
    }

    public String getSelectedPromoCode() {
        return selectedPromoCode;
    }

    public void setSelectedPromoCode(@Nullable String selectedPromoCode) {
        // Null becomes empty. The code is only posted by the next settlement or order request.
        this.selectedPromoCode = selectedPromoCode == null ? "" : selectedPromoCode;
    }

    public boolean getUseSrvPromoCode() {
        return useSrvPromoCode;
    }

    public void setUseSrvPromoCode(boolean useSrvPromoCode) {
        this.useSrvPromoCode = useSrvPromoCode;
    }

    public boolean getNeedShowPromoCodeRestrict() {
        return needShowPromoCodeRestrict;
    }

    public void setNeedShowPromoCodeRestrict(boolean needShowPromoCodeRestrict) {
        this.needShowPromoCodeRestrict = needShowPromoCodeRestrict;
    }

    @Nullable
    public TravellerInfo getTravellerInfo() {
        return travellerInfo;
    }

    public void setTravellerInfo(@Nullable TravellerInfo travellerInfo) {
        this.travellerInfo = travellerInfo;
    }

    public ArrayList<String> getInsurances() {
        // Returns the list itself. Guids added through it get no mInsuranceMap entry until a parse
        // whose items include them.
        return insurances;
    }

    public Map<String, OtherInfo> getOtherInfoMap() {
        // Returns the map itself, which generateOrder reads when it builds the order.
        return otherInfoMap;
    }

    @Nullable
    public Settlement.InsuranceInfo getInsuranceInfo() {
        return insuranceInfo;
    }

    @Nullable
    public Settlement.NswInfo getNswInfo() {
        return nswInfo;
    }

    @Nullable
    public String getNswTips() {
        return nswTips;
    }

    /**
     * Whether the applied promo code is the one an NSW voucher was redeemed for.
     */
    public boolean isUseNswCoupon() {
        // True only for a non-empty match, e.g. both "N1" gives true, while both empty gives
        // false.
        return !TextUtils.isEmpty(selectedPromoCode) && TextUtils.equals(selectedPromoCode, nswCouponCode);
    }

    public int getMobileVerifyStatus() {
        return mobileVerifyStatus;
    }

    public int getSmsOpen() {
        return smsOpen;
    }

    public boolean getSrvEnable() {
        return srvEnable;
    }

    public boolean isShowSrvPrompt() {
        // Returns the same value as getSrvEnable.
        return srvEnable;
    }

    public boolean getShowPinnedSrvTips() {
        return showPinnedSrvTips;
    }

    public void setShowPinnedSrvTips(boolean showPinnedSrvTips) {
        this.showPinnedSrvTips = showPinnedSrvTips;
    }

    public int getLastUseCredits() {
        return lastUseCredits;
    }

    public long getMixpanelEnterTime() {
        return mixpanelEnterTime;
    }

    public long getMixpanelOrderTimeLength() {
        // Whole seconds, set by generateOrder.
        return mixpanelOrderTimeLength;
    }

    @Nullable
    public PromoCode getMixpanelSelectedPromoCode() {
        return mixpanelSelectedPromoCode;
    }

    public void setMixpanelSelectedPromoCode(@Nullable PromoCode promoCode) {
        this.mixpanelSelectedPromoCode = promoCode;
    }

    public JSONObject getMixpanelSettlementInfo() {
        // Returns the live object that each parse updates.
        return mixpanelSettlementInfo;
    }
}
