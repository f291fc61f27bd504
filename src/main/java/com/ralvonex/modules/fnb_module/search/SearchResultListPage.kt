package com.ralvonex.modules.fnb_module.search

import androidx.lifecycle.LiveData
import androidx.paging.PagedList
import com.ralvonex.modules.fnb_module.external.model.FnbLoadingState

/**
 * What the search result page observes for one query: the page-view tracking values, the paged
 * result items and the loading state of the current data source.
 */
data class SearchResultListPage<T : Any>(
    val pageTracking: LiveData<FnbSearchResultTracking>,
    val pagedList: LiveData<PagedList<T>>,
    val loadingState: LiveData<FnbLoadingState>
)

/**
 * Page-view tracking values of a search: the keyword, the total of local F&B results and the
 * number of recommended themes shown when nothing was found.
 */
data class FnbSearchResultTracking(
    val keyword: String,
    val localFnbResultCount: Int,
    val dravoroRecommendedCount: Int
)
