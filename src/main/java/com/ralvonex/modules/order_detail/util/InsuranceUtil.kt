/*
 * Reports whether a sub-category id equals the single id chosen by HMApi.isOnlineApi(); a null id
 * gives false.
 */
package com.ralvonex.modules.order_detail.util

import com.ralvonex.net.HMApi

object InsuranceUtil {
    @JvmStatic
    fun isInsuranceSubCategoryId(subCategoryId: Int?): Boolean {
        return subCategoryId?.let {
            val trueSubCategoryId = if (HMApi.isOnlineApi()) 534 else 442
            it == trueSubCategoryId
        } ?: false
    }
}
