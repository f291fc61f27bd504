/*
 * Turns a paged list of search results into Epoxy models: a leading spacer, one model per item,
 * then a load-more footer. When buildItemModel meets a section heading item, it records that
 * item's list position in searchTypeStartPositionMap. Card items later subtract that position to
 * get their index within the section, so a heading must be built before its cards. Setting keyword
 * or cityName, or calling one of the showLoad methods, requests a rebuild. Clicks and footer
 * reloads leave through PageCallback, which the host assigns.
 */
package com.ralvonex.modules.fnb_module.search.epoxy_controller

import android.content.Context
import android.view.View
import com.dravoro.base_library.utils.StringUtils
import com.dravoro.base_library.utils.ScreenUtil
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.paging.PagedListEpoxyController
import com.dravoro.R
import com.dravoro.base.business.util.CommonUtil
import com.dravoro.base_library.views.LoadingMoreView
import com.dravoro.base_platform.log.LogUtil
import com.dravoro.base_platform.util.DisplayUtils
import com.ralvonex.adapter.PositionEmptyModel
import com.ralvonex.modules.fnb_module.vertical.util.FnbDataTransition
import com.ralvonex.modules.fnb_module.external.model.FnbSearchType
import com.ralvonex.modules.fnb_module.external.model.FnbSearchResultDefine
import com.ralvonex.modules.fnb_module.external.model.FnbSearchResultTitleType
import com.ralvonex.modules.fnb_module.search.epoxy_model.FnbLoadMoreModel_
import com.ralvonex.modules.fnb_module.search.epoxy_model.TitleModel
import com.ralvonex.modules.fnb_module.search.epoxy_model.NoResultModel
import com.ralvonex.modules.fnb_module.search.epoxy_model.ActivitiesModel
import com.ralvonex.modules.fnb_module.search.epoxy_model.NotFnbRecommendModel
import com.ralvonex.modules.fnb_module.search.epoxy_model.SubtitleModel
import com.ralvonex.modules.fnb_module.search.epoxy_model.RecommendThemesModel
import com.ralvonex.modules.fnb_module.vertical.model.bean.FnbVerticalPageBean
import com.ralvonex.modules.fnb_module.vertical.view.widget.epoxy_model.FnbActivityCardModel

class FnbSearchResultPageListController(val context: Context) : PagedListEpoxyController<FnbSearchResultDefine>() {
    companion object {
        private const val TAG = "FnbSearchResultPageListController"

        /**
         * Both non-food search types map to one key, so current-city and other-city non-food
         * results share one section start; every other type uses its own type string.
         */
        fun getSearchTypeKey(searchType: FnbSearchType): String {
            return when (searchType) {
                FnbSearchType.CUR_CITY_NOT_FNB, FnbSearchType.NOT_CUR_CITY_NOT_FNB -> "not_fnb"
                else -> searchType.type
            }
        }
    }

    /**
     * Maps a section key to the paged-list position of its heading item; entries are only added or
     * overwritten here, and the map's size also picks heading margins.
     */
    private val searchTypeStartPositionMap = mutableMapOf<String, Int>()

    // 1 = loading more, 2 = load more failed, 3 = no more data (footer hidden)
    private var loadMode = 0

    /**
     * Falls back to 0 when no heading for that section has been built, which makes card indexes
     * relative to the start of the list.
     */
    private fun getSearchTypeStartPosition(searchType: FnbSearchType): Int {
        return searchTypeStartPositionMap[getSearchTypeKey(searchType)] ?: 0
    }

    var pageCallback: PageCallback? = null
    var keyword: String? = null
        set(value) {
            field = value
            // Shortens the display keyword: "chicken noodle soup" (19 chars) becomes "chicken
            // no..." (first 10 chars plus an ellipsis), and a null keyword becomes "".
            keywordUI = value?.let {
                if (it.length > 10) {
                    return@let "${it.substring(0, 10)}..."
                }
                return@let it
            }.orEmpty()
            // Rebuilds so headings that embed keywordUI pick up the new text.
            requestModelBuild()
        }
    var cityName: String? = null
        set(value) {
            field = value
            requestModelBuild()
        }
    private var keywordUI: String = ""

    /**
     * The spacer, with its fixed id, always comes before the paged items; the footer is added for
     * every loadMode except 3, including the initial 0, which is passed through unchanged.
     */
    override fun addModels(models: List<EpoxyModel<*>>) {
        add(PositionEmptyModel().id("PositionEmptyModel"))
        super.addModels(models)
        if (loadMode != 3) {
            add(FnbLoadMoreModel_().apply {
                id("load more")
                mode(this@FnbSearchResultPageListController.loadMode)
                reloadListener(object : LoadingMoreView.ReloadListener {
                    override fun reload() {
                        this@FnbSearchResultPageListController.pageCallback?.onReload()
                    }
                })
            })
        }
    }

    /**
     * Each showLoad method only stores the footer state; addModels reads loadMode on the build
     * that requestModelBuild triggers.
     */
    fun showLoadMore() {
        loadMode = 1
        requestModelBuild()
    }

    fun showLoadMoreFailed() {
        loadMode = 2
        requestModelBuild()
    }

    fun showLoadNoMore() {
        loadMode = 3
        requestModelBuild()
    }

    override fun buildItemModel(currentPosition: Int, item: FnbSearchResultDefine?): EpoxyModel<*> {
        if (item is FnbSearchResultDefine.SearchTypeCard) {
            // The heading kind depends on both the search type and the result total, so the same
            // search type can yield a title or an empty-result block.
            val titleType = FnbSearchResultTitleType.getFnbSearchResultTitleType(item.searchType, item.total)
            // A repeated key is only logged; the next line overwrites the stored start with the
            // newer position.
            if (searchTypeStartPositionMap.containsKey(getSearchTypeKey(item.searchType))) {
                LogUtil.d(TAG, "existing title type")
            }
            searchTypeStartPositionMap[getSearchTypeKey(item.searchType)] = currentPosition
            return when (titleType) {
                // Placeholders "0", "search_term" and "location" in the string are filled with the
                // total, the shortened keyword and the city name, or "" when the city name is
                // null.
                FnbSearchResultTitleType.CUR_CITY_FNB_TYPE -> {
                    TitleModel().id("title $currentPosition").title(StringUtils.getStringByPlaceHolder(context, R.string.fnb_search_result_cur_city_fnb_activities_title,
                            arrayOf("0", "search_term", "location"), arrayOf(item.total, keywordUI, cityName
                            ?: "")))
                }
                FnbSearchResultTitleType.NOT_CUR_CITY_FNB_TYPE -> {
                    // The map already holds this heading's key, so size 2 means this is the second
                    // recorded section, which gets 32dp; any other count gives 36dp. For example,
                    // a third section's heading gets 36dp.
                    SubtitleModel().id("title $currentPosition")
                            .marginTop(if (searchTypeStartPositionMap.size == 2) DisplayUtils.getDp(32) else DisplayUtils.getDp(36))
                            .title(StringUtils.getStringByPlaceHolder(context, R.string.fnb_search_result_not_cur_city_fnb_activities_title,
                                    arrayOf("0", "search_term"), arrayOf(item.total, keywordUI)))
                }
                FnbSearchResultTitleType.NOT_FNB_TYPE -> {
                    SubtitleModel().id("title $currentPosition")
                            .marginTop(if (searchTypeStartPositionMap.size == 2) DisplayUtils.getDp(32) else DisplayUtils.getDp(36))
                            .title(context.getString(R.string.fnb_search_result_not_fnb_activities_title))
                }
                FnbSearchResultTitleType.CUR_CITY_FNB_EMPTY_TYPE -> {
                    // An empty current-city result shows a message and a button; the button hands
                    // control back to the host through onReturnSearchPage.
                    NoResultModel().id("no reulst $currentPosition")
                            .contentText(StringUtils.getStringByPlaceHolder(context, R.string.fnb_search_result_cur_city_fnb_empty_content,
                                    arrayOf("search_term", "location"),
                                    arrayOf(keywordUI, cityName
                                            ?: "")))
                            .buttonText(context.getString(R.string.fnb_search_result_return_search_input))
                            .listener(object : View.OnClickListener {
                                override fun onClick(v: View?) {
                                    pageCallback?.onReturnSearchPage()
                                }

                            })
                }
                FnbSearchResultTitleType.DISHES_THEME_TYPE -> {
                    SubtitleModel().id("title $currentPosition")
                            .marginTop(if (searchTypeStartPositionMap.size == 2) DisplayUtils.getDp(32) else DisplayUtils.getDp(36))
                            .title(StringUtils.getStringByPlaceHolder(context, R.string.fnb_search_result_dravoro_recommended_title,
                                    "location", cityName ?: ""))
                }
            }
        } else if (item is FnbSearchResultDefine.FnbActivityCard) {
            // Only the two food search types render activity cards; any other type yields an empty
            // placeholder model.
            return when (item.searchType) {
                FnbSearchType.NOT_CUR_CITY_FNB -> {
                    // Shown position is zero-based within the section. With the heading at 5, the
                    // card at 6 shows 0, while its click reports 1, because the click subtracts
                    // without the -1.
                    NotFnbRecommendModel().id("${item.searchType.type} $currentPosition")
                            .position(currentPosition - getSearchTypeStartPosition(item.searchType) - 1)
                            .fnbRecommendActivityBean(FnbDataTransition.transitionFnbRecommendActivityBean(item.activityCard))
                            .itemClickListener(object : View.OnClickListener {
                                override fun onClick(v: View?) {
                                    // Cards without an activity_id ignore clicks instead of
                                    // reporting one.
                                    val activityId = item.activityCard.activity_id ?: return
                                    pageCallback?.onActivityClick(activityId, item.searchType, currentPosition - getSearchTypeStartPosition(item.searchType), keyword)
                                }
                            })
                }
                FnbSearchType.CUR_CITY_FNB -> {
                    FnbActivityCardModel(item.activityCard, "", object : View.OnClickListener {
                        override fun onClick(v: View?) {
                            val activityId = item.activityCard.activity_id ?: return
                            pageCallback?.onActivityClick(activityId, item.searchType, currentPosition - getSearchTypeStartPosition(item.searchType), keyword)
                        }
                    }).id("${item.searchType.type} $currentPosition")
                }
                else -> PositionEmptyModel().id("$currentPosition")
            }
        } else if (item is FnbSearchResultDefine.NotFnbActivityCard) {
            // Both non-food types share the "not_fnb" start, so their cards count from the same
            // heading.
            return ActivitiesModel().id("${item.searchType.type} $currentPosition")
                    .position(currentPosition - getSearchTypeStartPosition(item.searchType) - 1)
                    .activitiesBean(item.activityCard)
                    .itemClickListener(object : View.OnClickListener {
                        override fun onClick(v: View?) {
                            pageCallback?.onActivityClick(item.activityCard.id, item.searchType, currentPosition - getSearchTypeStartPosition(item.searchType), keyword)
                        }
                    })
        } else if (item is FnbSearchResultDefine.FnbDishesThemeCard) {
            // The same type-and-position string is passed both as the Epoxy id and to modelId.
            return RecommendThemesModel().id("${item.searchType.type} $currentPosition")
                    .modelId("${item.searchType.type} $currentPosition")
                    .horizontal(item.isHorizontal)
                    .itemHeight(DisplayUtils.getDp(100))
                    .itemWidth((ScreenUtil.getScreenWidth(context) - CommonUtil.dip2px(context, 38f)) / 2)
                    .recommendedList(item.themeList)
                    .itemClickListener { theme ->
                        pageCallback?.onRecommendThemeClick(theme, item.themeList)
                    }
        }
        // Null items and any unmatched item type get an empty model keyed only by position.
        return PositionEmptyModel().id("$currentPosition")

    }

    /**
     * Every method here is invoked from a click listener or from the footer's reload listener, and
     * each call is skipped while pageCallback is null.
     */
    interface PageCallback {
        fun onReload()
        fun onReturnSearchPage()
        fun onActivityClick(activityId: Int, searchType: FnbSearchType, position: Int, keyword: String?)
        fun onRecommendThemeClick(theme: FnbVerticalPageBean.Result.Themes, themeList: List<FnbVerticalPageBean.Result.Themes>)
    }
}
