/*
 * Serves fnb search data without a server. Recent searches are kept as a single ##-joined string
 * in FnbKVCache under DRAVORO_FNB_SEARCH_HISTORY_LIST, while the recommendation queries return
 * fixed in-memory content. saveSearchHistory and queryFnbSearchHistoryList both go through
 * getSearchRecord, which reads and splits that string, and clearSearchHistory overwrites it with
 * an empty string. Every cache access uses the application context from ApplicationContainer.
 */
package com.ralvonex.modules.fnb_module.model.impl

import android.content.Context
import com.dravoro.base_library.ApplicationContainer
import com.dravoro.base_platform.log.LogUtil
import com.ralvonex.modules.fnb_module.external.model.ActivityCard
import com.ralvonex.modules.fnb_module.external.model.IKLookFnbSearchModel
import com.ralvonex.modules.fnb_module.external.model.SearchStartPage
import com.ralvonex.modules.fnb_module.external.model.SearchSuggest
import com.ralvonex.modules.fnb_module.model.cache.FnbKVCache
import com.ralvonex.modules.fnb_module.vertical.model.bean.FnbVerticalPageBean
import com.sankuai.waimai.router.annotation.RouterService

@RouterService(interfaces = [IKLookFnbSearchModel::class], key = ["dravoro_fnb_search_mock_model"])
class DravoRoFnbSearchMockModel : IKLookFnbSearchModel {
    /**
     * Returns null only when the key has never been written. Otherwise it splits on SPITE_SIR and
     * drops empty pieces, so the empty string left by clearSearchHistory reads back as an empty
     * list, and "a####b" gives [a, b].
     */
    private fun getSearchRecord(context: Context): List<String>? {
        val historyList = FnbKVCache.getInstance(context).getString(FnbKVCache.DRAVORO_FNB_SEARCH_HISTORY_LIST, null)
        LogUtil.d(TAG, "getSearchHistory：${historyList}")
        return historyList?.let {
            it.split(SPITE_SIR).filter {  temp->
                if (temp.isEmpty()) {
                    false
                } else {
                    true
                }
            }
        }
    }

    companion object {
        /**
         * Upper bound on stored entries; saveSearchHistory keeps the newest five after moving the
         * saved keyword to the front.
         */
        private const val SAVE_SEARCH_HISTORY_COUNT = 5
        private const val SPITE_SIR = "##"
        private const val TAG = "DravoRoFnbSearchModel"
    }

    override fun clearSearchHistory() {
        FnbKVCache.getInstance(ApplicationContainer.getApplication()).putString(FnbKVCache.DRAVORO_FNB_SEARCH_HISTORY_LIST, "")
    }

    override fun queryFnbSearchHistoryList(): IKLookFnbSearchModel.QueryFnbSearchHistoryListResult {
        val historyList = getSearchRecord(ApplicationContainer.getApplication())
        return IKLookFnbSearchModel.QueryFnbSearchHistoryListResult(historyList)
    }

    /**
     * Echoes the keyword back with empty location and POI suggestions, so any input yields no
     * suggestions.
     */
    override fun queryFnbSearchRecommendInput(param: IKLookFnbSearchModel.QueryFnbSearchRecommendInputParam): IKLookFnbSearchModel.QueryFnbSearchRecommendInputResult {
        return IKLookFnbSearchModel.QueryFnbSearchRecommendInputResult.Success(
                param.keyword,
                SearchSuggest(
                        suggestLocations = listOf(),
                        suggestPois = listOf()
                )
        )
    }

    /**
     * Fixed start page of four cuisine themes, three activity cards and two locations, built fresh
     * on each call and independent of param.
     */
    override fun queryFnbSearchRecommendStart(param: IKLookFnbSearchModel.QueryFnbSearchRecommendStartParam): IKLookFnbSearchModel.QueryFnbSearchRecommendStartResult {
        return IKLookFnbSearchModel.QueryFnbSearchRecommendStartResult.Success(
            SearchStartPage(
                cuisines = listOf(
                    FnbVerticalPageBean.Result.Themes("https://img.fnb-demo.example/image/upload/v1587623701/FNB/Cuisine%20Types/bg_web_Bestsellers.png", "近期热卖","free_refund", null, null),
                    FnbVerticalPageBean.Result.Themes("https://img.fnb-demo.example/image/upload/v1587623701/FNB/Cuisine%20Types/bg_web_Free_Refund.png", "免费取消","free_refund", null, null),
                    FnbVerticalPageBean.Result.Themes("https://img.fnb-demo.example/image/upload/v1587623702/FNB/Cuisine%20Types/bg_web_new_on_platform.png", "TRAVELO新上架","free_refund", null, null),
                    FnbVerticalPageBean.Result.Themes("https://cloud.fnb-demo.example/image/upload/v1587611614/FNB/Cuisine%20Types/72_Desserts.png", "甜品","free_refund", null, null)
                ),
                activityCards = listOf(ActivityCard(13779,
                        "https://img.fnb-demo.example/image/upload/activities/vd89icqu1mew5tu3dgrj.jpg",
                        "青山茶舍 - 湾仔",
                        "",
                        "香港",
                        "灣仔"),
                        ActivityCard(13779,
                                "https://img.fnb-demo.example/image/upload/activities/vd89icqu1mew5tu3dgrj.jpg",
                                "海港餐厅- 湾仔",
                                "关东煮 · 汤咖喱 · 贝果 · 珍珠奶茶",
                                "香港",
                                "灣仔"),
                        ActivityCard(13779,
                                "https://img.fnb-demo.example/image/upload/activities/vt94k1keisrkyksyqhad.jpg",
                                "夜樱居酒屋 - 铜锣湾",
                                "怀石料理 · 炸串 · 文字烧",
                                "香港",
                                "铜锣湾")
                ),
                locations = listOf(FnbVerticalPageBean.Result.LocationsBean(null, "上环", 203, 1600000),
                        FnbVerticalPageBean.Result.LocationsBean(null, "中环", 12, 1300000))
            )
        )
    }

    override fun saveSearchHistory(param: String) {
        val stringBuilder = StringBuilder()
        val searchHistoryList = getSearchRecord(ApplicationContainer.getApplication())
        if (!searchHistoryList.isNullOrEmpty()) {
            // Drops any earlier copy of the keyword so it appears once; for example, history [a,
            // b, c, d, e] with param c gives [a, b, d, e].
            val allReadyHistoryList = searchHistoryList.filter { temp ->
                if (temp == param || temp.isEmpty()) {
                    false
                } else {
                    true
                }
            }.toMutableList()
            // The newest search goes first, which continues the example as [c, a, b, d, e]; saving
            // f on [a, b, c, d, e] instead gives six entries before trimming.
            allReadyHistoryList.add(0, param)
            // take keeps the first five, so the oldest entry falls off; "##" matches SPITE_SIR,
            // which getSearchRecord splits on.
            stringBuilder.append(allReadyHistoryList.take(SAVE_SEARCH_HISTORY_COUNT).joinToString("##"))
        } else {
            // With no usable history, either never saved or cleared, the keyword alone becomes the
            // stored string.
            stringBuilder.append(param)
        }

        FnbKVCache.getInstance(ApplicationContainer.getApplication()).run {
            putString(FnbKVCache.DRAVORO_FNB_SEARCH_HISTORY_LIST, stringBuilder.toString())
        }
    }
}
