/*
 * Serves a WebView's file-upload requests with either a picked image or a fresh camera photo.
 * onShowFileChooser stores the WebView's callback and opens a two-item dialog. The gallery item
 * runs a system chooser. The camera item first asks for storage and camera permission, then shoots
 * into a fixed upload.jpg file, copies it into the public gallery and hands its Uri back. The
 * three result launchers are registered in onCreate, so the instance must be added as a lifecycle
 * observer before any chooser is shown. Each path ends by passing a Uri or null to the stored
 * callback and clearing it.
 */
package com.ralvonex.activity.webview.common

import android.Manifest
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.dravoro.base.business.file_provider.SharedFileProvider
import com.dravoro.base_library.permisson.PermissionBiz
import com.dravoro.base_library.views.dialog.DravoroMaterialDialog
import com.dravoro.base_platform.log.LogUtil
import com.ralvonex.R
import com.ralvonex.utils.CommonUtil
import java.io.File

open class BaseWebChromeClient(
    private val context: Context,
    private val registry: ActivityResultRegistry
) : WebChromeClient(), DefaultLifecycleObserver {

    companion object {
        const val TAG = "BaseWebChromeClient"
    }

    /**
     * Must name the same file that launchCamera builds, because the camera result reads the photo
     * back from this path.
     */
    private var photoFilePath: String =
        Environment.getExternalStorageDirectory().toString() + "/upload.jpg"

    // 拍照时传给相机的 Uri
    private var cameraUri: Uri? = null
    /**
     * Holds the pending WebView callback. The WebView expects one value per request, so each path
     * clears it after delivering.
     */
    private var filePathCallback: ValueCallback<Array<Uri>>? = null

    private lateinit var takeCameraLauncher: ActivityResultLauncher<Uri>
    private lateinit var choosePicFileLauncher: ActivityResultLauncher<String>
    private lateinit var goSysSettingLauncher: ActivityResultLauncher<Unit?>

    /**
     * Launchers tied to an owner must be registered before it reaches STARTED; the keys link each
     * result back to its handler.
     */
    override fun onCreate(owner: LifecycleOwner) {
        takeCameraLauncher = registry.register(
            "TakeCamera",
            owner,
            ActivityResultContracts.TakePicture()
        ) {
            LogUtil.d(TAG, "拍照获取图片成功")
            if (it) {
                val photo = File(photoFilePath)
                saveToMediaStore(photo)

                // launchCamera normally sets this before launching; if it is null, the Uri is
                // rebuilt from the photo file.
                if (cameraUri == null) {
                    cameraUri = SharedFileProvider.getNoSubFileUri(context, photo)
                }

                cameraUri?.let { uri ->
                    filePathCallback?.onReceiveValue(arrayOf(uri))
                }
            } else {
                filePathCallback?.onReceiveValue(null)
            }
            filePathCallback = null
        }
        choosePicFileLauncher = registry.register(
            "ChoosePictureFile",
            owner,
            ChooseSinglePictureFile()
        ) {
            filePathCallback?.onReceiveValue(it?.let { uri -> arrayOf(uri) })
            filePathCallback = null
        }
        // Runs on return from the app settings screen: the permissions are checked again, and the
        // camera is started or the request is cancelled.
        goSysSettingLauncher = registry.register(
            "GoSysSettings",
            owner,
            GoSysSettings()
        ) {
            if (PermissionBiz.hasPermission(
                    context,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.CAMERA
                )
            ) {
                launchCamera()
            } else {
                cancelFileChooser()
            }
        }
    }

    /**
     * 保存图片到公共图库
     */
    private fun saveToMediaStore(file: File) {
        // 创建一个Uri指向目标存储位置
        val contentValues = ContentValues().apply {
            put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
            // On Android 12 and later a new gallery entry under Pictures is inserted and the photo
            // bytes are copied into it. On older versions the existing file path is registered
            // through the DATA column without copying.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
                val contentUri =
                    MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY)
                context.contentResolver.insert(contentUri, this)?.let { uri ->
                    context.contentResolver.openOutputStream(uri)?.use { out ->
                        file.inputStream().use { it.copyTo(out) }
                    }
                }
            } else {
                put(MediaStore.Images.Media.DATA, file.absolutePath)
                context.contentResolver.insert(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    this
                )
            }
        }
    }

    /**
     * Null tells the WebView that nothing was picked. Clearing it afterwards keeps a later result
     * from reaching a request that was already answered.
     */
    private fun cancelFileChooser() {
        filePathCallback?.onReceiveValue(null)
        filePathCallback = null
    }

    override fun onShowFileChooser(
        webView: WebView,
        filePathCallback: ValueCallback<Array<Uri>>?,
        fileChooserParams: FileChooserParams?
    ): Boolean {
        // Replaces any earlier pending callback. Returning true means this client now owns the
        // request and must answer it.
        this.filePathCallback = filePathCallback
        showImageSourceDialog()
        return true
    }

    private fun showImageSourceDialog() {
        // The dialog is built non-cancelable, so it is left only through Cancel, which cancels the
        // request, or through an item. Item positions follow the order of the items: 0 picks from
        // files and 1 takes a photo.
        DravoroMaterialDialog.Builder(context)
            .items(
                context.getString(R.string.editaccount_choosepicture),
                context.getString(R.string.editaccount_takepicture)
            )
            .cancelable(false)
            .canceledOnTouchOutside(false)
            .negativeButton(context.getString(R.string.cancel)) { dialog, _ ->
                cancelFileChooser()
                dialog.dismiss()
            }
            .itemListener { dialog, position, text ->
                dialog.dismiss()
                when (position) {
                    // 选择图片
                    0 -> choosePicFileLauncher.launch("image/*")

                    // 拍摄照片
                    1 -> {
                        // The camera path needs both storage and camera permission; when both are
                        // already held, onAlreadyGranted starts the camera at once.
                        PermissionBiz.Builder(context)
                            .requestPermission(
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.CAMERA
                            )
                            .setFirstAlwaysDeniedListener {
                                cancelFileChooser()
                            }.setRequestListener(object : PermissionBiz.RequestListener {
                                override fun onGranted(list: MutableList<String>) {
                                    // The camera starts only when the granted list holds both
                                    // permissions.
                                    if (list.containsAll(
                                            listOf(
                                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                                Manifest.permission.CAMERA
                                            )
                                        )
                                    ) {
                                        launchCamera()
                                    }
                                }

                                override fun onDenied(list: MutableList<String>) {
                                    cancelFileChooser()
                                }

                                // A permanent denial leads to the settings dialog, which is shown
                                // only when the context is a FragmentActivity.
                                override fun onAlwaysDenied() {
                                    if (context is FragmentActivity)
                                        showPermissionDeniedDialog()
                                }

                                override fun onAlreadyGranted() {
                                    launchCamera()
                                }
                            }).build()
                    }
                }


            }.build()
            .show()
    }

    /**
     * Explains the missing camera permission. Confirming opens the app's settings page, whose
     * return is handled by the goSysSettingLauncher callback; cancelling answers the request with
     * null.
     */
    private fun showPermissionDeniedDialog() {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.dialog_fnb_map_location_permission_denied, null)
        view.requireViewById<ImageView>(R.id.image_view).setImageResource(R.drawable.icon_camera)
        view.requireViewById<TextView>(R.id.title_tv).text =
            context.getString(R.string.photo_permission_dialog_content)
        view.requireViewById<TextView>(R.id.subtitle_tv).text =
            context.getString(R.string.step_of_permission_setting)

        val dialog =
            DravoroMaterialDialog.Builder(context).customView(view, false).cancelable(false)
                .build()
        val confirmTv: View = view.findViewById(R.id.confirmTv)
        val cancelTv: View = view.findViewById(R.id.cancelTv)
        confirmTv.setOnClickListener {
            goSysSettingLauncher.launch(null)
            dialog.dismiss()
        }
        cancelTv.setOnClickListener {
            dialog.dismiss()
            cancelFileChooser()
        }
        if (!dialog.isShowing) {
            dialog.show()
        }
    }

    /**
     * Wraps the GetContent intent for the given MIME type in a system chooser. The result stays a
     * single Uri, or null when nothing is picked.
     */
    class ChooseSinglePictureFile : ActivityResultContracts.GetContent() {
        override fun createIntent(context: Context, input: String): Intent {
            return Intent
                .createChooser(super.createIntent(context, input), "Image Chooser")
        }
    }

    /**
     * Opens this app's details page in system settings. The result carries nothing, because the
     * registered callback checks the permissions itself.
     */
    class GoSysSettings : ActivityResultContract<Unit?, Unit>() {
        override fun createIntent(context: Context, input: Unit?): Intent {
            return Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                data = Uri.fromParts("package", context.packageName, null)
            }
        }

        override fun parseResult(resultCode: Int, intent: Intent?) {
        }

    }

    /**
     * 拉起相机获取图片，存储卡可用时通过 takeCameraLauncher 拉起camera
     */
    private fun launchCamera() {
        // If storage is unavailable the chooser is cancelled. If no Uri can be made, nothing is
        // launched and filePathCallback stays pending.
        if (CommonUtil.checkSDCardAvailable() || Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
            // Same path as photoFilePath, so the camera result finds the photo here.
            val file = File(
                Environment.getExternalStorageDirectory().toString() + "/upload.jpg"
            )
            // The Uri is kept in cameraUri so the TakePicture callback can hand it to the WebView.
            SharedFileProvider.getNoSubFileUri(context, file)?.run {
                cameraUri = this
                takeCameraLauncher.launch(this)
            }
        } else {
            cancelFileChooser()
        }
    }
}
