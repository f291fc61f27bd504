/*
 * Bundles the LiveData streams a store-list screen observes: paged items, a version string and the
 * loading state.
 */
package com.ralvonex.modules.fnb_module.select_store

import androidx.lifecycle.LiveData
import androidx.paging.PagedList
import com.ralvonex.modules.fnb_module.external.model.FnbLoadingState

data class FnbVoucherStoreListPage<T : Any>(
    val pagedList: LiveData<PagedList<T>>,
    val version: LiveData<String>,
    val loadingState: LiveData<FnbLoadingState>
)
