/*
 * Holds the checkout form and the settlement results as LiveData and builds the page's two
 * requests around shared state. The discounts each settlement applied are remembered in the
 * lastUse fields and sent back with the next getSettlement, so parseSettlement has to see every
 * answer before the next request is built. parseSettlement also fills the empty form from
 * traveller info on the first answer that has it, and compares each new offer's total with the
 * previous one to raise isPriceChanged. Both requests send the cache id from setCacheId, and
 * parseSettlement uses setValue, so it has to run on the main thread.
 */
package com.ralvonex.modules.car_rental.implementation.viewmodel;

import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dravoro.base.business.ui.util.GoogleServiceUtils;
import com.dravoro.base_platform.log.LogUtil;
import com.dravoro.network.call.ApiCall;
import com.dravoro.network.http.HttpServiceCreator;
import com.ralvonex.modules.car_rental.implementation.model.CarRentalSettlementApi;
import com.ralvonex.modules.car_rental.implementation.model.bean.CarRental;
import com.ralvonex.modules.car_rental.implementation.model.bean.CarRentalGenerateOrderPostBean;
import com.ralvonex.modules.car_rental.implementation.model.bean.CarRentalOrderResBean;
import com.ralvonex.modules.car_rental.implementation.model.bean.CarRentalPriceInfo;
import com.ralvonex.modules.car_rental.implementation.model.bean.CarRentalSettlement;
import com.ralvonex.modules.car_rental.implementation.model.bean.CarRentalSettlementBean;
import com.ralvonex.modules.car_rental.implementation.model.bean.CarRentalSettlementPostBean;
import com.ralvonex.modules.settlement.external.bean.AttentionInfo;
import com.ralvonex.modules.settlement.external.bean.ExtraTravellingInfo;
import com.ralvonex.modules.settlement.external.bean.GiftCardInfo;
import com.ralvonex.modules.settlement.external.bean.PromoCode;
import com.ralvonex.modules.settlement.external.bean.ShoppingCartItem;
import com.ralvonex.modules.settlement.external.bean.TravellerInfo;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import kotlin.Pair;

/**
 * State of the car rental checkout page (CarRentalSettlementActivity and its driver/contact form
 * CarRentalAccountInfoView).
 * <p>
 * {@link #getSettlement} posts the current choices (promo code, credits, gift card, currency,
 * driver age, contact phone) for the cached search result, {@link #parseSettlement} spreads the
 * answer into the live data the page observes, and {@link #generateOrder} turns the same cache id
 * plus the driver/contact form into an order.
 */
public class SettlementViewModel extends ViewModel {

    /**
     * Log tag of the request logs and of tracking errors.
     */
    private static final String TAG = "CarRentalSettlementViewModel";

    /**
     * The age picker's bucket: ages 30 to 65 price the same.
     */
    private static final String DEFAULT_AGE_BAND = "30-65";

    /**
     * The service both requests go through, created once per view model.
     */
    private final CarRentalSettlementApi settlementApi = HttpServiceCreator.create(CarRentalSettlementApi.class);

    // ---------------- driver / contact form ----------------
    public final MutableLiveData<String> driverTitle = new MutableLiveData<>("");
    public final MutableLiveData<String> firstName = new MutableLiveData<>("");
    public final MutableLiveData<String> familyName = new MutableLiveData<>("");
    /**
     * Driver age as the picker shows it: "18".."29", "30-65", "66".."99"; "" when cleared.
     */
    public final MutableLiveData<String> age = new MutableLiveData<>();
    /**
     * Phone country code without '+'.
     */
    public final MutableLiveData<String> phonePrefix = new MutableLiveData<>();
    public final MutableLiveData<String> phoneNumber = new MutableLiveData<>("");
    public final MutableLiveData<String> emailAddress = new MutableLiveData<>("");
    /**
     * Display values of the chosen ports/time; the port codes sent with the order are kept apart.
     */
    public final MutableLiveData<String> departurePort = new MutableLiveData<>("");
    /**
     * Kept as "HH:mm" from the time picker; sent with the port codes only for travel type 2.
     */
    public final MutableLiveData<String> departureTime = new MutableLiveData<>("");
    public final MutableLiveData<String> returnPort = new MutableLiveData<>("");
    /**
     * Sent with the order as it is, "" when never typed.
     */
    public final MutableLiveData<String> flightNo = new MutableLiveData<>("");
    /**
     * Replaced on each settlement that carries a car rental.
     */
    public final MutableLiveData<CarRental.AdditionalInfo> additionalInfoList = new MutableLiveData<>();

    // ---------------- observed by the page ----------------
    public final MutableLiveData<CarRental> carRentalInfo = new MutableLiveData<>();
    /**
     * Also read by getSettlement for the gift card guid and by getTotalAmount.
     */
    public final MutableLiveData<CarRentalPriceInfo> priceInfo = new MutableLiveData<>();
    /**
     * parseSettlement never sets null here; an offer without gift cards gets an empty list.
     */
    public final MutableLiveData<List<GiftCardInfo>> giftCardInfoList = new MutableLiveData<>();
    /**
     * Order total as displayed, shown as the total when nothing is paid online.
     */
    public final MutableLiveData<String> currentAmount = new MutableLiveData<>();
    /**
     * Copies the offer's has_online_amt.
     */
    public final MutableLiveData<Boolean> isHasOnline = new MutableLiveData<>();
    public final MutableLiveData<String> onlineOriginalAmt = new MutableLiveData<>();
    /**
     * Everything is paid at pick-up.
     */
    public final MutableLiveData<Boolean> isOnlyOffline = new MutableLiveData<>();
    /**
     * Credits the order adds, 0 without credit info.
     */
    public final MutableLiveData<Integer> creditAmount = new MutableLiveData<>();
    /**
     * True when the amount to pay parses to 0 or less, or cannot be parsed at all.
     */
    public final MutableLiveData<Boolean> isFreePay = new MutableLiveData<>();
    /**
     * (message code, message) of the promo code the server answered on
     */
    public final MutableLiveData<Pair<String, String>> promoCodeErrorMessage = new MutableLiveData<>();
    /**
     * The coupon's payment restriction text, "" without coupon info.
     */
    public final MutableLiveData<String> paymentRestrictDesc = new MutableLiveData<>();
    /**
     * The new offer and the previous (order total, online amount, pick-up amount), set when a
     * reload answers with another order total.
     */
    public final MutableLiveData<Pair<CarRental, List<String>>> isPriceChanged = new MutableLiveData<>();

    // ---------------- page start params / choices ----------------
    private String cacheId = "";
    /**
     * Only stored and read back, for tracking.
     */
    private boolean mixpanelRefinedSearch = false;
    /**
     * Currency of the last settlement; while still empty, getSettlement sends no currency unless
     * one is switched to.
     */
    private String currency = "";
    /**
     * "prefix-number"
     */
    private String mobile = "";
    /**
     * Sent with each settlement; parseSettlement clears it when the server answers with a message
     * and no applied code.
     */
    private String selectedPromoCode = "";
    /**
     * Set when the user picks another promo code: the page then shows that code's payment
     * restriction once.
     */
    private boolean needShowPromoCodeRestrict = false;
    /**
     * Last age the user picked (0: none yet, the search age applies).
     */
    private int driverAge = 0;
    /**
     * The chosen ports' codes, sent with the order, while departurePort and returnPort hold their
     * display values.
     */
    private String departurePortCode = "";
    private String returnPortCode = "";
    /**
     * Keys of the additional-info terms the user ticked.
     */
    private final Set<String> checkedAgreements = new LinkedHashSet<>();

    // ---------------- from the last settlement ----------------
    @Nullable
    private AttentionInfo attentionInfo;
    @Nullable
    private ExtraTravellingInfo extraTravellingInfo;
    /**
     * Copied unchanged from each settlement and only exposed through getters.
     */
    private int mobileVerifyStatus;
    private int smsOpen;
    /**
     * Set once traveller info has filled the form, so later settlements never fill it again.
     */
    private boolean travellerFilled = false;
    /**
     * What the last answer applied; getSettlement sends these back, parseSettlement replaces them,
     * clearLastDiscount empties them.
     */
    private String lastUseCouponDiscount = "";
    private int lastUseCredits = 0;
    private String lastUseGiftcardAmount = "";

    // ---------------- tracking ----------------
    @Nullable
    private PromoCode mixpanelSelectedPromoCode;
    /**
     * Built up across settlements: each put replaces a key, so it holds the latest offer, except
     * that Rental Days stays from an earlier offer when a later one has no traveling info.
     */
    private final JSONObject mixpanelSettlementInfo = new JSONObject();

    // ======================= requests =======================

    /**
     * Loads the settlement for the cached offer with the current choices.
     *
     * @param switchCurrency   the currency to settle in; null keeps the current one
     * @param driverAge        a newly picked driver age, 0 when the age did not change
     * @param pageFirstRequest true until the page has its first phone prefix
     */
    public ApiCall<CarRentalSettlementBean> getSettlement(boolean useCredit, boolean useGiftCard, @Nullable String switchCurrency,
                                                          int driverAge, boolean pageFirstRequest) {
        // 0 means unchanged, so the last picked age stays: after picking 25, a later credit toggle
        // passing 0 still sends 25.
        if (driverAge != 0) {
            this.driverAge = driverAge;
        }
        // An explicit switch wins, then the last settled currency; with neither, null is sent.
        // E.g. a null switch with currency "HKD" sends "HKD".
        String postCurrency = switchCurrency != null ? switchCurrency : (TextUtils.isEmpty(currency) ? null : currency);
        CarRentalPriceInfo price = priceInfo.getValue();
        // The guid comes from the last price info, so a gift card can be sent only after a
        // settlement returned one; otherwise "" is sent.
        String giftCardGuid = useGiftCard && price != null && price.getGiftcard_info() != null ? price.getGiftcard_info().getGiftcard_guid() : "";
        // useCredit goes out as 1 or 0, and the gateway list is null unless Google Pay is enabled.
        CarRentalSettlementPostBean.SettlementDiscount discount = new CarRentalSettlementPostBean.SettlementDiscount(
                selectedPromoCode, giftCardGuid, supportedPaymentGateways(), lastUseCouponDiscount, lastUseCredits,
                lastUseGiftcardAmount, useCredit ? 1 : 0);
        String prefix = phonePrefix.getValue();
        // Contact info is sent only once a phone prefix is known; the number goes with it as it
        // is.
        CarRentalSettlementPostBean.ContactInfo contactInfo = TextUtils.isEmpty(prefix) ? null
                : new CarRentalSettlementPostBean.ContactInfo(prefix, phoneNumber.getValue());
        // A driver age of 0, none picked yet, is sent as null.
        CarRentalSettlementPostBean params = new CarRentalSettlementPostBean(postCurrency, discount, cacheId,
                this.driverAge == 0 ? null : this.driverAge, contactInfo, pageFirstRequest);
        LogUtil.d(TAG, "getSettlement: currency=" + postCurrency + ", promo=" + selectedPromoCode + ", age=" + this.driverAge);
        return settlementApi.settlement(params);
    }

    /**
     * Spreads a settlement answer into the page state.
     */
    public void parseSettlement(@Nullable CarRentalSettlement settlement) {
        // A null answer changes nothing, not even the remembered discounts.
        if (settlement == null) {
            return;
        }
        // Every non-null answer is read as having price info; its currency is what later requests
        // send.
        CarRentalPriceInfo price = settlement.getPrice_info();
        currency = price.getCurrency();
        mobileVerifyStatus = settlement.getMobile_verify_status();
        smsOpen = settlement.getSms_open();
        // Has an effect only on the first answer that carries traveller info.
        fillTraveller(settlement.getTraveller_info());

        // Only the first cart item is read; without it or its other_field, the offer state below
        // keeps its previous values.
        CarRental carRental = null;
        List<ShoppingCartItem> items = settlement.getShoppingcart_items();
        if (items != null && !items.isEmpty() && items.get(0).getOther_field() != null) {
            carRental = items.get(0).getOther_field().getCar_rental();
        }

        // Remember what was applied, for the next request.
        CarRentalPriceInfo.CouponInfo couponInfo = price.getCoupon_info();
        // A missing coupon, credit or gift card part is remembered as "" or 0, and the next
        // getSettlement sends that.
        lastUseCouponDiscount = couponInfo != null ? nonNull(couponInfo.getCoupon_discount()) : "";
        lastUseCredits = price.getCredit_info() != null ? price.getCredit_info().getCredit_use_amount() : 0;
        lastUseGiftcardAmount = price.getGiftcard_info() != null ? nonNull(price.getGiftcard_info().getAmount()) : "";

        // Either a message or a message code is enough; null parts reach promoCodeErrorMessage as
        // "".
        if (couponInfo != null && (!TextUtils.isEmpty(couponInfo.getMessage()) || !TextUtils.isEmpty(couponInfo.getMessage_code()))) {
            // The server did not apply the chosen code: it is dropped so it is not sent again.
            if (TextUtils.isEmpty(couponInfo.getCoupon_code())) {
                // E.g. a message with coupon_code "" drops the code, while a message with the code
                // still set keeps it.
                selectedPromoCode = "";
            }
            promoCodeErrorMessage.setValue(new Pair<>(nonNull(couponInfo.getMessage_code()), nonNull(couponInfo.getMessage())));
        }

        if (carRental != null) {
            // Read before carRentalInfo is replaced below, since the price change check compares
            // against it.
            CarRental previous = carRentalInfo.getValue();
            attentionInfo = carRental.attention_info;
            extraTravellingInfo = carRental.extra_travelling_info;
            // Only an empty age is filled: pricing age 40 gives "30-65" and 25 gives "25", so a
            // picked age is never overwritten.
            if (TextUtils.isEmpty(age.getValue()) && carRental.age_for_pricing > 0) {
                age.setValue(toAgeItem(carRental.age_for_pricing));
            }
            additionalInfoList.setValue(carRental.additional_info);
            // The switch view takes a non-null list; an empty one leaves it hidden.
            giftCardInfoList.setValue(carRental.giftcard_info_list != null ? carRental.giftcard_info_list : new ArrayList<>());
            // Without payment info the four amount fields keep their previous values.
            CarRental.OrderPaymentInfo payment = carRental.order_payment_info;
            if (payment != null) {
                currentAmount.setValue(payment.order_total_amt);
                isHasOnline.setValue(payment.has_online_amt);
                onlineOriginalAmt.setValue(payment.online_original_amt);
                // True only when nothing is paid online and something is paid at pick-up; an offer
                // with neither part gives false.
                isOnlyOffline.setValue(!payment.has_online_amt && payment.has_offline_amt);
            }
            // Updated before carRentalInfo is set, so its observers already find this offer in the
            // tracking data.
            updateMixpanelSettlementInfo(carRental, price);
            carRentalInfo.setValue(carRental);
            // Only a change within the same currency is a price change; a currency switch reprices
            // every amount by itself.
            if (previous != null && previous.order_payment_info != null && payment != null
                    && TextUtils.equals(previous.order_payment_info.order_total_amt_currency, payment.order_total_amt_currency)
                    && !TextUtils.equals(previous.order_payment_info.order_total_amt, payment.order_total_amt)) {
                // E.g. a total going from "1,000" to "1,100" in HKD raises this, but "1,000" HKD
                // to "130" USD does not; the list holds old total, online and pick-up amounts in
                // that order, null as "".
                CarRental.OrderPaymentInfo last = previous.order_payment_info;
                isPriceChanged.setValue(new Pair<>(carRental, Arrays.asList(nonNull(last.order_total_amt),
                        nonNull(last.online_original_amt), nonNull(last.offline_amt))));
            }
        }

        // 0 without credit info.
        creditAmount.setValue(price.getCredit_info() != null ? price.getCredit_info().getCredit_add_amount() : 0);
        // E.g. "1,234.50" parses as 1234.5 and is not free; "0", "" or text that does not parse
        // all count as free.
        isFreePay.setValue(toDouble(price.getActual_amount()) <= 0);
        paymentRestrictDesc.setValue(couponInfo != null ? nonNull(couponInfo.getPayment_restrict_desc()) : "");
        // Set last, so observers of priceInfo run with the rest of this answer already stored.
        priceInfo.setValue(price);
    }

    /**
     * Creates the order for the cached offer with the driver and contact form.
     */
    public ApiCall<CarRentalOrderResBean> generateOrder() {
        // Missing form values go out as "" rather than null.
        String prefix = nonNull(phonePrefix.getValue());
        String number = nonNull(phoneNumber.getValue());
        CarRentalGenerateOrderPostBean.PortInfo portInfo = null;
        // Port info is sent only for travel type 2; otherwise it is null and the port codes are
        // not sent.
        if (extraTravellingInfo != null && extraTravellingInfo.getType() == 2) {
            portInfo = new CarRentalGenerateOrderPostBean.PortInfo(departurePortCode, nonNull(departureTime.getValue()), returnPortCode);
        }
        // Age goes out as a number string: "30-65" gives "30", "25" stays "25", text that does not
        // parse gives "0", and an empty age sends null.
        String ageValue = age.getValue();
        // Ticked terms are copied in the order they were first ticked, since the set is a
        // LinkedHashSet.
        CarRentalGenerateOrderPostBean params = new CarRentalGenerateOrderPostBean(
                new CarRentalGenerateOrderPostBean.ContactInfo(nonNull(emailAddress.getValue()), prefix, number),
                new CarRentalGenerateOrderPostBean.DriverInfo(TextUtils.isEmpty(ageValue) ? null : String.valueOf(parseAge(ageValue)),
                        nonNull(familyName.getValue()), nonNull(firstName.getValue()), nonNull(driverTitle.getValue())),
                nonNull(flightNo.getValue()),
                cacheId,
                new CarRentalGenerateOrderPostBean.OtherFields(null, ""),
                new ArrayList<>(checkedAgreements),
                portInfo);
        LogUtil.d(TAG, "generateOrder: cacheId=" + cacheId + ", agreements=" + checkedAgreements);
        return settlementApi.generateOrder(params);
    }

    /**
     * Empties what the next getSettlement sends back as last applied; parseSettlement fills it
     * again from the next answer.
     */
    public void clearLastDiscount() {
        lastUseCouponDiscount = "";
        lastUseCredits = 0;
        lastUseGiftcardAmount = "";
    }

    /**
     * Records whether the term with this key (an additional-info entry) is ticked.
     */
    public void setAgreementChecked(@Nullable String key, boolean checked) {
        // A null key is ignored, so an entry without a key records nothing.
        if (key == null) {
            return;
        }
        // Adding a ticked key again or removing an unticked one changes nothing.
        if (checked) {
            checkedAgreements.add(key);
        } else {
            checkedAgreements.remove(key);
        }
    }

    // ======================= helpers =======================

    /**
     * The server's traveller info fills the empty form once; what the user typed is kept.
     */
    private void fillTraveller(@Nullable TravellerInfo traveller) {
        // travellerFilled stays false while answers carry no traveller, so a later answer can
        // still fill the form.
        if (travellerFilled || traveller == null) {
            return;
        }
        travellerFilled = true;
        fillIfEmpty(driverTitle, traveller.getTitle());
        fillIfEmpty(firstName, traveller.getFirst_name());
        fillIfEmpty(familyName, traveller.getFamily_name());
        fillIfEmpty(emailAddress, traveller.getTraveller_email());
        String travellerMobile = traveller.getMobile();
        // The phone is filled only while no prefix is set: "852-91234567" sets prefix "852" and
        // number "91234567".
        if (TextUtils.isEmpty(phonePrefix.getValue()) && !TextUtils.isEmpty(travellerMobile)) {
            int dash = travellerMobile.indexOf('-');
            // With no dash or a leading one, the whole text goes to the number if that is empty,
            // and no prefix is set.
            if (dash > 0) {
                phoneNumber.setValue(travellerMobile.substring(dash + 1));
                phonePrefix.setValue(travellerMobile.substring(0, dash));
            } else {
                fillIfEmpty(phoneNumber, travellerMobile);
            }
            // mobile keeps the server's whole "prefix-number" text, whichever branch ran.
            mobile = travellerMobile;
        }
    }

    private static void fillIfEmpty(MutableLiveData<String> field, @Nullable String value) {
        // Only a null or empty field takes a non-empty value.
        if (TextUtils.isEmpty(field.getValue()) && !TextUtils.isEmpty(value)) {
            field.setValue(value);
        }
    }

    /**
     * The picker's item for an age: 30 to 65 share one item.
     */
    private static String toAgeItem(int age) {
        // E.g. 29 gives "29", 30 and 65 give "30-65", 66 gives "66".
        return age >= 30 && age <= 65 ? DEFAULT_AGE_BAND : String.valueOf(age);
    }

    private static int parseAge(String age) {
        // The band maps back to its lower bound.
        if (DEFAULT_AGE_BAND.equals(age)) {
            return 30;
        }
        try {
            return Integer.parseInt(age.trim());
        } catch (NumberFormatException e) {
            // Text that is not a number gives 0 rather than failing the order.
            return 0;
        }
    }

    @Nullable
    private static List<String> supportedPaymentGateways() {
        // Only Google Pay is listed; otherwise null is passed.
        if (GoogleServiceUtils.isGooglePayEnable) {
            List<String> list = new ArrayList<>();
            list.add("paywithgoogle");
            return list;
        }
        return null;
    }

    private void updateMixpanelSettlementInfo(CarRental carRental, CarRentalPriceInfo price) {
        // Each put replaces the key's previous value; a JSONException is logged and the rest of
        // this update is skipped.
        try {
            mixpanelSettlementInfo.put("Category Name", "Car Rental - API");
            mixpanelSettlementInfo.put("Car", carRental.activity_name + " - " + carRental.package_name);
            mixpanelSettlementInfo.put("Supplier", carRental.supplier);
            mixpanelSettlementInfo.put("Car Group Code", carRental.car_group_code);
            mixpanelSettlementInfo.put("Reference ID", carRental.reference_id);
            mixpanelSettlementInfo.put("Payment Method", carRental.payment_method_code);
            mixpanelSettlementInfo.put("Pay At Pickup Price HKD", carRental.pay_at_pickup_price_hkd_raw);
            mixpanelSettlementInfo.put("Online Payment Price HKD", carRental.online_payment_price_hkd_raw);
            mixpanelSettlementInfo.put("GMV HKD", carRental.gmv_total_price_hkd_raw);
            if (carRental.traveling_info != null) {
                mixpanelSettlementInfo.put("Rental Days", carRental.traveling_info.rental_days);
            }
            mixpanelSettlementInfo.put("Currency", price.getCurrency());
            mixpanelSettlementInfo.put("Total Amount", price.getAmount());
            mixpanelSettlementInfo.put("Payment Amount", price.getActual_amount());
        } catch (JSONException e) {
            LogUtil.e(TAG, e);
        }
    }

    private static String nonNull(@Nullable String s) {
        return s == null ? "" : s;
    }

    private static double toDouble(@Nullable String s) {
        if (TextUtils.isEmpty(s)) {
            return 0;
        }
        try {
            // Only commas are removed; any other non-numeric text fails to parse and gives 0.
            return Double.parseDouble(s.replace(",", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    // ======================= accessors =======================

    public String getCacheId() {
        return cacheId;
    }

    public void setCacheId(@Nullable String cacheId) {
        // Null becomes "", so both requests send a non-null cache id.
        this.cacheId = cacheId == null ? "" : cacheId;
    }

    public boolean getMixpanelRefinedSearch() {
        return mixpanelRefinedSearch;
    }

    public void setMixpanelRefinedSearch(boolean refinedSearch) {
        this.mixpanelRefinedSearch = refinedSearch;
    }

    public String getCurrency() {
        return currency;
    }

    /**
     * Total before discounts, as the promo code page filters codes by it.
     */
    public String getTotalAmount() {
        CarRentalPriceInfo price = priceInfo.getValue();
        // Empty before the first settlement.
        return price != null ? nonNull(price.getAmount()) : "";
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
        String code = selectedPromoCode == null ? "" : selectedPromoCode;
        // Only a non-empty code other than the current one raises the flag: "A" to "B" sets it,
        // "A" to "A" or to "" does not; it is cleared only through setNeedShowPromoCodeRestrict.
        if (!code.isEmpty() && !code.equals(this.selectedPromoCode)) {
            needShowPromoCodeRestrict = true;
        }
        this.selectedPromoCode = code;
    }

    public boolean getNeedShowPromoCodeRestrict() {
        return needShowPromoCodeRestrict;
    }

    public void setNeedShowPromoCodeRestrict(boolean needShowPromoCodeRestrict) {
        this.needShowPromoCodeRestrict = needShowPromoCodeRestrict;
    }

    public String getDeparturePortCode() {
        return departurePortCode;
    }

    public void setDeparturePortCode(@Nullable String code) {
        // Null becomes "", so generateOrder never sends a null port code.
        this.departurePortCode = code == null ? "" : code;
    }

    public String getReturnPortCode() {
        return returnPortCode;
    }

    public void setReturnPortCode(@Nullable String code) {
        this.returnPortCode = code == null ? "" : code;
    }

    @Nullable
    public AttentionInfo getAttentionInfo() {
        return attentionInfo;
    }

    @Nullable
    public ExtraTravellingInfo getExtraTravellingInfo() {
        return extraTravellingInfo;
    }

    public int getMobileVerifyStatus() {
        return mobileVerifyStatus;
    }

    public int getSmsOpen() {
        return smsOpen;
    }

    public int getLastUseCredits() {
        return lastUseCredits;
    }

    @Nullable
    public PromoCode getMixpanelSelectedPromoCode() {
        return mixpanelSelectedPromoCode;
    }

    public void setMixpanelSelectedPromoCode(@Nullable PromoCode promoCode) {
        this.mixpanelSelectedPromoCode = promoCode;
    }

    public JSONObject getMixpanelSettlementInfo() {
        // Returns the field itself, so later settlements change what a holder of it sees.
        return mixpanelSettlementInfo;
    }
}
