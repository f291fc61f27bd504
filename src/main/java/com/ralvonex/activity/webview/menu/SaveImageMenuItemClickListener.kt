/*
 * Saves a remote image into the device gallery when its menu item is tapped. Below Android Q, the
 * write-storage permission is requested first: the save starts only once it is granted, and a
 * toast is shown if it is denied. From Q onward, the save starts directly. Glide downloads the
 * image to a file. A coroutine in the fragment's lifecycle scope then reads the image type,
 * decodes a bounded bitmap and saves it off the main thread, and returns to the main thread to
 * close the progress dialog and confirm.
 */
package com.ralvonex.activity.webview.menu

import android.Manifest
import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.os.Build
import android.view.MenuItem
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.dravoro.base.business.ui.common.UiBusinessDelegator
import com.dravoro.base_library.permisson.PermissionBiz
import com.dravoro.base_library.utils.ScreenUtil
import com.dravoro.base_library.utils.ToastUtil
import com.dravoro.base_platform.util.BitmapCompressor
import com.dravoro.base_platform.util.GalleryImageUtils
import com.ralvonex.R
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SaveImageMenuItemClickListener(
    private val fragment: Fragment, // 注意这里持有Fragment的强引用
    private val imgUrl: String,
    private val uiBusinessDelegator: UiBusinessDelegator?

): MenuItem.OnMenuItemClickListener{

    override fun onMenuItemClick(item: MenuItem):Boolean {
        val context = fragment.context
        // Below API 29, writing to shared storage needs WRITE_EXTERNAL_STORAGE to be granted at
        // runtime.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q){
            val permissionRequest = PermissionBiz.Builder(context).requestPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .setRequestListener(object : PermissionBiz.RequestListener{
                    override fun onAlwaysDenied() {
                        showPermissionToast(context)
                    }

                    override fun onDenied(list: MutableList<String>) {
                        showPermissionToast(context)
                    }

                    // The already-granted and newly-granted paths both lead to the same save.
                    override fun onAlreadyGranted() {

                        saveImage()
                    }

                    override fun onGranted(list: MutableList<String>) {

                        saveImage()
                    }
                })
            permissionRequest.build()
        }else{
            //当安卓版本>=29，使用媒体添加的形式，不需要动态申请写入SD卡权限
            saveImage()
        }

        // The click is consumed whether the save later succeeds or the permission is denied.
        return true
    }

    private fun saveImage() {
        Glide.with(fragment)
            .downloadOnly()
            .load(imgUrl)
            .into(object : CustomTarget<File>() {
                override fun onResourceReady(file: File, transition: Transition<in File?>?) {
                    // The context is read again after the download because the fragment may have
                    // detached in the meantime. If it is null, nothing is saved and no progress
                    // dialog appears.
                    val context = fragment.context
                    if (context != null) {
                        uiBusinessDelegator?.showProgressDialog(true)
                        // lifecycleScope cancels this work when the fragment's lifecycle is
                        // destroyed.
                        fragment.lifecycleScope.launch(Dispatchers.IO) {
                            val options = BitmapFactory.Options().apply {
                                // A bounds-only decode reads the file header without allocating
                                // pixels, just to learn the MIME type. The PNG fallback covers
                                // files whose type cannot be detected.
                                this.inJustDecodeBounds = true
                            }
                            BitmapFactory.decodeFile(
                                file.absolutePath,
                                options
                            )
                            val imageMimeType = options.outMimeType ?: "image/png"
                            // 内存溢出规避
                            val originBitmap =
                                BitmapCompressor.maxWidth(ScreenUtil.getScreenWidth(context))
                                    .maxHeight(ScreenUtil.getScreenHeight(context))
                                    .format(with(GalleryImageUtils) { imageMimeType.getBitmapFormatByMimeType() })
                                    .toBitmap(file)
                            // uri stays null if the bitmap could not be decoded or saveToAlbum
                            // returned null. The timestamp suffix gives repeated saves of the same
                            // cached file distinct names.
                            val uri =
                                originBitmap?.let {
                                    with(GalleryImageUtils) { it.saveToAlbum(
                                        context,
                                        "${file.name}_${System.currentTimeMillis()}",
                                        imageMimeType
                                    ) }
                                }

                            // The pixel memory is freed right after saving, since the bitmap is
                            // not used again.
                            originBitmap?.recycle()
                            withContext(Dispatchers.Main) {

                                uiBusinessDelegator?.dismissProgressDialog()

                                // Only success is announced; a null uri just closes the dialog
                                // without a message.
                                if (uri!=null) ToastUtil.showToast(context, context.getString(R.string._101521))
                            }
                        }
                    }

                }

                // Only a File is delivered here, so there is no bitmap or drawable to release.
                override fun onLoadCleared(placeholder: Drawable?) {

                }
            })
    }

    private fun showPermissionToast(context: Context?){
        if (context==null)return
        ToastUtil.showToast(context, context.getString(R.string.photo_permission_dialog_content))
    }
}
