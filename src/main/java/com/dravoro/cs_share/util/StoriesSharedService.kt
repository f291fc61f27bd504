/*
 * Shares a downloaded image or video to a Facebook or Instagram Stories screen. openStoriesShared
 * first checks that a background or sticker URL is set and that the target app is installed. It
 * then downloads one file in a coroutine through fetchUri, stores the file's Uri back on the
 * entity, and hands the entity to shareStoriesFacebook or shareStoriesInstagram. Both build an
 * action Intent and pass it to openStoriesPackage, which fills in data, type and extras and starts
 * an activity only if one resolves. The shared storyActivityStarted flag is written there and read
 * right after to choose succeed or failed on the callback.
 */
package com.dravoro.cs_share.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.widget.Toast
import com.dravoro.base_library.utils.AppUtil
import com.dravoro.base_platform.async.coroutines.async
import com.dravoro.cs_share.R
import com.dravoro.cs_share.bean.SharePackage
import com.dravoro.cs_share.bean.ShareStoriesEntity
import com.dravoro.cs_share.bean.ShareType
import com.dravoro.cs_share.bean.SharedCallback
import com.dravoro.cs_share.bean.SharedStateListener
import java.io.File
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

object StoriesSharedService {

    /**
     * A materialType of 1 selects the video type; any other value selects the image type.
     */
    private const val MEDIA_TYPE_IMAGE = "image/jpeg"
    private const val MEDIA_TYPE_VIDEO = "video/mp4"

    // Set by openStoriesPackage: true only when a handling activity was found and started.
    private var storyActivityStarted = false

    /**
     * The result is whatever AppUtil.isPkgInstalled reports for sharePackage.toString(); the local
     * flag only mirrors it.
     */
    private fun checkSharePackage(context: Context, sharePackage: SharePackage): Boolean {
        var foundPkg = false
        val pkg = AppUtil.isPkgInstalled(context, sharePackage.toString())

        if (pkg) foundPkg = true
        return foundPkg
    }

    /**
     * 获取素材资源
     */
    private suspend fun fetchUri(
        context: Context,
        downloadUrl: String,
        materialType: Int
    ): File? {
        // Turns the listener-based download into a suspend call: the coroutine resumes with the
        // file on success or with null on failure, so callers treat null as a failed download. The
        // file suffix is ".mp4" for materialType 1 and ".jpeg" otherwise.
        return suspendCoroutine { continuation ->
            ShareFileDownloadUtil.downloadFile(context, downloadUrl, object :
                ShareFileDownloadListener {
                override fun failed() {
                    continuation.resume(null)
                }

                override fun succeed(file: File) {
                    continuation.resume(file)
                }

            }, if (materialType == 1)
                ".mp4" else ".jpeg")
        }
    }

    private fun openStoriesPackage(
        activity: Activity, intent: Intent, entity: ShareStoriesEntity, toPackage: String
    ) {
        //按照Intent拼接信息
        if (entity.backgroundMaterialUri != null) {
            // Background mode takes priority: when a background Uri exists, the color and sticker
            // extras are never added.
            val format = if (entity.backgroundMaterialType
                == 1
            ) MEDIA_TYPE_VIDEO else MEDIA_TYPE_IMAGE
            intent.setDataAndType(entity.backgroundMaterialUri, format)
            // The value 1 equals Intent.FLAG_GRANT_READ_URI_PERMISSION, so the receiving app can
            // read the background Uri; assigning it replaces any flags set earlier.
            intent.flags = 1
        } else {

            //如果设置了上下背景颜色
            if (entity.backgroundLayerTopColor != null) {
                intent.putExtra(
                    "top_background_color", entity.backgroundLayerTopColor
                )
            }
            if (entity.backgroundLayerBottomColor != null) {
                intent.putExtra(
                    "bottom_background_color",
                    entity.backgroundLayerBottomColor
                )
            }

            //贴纸模式，对贴纸资源uri进行授权
            if (entity.stickerMaterialUri != null) {
                // In sticker mode no data Uri is set, and the sticker Uri travels as an extra, so
                // read access is granted to the target package explicitly.
                intent.type = MEDIA_TYPE_IMAGE
                intent.putExtra(
                    "interactive_asset_uri", entity.stickerMaterialUri
                )
                activity.grantUriPermission(
                    toPackage, entity.stickerMaterialUri, Intent.FLAG_GRANT_READ_URI_PERMISSION
                )
            }
        }
        // resolveActivity returns null when no activity handles the intent; in that case the flag
        // stays false and nothing is started.
        storyActivityStarted = activity.packageManager.resolveActivity(intent, 0) != null
        if (storyActivityStarted) {
            activity.startActivityForResult(
                intent, 0
            )
        }
    }

    /**
     * 分享到Stories模板
     * 1. String backgroundTopColor， String backgroundBottomColor，String stickerUri
     * 2. String backgroundUri
     *
     * @param facebookId 你的Facebook应用appId
     * @param sourceApplication Instagram分享来源appId
     * @param entity 分享数据类型
     */
    @JvmStatic
    fun openStoriesShared(
        context: Context,
        facebookId: String,
        sourceApplication: String,
        entity: ShareStoriesEntity,
        stateListener: SharedStateListener?,
        sharedCallback: SharedCallback?
    ) {
        //检验数据有效性
        if (TextUtils.isEmpty(entity.backgroundMaterialUrl) && TextUtils.isEmpty(entity.stickerMaterialUrl)) {
            // Rejects the request before any download when both URLs are null or empty.
            toastShow(context, context.getString(R.string._47848))
            sharedCallback?.failed()
            return
        }
        //检验手机是否安装
        if ((entity.shareType == ShareType.FACEBOOK_STORIES && !checkSharePackage(
                context, SharePackage.FACEBOOK
            )) || entity.shareType == ShareType.INSTAGRAM_STORIES && !checkSharePackage(
                context, SharePackage.INSTAGRAM
            )
        ) {
            toastShow(context, context.getString(R.string._47785))
            sharedCallback?.failed()
            return
        }

        // start and complete bracket only the download, and complete fires whether or not the
        // download succeeded.
        stateListener?.start()
        async {

            //下载资源文件
            if (!TextUtils.isEmpty(entity.backgroundMaterialUrl)) {
                val downloadUrl = entity.backgroundMaterialUrl!!
                entity.backgroundMaterialUri =
                    fetchUri(context, downloadUrl, entity.backgroundMaterialType)?.let { ShareFileDownloadUtil.getUri(it) }
            } else if (!TextUtils.isEmpty(entity.stickerMaterialUrl)) {
                val downloadUrl = entity.stickerMaterialUrl!!
                entity.stickerMaterialUri =
                    fetchUri(context, downloadUrl, 0)?.let { ShareFileDownloadUtil.getUri(it) }
            }
            stateListener?.complete()

            if (entity.backgroundMaterialUri == null && entity.stickerMaterialUri == null) {
                toastShow(context, context.getString(R.string._47848))
                sharedCallback?.failed()
                return@async
            }
            when (entity.shareType) {
                ShareType.INSTAGRAM_STORIES -> {
                    // For the Stories types, callers must pass an Activity as context, because it
                    // is cast here.
                    shareStoriesInstagram(context as Activity, entity, sourceApplication)
                    // storyActivityStarted was just set by openStoriesPackage, so it reflects this
                    // attempt.
                    if (storyActivityStarted) sharedCallback?.succeed() else sharedCallback?.failed()
                }
                ShareType.FACEBOOK_STORIES -> {
                    shareStoriesFacebook(context as Activity, facebookId, entity)
                    if (storyActivityStarted) sharedCallback?.succeed() else sharedCallback?.failed()
                }
                else -> {
                    sharedCallback?.failed()
                    toastShow(context, "Stories This sharing type is not supported yet!")
                }
            }
        }

    }

    @JvmStatic
    private fun shareStoriesFacebook(activity: Activity, appId: String, entity: ShareStoriesEntity) {
        // The Facebook app id goes in as an extra; com.facebook.katana is the package that
        // receives the sticker read grant.
        val intent = Intent("com.facebook.stories.ADD_TO_STORY")
        intent.putExtra("com.facebook.platform.extra.APPLICATION_ID", appId)
        openStoriesPackage(activity, intent, entity, "com.facebook.katana")
    }

    @JvmStatic
    private fun shareStoriesInstagram(
        activity: Activity, entity: ShareStoriesEntity, sourceApplication: String
    ) {
        // Instagram gets the source application id instead, and com.instagram.android receives the
        // sticker grant.
        val intent = Intent("com.instagram.share.ADD_TO_STORY")
        intent.putExtra("source_application", sourceApplication)
        openStoriesPackage(activity, intent, entity, "com.instagram.android")
    }

    private fun toastShow(context: Context, msg: String) {
        Toast.makeText(context, msg, Toast.LENGTH_LONG).show()
    }
}
