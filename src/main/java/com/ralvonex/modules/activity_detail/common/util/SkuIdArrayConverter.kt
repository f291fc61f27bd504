package com.ralvonex.modules.activity_detail.common.util

import com.ralvonex.net.netbeans.booking.SkuEntity
import com.ralvonex.view.dialog.SkuDialog

/**
 * A package's spec attribute ids as the selected-attributes array of the SKU selector: one entry per
 * spec level, the first attribute of that level the package carries, else
 * SkuDialog.EMPTY_SELECTED_ATTR_ID (as SkuDialog fills its selection from a selected package).
 */
object SkuIdArrayConverter {

    @JvmStatic
    fun transformSkuIdListToArray(skuIdList: List<Int>?, spec: List<SkuEntity>): IntArray {
        return IntArray(spec.size) { level ->
            spec[level].attr?.firstOrNull { attr -> attr != null && skuIdList?.contains(attr.id) == true }?.id
                ?: SkuDialog.EMPTY_SELECTED_ATTR_ID
        }
    }
}
