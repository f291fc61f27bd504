/*
 * Bundles the observable streams of a paged list screen: page counters, the paged items, the
 * current sort key and loading state.
 */
package com.ralvonex.modules.fnb_module.deals

import androidx.lifecycle.LiveData
import androidx.paging.PagedList
import com.ralvonex.modules.fnb_module.external.model.FnbLoadingState

data class DiscountPackageListPage<T : Any>(
    val pageTracking: LiveData<PageTracking>,
    val pagedList: LiveData<PagedList<T>>,
    val currentSortType: LiveData<String>,
    val loadingState: LiveData<FnbLoadingState>
)
