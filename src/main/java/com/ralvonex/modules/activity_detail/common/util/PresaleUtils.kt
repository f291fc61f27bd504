package com.ralvonex.modules.activity_detail.common.util

import com.dravoro.base_platform.log.LogUtil
import com.ralvonex.bean.RailPresaleInfoBean
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Rail presale of a package on a date: the same rule as SkuBookingPresenter.updatePresaleStatus
 * (a package that supports presale is on presale from its presale_date on, dates as yyyy-MM-dd).
 */
object PresaleUtils {

    private const val TAG = "PresaleUtils"

    @JvmStatic
    fun isPresale(presaleInfo: RailPresaleInfoBean?, selectedDate: String?, packageId: String?): Boolean {
        val packages = presaleInfo?.result?.packages
        if (packages.isNullOrEmpty() || selectedDate.isNullOrEmpty() || packageId.isNullOrEmpty()) {
            return false
        }
        var presale = false
        // When several entries match the package, the last one decides (as in the booking page).
        for (presalePackage in packages) {
            if (presalePackage == null || !presalePackage.is_support_presale() || packageId != presalePackage.getPackage_id()) {
                continue
            }
            try {
                val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)
                val dateInput = dateFormat.parse(selectedDate)
                val presaleDate = dateFormat.parse(presalePackage.getPresale_date())
                presale = dateInput != null && presaleDate != null && !dateInput.before(presaleDate)
            } catch (e: Exception) {
                LogUtil.e(TAG, "isPresale: ${e.message}")
            }
        }
        return presale
    }
}
