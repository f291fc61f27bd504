/*
 * Registers the "platform" namespace of the JS bridge for one web view page. register first adds
 * two page-close handlers, then installs one handler that picks a branch by method name. Each
 * branch reads the loosely typed params (maps, strings, numbers) and calls a native service:
 * sharing, calendar, routing, system settings or Flutter events. It then answers through the
 * CompleteHandler, either right away or later from a listener callback. The share, gallery and
 * settings helpers catch exceptions and answer "fail" so the page still gets a reply. Unknown
 * method names get notImplemented.
 */
package com.ralvonex.init.webview

import android.content.Context
import android.content.Intent
import android.provider.Settings
import androidx.core.app.NotificationManagerCompat
import com.dravoro.account_external.service.IAccountService
import com.ralvonex.view.imagegallery.Image
import com.dravoro.base.business.common.start_params.ImageGalleryStartParam
import com.dravoro.base.business.sentry.SentryHelper
import com.dravoro.base.business.share_new.GlobalShareService
import com.dravoro.base.business.share_new.ShareOperationListener
import com.dravoro.base.business.share_new.WebSharedCallBack
import com.dravoro.base_library.common.GsonCreator
import com.dravoro.base_library.utils.AppUtil
import com.dravoro.base_platform.router.KRouter
import com.dravoro.base_platform.router.StartPageConfig
import com.dravoro.cs_flutter.FlutterAdd2App
import com.dravoro.cs_share.bean.ShareEntity
import com.dravoro.cs_share.bean.SharePageModel
import com.dravoro.cs_share.bean.ShareStoriesEntity
import com.dravoro.cs_share.bean.ShareType
import com.dravoro.cs_share.bean.SharedCallback
import com.dravoro.jsbridge.CompleteHandler
import com.dravoro.jsbridge.JSCallNativeHandler
import com.dravoro.jsbridge.DravoroJSBridge
import com.dravoro.router.Cable
import com.ralvonex.R
import com.ralvonex.activity.webview.IWebViewPage
import com.ralvonex.activity.webview.JSBridgeRegister
import com.ralvonex.activity.webview.close_handler.FraudOrderReconfirmCloseHandler
import com.ralvonex.activity.webview.close_handler.WhiteLabelCloseHandler
import com.ralvonex.activity.webview.util.Utils
import com.ralvonex.utils.CalendarReminderUtils
import com.ralvonex.utils.PlatformBizLog
import com.ralvonex.utils.WXMiniProgramUtil
import org.json.JSONObject
import kotlin.math.abs

/**
 * 注册 platform 命名空间下各业务共用的JS桥方法
 */
internal class AllBusinessJSBridgeRegister : JSBridgeRegister {

    /**
     * Text fields fall back to an empty string and the alarm minutes to 0 when absent. startTime
     * and endTime use getLong, so a missing or non-numeric time throws JSONException, and neither
     * calendar branch catches it.
     */
    private fun parseCalendarInfo(params: Any?): CalendarInfo {
        val jsonObject = JSONObject(params as? Map<*, *>)
        return CalendarInfo(
            title = jsonObject.optString("title", ""),
            description = jsonObject.optString("description", ""),
            location = jsonObject.optString("location", ""),
            startTime = jsonObject.getLong("startTime"),
            endTime = jsonObject.getLong("endTime"),
            reminderMinutesBeforeStart = jsonObject.optInt("alarmMinutesBefore", 0),
            recurrenceRule = jsonObject.optString("recurrenceRule", "")
        )
    }

    /**
     * 检查通知权限
     */
    private fun checkNotificationEnabled(context: Context, completeHandler: CompleteHandler) {
        // The boolean is mapped to the strings "enable" or "unable", which the page receives in
        // place of a JSON boolean.
        val result = NotificationManagerCompat.from(context).areNotificationsEnabled()
        val result2 = if (result) "enable" else "unable"
        completeHandler.complete(result2)
    }

    /**
     * 打开应用的[应用市场]页面
     */
    private fun goAppMarket(context: Context, completeHandler: CompleteHandler) {
        // The page is answered with no value as soon as the market launch call returns, so it is
        // not told whether a market page opened.
        AppUtil.goCurrentAppMarket(context)
        completeHandler.complete()
    }

    /**
     * Builds a ShareEntity from the params map, with every missing text field becoming an empty
     * string. The page is answered later from the listener: "cancel" on cancel, "success" with the
     * share type's name when an item is tapped, or "fail" with the exception message if building
     * or opening throws.
     */
    private fun openNativeShare(
        context: Context,
        params: Any?,
        completeHandler: CompleteHandler
    ) {
        try {
            val map = params as? Map<String, Any?> ?: mapOf()
            val title = map["title"] as? String ?: ""
            val content = map["content"] as? String ?: ""
            val url = map["url"] as? String ?: ""
            val imgUrl = map["imgUrl"] as? String ?: ""

            // url is never null here, so shareAdaptUrl receives an empty string when the page sent
            // no url, and the adapted value is what gets shared.
            val format = url.let { Utils.shareAdaptUrl(url) }
            val sharePageGlobal = SharePageModel()
            val shareEntity = ShareEntity()

            shareEntity.title = title
            shareEntity.shareInfo= content
            shareEntity.shareUrl= format
            shareEntity.imageUrl = imgUrl
            shareEntity.sourcePageIHTSpm = map["sourcePageIHTSpm"] as? String ?: ""
            // A missing or non-numeric validDate falls back to -1.
            shareEntity.validDate = (map["validDate"] as? Number)?.toInt() ?: -1
            sharePageGlobal.shareEntity = shareEntity

            // The completeHandler is held by this listener, so which reply the page gets, and
            // when, depends on which listener method GlobalShareService calls.
            GlobalShareService.instance.openShare(
                context,
                sharePageGlobal,
                object : ShareOperationListener {
                    override fun shareCanceled() {
                        val callback = WebSharedCallBack("cancel", null, null)
                        // The page receives the callback serialized by Gson as a JSON string, with
                        // the status text as its first constructor argument.
                        completeHandler.complete(GsonCreator.create().toJson(callback))
                    }

                    override fun shareItemClicked(shareType: ShareType) {
                        val callback = WebSharedCallBack("success", shareType.toString(), null)
                        completeHandler.complete(GsonCreator.create().toJson(callback))
                    }
                })
        } catch (e: Exception) {
            // Only exceptions thrown synchronously while building the entity or starting the share
            // land here; their message is passed back with a "fail" status.
            e.printStackTrace()
            val callback = WebSharedCallBack("fail", null, e.message)
            completeHandler.complete(GsonCreator.create().toJson(callback))
        }
    }

    /**
     * The params are expected to be the url string itself. Non-string or null params give an empty
     * url, which is still passed to the pdf route, and the page is answered as soon as routing
     * returns.
     */
    private fun openPdf(context: Context, params: Any?, completeHandler: CompleteHandler) {
        val url = params as? String ?: ""
        Cable.get().openInternal(
            context,
            "dravoro-native://consume_platform/pdf_view",
            mapOf("url" to url)
        )
        completeHandler.complete()
    }

    override fun register(dravoroJSBridge: DravoroJSBridge, webViewPage: IWebViewPage) {
        // Both close handlers are registered before the bridge namespace, so they are in place
        // before any JS call can arrive.
        webViewPage.registerPageCloseHandler(WhiteLabelCloseHandler(webViewPage))
        webViewPage.registerPageCloseHandler(FraudOrderReconfirmCloseHandler(webViewPage))

        // A single handler serves the whole "platform" namespace, and methodName alone chooses the
        // branch.
        dravoroJSBridge.register("platform", object : JSCallNativeHandler {
            override fun handle(methodName: String, params: Any?, completeHandler: CompleteHandler) {
                when (methodName) {

                    "getSysNotificationStatus" -> {
                        // 检查通知权限
                        checkNotificationEnabled(webViewPage.getContext(), completeHandler)
                    }

                    "goAppMarket" -> {
                        // 打开应用市场
                        goAppMarket(webViewPage.getContext(), completeHandler)
                    }

                    "onFavoriteAction" -> {
                        // A non-map params value, or missing keys, gives empty ids and false.
                        // isFavorite counts only as a real Boolean, so the string "true" becomes
                        // false, and it is then sent on as the text "true" or "false".
                        val paramsMap = params as? Map<String, *>
                        val objectId = paramsMap?.get("objectId")?.toString() ?: ""
                        val objectType = paramsMap?.get("objectType")?.toString() ?: ""
                        val isFavorite = paramsMap?.get("isFavorite") as? Boolean ?: false
                        // 发送通知给Add2App
                        FlutterAdd2App.getInstance().flutterAdd2AppEventCenter.sendEvent("event_user_favorite_action", mapOf(
                            "objectId" to objectId,
                            "objectType" to objectType,
                            "isFavorite" to if (isFavorite) "true" else "false"
                        ))
                        completeHandler.complete()
                    }

                    "openPdf" -> { //打开原生pdf查看页面
                        openPdf(webViewPage.getContext(), params, completeHandler)
                    }

                    "goCalendarSetting" -> { // 打开日历设置
                        PlatformBizLog.e("JSAddCalendar", "goCalendarSetting", hashMapOf("result" to "success"))
                        // If parsing throws, no callback is set up and the page gets no reply from
                        // this branch.
                        val calendarInfo = parseCalendarInfo(params)
                        // The event id is the absolute value of the parsed info's hash code. abs
                        // leaves Int.MIN_VALUE unchanged, so that one hash would give a negative
                        // id.
                        CalendarReminderUtils.goCalendarSetting(
                            webViewPage.getContext(),
                            calendarInfo,
                            abs(calendarInfo.hashCode()),
                            object: CalendarReminderUtils.OnCalendarPermissionCallback() {
                                override fun onResult(result: CalendarReminderUtils.OperationStatus) {
                                    // The page receives the status's description text, and the
                                    // result is logged only after the page has been answered.
                                    completeHandler.complete(result.description)
                                    PlatformBizLog.e("JSAddCalendar", "goCalendarSetting", hashMapOf("result" to result))

                                }
                            }
                        )
                    }

                    "addCalendar" -> { // 添加日历事件
                        val calendarInfo = parseCalendarInfo(params)
                        CalendarReminderUtils.requestPermissionAndAdd(
                            webViewPage.getContext(),
                            calendarInfo,
                            abs(calendarInfo.hashCode()),
                            object: CalendarReminderUtils.OnCalendarPermissionCallback() {
                                override fun onResult(result: CalendarReminderUtils.OperationStatus) {
                                    // Unlike the goCalendarSetting callback, this one calls the
                                    // base onResult before answering the page.
                                    super.onResult(result)
                                    completeHandler.complete(result.description)
                                    PlatformBizLog.e("JSAddCalendar", "addCalendar", hashMapOf("result" to result))
                                }
                            }
                        )
                    }

                    "openWxMiniProgram" -> {
                        // Whatever text openWxMiniProgram returns is passed to the page unchanged
                        // as the answer.
                        val json = WXMiniProgramUtil.openWxMiniProgram(webViewPage.getContext(), params)
                        completeHandler.complete(json)
                    }

                    "isWxAppInstalled" -> {
                        // The installed check is answered as the text "true" or "false", not as a
                        // boolean.
                        val code = if (WXMiniProgramUtil.isWxAppInstalled(webViewPage.getContext())) "true" else "false"
                        completeHandler.complete(code)
                    }

                    "survey.result" -> {
                        // The page is answered at once, and the close is posted to the WebView's
                        // queue to run 2000 ms later.
                        webViewPage.getWebView().postDelayed({
                            closePage(webViewPage)
                        }, 2000L)
                        completeHandler.complete()
                    }

                    "account.logout" -> {
                        // The account service is looked up through KRouter by its interface and
                        // the name "AccountServiceImpl". The page is answered once logoutAccount
                        // returns.
                        KRouter.get().getService(IAccountService::class.java, "AccountServiceImpl").logoutAccount(webViewPage.getContext())
                        completeHandler.complete()
                    }

                    "onCouponClaimed" -> {
                        // The params are forwarded unchanged under "coupons", and null params
                        // become an empty list.
                        FlutterAdd2App.getInstance().flutterAdd2AppEventCenter.sendEvent("event_coupon_claimed",
                            mapOf("coupons" to (params ?: emptyList<Any?>())))
                        completeHandler.complete()
                    }

                    "openShare" -> {
                        openNativeShare(webViewPage.getContext(), params, completeHandler)
                    }

                    "openShareStory" -> {
                        openShareStory(webViewPage.getContext(), params, completeHandler)
                    }

                    "requestSysNotificationPermission" -> {
                        openAppNotificationSettings(webViewPage.getContext(), completeHandler)
                    }

                    "openPicGallery" -> { // 打开原生的查看大图
                        openPicGallery(webViewPage.getContext(), params, completeHandler)
                    }

                    "feedback" -> { // H5自定义信息反馈
                        SentryHelper.sendUserFeedback(webViewPage.getContext(), params)
                        // "success" is sent without checking any outcome of sendUserFeedback.
                        completeHandler.complete("success")
                    }

                    else -> {
                        // Unknown method names get notImplemented rather than a value, so the page
                        // can tell an unsupported method apart from an empty result.
                        completeHandler.notImplemented()
                    }
                }
            }

            // Used only by the delayed close in the "survey.result" branch.
            private fun closePage(page: IWebViewPage) = page.closePage()
        })
    }

    /**
     * Opens the system notification settings for this app's package. The page gets "success" once
     * startActivity returns, or "fail" if it throws, for example when no activity handles the
     * action.
     */
    private fun openAppNotificationSettings(
        context: Context,
        completeHandler: CompleteHandler
    ) {
        try {
            val intent = Intent()
            intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
            // The uid extra carries the app's uid, and the package extra names this app.
            intent.putExtra("app_uid", context.applicationInfo.uid)
            context.startActivity(intent)
            completeHandler.complete("success")
        } catch (e: Exception) {
            e.printStackTrace()
            completeHandler.complete("fail")
        }
    }

    /**
     * Turns each entry of the "images" list into an Image whose url, desc and title default to
     * empty strings, then opens the gallery at the chosen position.
     */
    private fun openPicGallery(
        context: Context,
        params: Any?,
        completeHandler: CompleteHandler
    ) {
        try {
            val paramsMap = params as? Map<String, Any?> ?: mapOf()
            // A missing or non-numeric selectIndex opens the gallery at the first image.
            val selectIndex = (paramsMap["selectIndex"] as? Number)?.toInt() ?: 0
            val images = arrayListOf<Image>()

            // The generic cast is unchecked, so a list whose elements are not maps passes here. It
            // then throws ClassCastException inside forEach, which is caught and answered with
            // "fail".
            val imagesList = paramsMap["images"] as? List<Map<String, Any?>> ?: emptyList()

            imagesList.forEach { image ->
                val img = Image()
                img.image_url = image["url"] as? String ?: ""
                img.image_desc = image["desc"] as? String ?: ""
                img.image_title = image["title"] as? String ?: ""
                images.add(img)
            }

            // Apart from the images and the start position, every gallery setting is fixed here:
            // sortType 12, descriptions shown, templateId -1, a custom enter animation and no exit
            // animation.
            val startPageConfig = StartPageConfig
                .with(context, "imageGallery/view")
                .startParam(ImageGalleryStartParam(
                    images = images,
                    initialShowPosition = selectIndex,
                    sortType = 12,
                    isShowDesc = true,
                    templateId = -1
                ))
                .enterAnim(R.anim.activity_image_gallery_enter)
                .exitAnim(0)
                .build()
            KRouter.get().startPage(startPageConfig)

            // "success" means only that startPage returned without throwing.
            completeHandler.complete("success")

        } catch (e: Exception) {
            e.printStackTrace()
            completeHandler.complete("fail")
        }
    }

    /**
     * Builds a ShareStoriesEntity from the params, converting the shareType text to an enum with
     * the entity's own method, then opens the story share. The reply comes from SharedCallback, or
     * "fail" with the exception message if setup throws.
     */
    private fun openShareStory(
        context: Context,
        params: Any?,
        completeHandler: CompleteHandler
    ) {
        try {
            val paramsMap = params as? Map<String, Any?> ?: mapOf()
            val shareType = paramsMap["shareType"]?.toString() ?: ""
            val shareStory = ShareStoriesEntity().also {
                it.shareType = it.shareTypeToEnum(shareType)
                // The bridge's Gson gives every number as a Double; a missing backgroundMaterialType is 0.
                it.backgroundMaterialType = (paramsMap["backgroundMaterialType"] as? Number)?.toInt() ?: 0
                it.backgroundMaterialUrl = paramsMap["backgroundMaterialUrl"] as? String ?: ""
                it.stickerMaterialUrl = paramsMap["stickerMaterialUrl"] as? String ?: ""
                it.backgroundLayerTopColor = paramsMap["backgroundLayerTopColor"] as? String ?: ""
                it.backgroundLayerBottomColor = paramsMap["backgroundLayerBottomColor"] as? String ?: ""
            }
            GlobalShareService.instance.openStoriesShared(context, shareStory, object : SharedCallback {
                override fun failed() {
                    val callback = WebSharedCallBack("fail", null, null)
                    // This failure carries no message, unlike the exception path below.
                    completeHandler.complete(GsonCreator.create().toJson(callback))
                }

                override fun succeed() {
                    // The reply echoes the raw shareType text from the params, not the converted
                    // enum.
                    val callback = WebSharedCallBack("success", shareType, null)
                    completeHandler.complete(GsonCreator.create().toJson(callback))
                }
            })
        } catch (e: Exception) {
            e.printStackTrace()
            val callback = WebSharedCallBack("fail", null, e.message)
            completeHandler.complete(GsonCreator.create().toJson(callback))
        }
    }
}
