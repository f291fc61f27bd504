/*
 * Wraps another share entity handler and swaps the share URL it produces for a short URL. It
 * delegates first and skips null or empty URLs. It then takes the short URL from
 * GlobalShareService's cache, or fetches it through ShareFetcher while a progress dialog is shown.
 * New mappings are stored back in that cache.
 */
package com.dravoro.base.business.share_new

import android.content.Context

import com.dravoro.base.business.share_new.implementation.ShareFetcher
import com.dravoro.base.business.share_new.implementation.ShortUrlHandler
import com.dravoro.base.business.ui.common.UiBusinessDelegator
import com.dravoro.cs_share.bean.ShareEntity
import com.dravoro.cs_share.bean.ShareType
import com.dravoro.cs_share.util.ShareEntityHandler

class ShareShortUrlHandler(var context: Context, private var entityHandler: ShareEntityHandler) : ShareEntityHandler {

    override suspend fun onHandle(shareType: ShareType, shareEntity: ShareEntity): ShareEntity {
        // Shortening works on the URL returned by the wrapped handler, not on the entity passed
        // in.
        val handledEntity = entityHandler.onHandle(shareType, shareEntity)

        val oldShareUrl = handledEntity.shareUrl ?: return handledEntity
        if (oldShareUrl.isEmpty()) {
            return handledEntity
        }

        val newShareUrl = if (GlobalShareService.instance.isCacheShortUrls(oldShareUrl)) {
            GlobalShareService.instance.getCacheShortUrs(oldShareUrl)
        } else {
            val uiBusinessDelegator = UiBusinessDelegator(context)
            // Shows a progress dialog while the short url is being fetched
            ShareFetcher.fetchShortUrls(oldShareUrl, object : ShortUrlHandler {
                override fun complete() {
                    uiBusinessDelegator.dismissProgressDialog()
                }

                override fun processing() {
                    uiBusinessDelegator.showProgressDialog()
                }
            })
        }
        handledEntity.shareUrl = newShareUrl
        // The mapping is stored only when the URL changed, so a result equal to the original URL
        // is never cached.
        if (handledEntity.shareUrl != oldShareUrl) {
            GlobalShareService.instance.updateCacheShortUrlMap(oldShareUrl, handledEntity.shareUrl!!)
        }
        return handledEntity
    }
}
