/*
 * Resolves which currencies the app offers, in what order, under which localized name and symbol,
 * and which currency a user starts with. getCurrencyList loads the currency catalogue from a
 * key-value config cache and falls back to a bundled asset when the cached copy is missing or
 * lacks any locale order. The lookup helpers read the catalogue held by LocalCacheCenter, so they
 * need that singleton to hold a bean with a non-null currency list before they run.
 * getCurrencyAdapterList and getCurCurrency turn catalogue entries into adapter entities, using
 * the current language index both to choose a per-locale ordering and to pick the localized name.
 * getCurrency picks a starting currency from a stored choice, the SIM country or the device
 * locale, and getCurrencyRateFromFile reads bundled exchange rates.
 */
package com.ralvonex.biz;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.dravoro.baselibrary.adapter.CurrencyAdapter;
import com.dravoro.currency.external.bean.CurrencyListBean;
import com.dravoro.base_library.kvdata.cache.CommonKvCache;
import com.dravoro.base_library.kvdata.cache.ConfigKvCache;
import com.dravoro.base_platform.log.LogUtil;
import com.ralvonex.data.LocalCacheCenter;
import com.ralvonex.myApp;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 货币汇率信息
 */
public class CurrencyBiz {

    private static final String TAG = CurrencyBiz.class.getSimpleName();

    /**
     * Builds the adapter entity for the currency key stored in LocalCacheCenter by scanning the
     * whole catalogue. The loop has no break, so if two entries share that key the later one wins.
     * Returns null when no entry matches, for example when the stored key is not in the catalogue,
     * so callers must check for null.
     */
    public static CurrencyAdapter.CurrencyEntity getCurCurrency(){
        CurrencyAdapter.CurrencyEntity currencyEntity= null;
        for (CurrencyListBean.Currency currency:LocalCacheCenter.getInstance().getCurrencyListBean().currencyList){
            if (TextUtils.equals(currency.key, LocalCacheCenter.getInstance().getCurrency())) {
                currencyEntity = new CurrencyAdapter.CurrencyEntity();
                currencyEntity.currencySymbol = currency.symbol;
                currencyEntity.currencyKey = currency.key;
                // The name follows the language index live at call time, not one passed in.
                currencyEntity.currencyName = getCurrencyLanguageName(currency.key,LanguageBiz.getCurLanguageType());
            }
        }
        return currencyEntity;
    }

    // languageCode is the language type index from LanguageBiz.getCurLanguageType()
    public static String getCurrencyLanguageName(String currencyKey,int languageCode){
        // Maps the language index to one per-locale name field; for example 11 returns the zh_CN
        // name and 14 the ja_JP name. Any index without a case, including 0 to 10, which
        // getCurrencyAdapterList uses for its English-variant orders, falls through to the en
        // field. Each branch returns an empty string when the key is not in the catalogue.
        switch (languageCode){
            case 11:
                return getCnCurrencyName(currencyKey);
            case 13:
                return getTwCurrencyName(currencyKey);
            case 15:
                return getKrCurrencyName(currencyKey);
            case 16:
                return getThCurrencyName(currencyKey);
            case 17:
                return getViCurrencyName(currencyKey);
            case 12:
                return getHkCurrencyName(currencyKey);
            case 18:
                return getIdCurrencyName(currencyKey);
            case 14:
                return getJPCurrencyName(currencyKey);
            case 19:
                return getFRCurrencyName(currencyKey);
            case 21:
                return getDECurrencyName(currencyKey);
            case 20:
                return getESCurrencyName(currencyKey);
            case 22:
                return getITCurrencyName(currencyKey);
            case 23:
                return getRUCurrencyName(currencyKey);
            default:
                return getEnCurrencyName(currencyKey);
        }
    }

    /**
     * Localizes a key for whatever language index LanguageBiz reports at call time, so two calls
     * can return different names if the language is switched between them.
     */
    public static String getCurlanguageCurrencyName(String currencyKey){
        return getCurrencyLanguageName(currencyKey,LanguageBiz.getCurLanguageType());
    }

    /**
     * Expands one locale's ordering into adapter entities: all prefered keys first, flagged
     * isRecomment, then all others keys, unflagged, each keeping its list order. Keys not found in
     * the catalogue are skipped and a key listed twice yields two entries. For example, prefered
     * [USD, XYZ] and others [CNY] against a catalogue holding USD and CNY gives USD (recommended)
     * then CNY. A null order gives an empty list, not null.
     */
    private static List<CurrencyAdapter.CurrencyEntity> getCurrencyEntityList(CurrencyListBean.CurrencyOrder currencyOrder, CurrencyListBean currencyListBean, int languageCodeIndex){
        List<CurrencyAdapter.CurrencyEntity> entityList = new ArrayList<>();
        if (currencyOrder == null){
            return entityList;
        }
        // Null sub-lists are tolerated here, although isCurrencyOrderEmpty rejects them when
        // validating the cached catalogue.
        if (currencyOrder.prefered != null){
            for (String item:currencyOrder.prefered){
                CurrencyListBean.Currency currencyEntity = getCurrencyEntity(item,currencyListBean);
                if (currencyEntity!=null){
                    CurrencyAdapter.CurrencyEntity entity = new CurrencyAdapter.CurrencyEntity();
                    entity.isRecomment = true;
                    entity.currencySymbol = currencyEntity.symbol;
                    entity.currencyKey = currencyEntity.key;
                    // The index passed in, not the live one, decides the name, so ordering and
                    // names always come from the same index.
                    entity.currencyName = getCurrencyLanguageName(currencyEntity.key,languageCodeIndex);
                    entityList.add(entity);
                }
            }
        }
        if (currencyOrder.others != null){
            for (String item:currencyOrder.others){
                CurrencyListBean.Currency currencyEntity = getCurrencyEntity(item,currencyListBean);
                if (currencyEntity!=null){
                    CurrencyAdapter.CurrencyEntity entity = new CurrencyAdapter.CurrencyEntity();
                    entity.isRecomment = false;
                    entity.currencySymbol = currencyEntity.symbol;
                    entity.currencyKey = currencyEntity.key;
                    entity.currencyName = getCurrencyLanguageName(currencyEntity.key,languageCodeIndex);
                    entityList.add(entity);
                }
            }
        }
        return entityList;
    }

    /**
     * 获取可供显示的货币列表
     */
    public static List<CurrencyAdapter.CurrencyEntity> getCurrencyAdapterList(){
        // Requires LocalCacheCenter to hold a catalogue, since every branch below reads an order
        // field from it.
        CurrencyListBean currencyListBean = LocalCacheCenter.getInstance().getCurrencyListBean();
        List<CurrencyAdapter.CurrencyEntity> currencyEntityList;
        // Each language index selects its own ordering field and passes the same index on so the
        // names match it. Indexes 0 to 9 choose English regional orders, and their names resolve
        // to the en field because getCurrencyLanguageName has no case for them.
        switch (LanguageBiz.getCurLanguageType()){
            case 9:
                currencyEntityList = getCurrencyEntityList(currencyListBean.currencyOrder_en_US,currencyListBean,9);
                break;
            case 8:
                currencyEntityList = getCurrencyEntityList(currencyListBean.currencyOrder_en_GB,currencyListBean,8);
                break;
            case 0:
                currencyEntityList = getCurrencyEntityList(currencyListBean.currencyOrder_en_AU,currencyListBean,0);
                break;
            case 1:
                currencyEntityList = getCurrencyEntityList(currencyListBean.currencyOrder_en_CA,currencyListBean,1);
                break;
            case 7:
                currencyEntityList = getCurrencyEntityList(currencyListBean.currencyOrder_en_SG,currencyListBean,7);
                break;
            case 2:
                currencyEntityList = getCurrencyEntityList(currencyListBean.currencyOrder_en_HK,currencyListBean,2);
                break;
            case 6:
                currencyEntityList = getCurrencyEntityList(currencyListBean.currencyOrder_en_PH,currencyListBean,6);
                break;
            case 4:
                currencyEntityList = getCurrencyEntityList(currencyListBean.currencyOrder_en_MY,currencyListBean,4);
                break;
            case 3:
                currencyEntityList = getCurrencyEntityList(currencyListBean.currencyOrder_en_IN,currencyListBean,3);
                break;
            case 5:
                currencyEntityList = getCurrencyEntityList(currencyListBean.currencyOrder_en_NZ,currencyListBean,5);
                break;
            case 11:
                currencyEntityList = getCurrencyEntityList(currencyListBean.currencyOrder_zh_CN,currencyListBean,11);
                break;
            case 13:
                currencyEntityList = getCurrencyEntityList(currencyListBean.currencyOrder_zh_TW,currencyListBean,13);
                break;
            case 12:
                currencyEntityList = getCurrencyEntityList(currencyListBean.currencyOrder_zh_HK,currencyListBean,12);
                break;
            case 15:
                currencyEntityList = getCurrencyEntityList(currencyListBean.currencyOrder_ko_KR,currencyListBean,15);
                break;
            case 16:
                currencyEntityList = getCurrencyEntityList(currencyListBean.currencyOrder_th_TH,currencyListBean,16);
                break;
            case 17:
                currencyEntityList = getCurrencyEntityList(currencyListBean.currencyOrder_vi_VN,currencyListBean,17);
                break;
            case 18:
                currencyEntityList = getCurrencyEntityList(currencyListBean.currencyOrder_id_ID,currencyListBean,18);
                break;

            case 14:
                currencyEntityList = getCurrencyEntityList(currencyListBean.currencyOrder_ja_JP,currencyListBean,14);
                break;
            case 19:
                currencyEntityList = getCurrencyEntityList(currencyListBean.currencyOrder_fr_FR,currencyListBean,19);
                break;
            case 21:
                currencyEntityList = getCurrencyEntityList(currencyListBean.currencyOrder_de_DE,currencyListBean,21);
                break;
            case 20:
                currencyEntityList = getCurrencyEntityList(currencyListBean.currencyOrder_es_ES,currencyListBean,20);
                break;
            case 22:
                currencyEntityList = getCurrencyEntityList(currencyListBean.currencyOrder_it_IT,currencyListBean,22);
                break;
            case 23:
                currencyEntityList = getCurrencyEntityList(currencyListBean.currencyOrder_ru_RU,currencyListBean,23);
                break;
            default:
                // Any unlisted index uses the en_BS ordering and passes 10, which also resolves
                // names through the en field; for example an index of 24 shows the en_BS order
                // with English names.
                currencyEntityList = getCurrencyEntityList(currencyListBean.currencyOrder_en_BS,currencyListBean,10);
                break;
        }
        return currencyEntityList;
    }

    /**
     * Exact, untrimmed key match that returns the first catalogue entry with that key, or null.
     * Unlike the name lookups below, a key with surrounding spaces does not match here.
     */
    private static CurrencyListBean.Currency getCurrencyEntity(String key, CurrencyListBean currencyListBean){
        for (CurrencyListBean.Currency currency:currencyListBean.currencyList){
            if (TextUtils.equals(currency.key,key)){
                return currency;
            }
        }
        return null;
    }

    public static CurrencyListBean getCurrencyList() {
        // The cached copy is used only when isCurrencyListBeanEmpty accepts it; otherwise the
        // whole catalogue comes from the bundled asset, so a partial cache never reaches the
        // display code.
        CurrencyListBean currencyListBean = getCurrencyListFromDB(myApp.getApplication());
        if (isCurrencyListBeanEmpty(currencyListBean)) {
            LogUtil.i(TAG, "接口返回的货币信息数据是空的，从文件读取信息");
            currencyListBean = getCurrencyListFromFile(myApp.getApplication());
        }
        // RUB and PHP use their key as symbol
        for (CurrencyListBean.Currency currency:currencyListBean.currencyList){
            // The override mutates the loaded Currency objects in place and applies whichever
            // source supplied them, so symbol lookups on this bean see the key for these two
            // currencies.
            if (TextUtils.equals(currency.key,"RUB")) {
                currency.symbol="RUB";
            }
            if (TextUtils.equals(currency.key,"PHP")) {
                currency.symbol="PHP";
            }
        }

        return currencyListBean;
    }

    /**
     *  判断 货币信息是否可用
     */
    private static boolean isCurrencyListBeanEmpty(CurrencyListBean currencyListBean) {
        // Returns true, meaning unusable, at the first failed check: a null bean, a null or empty
        // currency list, or any of the 24 locale orders failing isCurrencyOrderEmpty. These 24 are
        // the order fields getCurrencyAdapterList can read, so an accepted cache has a non-null
        // order for every language index.
        if (currencyListBean == null) {
            return true;
        }
        if (currencyListBean.currencyList == null) {
            return true;
        }
        if ( currencyListBean.currencyList.size() == 0) {
            return true;
        }
        // Each failing order is logged by locale before returning, so the log shows which ordering
        // caused the fallback; the orders after the first failing one are not checked.
        if (isCurrencyOrderEmpty(currencyListBean.currencyOrder_zh_TW)) {
            LogUtil.e(TAG, "zh_TW货币排序信息为空");
            return true;
        }
        if (isCurrencyOrderEmpty(currencyListBean.currencyOrder_zh_CN)) {
            LogUtil.e(TAG, "zh_CN货币排序信息为空");
            return true;
        }
        if (isCurrencyOrderEmpty(currencyListBean.currencyOrder_ko_KR)) {
            LogUtil.e(TAG, "ko_KR货币排序信息为空");
            return true;
        }
        if (isCurrencyOrderEmpty(currencyListBean.currencyOrder_zh_HK)) {
            LogUtil.e(TAG, "zh_HK货币排序信息为空");
            return true;
        }
        if (isCurrencyOrderEmpty(currencyListBean.currencyOrder_id_ID)) {
            LogUtil.e(TAG, "id_ID货币排序信息为空");
            return true;
        }
        if (isCurrencyOrderEmpty(currencyListBean.currencyOrder_th_TH)) {
            LogUtil.e(TAG, "th_TH货币排序信息为空");
            return true;
        }
        if (isCurrencyOrderEmpty(currencyListBean.currencyOrder_vi_VN)) {
            LogUtil.e(TAG, "vi_VN货币排序信息为空");
            return true;
        }
        if (isCurrencyOrderEmpty(currencyListBean.currencyOrder_en_BS)) {
            LogUtil.e(TAG, "en_BS货币排序信息为空");
            return true;
        }
        if (isCurrencyOrderEmpty(currencyListBean.currencyOrder_en_US)) {
            LogUtil.e(TAG, "en_US货币排序信息为空");
            return true;
        }
        if (isCurrencyOrderEmpty(currencyListBean.currencyOrder_en_GB)) {
            LogUtil.e(TAG, "en_GB货币排序信息为空");
            return true;
        }
        if (isCurrencyOrderEmpty(currencyListBean.currencyOrder_en_AU)) {
            LogUtil.e(TAG, "en_AU货币排序信息为空");
            return true;
        }
        if (isCurrencyOrderEmpty(currencyListBean.currencyOrder_en_NZ)) {
            LogUtil.e(TAG, "en_NZ货币排序信息为空");
            return true;
        }
        if (isCurrencyOrderEmpty(currencyListBean.currencyOrder_en_CA)) {
            LogUtil.e(TAG, "en_CA货币排序信息为空");
            return true;
        }
        if (isCurrencyOrderEmpty(currencyListBean.currencyOrder_en_SG)) {
            LogUtil.e(TAG, "en_SG货币排序信息为空");
            return true;
        }
        if (isCurrencyOrderEmpty(currencyListBean.currencyOrder_en_HK)) {
            LogUtil.e(TAG, "en_HK货币排序信息为空");
            return true;
        }
        if (isCurrencyOrderEmpty(currencyListBean.currencyOrder_en_PH)) {
            LogUtil.e(TAG, "en_PH货币排序信息为空");
            return true;
        }
        if (isCurrencyOrderEmpty(currencyListBean.currencyOrder_en_MY)) {
            LogUtil.e(TAG, "en_MY货币排序信息为空");
            return true;
        }
        if (isCurrencyOrderEmpty(currencyListBean.currencyOrder_en_IN)) {
            LogUtil.e(TAG, "en_IN货币排序信息为空");
            return true;
        }
        if (isCurrencyOrderEmpty(currencyListBean.currencyOrder_ja_JP)) {
            LogUtil.e(TAG, "ja_JP货币排序信息为空");
            return true;
        }
        if (isCurrencyOrderEmpty(currencyListBean.currencyOrder_fr_FR)) {
            LogUtil.e(TAG, "fr_FR货币排序信息为空");
            return true;
        }
        if (isCurrencyOrderEmpty(currencyListBean.currencyOrder_de_DE)) {
            LogUtil.e(TAG, "de_DE货币排序信息为空");
            return true;
        }
        if (isCurrencyOrderEmpty(currencyListBean.currencyOrder_es_ES)) {
            LogUtil.e(TAG, "es_ES货币排序信息为空");
            return true;
        }
        if (isCurrencyOrderEmpty(currencyListBean.currencyOrder_it_IT)) {
            LogUtil.e(TAG, "it_IT货币排序信息为空");
            return true;
        }
        if (isCurrencyOrderEmpty(currencyListBean.currencyOrder_ru_RU)) {
            LogUtil.e(TAG, "ru_RU货币排序信息为空");
            return true;
        }
        return false;
    }

    /**
     * 判断货币排序信息是否正常
     */
    private static boolean isCurrencyOrderEmpty(CurrencyListBean.CurrencyOrder currencyOrder) {
        // An order counts as empty unless it exists and both its others and prefered lists hold at
        // least one key; for example an order with three prefered keys and an empty others list is
        // rejected.
        if (currencyOrder == null) {
            return true;
        }
        if (currencyOrder.others == null || currencyOrder.others.size() == 0) {
            return true;
        }
        if (currencyOrder.prefered == null || currencyOrder.prefered.size() == 0) {
            return true;
        }
        return false;
    }

    /**
     * Reads the bundled currency_list.txt asset and parses it with Gson into a catalogue. Lines
     * are joined without separators, which keeps valid JSON valid because line breaks there can
     * only be whitespace between tokens. Any failure, from a missing asset to malformed JSON, is
     * logged and yields null.
     */
    private static CurrencyListBean getCurrencyListFromFile(Context context) {
        InputStream is = null;
        InputStreamReader isr = null;
        BufferedReader reader = null;
        CurrencyListBean currencyListBean = null;
        try {
            is = context.getAssets().open("currency_list.txt");
            // Without an explicit charset the reader uses the platform default, which is UTF-8 on
            // Android.
            isr = new InputStreamReader(is);
            reader = new BufferedReader(isr);
            String jsonLine;
            StringBuffer jsonString = new StringBuffer("");
            while ((jsonLine = reader.readLine()) != null) {
                jsonString.append(jsonLine);
            }
            Gson gson = new Gson();
            // Gson fills CurrencyListBean's fields from JSON keys by field name unless the bean
            // maps them otherwise.
            currencyListBean = gson.fromJson(jsonString.toString(), CurrencyListBean.class);
            reader.close();
        } catch (Exception e) {
            LogUtil.e(TAG, e.getMessage());
        } finally {
            // Closing the BufferedReader also closes the wrapped reader and asset stream. The
            // finally block repeats the close so the stream is released when reading or parsing
            // throws, and closing an already closed reader has no effect.
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (Exception e) {
                LogUtil.e(TAG, e.getMessage());
            }
        }
        return currencyListBean;
    }

    /**
     * Loads bundled exchange rates from the currency_rate.txt asset and returns the object stored
     * under currency_rate, keyed by currency code. Parsing into a raw Map makes Gson build its
     * default untyped tree, in which JSON numbers become Double values, matching the declared
     * return type. Returns null when the asset cannot be read or parsed, and also when the
     * top-level object has no currency_rate entry.
     */
    public static Map<String, Double> getCurrencyRateFromFile() {
        InputStream is = null;
        InputStreamReader isr = null;
        BufferedReader reader = null;
        try {
            is = myApp.getApplication().getAssets().open("currency_rate.txt");
            isr = new InputStreamReader(is);
            reader = new BufferedReader(isr);
            String jsonLine;
            StringBuffer jsonString = new StringBuffer("");
            while ((jsonLine = reader.readLine()) != null) {
                jsonString.append(jsonLine);
            }
            Gson gson = new Gson();
            Map rateMap = gson.fromJson(jsonString.toString(), Map.class);
            reader.close();
            // The finally block still runs after this return, so the reader is closed on the
            // success path too.
            return (Map<String, Double>) rateMap.get("currency_rate");
        } catch (Exception e) {
            LogUtil.e(TAG, e.getMessage());
        } finally {
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (Exception e) {
                LogUtil.e(TAG, e.getMessage());
            }
        }
        return null;
    }

    /**
     * Reads the catalogue stored under key_currency_infos in the config key-value cache, with null
     * as the default when nothing is stored.
     */
    private static CurrencyListBean getCurrencyListFromDB(Context context) {
        return ConfigKvCache.getInstance(context).getObjectValue("key_currency_infos", CurrencyListBean.class, null);
    }

    /**
     * Exact key match against the catalogue held by LocalCacheCenter. A null key matches only an
     * entry whose key is also null, since TextUtils.equals treats two nulls as equal.
     */
    public static boolean isCurrencySupport(String currencyKey) {
        for (CurrencyListBean.Currency currency : LocalCacheCenter.getInstance().getCurrencyListBean().currencyList) {
            if (TextUtils.equals(currency.key, currencyKey)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The name lookups from here on share one pattern: trim both keys, return one locale's name
     * from the first matching entry, or an empty string when none matches. Trimming lets " USD "
     * match USD, and the key must not be null because it is trimmed. This one returns the zh_CN
     * name, reached from getCurrencyLanguageName with index 11.
     */
    public static String getCnCurrencyName(String key) {
        for (CurrencyListBean.Currency currency : LocalCacheCenter.getInstance().getCurrencyListBean().currencyList) {
            if (TextUtils.equals(key.trim(), currency.key.trim())) {
                return currency.zh_CN;
            }
        }
        return "";
    }

    /**
     * Returns the zh_TW name; reached with index 13.
     */
    public static String getTwCurrencyName(String key) {
        for (CurrencyListBean.Currency currency : LocalCacheCenter.getInstance().getCurrencyListBean().currencyList) {
            if (TextUtils.equals(key.trim(), currency.key.trim())) {
                return currency.zh_TW;
            }
        }
        return "";
    }

    /**
     * Returns the en name; reached with any index getCurrencyLanguageName has no case for.
     */
    public static String getEnCurrencyName(String key) {
        for (CurrencyListBean.Currency currency : LocalCacheCenter.getInstance().getCurrencyListBean().currencyList) {
            if (TextUtils.equals(key.trim(), currency.key.trim())) {
                return currency.en;
            }
        }
        return "";
    }

    /**
     * Returns the ko_KR name; reached with index 15.
     */
    public static String getKrCurrencyName(String key) {
        for (CurrencyListBean.Currency currency : LocalCacheCenter.getInstance().getCurrencyListBean().currencyList) {
            if (TextUtils.equals(key.trim(), currency.key.trim())) {
                return currency.ko_KR;
            }
        }
        return "";
    }

    /**
     * Returns the th_TH name; reached with index 16.
     */
    public static String getThCurrencyName(String key) {
        for (CurrencyListBean.Currency currency : LocalCacheCenter.getInstance().getCurrencyListBean().currencyList) {
            if (TextUtils.equals(key.trim(), currency.key.trim())) {
                return currency.th_TH;
            }
        }
        return "";
    }

    /**
     * Returns the vi_VN name; reached with index 17.
     */
    public static String getViCurrencyName(String key) {
        for (CurrencyListBean.Currency currency : LocalCacheCenter.getInstance().getCurrencyListBean().currencyList) {
            if (TextUtils.equals(key.trim(), currency.key.trim())) {
                return currency.vi_VN;
            }
        }
        return "";
    }

    /**
     * Returns the zh_HK name; reached with index 12.
     */
    public static String getHkCurrencyName(String key) {
        for (CurrencyListBean.Currency currency : LocalCacheCenter.getInstance().getCurrencyListBean().currencyList) {
            if (TextUtils.equals(key.trim(), currency.key.trim())) {
                return currency.zh_HK;
            }
        }
        return "";
    }

    /**
     * Returns the id_ID name; reached with index 18.
     */
    public static String getIdCurrencyName(String key) {
        for (CurrencyListBean.Currency currency : LocalCacheCenter.getInstance().getCurrencyListBean().currencyList) {
            if (TextUtils.equals(key.trim(), currency.key.trim())) {
                return currency.id_ID;
            }
        }
        return "";
    }

    /**
     * Returns the ja_JP name; reached with index 14.
     */
    public static String getJPCurrencyName(String key) {
        for (CurrencyListBean.Currency currency : LocalCacheCenter.getInstance().getCurrencyListBean().currencyList) {
            if (TextUtils.equals(key.trim(), currency.key.trim())) {
                return currency.ja_JP;
            }
        }
        return "";
    }

    /**
     * Returns the fr_FR name; reached with index 19.
     */
    public static String getFRCurrencyName(String key) {
        for (CurrencyListBean.Currency currency : LocalCacheCenter.getInstance().getCurrencyListBean().currencyList) {
            if (TextUtils.equals(key.trim(), currency.key.trim())) {
                return currency.fr_FR;
            }
        }
        return "";
    }

    /**
     * Returns the de_DE name; reached with index 21.
     */
    public static String getDECurrencyName(String key) {
        for (CurrencyListBean.Currency currency : LocalCacheCenter.getInstance().getCurrencyListBean().currencyList) {
            if (TextUtils.equals(key.trim(), currency.key.trim())) {
                return currency.de_DE;
            }
        }
        return "";
    }

    /**
     * Returns the es_ES name; reached with index 20.
     */
    public static String getESCurrencyName(String key) {
        for (CurrencyListBean.Currency currency : LocalCacheCenter.getInstance().getCurrencyListBean().currencyList) {
            if (TextUtils.equals(key.trim(), currency.key.trim())) {
                return currency.es_ES;
            }
        }
        return "";
    }

    /**
     * Returns the it_IT name; reached with index 22.
     */
    public static String getITCurrencyName(String key) {
        for (CurrencyListBean.Currency currency : LocalCacheCenter.getInstance().getCurrencyListBean().currencyList) {
            if (TextUtils.equals(key.trim(), currency.key.trim())) {
                return currency.it_IT;
            }
        }
        return "";
    }

    /**
     * Returns the ru_RU name; reached with index 23.
     */
    public static String getRUCurrencyName(String key) {
        for (CurrencyListBean.Currency currency : LocalCacheCenter.getInstance().getCurrencyListBean().currencyList) {
            if (TextUtils.equals(key.trim(), currency.key.trim())) {
                return currency.ru_RU;
            }
        }
        return "";
    }

    /**
     * Returns the stored currency choice. When none is stored, it derives one from a country code:
     * the SIM country if the SIM is ready, otherwise the default locale's country. For example,
     * with nothing stored, a ready SIM reporting "jp" gives JPY even under a French locale, while
     * no ready SIM and locale country GB gives GBP. The derived value is only returned; nothing
     * here writes it to the cache.
     */
    public static String getCurrency(Context context) {
        String old_currency = CommonKvCache.getInstance(context).getString(CommonKvCache.LOCAL_CURRENT_CURRENCY_TYPE, "");//历史存储的货币标识

        String country = Locale.getDefault().getCountry();

        String simCountry = getSimCurrency(context);
        if (TextUtils.isEmpty(old_currency)) {
            if (simCountry == null) {
                old_currency = getSimcountryCurrency(country);
            } else {
                old_currency = getSimcountryCurrency(simCountry);
            }
        }
        return old_currency;
    }

    /**
     * 获得货币符号
     */
    public static String getCurrencySymbol(String currencyKey) {
        // Exact, untrimmed match that returns the catalogue symbol, or an empty string when the
        // key is unknown. For RUB and PHP this is the key itself when the catalogue came from
        // getCurrencyList.
        for (CurrencyListBean.Currency currency : LocalCacheCenter.getInstance().getCurrencyListBean().currencyList) {
            if (TextUtils.equals(currencyKey, currency.key)) {
                return currency.symbol;
            }
        }
        return "";
    }

    /**
     * Returns the SIM card's country ISO code only when the SIM state is ready. Returns null when
     * the telephony service is unavailable or the SIM is absent, locked or otherwise not ready.
     */
    private static String getSimCurrency(Context context) {
        String country = null;

        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (telephonyManager != null) {
            // Phone type, network country, operator code and state are read only for the log
            // lines; the result depends only on the SIM country and the state.
            int phoneType = telephonyManager.getPhoneType();//返回移动终端的类型

            String operator = telephonyManager.getSimCountryIso();//返回SIM卡提供商的国家代码，格式型如"us"，"cn"等

            String countryISO = telephonyManager.getNetworkCountryIso();//返回注册的网络运营商的国家代码，格式型如"us"，"cn"等

            String simOperator = telephonyManager.getNetworkOperator();//返回MCC+MNC代码

            int simState = telephonyManager.getSimState();//返回移动终端状态（SIM卡）的状态，

            Log.i("simcard", "返回SIM卡提供商的国家代码:::" + phoneType);

            Log.i("simcard", "返回SIM卡提供商的国家代码:::" + operator);

            Log.i("simcard", "返回注册的网络运营商的国家代码:::" + countryISO);

            Log.i("simcard", "返回MCC+MNC代码:::" + simOperator);

            Log.i("simcard", "返回移动终端:::" + simState);

            if (simState == TelephonyManager.SIM_STATE_READY) {
                // 卡是否准备好
                country = operator;
            }
        }
        return country;

    }

    /**
     * Maps a two-letter country code to a currency code, ignoring case, so "DE" and "de" both give
     * EUR. All the euro-area codes listed share EUR. Any code not listed, or null, keeps the USD
     * default; for example "br" gives USD. The codes are distinct, so at most one branch can match
     * and their order does not change the result.
     */
    private static String getSimcountryCurrency(String countryIso) {
        String countryCurrency = "USD";
        if ("cn".equalsIgnoreCase(countryIso)) {
            countryCurrency = "CNY";
        } else if ("hk".equalsIgnoreCase(countryIso)) {
            countryCurrency = "HKD";
        } else if ("tw".equalsIgnoreCase(countryIso)) {
            countryCurrency = "TWD";
        } else if ("au".equalsIgnoreCase(countryIso)) {
            countryCurrency = "AUD";
        } else if ("sg".equalsIgnoreCase(countryIso)) {
            countryCurrency = "SGD";
        } else if ("gb".equalsIgnoreCase(countryIso)) {
            countryCurrency = "GBP";
        } else if ("th".equalsIgnoreCase(countryIso)) {
            countryCurrency = "THB";
        } else if ("jp".equalsIgnoreCase(countryIso)) {
            countryCurrency = "JPY";
        } else if ("kr".equalsIgnoreCase(countryIso)) {
            countryCurrency = "KRW";
        } else if ("id".equalsIgnoreCase(countryIso)) {
            countryCurrency = "IDR";
        } else if ("ph".equalsIgnoreCase(countryIso)) {
            countryCurrency = "PHP";
        } else if ("vn".equalsIgnoreCase(countryIso)) {
            countryCurrency = "VND";
        } else if ("my".equalsIgnoreCase(countryIso)) {
            countryCurrency = "MYR";
        } else if ("la".equalsIgnoreCase(countryIso)) {
            countryCurrency = "LAK";
        } else if ("ae".equalsIgnoreCase(countryIso)) {
            countryCurrency = "AED";
        } else if ("nz".equalsIgnoreCase(countryIso)) {
            countryCurrency = "NZD";
        } else if ("se".equalsIgnoreCase(countryIso)) {
            countryCurrency = "SEK";
        } else if ("no".equalsIgnoreCase(countryIso)) {
            countryCurrency = "NOK";
        } else if ("dk".equalsIgnoreCase(countryIso)) {
            countryCurrency = "DKK";
        } else if ("ch".equalsIgnoreCase(countryIso)) {
            countryCurrency = "CHF";
        } else if ("ru".equalsIgnoreCase(countryIso)) {
            countryCurrency = "RUB";
        } else if ("tr".equalsIgnoreCase(countryIso)) {
            countryCurrency = "TRY";
        } else if ("is".equalsIgnoreCase(countryIso)) {
            countryCurrency = "ISK";
        } else if ("in".equalsIgnoreCase(countryIso)) {
            countryCurrency = "INR";
        } else if ("kh".equalsIgnoreCase(countryIso)) {
            countryCurrency = "KHR";
        } else if ("mm".equalsIgnoreCase(countryIso)) {
            countryCurrency = "MMK";
        } else if ("qa".equalsIgnoreCase(countryIso)) {
            countryCurrency = "QAR";
        } else if ("om".equalsIgnoreCase(countryIso)) {
            countryCurrency = "OMR";
        } else if ("jo".equalsIgnoreCase(countryIso)) {
            countryCurrency = "JOD";
        } else if ("lb".equalsIgnoreCase(countryIso)) {
            countryCurrency = "LBP";
        } else if ("mu".equalsIgnoreCase(countryIso)) {
            countryCurrency = "MUR";
        } else if ("mx".equalsIgnoreCase(countryIso)) {
            countryCurrency = "MXN";
        } else if ("fj".equalsIgnoreCase(countryIso)) {
            countryCurrency = "FJD";
        } else if ("ca".equalsIgnoreCase(countryIso)) {
            countryCurrency = "CAD";
        } else if ("nl".equalsIgnoreCase(countryIso)) {
            countryCurrency = "EUR";
        } else if ("at".equalsIgnoreCase(countryIso)) {
            countryCurrency = "EUR";
        } else if ("fr".equalsIgnoreCase(countryIso)) {
            countryCurrency = "EUR";
        } else if ("de".equalsIgnoreCase(countryIso)) {
            countryCurrency = "EUR";
        } else if ("es".equalsIgnoreCase(countryIso)) {
            countryCurrency = "EUR";
        } else if ("it".equalsIgnoreCase(countryIso)) {
            countryCurrency = "EUR";
        } else if ("be".equalsIgnoreCase(countryIso)) {
            countryCurrency = "EUR";
        } else if ("lu".equalsIgnoreCase(countryIso)) {
            countryCurrency = "EUR";
        } else if ("ie".equalsIgnoreCase(countryIso)) {
            countryCurrency = "EUR";
        } else if ("pt".equalsIgnoreCase(countryIso)) {
            countryCurrency = "EUR";
        } else if ("fi".equalsIgnoreCase(countryIso)) {
            countryCurrency = "EUR";
        } else if ("lt".equalsIgnoreCase(countryIso)) {
            countryCurrency = "EUR";
        } else if ("lv".equalsIgnoreCase(countryIso)) {
            countryCurrency = "EUR";
        } else if ("ee".equalsIgnoreCase(countryIso)) {
            countryCurrency = "EUR";
        } else if ("sk".equalsIgnoreCase(countryIso)) {
            countryCurrency = "EUR";
        } else if ("si".equalsIgnoreCase(countryIso)) {
            countryCurrency = "EUR";
        } else if ("gr".equalsIgnoreCase(countryIso)) {
            countryCurrency = "EUR";
        } else if ("mt".equalsIgnoreCase(countryIso)) {
            countryCurrency = "EUR";
        } else if ("cy".equalsIgnoreCase(countryIso)) {
            countryCurrency = "EUR";
        } else if ("ma".equalsIgnoreCase(countryIso)) {
            countryCurrency = "MAD";
        } else if ("eg".equalsIgnoreCase(countryIso)) {
            countryCurrency = "EGP";
        } else if ("za".equalsIgnoreCase(countryIso)) {
            countryCurrency = "ZAR";
        } else if ("mg".equalsIgnoreCase(countryIso)) {
            countryCurrency = "MGA";
        }
        return countryCurrency;
    }
}
