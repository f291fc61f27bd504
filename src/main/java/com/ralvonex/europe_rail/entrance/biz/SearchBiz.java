/*
 * Keeps a search history as one string stored under a caller-chosen CommonKvCache key, and splits
 * that string on "##" when it is read. saveSearchHistory overwrites the whole stored value, so
 * callers must pass a string that is already joined and trimmed. The class also turns a
 * destination search response into a list of item beans.
 */
package com.ralvonex.europe_rail.entrance.biz;

import android.content.Context;
import androidx.annotation.NonNull;
import android.text.TextUtils;

import com.dravoro.base_library.kvdata.cache.CommonKvCache;
import com.dravoro.base_platform.log.LogUtil;
import com.dravoro.baselibrary.net.netbeans.destination.SearchResultBeanDravoro;
import com.ralvonex.bean.SearchResultItemBean;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>name: SearchBiz</p>
 * <p>description: 搜索的数据处理</p>
 */
public class SearchBiz {
    private static final String TAG = "SearchBiz";
    /**
     * This is the cache key under which the whole history string is stored; every method in the
     * class reads or writes it.
     */
    private String mSharePreferenceName = "";
    /**
     * Both constructors set this value: the first always uses 3, the second uses the caller's
     * number.
     */
    protected int mMaxSearchNum = 3;
    protected static final String SPLITE_STR = "##";

    public SearchBiz(@NonNull String sharePreferenceName) {
        this.mSharePreferenceName = sharePreferenceName;
        this.mMaxSearchNum = 3;
    }

    public SearchBiz(@NonNull String sharePreferenceName, int maxSearchNum) {
        this.mSharePreferenceName = sharePreferenceName;
        this.mMaxSearchNum = maxSearchNum;
    }



    private String[] getSearchHistory(Context context) {

        String strHistory = CommonKvCache.getInstance(context).getString(mSharePreferenceName, null);
        LogUtil.d(TAG, "搜索记录：" + strHistory);
        // A null or empty value returns null, which getSearchHistoryList turns into an empty list.
        if (TextUtils.isEmpty(strHistory)) {
            return null;
        }
        // String.split drops trailing empty strings, so "Paris##Rome##" gives ["Paris", "Rome"],
        // while "##Rome" keeps a leading empty entry.
        String[] splitStrings = strHistory.split(SPLITE_STR);
        return splitStrings;

    }


    public ArrayList<String> getSearchHistoryList(Context context) {
        String[] searchHistrory = getSearchHistory(context);
        ArrayList<String> stationHistoryList = new ArrayList<>();
        if (searchHistrory != null ) {
            for (String s : searchHistrory) {
                stationHistoryList.add(s);
            }
        }
        return stationHistoryList;
    }

    public void clearSearchHistory(Context context) {
        // Removing the key makes the next read return an empty list.
        CommonKvCache.getInstance(context).removeValueForKey(mSharePreferenceName);
    }




    /**
     * The old value is replaced, not appended to.
     */
    public void saveSearchHistory(String saveName ,Context context) {
        CommonKvCache.getInstance(context).putString(mSharePreferenceName, saveName);
    }

    public List<SearchResultItemBean> convertSearchResultBean2ItemList(SearchResultBeanDravoro searchResultBean) {
        List<SearchResultItemBean> itemList = new ArrayList<>();
        // searchResultBean itself must be non-null. A null or empty result list gives an empty
        // item list.
        if (searchResultBean.result == null) {
            return itemList;
        }
        if (searchResultBean.result.size() < 1) {
            return itemList;
        }

        for (SearchResultBeanDravoro.Result result : searchResultBean.result) {
            SearchResultItemBean itemBean = new SearchResultItemBean(result);
            itemList.add(itemBean);
        }

        return itemList;
    }
}
