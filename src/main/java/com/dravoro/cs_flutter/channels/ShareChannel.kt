/*
 * Opens the native share panel when Dart calls "open_share" on this channel, and reports back what
 * the user did. The handler reads the call arguments, builds a SharePageModel, and passes it to
 * GlobalShareService together with a ShareOperationListener and a ShareEntityHandler. The listener
 * answers the original Dart call with a cancel or click event. A BooleanRef shared by both
 * listener callbacks makes sure only the first event reaches the Result. The entity handler calls
 * back into Dart on this same channel with "share_entity_handle" and suspends until Dart returns a
 * replacement entity, or falls back to the entity it was given.
 */
package com.dravoro.cs_flutter.channels

import com.dravoro.base.business.share_new.GlobalShareService
import com.dravoro.base.business.share_new.ShareOperationListener
import com.dravoro.base_library.utils.GsonUtil
import com.dravoro.base_platform.getAppContext
import com.dravoro.base_platform.app.DravoroBaseApplication
import com.dravoro.base_platform.log.LogUtil
import com.dravoro.base_platform.util.fromJson
import com.dravoro.base_platform.util.toJson
import com.dravoro.cs_share.bean.GalileoPageIdentity
import com.dravoro.cs_share.bean.ShareEntity
import com.dravoro.cs_share.bean.SharePageModel
import com.dravoro.cs_share.bean.ShareType
import com.dravoro.cs_share.bean.toShareTypeOf
import com.dravoro.cs_share.util.ShareEntityHandler
import io.flutter.embedding.engine.dart.DartExecutor
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlin.jvm.internal.Ref

/**
 * Flutter 分享功能
 */
class ShareChannel(dartExecutor: DartExecutor) {

    /**
     * Calls go both ways on this one channel: Dart invokes open_share here, and onHandle below
     * invokes share_entity_handle on the Dart side, so both sides must use this exact name string.
     */
    private val channel: MethodChannel =
        MethodChannel(dartExecutor, "com.dravoro.platform/share")

    init {
        // Only open_share with non-null arguments is handled; any other call is answered with
        // notImplemented.
        channel.setMethodCallHandler { call: MethodCall, result: MethodChannel.Result ->
            if (call.method == METHOD_OPEN_SHARE && call.arguments != null) {
                // The safe cast gives null when the app context is not a DravoroBaseApplication,
                // and that case falls into the same NO_ACTIVITY error as a missing activity.
                val application = getAppContext() as? DravoroBaseApplication
                // With no current activity the handler replies with an error and returns.
                val curActivity = application?.currentActivity() ?: run {
                    result.error("NO_ACTIVITY", "No current activity", null)
                    return@setMethodCallHandler
                }
                // A missing title becomes an empty string. A missing share_entity becomes an empty
                // map, which is still parsed into a ShareEntity below rather than rejected.
                val title: String = call.argument("title") ?: ""
                val shareEntityMap: Map<String, Any> =
                    call.argument("share_entity") ?: mapOf()
                // share_items and galileo_page_identity stay nullable because each is applied only
                // when present, while a missing trigger_scene defaults to click_button.
                val shareItemList: List<String>? =
                    call.argument("share_items")
                val pageIdentityMap: Map<String, Any>? =
                    call.argument("galileo_page_identity")
                val triggerScene: String = call.argument("trigger_scene") ?: "click_button"

                // 解析 shareEntity
                val shareEntity = GsonUtil.parseJson(shareEntityMap.toJson(), ShareEntity::class.java)
                // 构建 SharePageModel
                val sharePageModel = SharePageModel()
                // The model is filled field by field after construction, so any field not set here
                // keeps the default SharePageModel gives it.
                sharePageModel.title = title
                sharePageModel.shareEntity = shareEntity
                // SharePageModel 的 shareItems 非必须
                shareItemList?.let { list ->
                    if (list.isNotEmpty()) {
                        // Each string is converted with toShareTypeOf in list order. An empty list
                        // is treated like a missing one, and shareItems is left untouched.
                        sharePageModel.shareItems =
                            list.map { it.toShareTypeOf() }
                    }
                }
                // GalileoPageIdentity 非必须，解析失败时只记录日志
                pageIdentityMap?.let { map ->
                    try {
                        // The Map from the channel codec is round-tripped through JSON so that it
                        // can be deserialized into the typed GalileoPageIdentity bean.
                        sharePageModel.galileoPageIdentity = map.toJson().fromJson(GalileoPageIdentity::class.java)
                    } catch (e: Exception) {
                        LogUtil.e(TAG, e)
                    }
                }
                // triggerScene is always set, either from the call or from the click_button
                // default above.
                sharePageModel.triggerScene = triggerScene
                // 上面的代码组装了 SharePageModel
                // 下面打开分享面板，并且监听其回调，通过 Result 返回事件
                // Result 只能回调一次，所以通过标志位确保只调用一次
                val isResultCalled = Ref.BooleanRef()
                // The method-call handler returns without replying. The Dart Result is answered
                // later, from whichever listener callback fires first. The BooleanRef is a mutable
                // boolean box shared by both anonymous listener objects.
                GlobalShareService.instance.openShare(curActivity,
                                                           sharePageModel,
                                                           object : ShareOperationListener {
                                                               // Cancel replies with event_name
                                                               // share_cancel_call_back. Because the flag is shared
                                                               // with shareItemClicked, a cancel that follows a
                                                               // click is dropped.
                                                               override fun shareCanceled() {
                                                                   safeSuccess(
                                                                       isResultCalled,
                                                                       result,
                                                                       mapOf("event_name" to "share_cancel_call_back")
                                                                   )
                                                               }

                                                               override fun shareItemClicked(
                                                                   shareType: ShareType
                                                               ) {
                                                                   // A click replies with event_name
                                                                   // share_click_call_back and share_type as the
                                                                   // ShareType's toString form. For example, if a click
                                                                   // arrives first and a cancel follows, Dart receives
                                                                   // only the click map.
                                                                   safeSuccess(
                                                                       isResultCalled,
                                                                       result,
                                                                       mapOf("event_name" to "share_click_call_back",
                                                                             "share_type" to shareType.toString())
                                                                   )
                                                               }
                                                           },
                                                           object : ShareEntityHandler {
                                                               // Lets Dart rewrite the entity before it is shared.
                                                               // The entity is converted to a generic Map through
                                                               // JSON so the channel codec can carry it, and it is
                                                               // sent along with the share type's string form.
                                                               override suspend fun onHandle(
                                                                   shareId: String,
                                                                   shareType: ShareType,
                                                                   shareEntity: ShareEntity
                                                               ): ShareEntity {
                                                                   // 这里注意，如果 Flutter 端的回调一直不返回 或者 因为异常无法返回，这边会一直等待
                                                                   // 可能会导致分享流程一直卡住
                                                                   val arguments = mapOf(
                                                                       "share_entity" to GsonUtil.parseJson(
                                                                           shareEntity.toJson(),
                                                                           Map::class.java
                                                                       ) as Map<*, *>,
                                                                       "share_type" to shareType.toString()
                                                                   )
                                                                   // suspendCoroutine turns the callback-based
                                                                   // invokeMethod into a suspending return. Each of the
                                                                   // three Result callbacks resumes once, so the share
                                                                   // flow continues with either Dart's entity or the
                                                                   // original one.
                                                                   return suspendCoroutine { c ->
                                                                       channel.invokeMethod(
                                                                           METHOD_SHARE_ENTITY_HANDLE,
                                                                           arguments,
                                                                           object :
                                                                               MethodChannel.Result {

                                                                               override fun success(
                                                                                   result: Any?
                                                                               ) {
                                                                                   // Only a Map reply is parsed into a new ShareEntity.
                                                                                   // A null reply or any other type, such as a String,
                                                                                   // keeps the entity that was passed to onHandle.
                                                                                   val handledShareEntity =
                                                                                       if (result is Map<*, *>) {
                                                                                           GsonUtil.parseJson(
                                                                                               result.toJson(),
                                                                                               ShareEntity::class.java
                                                                                           ) as ShareEntity
                                                                                       } else {
                                                                                           shareEntity
                                                                                       }
                                                                                   c.resume(
                                                                                       handledShareEntity
                                                                                   )
                                                                               }

                                                                               override fun error(
                                                                                   errorCode: String,
                                                                                   errorMessage: String?,
                                                                                   errorDetails: Any?
                                                                               ) {
                                                                                   // A Dart-side error is not passed on to the share
                                                                                   // flow; sharing continues with the unmodified
                                                                                   // entity.
                                                                                   c.resume(
                                                                                       shareEntity
                                                                                   )
                                                                               }

                                                                               override fun notImplemented() {
                                                                                   // If no Dart handler implements share_entity_handle,
                                                                                   // the original entity is used, the same as on error.
                                                                                   c.resume(
                                                                                       shareEntity
                                                                                   )
                                                                               }

                                                                           })
                                                                   }
                                                               }

                                                           }
                )
            } else {
                result.notImplemented()
            }
        }
    }

    companion object {
        /**
         * METHOD_OPEN_SHARE is the call Dart makes into this channel, and
         * METHOD_SHARE_ENTITY_HANDLE is the call this channel makes into Dart.
         */
        const val METHOD_OPEN_SHARE = "open_share"
        const val METHOD_SHARE_ENTITY_HANDLE = "share_entity_handle"

        private const val TAG = "ShareChannel"

        private fun safeError(
            hasBeenCalled: Ref.BooleanRef,
            result: MethodChannel.Result,
            errorCode: String,
            errorMessage: String?,
            errorDetails: Any?
        ) {
            if (!hasBeenCalled.element) {
                try {
                    result.error(errorCode, errorMessage, errorDetails)
                } catch (e: Exception) {
                    LogUtil.e(TAG, "Result error callback error: ${e.message}")
                }
                hasBeenCalled.element = true
            }
        }

        /**
         * Replies at most once per flag. The flag is set even when success throws, so a failed
         * reply is logged and never retried, and any later event is ignored.
         */
        private fun safeSuccess(
            hasBeenCalled: Ref.BooleanRef,
            result: MethodChannel.Result,
            value: Any?
        ) {
            if (!hasBeenCalled.element) {
                try {
                    result.success(value)
                } catch (e: Exception) {
                    LogUtil.e(TAG, "Result callback error: ${e.message}")
                }
                hasBeenCalled.element = true
            }
        }
    }

}
