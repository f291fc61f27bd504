/*
 * Reads debug switches from TestKvCache, and the base-URL selection from the network layer's
 * Retrofit configuration. Stored switch values always win. When nothing is stored, the default
 * depends on BuildConfig.IS_RELEASE: non-release builds default to on for crash, log, Chrome
 * inspect and network log, while release builds default to off. The leak switch defaults to off in
 * both build types. getSelectApiIndex points into the same base-URL list that getApiList returns.
 */
package com.ralvonex.utils;

import com.dravoro.base_library.ApplicationContainer;
import com.dravoro.base_library.kvdata.cache.TestKvCache;
import com.dravoro.network.data.bean.ApiList;
import com.dravoro.network.http.HttpServiceCreator;
import com.ralvonex.BuildConfig;
import com.ralvonex.myApp;

/**
 * 调试工具
 */

public class DebugUtil {
    /**选择的api Index*/
    public static int getSelectApiIndex(){
        return  HttpServiceCreator.getRetrofitConfiguration().baseUrlManager().getSelectedBaseUrlIndex();
    }
    /**
     * 获取选择的API
     * @return
     */
    public static final String getSelectApi() {
        String api = HttpServiceCreator.getRetrofitConfiguration().baseUrlManager().getBaseUrl();
        return api;
    }

    public static boolean isDebugCrash() {
        if(!BuildConfig.IS_RELEASE){
            // Non-release builds default to true when no value is stored, and release builds to
            // false.
            return TestKvCache.getInstance(myApp.getApplication()).getBoolean(TestKvCache.DEBUG_SWITCH_CRASH,true);
        }
        return TestKvCache.getInstance(myApp.getApplication()).getBoolean(TestKvCache.DEBUG_SWITCH_CRASH,false);
    }

    public static boolean isDebugLeak (){
        if(!BuildConfig.IS_RELEASE){
            // Both branches return false when no value is stored; only a stored true turns leak
            // checking on.
            return TestKvCache.getInstance(myApp.getApplication()).getBoolean(TestKvCache.DEBUG_SWITCH_LEAK,false);
        }
        return TestKvCache.getInstance(myApp.getApplication()).getBoolean(TestKvCache.DEBUG_SWITCH_LEAK,false);
    }

    public static boolean isDebugLog (){
        if(!BuildConfig.IS_RELEASE){
            // Uses ApplicationContainer's application instead of myApp's, but reads the same cache
            // key pattern as the other switches.
            return TestKvCache.getInstance(ApplicationContainer.getApplication()).getBoolean(TestKvCache.DEBUG_SWITCH_LOG,true);
        }
        return TestKvCache.getInstance(ApplicationContainer.getApplication()).getBoolean(TestKvCache.DEBUG_SWITCH_LOG,false);
    }

    public static boolean isDebugChromeInspect (){
        if(!BuildConfig.IS_RELEASE){
            return TestKvCache.getInstance(myApp.getApplication()).getBoolean(TestKvCache.DEBUG_CHROME_INSPECT,true);
        }
        return TestKvCache.getInstance(myApp.getApplication()).getBoolean(TestKvCache.DEBUG_CHROME_INSPECT,false);
    }



    /**
     * 获取配置文件的后缀
     * @return
     */
    public static String getConfigSuffix() {
        // Returns "" when no suffix was stored.
        return TestKvCache.getInstance(myApp.getApplication()).getString(TestKvCache.DEBUG_CONFIG_SURFIX,"");
    }

    public static boolean isDebugNetworkLog (){
        if(!BuildConfig.IS_RELEASE){
            return TestKvCache.getInstance(myApp.getApplication()).getBoolean(TestKvCache.IS_NETWORK_LOG_OPENED,true);
        }
        return TestKvCache.getInstance(myApp.getApplication()).getBoolean(TestKvCache.IS_NETWORK_LOG_OPENED,false);
    }

    public static ApiList getApiList(){
        // A new ApiList wrapper is built on each call around the current base-URL list.
        ApiList api = new ApiList();
        api.apiList = HttpServiceCreator.getRetrofitConfiguration().baseUrlManager().getBaseUrlList();
        return api;
    }
}
