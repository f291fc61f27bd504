/*
 * Answers the settlement SRV route from Flutter by opening a native bottom sheet in place of a
 * Flutter page. intercepted parses the JSON string under "data" into SettlementSrvParam, builds an
 * SrvEntrance from its minor flag and SKU list, and shows SrvBottomSheetDialogFragment on the
 * activity's fragment manager. When the sheet reports a redemption, onSrvRedeemSuccess sends the
 * code back to Flutter as an event. Each failed check returns false, so the route is left to other
 * handlers.
 */
package com.ralvonex.flutter.navigator.routes

import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.google.gson.annotations.SerializedName
import com.dravoro.base_platform.log.LogUtil
import com.dravoro.base_platform.util.fromJson
import com.dravoro.cs_flutter.FlutterAdd2App
import com.dravoro.cs_flutter.navigator.FlutterNativeRouteInterceptor
import com.ralvonex.modules.settlement.implementation.model.bean.post.RedeemSrvPromoCodePostBean
import com.ralvonex.modules.settlement.implementation.srv.SrvBottomSheetDialogFragment

/**
 * @see com.ralvonex.modules.settlement.implementation.srv.SrvBottomSheetDialogFragment
 */
class ExperienceSettlementNativeRouteInterceptor : FlutterNativeRouteInterceptor {
    /**
     * Publishes "event_srv_redeem_success" with the redeemed code through the Flutter add-to-app
     * event center; it is handed to SrvEntrance as a function reference so the sheet can call it.
     */
    private fun onSrvRedeemSuccess(code: String) {
        FlutterAdd2App.getInstance().flutterAdd2AppEventCenter
            .sendEvent("event_srv_redeem_success", mapOf("code" to code))
    }

    /**
     * Maps the snake_case keys of the "data" JSON through SerializedName; every field has a
     * default value.
     */
    data class SettlementSrvParam(
        @SerializedName("can_redeem")
        val canRedeem: Boolean = false,
        /**
         * 判断是否信息填充模块有未成年人
         */
        @SerializedName("has_minor_sku")
        val hasMinorSku: Boolean = false,
        @SerializedName("srv_sku_list")
        val skuList: List<RedeemSrvPromoCodePostBean.Sku> = emptyList(),
        @SerializedName("activity_ids")
        val activityIds: List<Int> = emptyList(),
        @SerializedName("template_ids")
        val templateIds: List<Int> = emptyList(),
    )

    override fun intercepted(
        activityContext: Context,
        routeName: String,
        arguments: Map<String, Any?>?
    ): Boolean {
        when (routeName) {
            "dravoro://experience_settlement_srv" -> {
                LogUtil.d("ExperienceSettlementNativeRouteInterceptor", "arguments = $arguments")
                if (arguments == null) {
                    return false
                }
                // A FragmentActivity is needed because the sheet is shown through its
                // supportFragmentManager.
                if (activityContext !is FragmentActivity) {
                    return false
                }
                // "data" must be a String holding JSON; a missing key, a non-string value or a
                // null parse result all return false, and no sheet is shown.
                val json = arguments["data"] as? String? ?: return false
                val result = json.fromJson(SettlementSrvParam::class.java) ?: return false
                val param = SrvBottomSheetDialogFragment.SrvEntrance(
                    hasMinorSku = result.hasMinorSku,
                    srvSkuList = result.skuList,
                    onRedeemSuccess = ::onSrvRedeemSuccess
                )
                // The sheet is shown with an empty tag, and returning true marks the route as
                // handled.
                SrvBottomSheetDialogFragment(param).show(activityContext.supportFragmentManager, "")
                return true
            }

            else -> {
                return false
            }
        }
    }
}
