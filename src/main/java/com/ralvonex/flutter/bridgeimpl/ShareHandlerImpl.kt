/*
 * Opens the share sheet on the foreground activity using the texts and links in ShareParams, and
 * reports user actions back over the Flutter event center. The parameters are copied into a
 * ShareEntity attached to a SharePageModel before GlobalShareService.openShare runs. A click sends
 * event_share_app_click with the share type, and a dismissal sends event_share_dismiss. The
 * boolean result says only whether the sheet was opened.
 */
package com.ralvonex.flutter.bridgeimpl

import android.content.Context
import com.dravoro.base.business.share_new.GlobalShareService
import com.dravoro.base.business.share_new.ShareOperationListener
import com.dravoro.base_platform.app.DravoroBaseApplication
import com.dravoro.cs_flutter.FlutterAdd2App
import com.dravoro.cs_flutter.ShareHandler
import com.dravoro.cs_flutter.ShareParams
import com.dravoro.cs_share.bean.ShareEntity
import com.dravoro.cs_share.bean.SharePageModel
import com.dravoro.cs_share.bean.ShareType
import java.util.HashMap

class ShareHandlerImpl(private val context: Context) : ShareHandler {

    override fun share(shareParams: ShareParams): Boolean {
        val app = context as? DravoroBaseApplication
        app?.currentActivity()?.also {
            // A finishing activity gives false without opening anything.
            if (it.isFinishing) return false

            //SharePageModel，title:分享页面Title，shareEntity:分享相关参数
            val shareModel = SharePageModel().apply {
                title = shareParams.sharePageTitle
            }

            val shareEntity = ShareEntity().apply {
                title = shareParams.title
                shareInfo = shareParams.body
                shareUrl = shareParams.referUrl
                imageUrl = shareParams.referImage
            }.also {
                // The entity must be attached to the model before openShare, because only the
                // model is passed on.
                shareModel.shareEntity = it
            }

            GlobalShareService.instance
                .openShare(it, shareModel, object : ShareOperationListener {
                    override fun shareItemClicked(shareType: ShareType) {
                        FlutterAdd2App.getInstance().flutterAdd2AppEventCenter.sendEvent(
                            "event_share_app_click",
                            object : HashMap<String, String>() {
                                init {
                                    put("shareType", shareType.toString())
                                    put("trackerEventLabel", shareType.toString())
                                }
                            }
                        )
                    }

                    override fun shareCanceled() {
                        FlutterAdd2App.getInstance()
                            .flutterAdd2AppEventCenter
                            .sendEvent("event_share_dismiss")
                    }
                })

            // True is returned as soon as openShare is called, before the user picks or cancels
            // anything.
            return true
        }

        // Reached when the context is not a DravoroBaseApplication or no activity is current.
        return false
    }
}
