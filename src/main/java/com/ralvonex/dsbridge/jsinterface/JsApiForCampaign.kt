/*
 * Lets JavaScript in a DWebView show or hide a share icon in the native title bar, with tracking
 * attached. showShareButton parses the page's JSON message, builds the tracking info and extra
 * data, and posts the update to the title view's thread. The companion helpers receive the
 * instance explicitly and read its titleView and webView. When the icon is tapped, the page's
 * "shareButtonClicked" handler is called and click events are recorded.
 */
package com.ralvonex.dsbridge.jsinterface

import android.app.Activity
import android.view.View
import android.webkit.JavascriptInterface

import androidx.annotation.Keep

import com.google.gson.Gson
import com.dravoro.base_library.views.DravoroTitleView
import com.dravoro.base_platform.log.LogUtil
import com.dravoro.cs_share.bean.ShareTrackInfo
import com.dravoro.galileo.click_tracker.ClickEventRegistry
import com.dravoro.galileo.exposure_tracker.ExposureEventRegistry
import com.dravoro.tracker.external.KTracker
import com.ralvonex.R

import org.json.JSONObject

import wendu.dsbridge.DWebView

class JsApiForCampaign(
    private val titleView: DravoroTitleView,
    private val webView: DWebView
) {

    @Keep
    @JavascriptInterface
    fun showShareButton(msg: Any) {
        try {
            // A message that is not a JSONObject throws here and is swallowed by the outer catch,
            // so the title bar is left unchanged.
            val jsonObject = msg as JSONObject
            // optBoolean yields false when "show" is absent, so a missing flag hides the icon.
            val show = jsonObject.optBoolean("show")
            val pageName = jsonObject.optString("sourcePageIHTSpm")
            val infoJson = jsonObject.optString("trackInfo")
            var shareTrackInfo: ShareTrackInfo? = null
            var trackInfoMap: Map<String, String> = emptyMap()
            // A trackInfo parse failure only clears shareTrackInfo; trackInfoMap is assigned after
            // the parse, so it stays empty in that case.
            try {
                shareTrackInfo = Gson().fromJson(infoJson, ShareTrackInfo::class.java)
                // Example: page "home" with extraData {k: v} gives {share_page: home, k: v};
                // putAll runs last, so an extraData key "share_page" overrides the page name.
                trackInfoMap = if (pageName.isNotBlank()) {
                    mutableMapOf(
                        "share_page" to pageName
                    ).apply {
                        shareTrackInfo?.extraData?.let { putAll(it) }
                    }
                } else {
                    emptyMap()
                }
            } catch (e: Exception) {
                shareTrackInfo = null
            }
            // JavascriptInterface calls arrive off the main thread, so view changes are posted to
            // the title view.
            titleView.post {
                updateShareButton(show, this, shareTrackInfo, trackInfoMap)
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    companion object {

        private fun updateShareButton(
            show: Boolean,
            jsApiForCampaign: JsApiForCampaign,
            trackInfo: ShareTrackInfo?,
            extraData: Map<String, String>
        ) {
            if (show) {
                // Only logs a warning; the existing listener is still replaced below.
                if (jsApiForCampaign.titleView.rightImageBtn.hasOnClickListeners()) {
                    LogUtil.w(
                        "JsApiForCampaign",
                        "showShareButton -> right image btn is visible and has set click listener already."
                    )
                }
                jsApiForCampaign.titleView.setRightImg(R.drawable.icon_share_outlined)
                jsApiForCampaign.titleView.setRightImgClickListener {
                    onShareButtonClick(jsApiForCampaign, it)
                }
                val clickView = jsApiForCampaign.titleView.rightImageBtn
                KTracker.trackModule(clickView, "ShareBtn")
                    .trackExposure()
                    .trackClick()
                    .setObjectId(KTracker.ObjectType.CUSTOM_KEY, trackInfo?.objectId)
                    .addExtraData(extraData)
                // If the context is not an Activity, null is passed to the registry.
                ExposureEventRegistry.on(jsApiForCampaign.titleView.context as? Activity)
                    .track(jsApiForCampaign.titleView.rightImageBtn, "ShareBtn")
            } else {
                jsApiForCampaign.titleView.dismissRightImg()
            }
        }

        private fun onShareButtonClick(jsIface: JsApiForCampaign, view: View) {
            // The page is notified first, so the JS handler still runs when the view's context is
            // not an Activity and tracking is skipped.
            jsIface.webView.callHandler("shareButtonClicked", arrayOf<Any>())
            val activity = (view.context as? Activity) ?: return
            ClickEventRegistry.on(activity).click("ShareBtn")
            KTracker.trackModule(jsIface.titleView, "ShareBtn")
                .trackClick()
        }

    }
}
