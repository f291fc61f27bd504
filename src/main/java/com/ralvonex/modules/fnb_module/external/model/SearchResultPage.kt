/*
 * Holds one page of search output: paging numbers, result entries, and theme entries reused from
 * the vertical page bean.
 */
package com.ralvonex.modules.fnb_module.external.model

import com.ralvonex.modules.fnb_module.vertical.model.bean.FnbVerticalPageBean

data class SearchResultPage(
    val total: Int,
    val pageNo: Int,
    val pageSize: Int,
    val searchResultList: List<FnbSearchResultDefine>,
    val themeList: List<FnbVerticalPageBean.Result.Themes>
)
