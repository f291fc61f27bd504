/*
 * Loads the bundled currency_list.txt asset, clears its ja_JP ordering, and stores the result in
 * the config key-value store under key_currency_infos. getCurrencyList must then return a list
 * whose ja_JP ordering is set. The test runs under the app's own Application class, whose assets
 * supply the file.
 */
package com.ralvonex.biz;

import static org.junit.Assert.assertNotNull;

import com.dravoro.base_library.kvdata.cache.ConfigKvCache;
import com.dravoro.currency.external.bean.CurrencyListBean;
import com.google.gson.Gson;
import com.ralvonex.myApp;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.InputStreamReader;

@RunWith(RobolectricTestRunner.class)
@Config(application = myApp.class)
public class CurrencyBizTest {

    /** A cached list without the Japanese ordering is not taken as complete; the bundled list is used instead. */
    @Test
    public void cachedListWithoutJapaneseOrderFallsBackToTheBundledList() throws Exception {
        myApp app = (myApp) RuntimeEnvironment.getApplication();
        MMKV.initialize(app.getFilesDir() + "/kv_cache");
        CurrencyListBean cached = new Gson().fromJson(new InputStreamReader(app.getAssets().open("currency_list.txt"), "UTF-8"), CurrencyListBean.class);
        // Only the Japanese ordering is removed, so every other part of the cached list is still
        // complete.
        cached.currencyOrder_ja_JP = null;
        ConfigKvCache.getInstance(app).putObjectValue("key_currency_infos", cached, CurrencyListBean.class);
        assertNotNull(CurrencyBiz.getCurrencyList().currencyOrder_ja_JP);
    }
}
