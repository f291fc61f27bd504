/*
 * Shares a picture rather than a link. shareImage downloads imageUrl through ShareFileDownloadUtil
 * and, in the download callback, sends the file's content URI with ACTION_SEND either to one app
 * or through the system chooser. Both public entry points lead into shareImage and differ only in
 * whether a target package is set.
 */
package com.dravoro.base.business.share_new.util

import android.content.Context
import android.content.Intent
import com.dravoro.base_platform.log.LogUtil
import com.dravoro.cs_share.bean.ShareEntity
import com.dravoro.cs_share.bean.SharePackage
import com.dravoro.cs_share.util.ShareFileDownloadListener
import com.dravoro.cs_share.util.ShareFileDownloadUtil
import java.io.File

/**
 * Sharing of an image (ShareEntity.contentType == [CONTENT_TYPE_IMAGE]): the picture at imageUrl is downloaded
 * (or taken from the share file cache) and sent as an image stream instead of a link text.
 */
object ShareImageHelper {

    private const val TAG = "ShareImageHelper"

    /** ShareEntity.contentType of a link share (the default) */
    const val CONTENT_TYPE_LINK = 0

    /** ShareEntity.contentType of an image share */
    const val CONTENT_TYPE_IMAGE = 1

    @JvmStatic
    fun isContentTypeImage(entity: ShareEntity?): Boolean {
        // A null entity compares null with 1 and so yields false.
        return entity?.contentType == CONTENT_TYPE_IMAGE
    }

    /**
     * 分享图片到系统的分享面板
     */
    @JvmStatic
    fun showAllShare(context: Context?, entity: ShareEntity) {
        context ?: return
        shareImage(context, entity, null)
    }

    /**
     * 分享图片到指定的应用
     */
    @JvmStatic
    fun shareByPackage(context: Context, entity: ShareEntity, sharePackage: SharePackage) {
        // The SharePackage's toString() is what gets set as the target package name.
        shareImage(context, entity, sharePackage.toString())
    }

    private fun shareImage(context: Context, entity: ShareEntity, packageName: String?) {
        if (entity.imageUrl.isEmpty()) {
            LogUtil.e(TAG, "image share without imageUrl")
            return
        }
        ShareFileDownloadUtil.downloadFile(context, entity.imageUrl, object : ShareFileDownloadListener {
            override fun succeed(file: File) {
                try {
                    val intent = Intent(Intent.ACTION_SEND)
                    intent.type = "image/*"
                    intent.putExtra(Intent.EXTRA_STREAM, ShareFileDownloadUtil.getUri(file))
                    // The read permission lets the receiving app open the URI, and NEW_TASK is
                    // needed because the context may not be an activity.
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_ACTIVITY_NEW_TASK)
                    if (packageName != null) {
                        intent.setPackage(packageName)
                        context.startActivity(intent)
                    } else {
                        // createChooser wraps the send intent in a new intent, so NEW_TASK has to
                        // be added again on the chooser.
                        context.startActivity(Intent.createChooser(intent, entity.title).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
                    }
                } catch (e: Exception) {
                    // Errors such as ActivityNotFoundException, when the target app is not
                    // installed, are logged and the share is dropped.
                    LogUtil.e(TAG, "share image failed: $e")
                }
            }

            // A failed download is only logged, and the caller is not told.
            override fun failed() {
                LogUtil.e(TAG, "download share image failed: ${entity.imageUrl}")
            }
        })
    }
}
