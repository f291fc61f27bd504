/*
 * A barcode action that resolves scanned codes through a remote parse call and then routes the
 * user according to the result. In onRequest, each raw code value is URL-encoded and the list goes
 * to Api.parseBarCodes. The response is mapped into a RealBarCode with toModel. onResponse then
 * picks one of three routes: a deep link, a web page shown in the in-app webview route, or the
 * unknown-code page. Errors are only logged.
 */
package com.ralvonex.barcode_scanning.action

import android.os.Parcelable
import androidx.appcompat.app.AppCompatActivity
import com.dravoro.base.business.util.UrlUtils
import com.dravoro.base_platform.log.LogUtil
import com.dravoro.base_platform.util.urlEncode
import com.dravoro.cs_barcode_scanning_external.BarCode
import com.dravoro.cs_barcode_scanning_external.action.BarCodeAction
import com.dravoro.network.http.HttpServiceCreator
import com.dravoro.router.Cable
import com.dravoro.router.RouterRequest
import com.dravoro.tracker.external.KTracker
import com.ralvonex.barcode_scanning.UnknownBarCodeActivity
import com.ralvonex.barcode_scanning.bean.UnknownBarCodePageStartParam
import com.ralvonex.barcode_scanning.repository.Api
import com.ralvonex.barcode_scanning.repository.RealBarCode
import com.ralvonex.utils.deeplink.DeepLinkManager
import kotlinx.parcelize.Parcelize

@Parcelize
class CommonBarcodeAction() : BarCodeAction<RealBarCode>, Parcelable {
    /**
     * Returns true unconditionally, so this action never opts out.
     */
    override fun shouldRun(): Boolean {
        return true
    }

    /**
     * Only the exception's localized message is logged, and the user sees nothing from this
     * method.
     */
    override fun onError(exception: Exception) {
        LogUtil.e("CommonBarcodeAction", exception.localizedMessage)
    }

    /**
     * The result keeps the order of barCodes. It is null when the call returns null or carries no
     * result. The when is used as a value, so it compiles only because Raw covers every BarCode
     * subtype.
     */
    override fun onRequest(barCodes: List<BarCode>): RealBarCode? {
        return barCodes.map { barCode ->
            when (barCode) {
                is BarCode.Raw -> {
                    barCode.value.urlEncode()
                }
            }
        }.let { codes ->
            HttpServiceCreator.create(Api::class.java).parseBarCodes(codes)?.result?.toModel()
        }
    }

    override fun onResponse(activity: AppCompatActivity, result: RealBarCode) {
        LogUtil.d("CommonBarcodeAction", result.toString())
        when (result) {
            is RealBarCode.DeepLink -> {
                // Deep links are handed to a new DeepLinkManager for this activity and then
                // tracked as a successful jump with the link value.
                DeepLinkManager.newInstance(activity).linkTo(result.value)
                KTracker.triggerCustomEvent(
                    "ScanCode.SuccessJump",
                    "LinkURL",
                    result.value
                )
            }

            is RealBarCode.Unknown -> {
                // The unresolved value and its tips are passed through to the unknown-code page,
                // and nothing is tracked in this branch.
                UnknownBarCodeActivity.start(
                    activity, UnknownBarCodePageStartParam(
                        result.value,
                        result.tips
                    )
                )
            }

            is RealBarCode.WebUrl -> {
                // The URL is first passed through changeUrl2CurLanguage and then opened through
                // the router's webview scheme as the url extra.
                Cable.get().openInternal(
                    RouterRequest.create(
                        activity,
                        "dravoro-h5://webview"
                    ) {
                        extraParams(
                            mutableMapOf(
                                "url" to UrlUtils.changeUrl2CurLanguage(
                                    activity,
                                    result.value
                                )
                            )
                        )
                    }
                )
                // This is the same event and key as the deep-link branch, so both kinds of jump
                // are counted together.
                KTracker.triggerCustomEvent(
                    "ScanCode.SuccessJump",
                    "LinkURL",
                    result.value
                )
            }
        }
    }

    /**
     * An empty companion object.
     */
    companion object
}
