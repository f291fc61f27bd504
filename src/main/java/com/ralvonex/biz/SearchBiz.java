/*
 * Keeps a short search history as one comma-joined string in CommonKvCache, with the newest
 * keyword first. Commas inside keywords are escaped to "~$%&*" on save and turned back into commas
 * on read, so saveSearchHistory and getSearchHistory must use the same marker. Reads come back as
 * an array or a list, and clearing removes the key.
 */
package com.ralvonex.biz;

import android.content.Context;
import android.text.TextUtils;

import com.dravoro.base_library.kvdata.cache.CommonKvCache;
import com.dravoro.base_platform.log.LogUtil;

import java.util.ArrayList;

public class SearchBiz {
    public final static String logTag= "SearchBiz";
    /**
     * 获取搜索记录
     * @param mContext
     * @return
     */
    public static String[] getSearchHistory(Context mContext){
        String allSearchHistory = CommonKvCache.getInstance(mContext).getString(CommonKvCache.SEARCH_HISTORY,null);
        LogUtil.d(logTag,"搜索记录："+allSearchHistory);
        // No stored value, or an empty one, returns null rather than an empty array.
        if(TextUtils.isEmpty(allSearchHistory))
            return null;
        String[] searchHistories =allSearchHistory.split(",");
        String old_str = "~$%&*";
        String new_str = ",";
        if(searchHistories.length>0){
            for (int i = 0; i < searchHistories.length; i++) {
                if(searchHistories[i].contains(old_str)){
                    searchHistories[i] = searchHistories[i].replace(old_str,new_str);
                }
            }
        }
        return searchHistories;
    }

    /**
     * 清空搜索记录
     * @param context
     */
    public static void clearSearchHistory(Context context){
        CommonKvCache.getInstance(context).removeValueForKey(CommonKvCache.SEARCH_HISTORY);
    }

    /**
     * 获取搜索结果列表
     * @param context
     * @return
     */
    public static ArrayList<String> getSearchHistoryList(Context context){
        // Never null: when there is no history, the result is an empty list.
        String[] searchHistoryStringArray = getSearchHistory(context);
        ArrayList<String> searchHistoryList = new ArrayList<>();
        if(searchHistoryStringArray!=null){
            for (String historyItem : searchHistoryStringArray) {
                searchHistoryList.add(historyItem);
            }
        }
        return searchHistoryList;
    }

    /**
     * 保存搜索记录
     */
    public static void saveSearchHistory(String keyword,Context mContext){
        LogUtil.d(logTag,"保存搜索记录"+keyword);
        String[] oldArray = getSearchHistory(mContext);

        if(keyword.contains(",")){
            String old_str = ",";
            String new_str = "~$%&*";
             keyword = keyword.replace(old_str,new_str);
        }
        // The first save stores the escaped keyword alone.
        if(oldArray == null){
            CommonKvCache.getInstance(mContext).putString(CommonKvCache.SEARCH_HISTORY,keyword);
            return;
        }
        StringBuilder newString = new StringBuilder();
        newString.append(keyword);
        int history_count = 0;
        for (String old : oldArray) {
            // getSearchHistory has already turned the marker back into commas, so each old entry
            // is escaped again before it is compared and stored.
            old = old.replace(",", "~$%&*");
            // The comparison uses the re-escaped old entries, so a repeated keyword that contained
            // a comma is removed as a duplicate.
            if(!keyword.equals(old)){
                newString.append(",");
                newString.append(old);
                history_count++;
            }
            // Only kept entries count, so a repeat does not use up a slot. For example, history
            // a,b,c,d,e with keyword c gives c,a,b,d,e, while keyword f gives f,a,b,c,d and drops
            // e.
            if(history_count==4)//除新关键词外最多保留4条旧记录
                break;
        }

        CommonKvCache.getInstance(mContext).putString(CommonKvCache.SEARCH_HISTORY,newString.toString());
    }
}
