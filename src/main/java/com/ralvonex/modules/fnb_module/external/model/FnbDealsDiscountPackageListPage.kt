/*
 * One page of package cards, with paging counts and a nullable selected sort.
 */
package com.ralvonex.modules.fnb_module.external.model

data class FnbDealsDiscountPackageListPage(
    val total: Int,
    val pageNo: Int,
    val pageSize: Int,
    val selectedSortType: String?,
    val cardList: List<FnbDiscountPackageCard>
)
