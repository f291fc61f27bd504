package com.ralvonex.data;

import android.text.TextUtils;
import android.util.SparseArray;

import com.dravoro.base.business.common.datacache.BusinessDataCache;
import com.ralvonex.BuildConfig;
import com.ralvonex.net.netbeans.SpecifcActivityBean2;
import com.ralvonex.utils.DebugUtil;

import java.text.MessageFormat;
import java.util.HashMap;
import java.util.HashSet;

/**
 * Process-wide holder of UI and location state; every field is public and mutable, and nothing
 * here synchronizes reads or writes after construction.
 */
public class DataCacheCenter {
    public static volatile DataCacheCenter instance;

    /**
     * 是否处于Activity Info状态
     */
    public boolean inActivityInfo = false;

    /**
     * 首页（Discovery）是否正在显示
     */
    public boolean isHomePageShow = false;

    public HashSet<Integer> unCheckedShoppingCardId = new HashSet<>();
    /**
     * 是否显示过cash Voucher Toast
     */
    public boolean haveShowVoucherCacheToast = false;

    public String suffixCountryCode = null;

    public boolean isCnyCreditOpen = true;

    public String mLatitude = "";
    public String mLongitude = "";
    public String mLatLngCityId  = "";

    //record the ids of activities reported as sold out
    public HashSet<String> mResponseSoldOutActivityIds = new HashSet<>();

    public HashMap<String, String> mActivitySourceMap = new HashMap<>();

    /** page-jump values MixpanelUtil saves on one page and tracks on the next, by key */
    public SparseArray<String> mMixpanelPageJumpData = new SparseArray<>();

    /** hotel suppliers whose page was entered in this process */
    private final HashSet<Integer> mEnteredSupplierIds = new HashSet<>();

    /** release build: no debug logging of tracking hits */
    public static final boolean IS_RELEASE = !BuildConfig.DEBUG;

    /** last network state seen by the connectivity broadcast: 0 none, 1 mobile, 2 wifi (see NetUtil) */
    public int lastNetState = -1;
    /** set once Pay with Google reported ready */
    public boolean isGooglePayEnable = false;
    public boolean isAndroidPayEnable = false;
    /** set before an activity recreates itself (language/currency refresh) */
    public boolean isRecreate = false;
    public boolean isSmartLockEnable = false;
    public boolean isGoogleConnectable = false;
    /** valid items in the shopping cart, shown as the cart badge */
    public int shoppingCartCount = 0;
    /** the account page has unread notifications the user has not opened yet (account red dot) */
    public boolean isAccountUnReadRedDot = false;

    /**
     * The backend's time (header X-TimeStamp of the last response) in millis, as a string; kept by BusinessDataCache.
     */
    public String getBackendTimeStamp() {
        return BusinessDataCache.getInstance().getBackendTimeStamp();
    }

    /**
     * Double-checked lazy creation; the volatile field keeps other threads from seeing a partly
     * built instance.
     */
    public static DataCacheCenter getInstance() {
        if (instance == null) {
            synchronized (DataCacheCenter.class) {
                if (instance == null) {
                    instance = new DataCacheCenter();
                }
            }
        }
        return instance;
    }

    /**
     * Leaves mLatLngCityId untouched, so it can outlive the coordinates it was set with.
     */
    public void clearLocationInfo() {
        mLatitude = "";
        mLongitude = "";
    }

    public String getCurrentLocationLatLng() {
        // With both fields empty this yields ",", so check isEmptyLocation first when a real pair
        // is needed.
        return MessageFormat.format("{0},{1}", mLatitude, mLongitude);
    }

    /**
     * 获得应用的国家代号
     */
    public String getSuffixCountryCode() {
        // Resolved once and cached; a null from the config is fetched again on the next call.
        if(suffixCountryCode == null) {
            suffixCountryCode = DebugUtil.getConfigSuffix();
        }
        return suffixCountryCode;
    }

    public void goInActivityInfo() {
        inActivityInfo = true;
    }

    public void goOutActivityInfo() {
        inActivityInfo = false;
    }

    public boolean haveGoInActivityInfo() {
        return inActivityInfo;
    }

    public boolean isEmptyLocation(){
        return TextUtils.isEmpty(mLatitude) || TextUtils.isEmpty(mLongitude);
    }

    public int fragmentHashCode = -1;

    /** concert (seat selection) info of the activity detail last loaded; read by the seat pages */
    private SpecifcActivityBean2.ConcertInfo mConcertInfo;

    public SpecifcActivityBean2.ConcertInfo getConcertInfo() {
        return mConcertInfo;
    }

    public void setConcertInfo(SpecifcActivityBean2.ConcertInfo concertInfo) {
        mConcertInfo = concertInfo;
    }

    /** flash-sale purchase token per event id, as the queue gave it once the user's turn came */
    private final HashMap<String, String> mSnatchPurchaseTokens = new HashMap<>();

    public void saveSnatchPurchaseToken(String purchaseToken, String eventId) {
        mSnatchPurchaseTokens.put(eventId, purchaseToken);
    }

    public boolean isSupplierPageEnteredInFirstTime(int supplierId) {
        return !mEnteredSupplierIds.contains(supplierId);
    }

    public void updateSupplierPageEnteredState(int supplierId) {
        mEnteredSupplierIds.add(supplierId);
    }

}
