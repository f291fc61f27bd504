/*
 * Collects optional activity-detail navigation parameters through chained setters and turns them
 * into one route call. Each setter writes into the same Params instance and returns the same
 * Builder, so setters can be called in any order and a repeated setter keeps its last value. start
 * reads Params and opens the Flutter route; calling it again opens the route again with the
 * current values.
 */
package com.ralvonex.modules.activity_detail_router

import android.content.Context
import android.os.Parcelable
import com.dravoro.base_library.net.netbeans.ReferralStat
import com.dravoro.router.Cable
import com.ralvonex.modules.fnb_module.reserve.model.bean.FnbReservationIntentBean
import com.ralvonex.modules.ttd.external.router.isActivityDetailInlineRenderEnabled
import kotlinx.parcelize.Parcelize

/**
 * The internal constructor keeps construction inside this module, so callers elsewhere go through
 * ActivityDetailRouter.with.
 */
class Builder internal constructor(
        val context: Context,
        private val activityId: String) {
    /**
     * start reads the constructor's activityId directly, not Params.activityId.
     */
    private val params = Params(activityId)

    /**
     * @see Params.fnb
     */
    fun fnb(param: FnbReservationIntentBean?): Builder {
        params.fnb = param
        return this
    }

    /**
     * @see Params.iccid
     */
    fun iccid(param: String?): Builder {
        params.iccid = param
        return this
    }

    /**
     * @see Params.referralStat
     */
    fun referralStat(param: ReferralStat?): Builder {
        params.referralStat = param
        return this
    }

    /**
     * @see Params.scrollToPackage
     */
    fun scrollToPackage(param: Boolean): Builder {
        params.scrollToPackage = param
        return this
    }

    fun start() {
        // An fnb activity_id overrides the builder id. For example, with("123") plus an fnb whose
        // activity_id is "456" opens 456, and a null fnb or activity_id falls back to 123. Unset
        // referral, fnb and iccid values are sent as null entries rather than left out, and
        // scroll_package is always sent, false by default.
        Cable.get().openInternal(context, "dravoro-flutter://experience/activity_detail_redirect", mapOf<String, Any?>(
            "activity_id" to (params.fnb?.activity_id ?: activityId),
            "referral_id" to params.referralStat?.dravoro_referral_id,
            "referral_type" to params.referralStat?.dravoro_referral_type,
            "scroll_package" to params.scrollToPackage,
            // 有关fnb的信息
            "fnb_reservation_date" to params.fnb?.reserveDate,
            "people" to params.fnb?.reservePeople,
            "iccid" to params.iccid,
            "aid_inline_render" to isActivityDetailInlineRenderEnabled()
        ))
    }

    /**
     * Parcelize builds the Parcelable code, so ReferralStat and FnbReservationIntentBean must also
     * be types it can write to a Parcel.
     */
    @Parcelize
    data class Params internal constructor(
            /**
             * 活动id
             */
            val activityId: String,

            /**
             * 返利 模块需要的数据
             */
            var referralStat: ReferralStat? = null,

            /**
             * 是否自动跳转至package位置
             */
            var scrollToPackage: Boolean = false,

            /**
             * 需要预约fnb的信息
             */
            var fnb: FnbReservationIntentBean? = null,

            /**
             * 选择的iccid的信息
             */
            var iccid: String? = null,
    ) : Parcelable
}
