/*
 * Shares a web page image through the system chooser. Glide downloads imgUrl to a cached file, and
 * a coroutine on the fragment's lifecycleScope re-encodes it as a JPEG under the app's files
 * directory and hands a content URI to a chooser. A progress dialog from the optional delegator
 * covers the work, and a toast reports a failed share.
 */
package com.ralvonex.activity.webview.menu

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.view.MenuItem
import androidx.core.app.ShareCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.dravoro.base.business.file_provider.SharedFileProvider
import com.dravoro.base.business.ui.common.UiBusinessDelegator
import com.dravoro.base_library.utils.ToastUtil
import com.dravoro.base_platform.log.LogUtil
import com.dravoro.base_platform.util.BitmapCompressor
import com.dravoro.base_platform.util.getMD5HexString
import com.ralvonex.R
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ShareImageMenuItemClickListener(
    private val fragment: Fragment,
    private val imgUrl: String,
    private val uiBusinessDelegator: UiBusinessDelegator?
) : MenuItem.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem): Boolean {
        // downloadOnly makes Glide fetch the raw file into its cache instead of decoding a bitmap,
        // and the callback receives that cached File.
        Glide.with(fragment)
            .downloadOnly()
            .load(imgUrl)
            .into(object : CustomTarget<File>() {
                override fun onResourceReady(
                    file: File,
                    transition: Transition<in File>?
                ) {
                    // If the fragment is no longer attached when the download finishes, nothing is
                    // shown and nothing is shared.
                    val context = fragment.context ?: return
                    uiBusinessDelegator?.showProgressDialog(true)
                    // Work runs on the IO dispatcher in the fragment's lifecycleScope, so it is
                    // cancelled once the fragment's lifecycle is destroyed.
                    fragment.lifecycleScope.launch(Dispatchers.IO) {
                        val options = BitmapFactory.Options().apply {
                            inJustDecodeBounds = true
                        }
                        BitmapFactory.decodeFile(file.absolutePath, options)

                        val outMimeType = options.outMimeType ?: "image/jpeg"
                        // The name is the MD5 hex of the cached file's name, so the same download
                        // always maps to the same path under share_file.
                        val compressedFile =
                            File(context.filesDir, "share_file${File.separator}${file.name.getMD5HexString()}.jpeg")

                        // Re-encodes as JPEG at quality 80, matching the image/jpeg type set on
                        // the share intent.
                        BitmapCompressor.format(Bitmap.CompressFormat.JPEG).quality(80).toFile(
                            file,
                            compressedFile.absolutePath
                        )

                        val shareUri = SharedFileProvider.getShareFileUri(context, compressedFile)
                        var hasError = false
                        try {
                            val intent = ShareCompat.IntentBuilder(context)
                                .setType("image/jpeg")
                                .setStream(shareUri)
                                .getIntent()
                            // Lets the receiving app read the content URI; assigning flags
                            // replaces any the builder had set.
                            intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
                            context.startActivity(Intent.createChooser(intent, ""))
                        } catch (e: Exception) {
                            hasError = true
                            LogUtil.e(
                                "CommonWebViewFragment",
                                "call system share failed, ${e.printStackTrace()}"
                            )
                        }
                        // Switches to the main thread because the dialog and toast touch UI; the
                        // dialog is dismissed whether or not sharing failed.
                        withContext(Dispatchers.Main) {
                            uiBusinessDelegator?.dismissProgressDialog()
                            if (hasError) {
                                ToastUtil.showToast(
                                    context,
                                    context.getString(R.string._101523)
                                )
                            }
                        }
                    }
                }

                override fun onLoadCleared(placeholder: Drawable?) {}
            })
        // Consumes the click at once; the download and share finish afterwards.
        return true
    }
}
