/*
 * Defines the item kinds a paged search result list can hold, and each of the four kinds carries
 * its FnbSearchType; being sealed, a when over it can cover all four subclasses without an else
 * branch.
 */
package com.ralvonex.modules.fnb_module.external.model

import com.ralvonex.modules.fnb_module.vertical.model.bean.FnbActivityCardListBean
import com.ralvonex.modules.fnb_module.vertical.model.bean.FnbVerticalPageBean
import com.ralvonex.net.netbeans.PayResultRecommendBean

/**
 * fnb分页搜索结果数据定义
 */
sealed class FnbSearchResultDefine {

    data class FnbActivityCard(val searchType: FnbSearchType, val activityCard: FnbActivityCardListBean.Result.ActivityCard) : FnbSearchResultDefine()

    /**
     * Wraps a recommendation activity bean instead of an FnbActivityCardListBean card.
     */
    data class NotFnbActivityCard(val searchType: FnbSearchType, val activityCard: PayResultRecommendBean.ResultBean.ActivitiesBean) : FnbSearchResultDefine()

    data class SearchTypeCard(val searchType: FnbSearchType, val total: Int) : FnbSearchResultDefine()

    data class FnbDishesThemeCard(val searchType: FnbSearchType, val isHorizontal: Boolean, val themeList: List<FnbVerticalPageBean.Result.Themes>) : FnbSearchResultDefine()
}
