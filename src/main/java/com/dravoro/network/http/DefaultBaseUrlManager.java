/*
 * Chooses the base URL for requests from six built-in addresses plus custom ones kept in the
 * `TestKvCache` store. `getBaseUrlList` puts the built-in list in front of the custom list, so
 * positions 0–5 are always the fixed URLs and custom entries start at 6. The index selected and
 * stored in the cache picks an entry, and it defaults to the online entry. `getBaseUrl` falls back
 * to the online URL when the index is past the end. `getBaseUrlType` classifies the result as
 * online, stage or test.
 */
package com.dravoro.network.http;

import android.net.Uri;

import androidx.annotation.NonNull;

import com.dravoro.base_library.ApplicationContainer;
import com.dravoro.base_library.kvdata.cache.TestKvCache;
import com.dravoro.base_platform.AppContextHolderKt;
import com.dravoro.network.data.bean.ApiList;
import com.dravoro.network.http.manager.IBaseUrlManager;

import java.util.ArrayList;
import java.util.List;

public class DefaultBaseUrlManager implements IBaseUrlManager {

    public static final String API_TEST_0 = "https://api315-fat.test.example/";
    public static final String API_TEST_1 = "https://api422-fat.test.example/";
    public static final String API_TEST_2 = "https://api422-fat.test.example/";
    public static final String API_TEST_3 = "https://api.stage.example/";
    public static final String API_TEST_4 = "https://api.stage-cn.example/";
    public static final String API_ONLINE = "https://api.example/";
    public static final String HOST_ONLINE = "api.example";
    private static final String HOST_STAGE = "api.stage.example";
    private static final String HOST_STAGE_CN = "api.stage-cn.example";
    private static final String HOST_STAGE_WEB = "www.stage.example";
    private static final String HOST_STAGE_WEB_CN = "www.stage-cn.example";
    /**
     * These indices must match the insertion order in the static block, because `getBaseUrl` reads
     * the list by them.
     */
    public static final int API_TEST_0_INDEX = 0;
    public static final int API_TEST_1_INDEX = 1;
    public static final int API_TEST_2_INDEX = 2;
    public static final int API_TEST_3_INDEX = 3;
    public static final int API_TEST_4_INDEX = 4;
    public static final int API_ONLINE_INDEX = 5;

    /**
     * Static and shared; `defaultBaseUrls` hands out copies, so callers cannot alter it.
     */
    private static List<String> sDefaultBaseUrlList = new ArrayList<>();

    static {
        // Inserting in order 0–5 makes each constant's index equal its list position.
        sDefaultBaseUrlList.add(API_TEST_0_INDEX, API_TEST_0);
        sDefaultBaseUrlList.add(API_TEST_1_INDEX, API_TEST_1);
        sDefaultBaseUrlList.add(API_TEST_2_INDEX, API_TEST_2);
        sDefaultBaseUrlList.add(API_TEST_3_INDEX, API_TEST_3);
        sDefaultBaseUrlList.add(API_TEST_4_INDEX, API_TEST_4);
        sDefaultBaseUrlList.add(API_ONLINE_INDEX, API_ONLINE);
    }

    public static DefaultBaseUrlManager getInstance() {
        return DefaultBaseUrlManager.SingletonHolder.getInstance();
    }

    public static String getStageHost(){
        return HOST_STAGE;
    }

    public static String getStageHostCn(){
        return HOST_STAGE_CN;
    }

    public static String getWebStageHost(){
        return HOST_STAGE_WEB;
    }

    public static String getWebStageHostCn(){
        return HOST_STAGE_WEB_CN;
    }

    @Override
    public int getSelectedBaseUrlIndex() {
        // When no index was ever stored, the default is 5, so the online URL is used.
        return TestKvCache.getInstance(AppContextHolderKt.appContext).getInt(TestKvCache.SELECT_API_INDEX, API_ONLINE_INDEX);
    }

    @Override
    public void setSelectedBaseUrlIndex(int selectedIndex) {
        TestKvCache.getInstance(ApplicationContainer.getApplication()).putInt(TestKvCache.SELECT_API_INDEX, selectedIndex);
    }

    @Override
    public List<String> getCustomBaseUrls() {
        // Returns null, not an empty list, when nothing is stored.
        ApiList apiList = TestKvCache.getInstance(ApplicationContainer.getApplication()).getObjectValue(TestKvCache.CUSTOM_TEST_API_LIST, ApiList.class, null);
        if (null != apiList && apiList.apiList != null) {
            return apiList.apiList;
        }
        return null;
    }

    @Override
    public boolean isOnlineApi() {
        // True only for index 5; a custom URL that equals the online address still counts as not
        // online.
        return DefaultBaseUrlManager.getInstance().getSelectedBaseUrlIndex() == API_ONLINE_INDEX;
    }

    @Override
    public List<String> getBaseUrlList() {
        // Each call reads the stored list fresh, and the built-in URLs are then inserted at its
        // front.
        ApiList apiList = TestKvCache.getInstance(AppContextHolderKt.appContext).getObjectValue(TestKvCache.CUSTOM_TEST_API_LIST, ApiList.class, null);

        if (apiList == null) {
            apiList = new ApiList();
            apiList.apiList = new ArrayList<>();
        }
        // Example: with two stored custom URLs, the list has 8 entries, and index 7 is the second
        // custom one.
        apiList.apiList.addAll(0, sDefaultBaseUrlList);

        return apiList.apiList;
    }

    @NonNull
    @Override
    public UrlType getBaseUrlType() {
        // For a URL other than online, stage means http or https on one of the two stage API
        // hosts, and anything else is test.
        if (isOnlineApi()) {
            return UrlType.ONLINE;
        } else {
            try {
                Uri uri = Uri.parse(DefaultBaseUrlManager.getInstance().getBaseUrl());
                String scheme = uri.getScheme();
                String host = uri.getHost();
                if ((("http".equals(scheme) || "https".equals(scheme))
                        && (HOST_STAGE.equals(host) || HOST_STAGE_CN.equals(host)))) {
                    return UrlType.STAGE;
                } else {
                    return UrlType.TEST;
                }
            } catch (Exception e) {
                // A URL that cannot be parsed is treated as test.
                return UrlType.TEST;
            }
        }
    }


    @Override
    public void addApi(String api) {
        // The new URL is appended to the stored list and saved back. Stored order therefore
        // decides its index: the first custom URL is 6, the next 7.
        ApiList apiList = TestKvCache.getInstance(ApplicationContainer.getApplication()).getObjectValue(TestKvCache.CUSTOM_TEST_API_LIST, ApiList.class, null);

        if (apiList == null) {
            apiList = new ApiList();
        }

        if (apiList.apiList == null) {
            apiList.apiList = new ArrayList<>();
        }
        apiList.apiList.add(api);

        TestKvCache.getInstance(ApplicationContainer.getApplication()).putObjectValue(TestKvCache.CUSTOM_TEST_API_LIST, apiList, ApiList.class);
    }

    @Override
    public void deleteApi(List<String> api) {
        ApiList apiList = TestKvCache.getInstance(ApplicationContainer.getApplication()).getObjectValue(TestKvCache.CUSTOM_TEST_API_LIST, ApiList.class, null);

        if (apiList == null) {
            apiList = new ApiList();
        }

        if (apiList.apiList == null) {
            apiList.apiList = new ArrayList<>();
        }

        // `removeAll` drops every occurrence of each given string, and later custom entries move
        // down to lower indices.
        apiList.apiList.removeAll(api);
        TestKvCache.getInstance(ApplicationContainer.getApplication()).putObjectValue(TestKvCache.CUSTOM_TEST_API_LIST, apiList, ApiList.class);
    }

    @NonNull
    @Override
    public String getBaseUrl() {
        List<String> baseUrlList = getBaseUrlList();
        int index = getSelectedBaseUrlIndex();
        // An index past the end, for example 7 when only the six built-in URLs exist, gives the
        // online URL.
        if (index > baseUrlList.size() - 1) {
            return API_ONLINE;
        }

        return baseUrlList.get(index);
    }

    @Override
    public List<String> defaultBaseUrls() {
        return new ArrayList<>(sDefaultBaseUrlList);
    }

    private DefaultBaseUrlManager() {
    }

    public static class SingletonHolder {
        /**
         * Created once, when the holder class is first used.
         */
        private static DefaultBaseUrlManager INSTANCE = new DefaultBaseUrlManager();

        private SingletonHolder() {
        }

        public static DefaultBaseUrlManager getInstance() {
            return INSTANCE;
        }
    }
}
