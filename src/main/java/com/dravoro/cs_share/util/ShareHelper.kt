/*
 * Builds share text from a ShareEntity and hands it to other apps through a system chooser, a
 * given package, a LINE web-share URL, or the WeChat SDK as a web page or mini-program card.
 * fetchShareBody and fetchShareText join title, info and URL, and each share method picks the
 * variant its target uses. The WeChat paths first download an image through ShareGetImage, turn it
 * into a thumbnail inside the download callback, and only then build a SendMessageToWX request
 * with the app id from MarketManager. Mini-program thumbnails are centred on a 500x400 canvas and
 * then shrunk by imageZoom when their JPEG size exceeds 100 KB.
 */
package com.dravoro.cs_share.util

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.net.Uri
import android.text.TextUtils

import com.dravoro.base_library.views.dialog.DravoroMaterialDialog
import com.dravoro.base_platform.downloader.DownloadResult
import com.dravoro.base_platform.downloader.Downloader
import com.dravoro.cs_share.R
import com.dravoro.cs_share.bean.ShareEntity
import com.dravoro.cs_share.bean.SharePackage
import com.dravoro.cs_share.bean.ShareType
import com.dravoro.market.MarketManager
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.mm.opensdk.openapi.WXAPIFactory

import java.io.ByteArrayOutputStream

object ShareHelper {

    @JvmOverloads
    @JvmStatic
    fun fetchShareBody(entity : ShareEntity , isKeepTitle: Boolean = false): String {
        // The title is dropped only when isKeepTitle is false, the entity flags standard share
        // info and info is non-empty; otherwise a non-empty title comes first. Example: title "A",
        // info "B", standard info: keep false gives "B\n", keep true gives "A\nB\n".
        val title = entity.title
        val info = entity.shareInfo
        val result = StringBuilder()
        if (!isKeepTitle && entity.isStandardShareInfo && !info.isNullOrEmpty()) {

        } else {
            if (!title.isNullOrEmpty()) {
                result.append(entity.title).append("\n")
            }
        }
        if (!info.isNullOrEmpty()) {
            result.append(entity.shareInfo).append("\n")
        }
        return result.toString()
    }

    @JvmOverloads
    @JvmStatic
    fun fetchShareText(entity : ShareEntity, isKeepTitle : Boolean = false) : String {
        val result = StringBuilder()
        // The URL is appended straight after the body, whose parts each end in a newline, so the
        // URL lands on its own last line; with empty title and info the text is the URL alone.
        result.append(fetchShareBody(entity , isKeepTitle)).append(entity.shareUrl)
        return result.toString()
    }


    internal fun fetchFacebookShareText(entity : ShareEntity) : String? {
        val info = entity.shareInfo
        val shareUrl = entity.shareUrl
        // The Facebook text never includes the title: it is info plus URL only for standard,
        // non-empty info, otherwise just the URL, which may be null.
        return if (entity.isStandardShareInfo && !info.isNullOrEmpty()) {
            "${entity.shareInfo}\n${shareUrl ?: ""}"
        } else shareUrl
    }

    fun Context.startShareActivity(intent: Intent, title: String?) {
        try {
            // A chooser is used only when more than one activity matches, so a single match,
            // common once a package is set, opens directly; any exception is printed and
            // swallowed, so callers get no failure signal.
            val resInfo = packageManager?.queryIntentActivities(intent, 0)
            startActivity(if ((resInfo?.size ?: 0) > 1) Intent.createChooser(intent, title) else intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun buildTransaction(type: String?): String {
        // The transaction id is the type followed by the current milliseconds, for example
        // "miniProgram" plus digits; an empty or null type gives the milliseconds alone.
        return if (TextUtils.isEmpty(type)) System.currentTimeMillis().toString() else type + System.currentTimeMillis()
    }

    /**
     * 分享到系统的SNS 应用
     */
    @JvmStatic
    fun showAllShare(context : Context ?, entity: ShareEntity) {
        val shareIntent = Intent()
        shareIntent.action = Intent.ACTION_SEND

        shareIntent.putExtra(Intent.EXTRA_TEXT, fetchShareText(entity))
        shareIntent.type = "text/plain"
        shareIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        // Unlike startShareActivity, this always wraps the intent in a chooser, and a null context
        // does nothing.
        context?.startActivity(Intent.createChooser(shareIntent, entity.title))
    }

    /**
     * 分享到指定的SNS 应用
     */
    @JvmStatic
    fun shareByPackage(context : Context, entity : ShareEntity, sharePackage: SharePackage, shareType : ShareType) {
        val shareIntent = Intent()
        shareIntent.action = Intent.ACTION_SEND
        // KakaoTalk keeps the title, Facebook gets its own text, Pinterest gets only the URL, and
        // every other type gets the default text without the title rule override.
        val extraText = when (shareType) {
            ShareType.KA_KAO_TALK -> {
                fetchShareText(entity, true)
            }
            ShareType.FACEBOOK -> {
                fetchFacebookShareText(entity)
            }
            ShareType.PINTEREST -> {
                entity.shareUrl
            }
            else -> {
                fetchShareText(entity)
            }
        }

        shareIntent.putExtra(Intent.EXTRA_TEXT, extraText)

        shareIntent.type = "text/plain"
        // Restricting the intent to one package means queryIntentActivities only sees that app's
        // send activities.
        shareIntent.setPackage(sharePackage.toString())
        shareIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        context.startShareActivity(shareIntent, entity.title)
    }

    //    微信分享
    @JvmStatic
    fun shareByWechat(context : Context , scene : Int, shareEntity: ShareEntity) {
        // The dialog is shown before the download and dismissed in both the success and failure
        // callbacks.
        val progressIndicator = DravoroMaterialDialog.Builder(context).progress().cancelable(true).canceledOnTouchOutside(true).build()
        progressIndicator.show()

        ShareGetImage.downloadImage(shareEntity.imageUrl, "", object : Downloader.DownloadListener {
            override fun onDownloadProgress(url: String, totalSize: Long, progress: Float) {
            }

            override fun onDownloadSucceed(url: String, result: DownloadResult) {
                progressIndicator.dismiss()
                val webPage = WXWebpageObject()
                webPage.webpageUrl = shareEntity.shareUrl
                val msg = WXMediaMessage(webPage)
                msg.title = shareEntity.title
                msg.description = shareEntity.shareInfo

                // Without a downloaded file, the bundled drawable is scaled to a 120x120
                // thumbnail.
                if (result.path == null) {
                    val thumbBmp = BitmapFactory.decodeResource(context.resources, R.drawable.icon_wx_share_tumb)
                    val thumbResizeBmp = Bitmap.createScaledBitmap(thumbBmp, 120, 120, true)
                    thumbBmp.recycle()
                    msg.setThumbImage(thumbResizeBmp)
                } else {
                    val path = result.path
                    if (!TextUtils.isEmpty(path)) {
                        try {
                            val thumbBmp = BitmapFactory.decodeFile(path)
                            val thumbResizeBmp = Bitmap.createScaledBitmap(thumbBmp, 120, 120, true)
                            // createScaledBitmap may return the same instance when the size
                            // already matches, so the source is recycled only when a new bitmap
                            // was made.
                            if (thumbResizeBmp !== thumbBmp) {
                                thumbBmp.recycle()
                            }
                            msg.setThumbImage(thumbResizeBmp)
                        }
                        catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }

                val req = SendMessageToWX.Req()
                // Here the transaction is plain milliseconds, while doWxMiniShare prefixes it
                // through buildTransaction.
                req.transaction = System.currentTimeMillis().toString()
                req.message = msg
                req.scene = scene
                // A new API instance is created for each share; the scene comes from the caller.
                val iwxApi = WXAPIFactory.createWXAPI(context, MarketManager.getInstance(context).marketConfig.wechatAppID())
                iwxApi.sendReq(req)
            }

            override fun onDownloadStart(url: String) {
            }

            override fun onDownloadFailed(url: String, result: DownloadResult) {
                progressIndicator.dismiss()
                // A failure falls back to the success logic only when url is empty; otherwise the
                // dialog closes and nothing is sent.
                if (TextUtils.isEmpty(url)) {
                    onDownloadSucceed(url, result)
                }
            }

            override fun onDownloadCanceled(url: String) {
            }
        })
    }

    @JvmStatic
    fun shareByMiniWechat(context: Context,shareEntity: ShareEntity) {
        // With no mini image URL, no download happens: the bundled default is scaled to 500x400,
        // encoded as JPEG quality 80 and shared at once.
        if (TextUtils.isEmpty(shareEntity.wxShareEntity?.miniImageUrl)) {
            var thumbBmp = BitmapFactory.decodeResource(context.resources,R.drawable.bg_defaut_weixin_mini)
            var thumbResizeBmp = Bitmap.createScaledBitmap(thumbBmp, 500, 400, true)
            thumbBmp?.recycle()
            var bos = ByteArrayOutputStream()
            thumbResizeBmp?.compress(Bitmap.CompressFormat.JPEG,80,bos)
            var bytes = bos.toByteArray()
            doWxMiniShare(context,shareEntity,bytes)
            return
        }

        ShareGetImage.downloadImage(shareEntity.wxShareEntity?.miniImageUrl, "", object : Downloader.DownloadListener {
            override fun onDownloadProgress(url: String, totalSize: Long, progress: Float) {
            }

            override fun onDownloadSucceed(url: String, result: DownloadResult) {
                // thumbData is null when the path is empty or decoding or drawing throws,
                // including the null check on decodeFile's result; in that case nothing is shared.
                var thumbData = if (result.path == null) {
                    val thumbBmp = BitmapFactory.decodeResource(context.resources, R.drawable.bg_defaut_weixin_mini)
                    val thumbResizeBmp = Bitmap.createScaledBitmap(thumbBmp, 500, 400, true)
                    thumbBmp.recycle()
                    val bos = ByteArrayOutputStream()
                    thumbResizeBmp.compress(Bitmap.CompressFormat.JPEG, 80, bos)
                    bos.toByteArray()
                } else {
                    val path = result.path
                    if (!TextUtils.isEmpty(path)) {
                        try {
                            var thumbBmp = BitmapFactory.decodeFile(path)
                            // The downloaded image is not scaled to fit but centred on a 500x400
                            // canvas, then passed through imageZoom.
                            var thumbResizeBmp = drawWXMiniBitmap(thumbBmp!!,500,400)
                            thumbBmp?.recycle()
                            var bos = ByteArrayOutputStream()
                            thumbResizeBmp?.compress(Bitmap.CompressFormat.JPEG,80,bos)
                            var bytes = bos.toByteArray()
                            bytes
                        } catch (e: Exception) {
                            null
                        }
                    }else{
                        null
                    }
                }

                if(thumbData != null) {
                    doWxMiniShare(context,shareEntity,thumbData)
                }
            }

            override fun onDownloadStart(url: String) {
            }

            override fun onDownloadFailed(url: String, result: DownloadResult) {
                // The same rule as the web-page flow applies: only an empty url reruns the success
                // logic.
                if(TextUtils.isEmpty(url)) {
                    onDownloadSucceed(url,result)
                }
            }

            override fun onDownloadCanceled(url: String) {
            }
        })
    }


    /**
     * 分享到 LINE
     * 使用 URL 的方式进行分享
     */
    @JvmStatic
    fun shareByLine(context : Context , entity : ShareEntity, sharePackage: SharePackage) {
        // trimEnd removes every trailing newline, so the text parameter ends at the last word.
        val extText = fetchShareBody(entity,false).trimEnd('\n')

        val uriBuilder = Uri.parse("https://social-plugins.line.me/lineit/share")
            .buildUpon()
            .appendQueryParameter("url", entity.shareUrl)

        // The text parameter is added only when there is body text; appendQueryParameter encodes
        // both values.
        if (extText.isNotEmpty()) {
            uriBuilder
                .appendQueryParameter("text", extText)
        }


        val uri = uriBuilder.build()
        val intent = Intent(Intent.ACTION_VIEW, uri)
        intent.`package` = sharePackage.toString()
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        // If the given package has no activity for this view URL, the share falls back to a plain
        // send intent to the same package, with the default text for LINE.
        if (intent.resolveActivity(context.packageManager) != null) {
            context.startShareActivity(intent, entity.title)
        } else {
            shareByPackage(context, entity, sharePackage, ShareType.LINE)
        }
    }


    /**
     * 微信小程序
     * 使用已准备好的缩略图发起分享
     */
    private fun doWxMiniShare(context: Context,shareEntity: ShareEntity,bitmapByte: ByteArray) {
        var wxMiniObj = WXMiniProgramObject()
        // 0: 正式版, 1: 开发版, 2: 体验版
        wxMiniObj.miniprogramType = when(shareEntity.wxShareEntity?.miniProgramType){
            "development" -> 1
            "trial" -> 2
            else -> 0
        }

        wxMiniObj.webpageUrl = shareEntity.shareUrl
        // userName carries the appId and path the mini share path, both from wxShareEntity and
        // possibly null.
        wxMiniObj.userName = shareEntity.wxShareEntity?.appId
        wxMiniObj.path = shareEntity.wxShareEntity?.miniSharePath

        var msg = WXMediaMessage(wxMiniObj)
        msg.title = shareEntity.title
        msg.description = shareEntity.wxShareEntity?.miniDesc
        msg.thumbData = bitmapByte

        val req = SendMessageToWX.Req()
        req.transaction = buildTransaction("miniProgram")
        req.message = msg
        // Mini-program cards always go to the session scene, unlike shareByWechat, which takes the
        // scene from the caller.
        req.scene = SendMessageToWX.Req.WXSceneSession
        WXAPIFactory.createWXAPI(context, MarketManager.getInstance(context).marketConfig.wechatAppID()).sendReq(req)

    }

    private fun drawWXMiniBitmap(bitmap: Bitmap, width: Int, height: Int): Bitmap {
        // The canvas has the target size with ARGB_4444 pixels.
        var resultBit = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444)
        var canvas = Canvas(resultBit)
        var paint = Paint()
        canvas.drawBitmap(resultBit, 0f, 0f, paint)
        var bitmapW = bitmap.width
        var bitmapH = bitmap.height

        // Padding is half the size difference, so a larger image gets negative padding and is
        // cropped around its centre; for example, 800x400 on 500x400 gives paddingW -150 and
        // paddingH 0, showing source columns 150 to 649.
        var paddingW = (width - bitmapW) / 2
        var paddingH = (height - bitmapH) / 2

        canvas.drawBitmap(bitmap, paddingW.toFloat(), paddingH.toFloat(), paint)
        canvas.save()
        canvas.restore()
        return imageZoom(resultBit, 100)
    }

    //压缩图片大小在 maxSize KB 以下
    private fun imageZoom(bitMap: Bitmap, maxSize: Int): Bitmap {
        var bitM = bitMap
        //将bitmap放至数组中，意在bitmap的大小（与实际读取的原文件要大）
        val baos = ByteArrayOutputStream()
        // The size is measured from a JPEG at quality 100, not from the bitmap's memory.
        bitMap.compress(Bitmap.CompressFormat.JPEG, 100, baos)
        val b = baos.toByteArray()

        //将字节换成KB
        val mid = b.size / 1024
        val i = mid.toDouble()

        //判断bitmap占用空间是否大于允许最大空间  如果大于则压缩 小于则不压缩
        if (i > maxSize) {

            //获取bitmap大小 是允许最大大小的多少倍
            val percentage = i / maxSize

            // Dividing each side by the square root of the ratio cuts the pixel count by the
            // ratio; 400 KB against 100 gives ratio 4 and f 2, so 500x400 becomes 250x200. This is
            // a single pass, and the result is not measured again.
            val f = Math.sqrt(percentage)
            val bm_width = bitM.width
            val bm_height = bitM.height
            bitM = zoomImage(bitM, bm_width / f, bm_height / f)
        }
        return bitM
    }

    private fun zoomImage(bgImage: Bitmap, newWidth: Double, newHeight: Double): Bitmap {
        // 获取这个图片的宽和高
        val width = bgImage.width.toFloat()
        val height = bgImage.height.toFloat()
        // 创建操作图片用的matrix对象
        val matrix = Matrix()
        // 计算宽高缩放率
        val scaleWidth = newWidth.toFloat() / width
        // Each scale factor is the target size over the current size; width 500 to 250 gives 0.5.
        val scaleHeight = newHeight.toFloat() / height
        // 缩放图片动作
        matrix.postScale(scaleWidth, scaleHeight)
        // createBitmap with the matrix returns a bitmap of the scaled size, filtered because of
        // the true flag.
        return Bitmap.createBitmap(bgImage, 0, 0, width.toInt(), height.toInt(), matrix, true)
    }

     fun dip2px(context: Context, dpValue: Float): Int {
        val scale = context.resources.displayMetrics.density
        // Adding 0.5 before truncating rounds positive results: 10 dp at density 2.75 gives 27.5 +
        // 0.5 = 28 px.
        return (dpValue * scale + 0.5f).toInt()
    }
}
