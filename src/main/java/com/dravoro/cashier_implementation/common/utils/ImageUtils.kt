/*
 * Saves an image the user picked in a WebView to the gallery. isImageType checks whether the
 * touched element is an image. requestPermission asks for storage access and calls saveImage only
 * once access is granted, or shows a toast if it is denied. saveImage turns either a URL or Base64
 * text into a Bitmap and hands it to saveBitmapToGallery. saveBitmapToGallery builds a unique file
 * name, stores the image as JPEG and shows a success or failure toast.
 */
package com.dravoro.cashier_implementation.common.utils

import android.Manifest
import android.app.Activity
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Build
import android.util.Base64
import android.webkit.URLUtil
import android.webkit.WebView
import com.bumptech.glide.Glide
import com.dravoro.base_library.permisson.PermissionBiz
import com.dravoro.base_library.utils.ToastUtil
import com.dravoro.base_platform.log.LogUtil
import com.dravoro.base_platform.util.GalleryImageUtils
import com.dravoro.cashier_implementation.R
import java.text.SimpleDateFormat
import java.time.LocalDateTime
import java.util.Calendar
import java.util.UUID

/**
 * 用于判断 hitResult 是否包含图片标签
 */
fun isImageType(webView: WebView): Boolean {
    // The hit test describes the element under the latest touch; plain images and images wrapped
    // in links both count.
    val type = webView.hitTestResult.type
    return type == WebView.HitTestResult.IMAGE_TYPE || type == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE
}

fun requestPermission(activity: Activity, extra: String?){
    PermissionBiz.Builder(activity)
        .requestPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        .setRequestListener(object : PermissionBiz.RequestListener {
            override fun onAlreadyGranted() {
                // The already-granted and newly-granted paths both continue into saveImage with
                // the same string.
                saveImage(activity,extra.toString())
            }
            override fun onAlwaysDenied() {
                ToastUtil.showToast(activity, activity.getString(R.string.photo_permission_dialog_content))
            }
            override fun onDenied(list: List<String>) {
                ToastUtil.showToast(activity, activity.getString(R.string.photo_permission_dialog_content))
            }

            override fun onGranted(list: List<String>) {
                saveImage(activity,extra.toString())
            }
        }).build()
}

/**
 * 保存图片到相册
 */
fun saveBitmapToGallery(activity: Activity, bitmap: Bitmap) {
    // LocalDateTime needs API 26, so older devices format a millisecond timestamp with
    // SimpleDateFormat instead.
    val timeStamp = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
        LocalDateTime.now().toString()
    } else {
        val calendar = Calendar.getInstance()
        SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS").format(calendar.time)
    }
    // Eight characters of a random UUID separate saves made within the same millisecond, giving
    // names like "<timestamp>-1a2b3c4d.jpg".
    val imageName = "${timeStamp}-${UUID.randomUUID().toString().substring(0, 8)}.jpg"

    val uri = with(GalleryImageUtils) { bitmap.saveToAlbum(activity,imageName,"image/jpeg") }
    // A null uri counts as a failed save and selects the warning log and failure toast.
    if (uri != null) {
        ToastUtil.showToast(activity,activity.getString(R.string._30776))
    } else {
        LogUtil.w("log_cashier", "save picture failed for $imageName")
        ToastUtil.showToast(activity,activity.getString(R.string._30781))
    }
}

/**
 * 解析 base64 数据转换为 bitmap
 */
fun saveImage(activity: Activity, data: String) {
    try {
        // Glide's submit().get() blocks the calling thread until the bitmap is loaded or the load
        // throws.
        val bitmap = if (URLUtil.isValidUrl(data)) {
            val futureTarget = Glide.with(activity)
                .asBitmap()
                .load(data)
                .submit()
            futureTarget.get()
        } else {
            // For a data URI such as "data:image/png;base64,AAAA" only the text after the first
            // comma is decoded; without a comma the whole string is treated as Base64.
            val base64 = if (data.contains(",")) {
                data.split(",")[1]
            } else {
                data
            }
            val byteArray = Base64.decode(base64, Base64.NO_WRAP)
            BitmapFactory.decodeByteArray(byteArray, 0, byteArray.size)
        }
        // decodeByteArray returns null for bytes it cannot decode, which leads to the failure
        // toast instead of a save.
        bitmap?.let { saveBitmapToGallery(activity, it) }?: ToastUtil.showToast(activity,activity.getString(R.string._30781))
    } catch (e: Exception) {
        e.printStackTrace()
        ToastUtil.showToast(activity,activity.getString(R.string._30781))
    }
}
