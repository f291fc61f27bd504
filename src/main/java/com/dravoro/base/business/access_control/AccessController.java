/*
 * Keeps the app's feature switches (wifi, rail europe, gift card, ysim, chat bot, erp) in one
 * shared singleton, backed by ConfigKvCache. saveAccessConfig takes an AppConfigInfos and writes
 * each switch both to a field and to the key-value store. Each getter returns its field when set,
 * or otherwise loads it lazily from the store through the application context. Boolean switches
 * fall back to false and list switches to an empty list when nothing usable is stored.
 */
package com.dravoro.base.business.access_control;

import android.content.Context;

import com.dravoro.base.business.common.bean.AppConfigInfos;
import com.dravoro.base_library.kvdata.cache.ConfigKvCache;
import com.dravoro.base_platform.AppContextHolderKt;

import java.util.ArrayList;
import java.util.List;

/**
 * 访问控制管理
 *
 */
public class AccessController {

    private static final boolean DEFAULT_VALUE = false;

    private static final AccessController INSTANCE = new AccessController();
    /**
     * A null field means the value has not been loaded yet; each getter treats null as the signal
     * to read ConfigKvCache.
     */
    private Boolean mWifiOpen;
    private Boolean mRailEuropeOpen;
    private List<String> mGiftcard;
    private List<String> mChatBotOpen;
    private List<String> mYSim;
    private Boolean mIsErpOpen; // 是否开启erp系统

    public static AccessController getInstance() {
        return INSTANCE;
    }

    /**
     * The argument is stored as given, null included; a null leaves the field unset, so the next
     * isWifiOpen call falls back to reading the cache.
     */
    private void saveWifiConfig(Boolean wifiOpen, Context context) {
        mWifiOpen = wifiOpen;
        ConfigKvCache.getInstance(context).putObjectValue(ConfigKvCache.WIFI_ACCESS_CONFIG_KEY, mWifiOpen, Boolean.class);
    }

    private void saveGiftCardConfig(List<String> giftcard, Context context) {
        mGiftcard = giftcard;
        ConfigKvCache.getInstance(context).putObjectValue(ConfigKvCache.GIFT_CARD_ACCESS_CONFIG_KEY, mGiftcard, List.class);
    }

    private void saveRailEuropeConfig(Boolean railEuropeOpen, Context context) {
        mRailEuropeOpen = railEuropeOpen;
        ConfigKvCache.getInstance(context).putObjectValue(ConfigKvCache.RAIL_EUROPE_ACCESS_CONFIG_KEY, mRailEuropeOpen, Boolean.class);
    }

    private void saveChatServiceConfig(List<String> chatBotOpen, Context context) {
        mChatBotOpen = chatBotOpen;
        ConfigKvCache.getInstance(context).putObjectValue(ConfigKvCache.CHAT_SERVICE_ACCESS_CONFIG_KEY, mChatBotOpen, List.class);
    }

    private void saveYSimConfig(List<String> yap, Context context) {
        mYSim = yap;
        ConfigKvCache.getInstance(context).putObjectValue(ConfigKvCache.Y_SIM_ACCESS_CONFIG_KEY, mYSim, List.class);
    }

    public List<String> getChatBotConfig() {
        if (mChatBotOpen == null) {
            mChatBotOpen = ConfigKvCache.getInstance(AppContextHolderKt.appContext).getObjectValue(ConfigKvCache.CHAT_SERVICE_ACCESS_CONFIG_KEY, List.class, null);
            // When the cache holds nothing, a fresh empty list is returned but not kept, so
            // mChatBotOpen stays null and the next call reads the cache again.
            return mChatBotOpen != null ? mChatBotOpen : new ArrayList<>();
        }
        return mChatBotOpen;
    }

    public List<String> getGiftCardConfig() {
        if (mGiftcard == null) {
            mGiftcard = ConfigKvCache.getInstance(AppContextHolderKt.appContext).getObjectValue(ConfigKvCache.GIFT_CARD_ACCESS_CONFIG_KEY, List.class, null);
            // As with the chat bot list, the empty fallback is not stored, so a missing value is
            // looked up on every call.
            return mGiftcard != null ? mGiftcard : new ArrayList<>();
        }
        return mGiftcard;
    }

    public List<String> getYSimConfig() {
        if (mYSim == null) {
            mYSim = ConfigKvCache.getInstance(AppContextHolderKt.appContext).getObjectValue(ConfigKvCache.Y_SIM_ACCESS_CONFIG_KEY, List.class, null);
            return mYSim != null ? mYSim : new ArrayList<>();
        }
        return mYSim;
    }

    public boolean isErpOpen() {
        if (mIsErpOpen == null) {
            // Erp is stored as a plain boolean through getBoolean and putBoolean, so the loaded
            // value is never null and is kept after the first read.
            mIsErpOpen = ConfigKvCache.getInstance(AppContextHolderKt.appContext).getBoolean(ConfigKvCache.IS_ERP_OPEN, DEFAULT_VALUE);
        }
        return mIsErpOpen;
    }

    public boolean isRailEuropeOpen() {
        if (mRailEuropeOpen == null) {
            mRailEuropeOpen = ConfigKvCache.getInstance(AppContextHolderKt.appContext).getObjectValue(ConfigKvCache.RAIL_EUROPE_ACCESS_CONFIG_KEY, Boolean.class, false);
            // The cache call already passes false as its default; this check only covers a null
            // coming back from getObjectValue.
            return mRailEuropeOpen != null ? mRailEuropeOpen : DEFAULT_VALUE;
        }
        return mRailEuropeOpen;
    }

    public boolean isWifiOpen() {
        if (mWifiOpen == null) {
            mWifiOpen = ConfigKvCache.getInstance(AppContextHolderKt.appContext).getObjectValue(ConfigKvCache.WIFI_ACCESS_CONFIG_KEY, Boolean.class, false);
            return mWifiOpen != null ? mWifiOpen : DEFAULT_VALUE;
        }
        return mWifiOpen;
    }

    /**
     * A null appConfigInfos changes nothing. Otherwise every switch is overwritten, nulls
     * included, except erp, which saveErpOpen leaves unchanged when its value is null.
     */
    public void saveAccessConfig(Context context, AppConfigInfos appConfigInfos) {
        //配置开关缓存
        if (appConfigInfos != null) {
            saveWifiConfig(appConfigInfos.wifi_open, context);
            saveRailEuropeConfig(appConfigInfos.rail_europe_open, context);
            saveGiftCardConfig(appConfigInfos.gift_card_open, context);
            saveYSimConfig(appConfigInfos.ysim_card_open, context);
            saveChatServiceConfig(appConfigInfos.chat_bot_open2, context);
            saveErpOpen(appConfigInfos.is_erp_open, context);
        }
    }

    /**
     * This method is public so erp can also be set on its own; a null argument leaves both the
     * field and the stored value as they were.
     */
    public void saveErpOpen(Boolean isErpOpen, Context context) {
        if (isErpOpen != null) {
            mIsErpOpen = isErpOpen;
            ConfigKvCache.getInstance(context).putBoolean(ConfigKvCache.IS_ERP_OPEN, isErpOpen);
        }
    }
}
