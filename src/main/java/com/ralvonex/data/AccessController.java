/*
 * Process-wide switches that turn app features on or off, kept in memory and in ConfigKvCache.
 * saveAccessConfig writes every switch from one AppConfigInfos. The readers fill a null memory
 * field from storage the first time they are called. Boolean switches default to false, and list
 * switches give an empty list when nothing is stored. The white-label percent is always read
 * straight from storage.
 */
package com.ralvonex.data;

import android.content.Context;

import com.dravoro.base_library.kvdata.cache.ConfigKvCache;
import com.ralvonex.bean.AppConfigInfos;
import com.ralvonex.myApp;

import java.util.ArrayList;
import java.util.List;

/**
 * 用于动态管理各功能权限（是否打开）
 */
public class AccessController {
    private static final boolean DEFAULT_VALUE = false;
    private List<String> mGiftcard;
    private List<String> mYSim;
    private List<String> mChatBotOpen;
    private Boolean mWifiOpen;
    private Boolean mRailEuropeOpen;
    private Boolean mIsErpOpen;
    private int mWhiteLabelPercent;
    /**
     * Created eagerly when the class loads, so getInstance needs no locking.
     */
    private static final AccessController INSTANCE = new AccessController();

    public static AccessController getInstance() {
        return INSTANCE;
    }

    public void saveAccessConfig(Context context, AppConfigInfos appConfigInfos) {
        // A null config is ignored. Otherwise each value is stored as given, and only saveErpOpen
        // skips a null value.
        if (appConfigInfos != null) {
            saveWifiConfig(appConfigInfos.wifi_open, context);
            saveRailEuropeConfig(appConfigInfos.rail_europe_open, context);
            saveGiftCardConfig(appConfigInfos.gift_card_open, context);
            saveYSimConfig(appConfigInfos.ysim_card_open, context);
            saveChatServiceConfig(appConfigInfos.chat_bot_open2, context);
            saveWhitelableConfig(context, appConfigInfos.transfer_white_label_percent);
            saveErpOpen(appConfigInfos.is_erp_open, context);
        }
    }

    private void saveChatServiceConfig(List<String> chatBotOpen, Context context) {
        mChatBotOpen = chatBotOpen;
        ConfigKvCache.getInstance(context).putObjectValue("chat_service_access_config_key", chatBotOpen, List.class);
    }

    private void saveWifiConfig(Boolean wifiOpen, Context context) {
        mWifiOpen = wifiOpen;
        ConfigKvCache.getInstance(context).putObjectValue("wifi_access_config_key", wifiOpen, Boolean.class);
    }

    private void saveRailEuropeConfig(Boolean railEuropeOpen, Context context) {
        mRailEuropeOpen = railEuropeOpen;
        ConfigKvCache.getInstance(context).putObjectValue("rail_europe_access_config_key", railEuropeOpen, Boolean.class);
    }

    private void saveGiftCardConfig(List<String> gift_card_open, Context context) {
        mGiftcard = gift_card_open;
        ConfigKvCache.getInstance(context).putObjectValue("gift_card_access_config_key", gift_card_open, List.class);
    }

    private void saveYSimConfig(List<String> ysim_card_open, Context context) {
        mYSim = ysim_card_open;
        ConfigKvCache.getInstance(context).putObjectValue("y_sim_access_config_key", ysim_card_open, List.class);
    }

    /**
     * A null value leaves both the memory field and the stored flag unchanged.
     */
    public void saveErpOpen(Boolean isErpOpen, Context context) {
        if (isErpOpen != null) {
            mIsErpOpen = isErpOpen;
            ConfigKvCache.getInstance(context).putBoolean("is_erp_open", isErpOpen);
        }
    }

    public boolean isWifiOpen() {
        // The loaded value is kept in the field. If storage returns null, false is returned and
        // the field stays null, so the next call tries storage again.
        if (mWifiOpen == null) {
            mWifiOpen = ConfigKvCache.getInstance(myApp.getApplication()).getObjectValue("wifi_access_config_key", Boolean.class, DEFAULT_VALUE);
            return mWifiOpen != null ? mWifiOpen.booleanValue() : DEFAULT_VALUE;
        }
        return mWifiOpen;
    }

    public boolean isRailEuropeOpen() {
        // Same lazy load and null fallback as isWifiOpen.
        if (mRailEuropeOpen == null) {
            mRailEuropeOpen = ConfigKvCache.getInstance(myApp.getApplication()).getObjectValue("rail_europe_access_config_key", Boolean.class, DEFAULT_VALUE);
            return mRailEuropeOpen != null ? mRailEuropeOpen.booleanValue() : DEFAULT_VALUE;
        }
        return mRailEuropeOpen;
    }

    public void saveWhitelableConfig(Context context, int percent) {
        // The memory field is written, but getWhiteLabelPercent reads only storage.
        mWhiteLabelPercent = percent;
        ConfigKvCache.getInstance(context).putInt("key_white_label_percent", percent);
    }

    public List<String> getGiftCardConfig() {
        // When nothing is stored, a new empty list is returned but not cached, so each call until
        // a save hits storage again. A cached list is returned itself, so callers share it.
        if (mGiftcard == null) {
            mGiftcard = ConfigKvCache.getInstance(myApp.getApplication()).getObjectValue("gift_card_access_config_key", List.class, null);
            return mGiftcard != null ? mGiftcard : new ArrayList<>();
        }
        return mGiftcard;
    }

    public List<String> getYSimConfig() {
        if (mYSim == null) {
            mYSim = ConfigKvCache.getInstance(myApp.getApplication()).getObjectValue("y_sim_access_config_key", List.class, null);
            return mYSim != null ? mYSim : new ArrayList<>();
        }
        return mYSim;
    }

    public List<String> getChatBotConfig() {
        if (mChatBotOpen == null) {
            mChatBotOpen = ConfigKvCache.getInstance(myApp.getApplication()).getObjectValue("chat_service_access_config_key", List.class, null);
            return mChatBotOpen != null ? mChatBotOpen : new ArrayList<>();
        }
        return mChatBotOpen;
    }

    public int getWhiteLabelPercent() {
        // Gives 0 when no percent has been saved.
        return ConfigKvCache.getInstance(myApp.getApplication()).getInt("key_white_label_percent", 0);
    }

    public boolean isErpOpen() {
        if (mIsErpOpen == null) {
            // Reading with a default of false means the field is filled after the first call, so
            // storage is read at most once.
            mIsErpOpen = ConfigKvCache.getInstance(myApp.getApplication()).getBoolean("is_erp_open", false);
        }
        return mIsErpOpen;
    }
}
