/*
 * Central entry point for sharing: it shows the share dialog, starts stories sharing with a
 * progress dialog, sends share-click tracking events and keeps an in-memory map from original URLs
 * to short URLs. openShare posts to the main looper and, if the checks pass, shows
 * ShareDialogFragment. That fragment gets the caller's handler wrapped first in
 * ShareEntityHandlerImpl and then in ShareShortUrlHandler. ShareShortUrlHandler runs the wrapped
 * handler first and then rewrites the entity's URL. For Instagram it strips the user token; for
 * other types it swaps in a short URL taken from the shared cache or fetched.
 */
package com.dravoro.base.business.share_new

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.dravoro.base.business.R
import com.dravoro.base.business.share_new.implementation.ShareEntityHandlerImpl
import com.dravoro.base.business.share_new.implementation.ShareFetcher
import com.dravoro.base.business.share_new.implementation.ShortUrlHandler
import com.dravoro.base.business.ui.common.UiBusinessDelegator
import com.dravoro.cs_share.bean.ShareEntity
import com.dravoro.cs_share.bean.SharePageModel
import com.dravoro.cs_share.bean.ShareStoriesEntity
import com.dravoro.cs_share.bean.ShareType
import com.dravoro.cs_share.bean.SharedCallback
import com.dravoro.cs_share.bean.SharedStateListener
import com.dravoro.cs_share.ui.ShareDialogFragment
import com.dravoro.cs_share.util.ShareEntityHandler
import com.dravoro.cs_share.util.StoriesSharedService
import com.dravoro.eventtrack.ga.GTMUtils
import kotlin.jvm.JvmOverloads

class GlobalShareService {

    companion object {
        const val SOURCE_APPLICATION = "con.dravoro"
        const val SHARE_BTN = "ShareBtn"
        const val SHARE_TO_APP_CLICK = "ShareToAPP_Click"

        /**
         * Lazy singleton, so the short-URL cache and the open flag are shared by every caller.
         */
        val instance: GlobalShareService by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            GlobalShareService()
        }
    }

    private val uiHandler = Handler(Looper.getMainLooper())
    /**
     * Set to true just before the dialog is shown; while it stays true, later openShare calls do
     * nothing.
     */
    internal var isOpenShare = false

    // 原链接 -> 短链接 的缓存
    private var cacheShortUrlMap = mutableMapOf<String, String>()
    /**
     * Throws if the key is absent, so check isCacheShortUrls first, as onHandle does.
     */
    fun getCacheShortUrs(key:String) = cacheShortUrlMap[key]!!
    fun isCacheShortUrls(key:String) = cacheShortUrlMap.containsKey(key)
    @JvmOverloads
    fun openShare(context: Context, model: SharePageModel,
                  listener: ShareOperationListener? = null, handler: ShareEntityHandler? = null) {
        // Posting to the main thread lets callers use this from any thread; the flag is then read
        // and written only on the main thread.
        uiHandler.post {
            // Nothing is shown if the context is not a FragmentActivity, the model has no entity,
            // or a dialog is already open.
            if (context is FragmentActivity && model.shareEntity != null && !isOpenShare){
                isOpenShare = true
                val fragment = ShareDialogFragment(
                    model,
                    listener,
                    ShareShortUrlHandler(
                        context,
                        ShareEntityHandlerImpl(handler)
                    )
                )
                fragment.show(context.supportFragmentManager, "ShareDialogFragment")
            }
        }
    }

    fun openStoriesShared(context: Context,
                          entity: ShareStoriesEntity, sharedCallback: SharedCallback?){
        val uiDelegator = UiBusinessDelegator(context)
        // The Facebook app id resource and SOURCE_APPLICATION are passed through with the entity.
        val fbKey = context.getString(R.string.facebook_app_id)
        StoriesSharedService.openStoriesShared(context,fbKey,SOURCE_APPLICATION,entity,object :SharedStateListener{
            override fun complete() {
                uiDelegator.dismissProgressDialog()
            }

            override fun start() {
                uiDelegator.showProgressDialog()
            }

        }, sharedCallback)

    }

    fun shareGATracker(category: String, shareType: ShareType) {
        GTMUtils.pushEvent(category, SHARE_TO_APP_CLICK, shareType.toString())
    }

    /**
     * Same event as the overload above, with an extra numeric value attached.
     */
    fun shareGATracker(category: String, shareType: ShareType, value: Int) {
        GTMUtils.pushEvent(category, SHARE_TO_APP_CLICK, shareType.toString(), value)
    }

    fun updateCacheShortUrlMap(key:String,value:String){
        cacheShortUrlMap[key] = value
    }

    class ShareShortUrlHandler(
        var context: Context,
        private var entityHandler: ShareEntityHandler
    ) :
        ShareEntityHandler {

        override suspend fun onHandle(
            shareId: String,
            shareType: ShareType,
            shareEntity: ShareEntity
        ): ShareEntity? {
            // The wrapped handler runs first; if it returns null, sharing stops with null and no
            // URL work is done.
            val saveEntity = entityHandler.onHandle(shareId, shareType, shareEntity) ?: return null
            if (shareType == ShareType.INSTAGRAM) {
                saveEntity.shareUrl = if (!saveEntity.shareUrl.isNullOrEmpty()) {
                    // If removeUserToken returns null, the URL is kept unchanged; a null or empty
                    // URL is also left as it is.
                    ShareFetcher.removeUserToken(saveEntity.shareUrl!!) ?: saveEntity.shareUrl
                } else {
                    saveEntity.shareUrl
                }
            } else {
                val shareUrl = saveEntity.shareUrl
                // A null or empty URL returns the entity as it is, with no shortening and no
                // caching.
                shareUrl?.let {
                    if (it.isEmpty()){
                        return saveEntity
                    }
                }?:return saveEntity
                // The cache is keyed by the long URL, so repeat shares of the same link skip the
                // fetch.
                val shortUrl = if(instance.isCacheShortUrls(shareUrl!!)) {
                    instance.getCacheShortUrs(shareUrl)
                }else{
                    val uiDelegator = UiBusinessDelegator(context)
                    // While the short URL is fetched, a progress dialog is shown in processing and
                    // dismissed in complete.
                    ShareFetcher.fetchShortUrls(
                        saveEntity.shareUrl!!,
                        saveEntity.sourcePageIHTSpm,
                        saveEntity.validDate, object : ShortUrlHandler {
                            override fun complete() {
                                uiDelegator.dismissProgressDialog()
                            }

                            override fun processing() {
                                uiDelegator.showProgressDialog()
                            }
                        })
                }
                saveEntity.shareUrl = shortUrl
                // A result is cached only when it differs from the original. For example, "long/x"
                // mapped to "s/1" is stored, but a fetch that returns "long/x" itself is not.
                if(saveEntity.shareUrl != shareUrl) {
                    instance.updateCacheShortUrlMap(shareUrl,saveEntity.shareUrl!!)
                }
            }
            return saveEntity
        }
    }
}
