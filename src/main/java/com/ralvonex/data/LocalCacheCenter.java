/*
 * Process-wide holder for the app's current language, currency, exchange rates, campaign
 * parameters and Google-login switch. Each value is cached in memory and loaded lazily, from
 * CommonKvCache, ConfigKvCache or the CurrencyBiz and LanguageBiz helpers. The setters for
 * language and currency write through to storage. The language and campaign setters also refresh
 * Mixpanel's super properties. A temporary currency, once set, overrides the stored one until it
 * is cleared.
 */
package com.ralvonex.data;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.text.TextUtils;

import com.dravoro.currency.external.bean.CurrencyListBean;
import com.dravoro.base_library.constants.AppConstant;
import com.dravoro.base_library.kvdata.cache.CommonKvCache;
import com.dravoro.base_library.kvdata.cache.ConfigKvCache;
import com.ralvonex.bean.LinkActionParseBean;
import com.ralvonex.biz.CurrencyBiz;
import com.ralvonex.biz.LanguageBiz;
import com.ralvonex.myApp;
import com.ralvonex.utils.MixpanelUtil;

import java.util.Locale;
import java.util.Map;

/**
 * 存放会用到本地曾跨轉瑣用到數據的
 * app,cache
 */
public class LocalCacheCenter {

    private static volatile LocalCacheCenter instance;

    private LocalCacheCenter() {
    }

    public static LocalCacheCenter getInstance() {
        if (instance == null) {
            synchronized (LocalCacheCenter.class) {
                if (instance == null) {
                    instance = new LocalCacheCenter();
                }
            }
        }

        return instance;
    }

    /**
     * 获取当前语言的缓存，由于有默认语言，所得不会为Null
     *
     * @return
     */
    private String mCurLanguageSymbol;

    /**
     * Lookup order: the memory field, then the stored symbol, then the device locale if it is
     * supported, then AppConstant.SUPPORT_LOCAL[10]. A stored empty string counts as missing.
     */
    public @NonNull String getCurLanguageSymbol() {
        if (TextUtils.isEmpty(mCurLanguageSymbol)) {
            mCurLanguageSymbol = CommonKvCache.getInstance(myApp.getApplication()).getString(CommonKvCache.LOCAL_CURRENT_LANGUAGE_TYPE, "");
        }
        if (TextUtils.isEmpty(mCurLanguageSymbol)) {
            if (LanguageBiz.isLanguageSupport(Locale.getDefault())) {
                mCurLanguageSymbol = LanguageBiz.getLanguageSymbol(Locale.getDefault());
            } else {
                mCurLanguageSymbol = LanguageBiz.getLanguageSymbol(AppConstant.SUPPORT_LOCAL[10]);
            }
        }
        return mCurLanguageSymbol;
    }

    public boolean updateLanguageSymbol(String lanSymbol) {
        // An unsupported symbol returns false and leaves memory and storage untouched.
        if (!LanguageBiz.isLanguageSupport(lanSymbol)) {
            return false;
        }
        mCurLanguageSymbol = lanSymbol;
        CommonKvCache.getInstance(myApp.getApplication()).putString(CommonKvCache.LOCAL_CURRENT_LANGUAGE_TYPE, mCurLanguageSymbol);
        MixpanelUtil.updateSuperProperties();
        return true;
    }

    /**
     * 获取支持的货币的列表
     *
     * @return
     */
    private CurrencyListBean mCurrencyListBean;

    public CurrencyListBean getCurrencyListBean() {
        // If CurrencyBiz returns null, it is asked again on the next call.
        if (mCurrencyListBean == null) {
            mCurrencyListBean = CurrencyBiz.getCurrencyList();
        }
        return mCurrencyListBean;
    }

    /**
     * 获取当前货币缩写
     *
     * @return
     */
    private String currency;
    private String tempCurrency;

    public synchronized String getCurrency() {
        // If currency is "USD" and tempCurrency is "EUR", this returns "EUR" until
        // clearTempCurrency runs. After that it returns "USD".
        if (TextUtils.isEmpty(tempCurrency)) {
            if (TextUtils.isEmpty(currency)) {
                currency = CurrencyBiz.getCurrency(myApp.getApplication());
            }
            return currency;

        } else {//如果tempCurrency有数据时优先返回的是tempCurrency
            return tempCurrency;
        }
    }

    /**
     * Does not clear tempCurrency, so a temporary currency that is already set still wins over
     * this one.
     */
    public synchronized void updateCurrency(String currency) {
        this.currency = currency;
        CommonKvCache.getInstance(myApp.getApplication()).putString(CommonKvCache.LOCAL_CURRENT_CURRENCY_TYPE, currency);
    }

    public synchronized void setTempCurrency(String tempCurrency){
        this.tempCurrency = tempCurrency;
    }

    public synchronized void clearTempCurrency(){
        this.tempCurrency = null;
    }


    /**
     * 获取当前货币符号
     *
     * @return
     */
    public String getCurrencySymbol() {
        // Goes through getCurrency, so a temporary currency also decides the symbol.
        String curency = getCurrency();
        return CurrencyBiz.getCurrencySymbol(curency);
    }

    /**
     * 更新app campaign的信息
     *
     * @param bean
     */
    private LinkActionParseBean mLinkActionParseBean;

    public void updateAppUTMParams(LinkActionParseBean bean) {
        this.mLinkActionParseBean = bean;
        MixpanelUtil.updateSuperProperties();
    }

    /**
     * 获取app campaigin的消息
     */
    public LinkActionParseBean getAppUTMParams() {
        // Never returns null; an empty bean is created once and kept.
        if (mLinkActionParseBean == null) {
            mLinkActionParseBean = new LinkActionParseBean();
        }

        return mLinkActionParseBean;
    }


    /**
     * 获取汇率
     *
     * @return
     */
    private Map<String, Double> mCurrencyRate;

    public @Nullable Map<String, Double> getCurrencyRate() {
        // Loads from ConfigKvCache first and falls back to CurrencyBiz's file. The result can
        // still be null, and then loading is tried again next time.
        if (mCurrencyRate == null) {
            mCurrencyRate = ConfigKvCache.getInstance(myApp.getApplication()).getObjectValue("currency_rate", Map.class, null);
            if (mCurrencyRate == null) {
                mCurrencyRate = CurrencyBiz.getCurrencyRateFromFile();
            }
        }
        return mCurrencyRate;
    }

    /**
     * 更新汇率信息
     */
    public void updateCurrencyRate(Map<String, Double> currencyRate) {
        // A null or empty map is ignored, so the memory and stored rates are never replaced by an
        // empty result.
        if (currencyRate == null) {
            return;
        }

        if (currencyRate.isEmpty()) {
            return;
        }

        this.mCurrencyRate = currencyRate;
        ConfigKvCache.getInstance(myApp.getApplication()).putObjectValue("currency_rate", currencyRate, Map.class);
    }


    /**
     * 设置google登录开关
     *
     * @param isOpen true 表示需要打开
     */
    private boolean mIsGoogleLoginOpen = false;

    /**
     * Held only in memory, so it starts as false in every new process.
     */
    public void setGoogleLoginOpen(boolean isOpen) {
        mIsGoogleLoginOpen = isOpen;
    }

    /**
     * google登录的逻辑是否打开
     *
     * @return true 表示打开google登录
     */
    public boolean googleLoginOpen() {
        return mIsGoogleLoginOpen;
    }

}
