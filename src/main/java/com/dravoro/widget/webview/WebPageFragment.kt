/*
 * Hosts one WebView inside a fragment and reports page progress and titles to optional listeners.
 * onAttach creates the WebView. onCreateView first writes the configured cookies, then applies
 * settings, clients and JS bridges, and returns that same view. loadPage starts navigation. The
 * two client classes turn WebView events into progressListener and toolbarUpdateCallback calls. A
 * page's file chooser request goes straight to camera capture, and the compressed photo is
 * returned through the stored ValueCallback. onDestroyView clears cookies and onDestroy destroys
 * the WebView, so userAgent, jsSetting and cookieSetting only take effect if they are assigned
 * before onCreateView.
 */
package com.dravoro.widget.webview

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.CookieSyncManager
import android.webkit.DownloadListener
import android.webkit.GeolocationPermissions
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.annotation.Keep
import androidx.fragment.app.Fragment

import com.dravoro.base_platform.async.coroutines.async
import com.dravoro.base_platform.define.tuple.Tuple2
import com.dravoro.base_platform.log.LogUtil
import com.dravoro.base_platform.util.BitmapCompressor
import com.dravoro.base_platform.util.FileUtils
import com.dravoro.base_platform.util.StorageUtils

import java.io.File

class WebPageFragment : Fragment() {

    companion object {
        private const val TAG = "WebPageFragment"
        private const val REQUEST_IMAGE_CAMERA = 1001
    }

    /**
     * Holds the first non-empty URL given to loadPage and never changes after that, so later
     * loadPage calls with this same URL are ignored.
     */
    private var originalUrl: String = ""
    /**
     * Updated in onPageStarted for every navigation, including links followed inside the page, so
     * it can differ from the URL given to loadPage.
     */
    var currentUrl: String = ""
        private set

    /**
     * 页面的UA标识
     */
    var userAgent: String = ""

    /**
     * 媒体存储目录
     */
    var mediaPath: String = "DravoRoMedia"
    /**
     * Fed from four places: onProgressChanged, onPageStarted (false, 0), onPageFinished (true,
     * 100) and onReceivedError (true, 100, true), so a single page can report completion more than
     * once.
     */
    var progressListener: BrowserProgressListener? = null
    var toolbarUpdateCallback: BrowserToolbarUpdateCallback? = null
    /**
     * Read only in initWebView, so bridges added to the list afterwards are never registered.
     */
    var jsSetting: BrowserJsInterfaceSetting? = null
    /**
     * Read only by synCookie when the view is created.
     */
    var cookieSetting: BrowserCookieSetting? = null

    /**
     * 进度回调接口
     */
    interface BrowserProgressListener {
        /**
         * hasError is true only when the call comes from onReceivedError.
         */
        fun onOpenPage(isFinish: Boolean, progress: Int, hasError: Boolean = false)
    }

    /**
     * Toolbar回调接口
     */
    interface BrowserToolbarUpdateCallback {
        fun updateTitle(title: String)
    }

    /**
     * js本地接口设置类
     */
    interface BrowserJsInterfaceSetting {
        /**
         * In each tuple, item1 is the JavaScript name and item2 is the object exposed under it;
         * entries whose item2 is null are skipped.
         */
        val jsInterfaceList: List<Tuple2<String, *>>
    }

    /**
     * 设置需要使用的cookie
     */
    interface BrowserCookieSetting {
        /**
         * In each tuple, item1 is the URL passed to CookieManager.setCookie and item2 is the
         * cookie string.
         */
        val cookies: List<Tuple2<String, String>>
    }

    /**
     * 负责UI的WebView
     */
    private lateinit var webView: WebView

    /**
     * 文件上传的回调
     */
    private var uploadFile: ValueCallback<Uri>? = null
    /**
     * Filled by onShowFileChooser, while uploadFile is filled by openFileChooser;
     * receivePhotoByCamera answers whichever of them is non-null.
     */
    private var uploadFileArray: ValueCallback<Array<Uri>>? = null
    /**
     * Chosen fresh by openCamera for each capture and read back after the camera returns.
     */
    private var photoPath: String = ""

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Creating the view here means it exists before onCreateView, and the same instance is
        // reused if the view hierarchy is rebuilt.
        webView = WebView(context)
    }

    /**
     * CookieManager is process-wide, so this removes cookies for every WebView in the app, not
     * just this one.
     */
    private fun clearCookie() {
        LogUtil.i(TAG, "clearCookie -> clear cookie")
        CookieSyncManager.createInstance(activity)
        val cookieManager = CookieManager.getInstance()
        cookieManager.setAcceptCookie(true)
        cookieManager.removeSessionCookie()
        cookieManager.removeAllCookie()
        CookieSyncManager.getInstance().sync()
    }

    /**
     * Writes a compressed copy to the mediaPath cache folder as ac_<millis>.jpg. On success it
     * deletes the original and returns the new path; if compression fails or the fragment has no
     * activity, it returns the input path unchanged.
     */
    private fun compressImage(imagePath: String): String {
        var tempImagePath = imagePath
        activity?.run {
            val compressPhotoPath = "${StorageUtils.getCacheDir(this, mediaPath)}/ac_${System.currentTimeMillis()}.jpg"
            if (BitmapCompressor.toFile(imagePath, compressPhotoPath)) {
                FileUtils.deleteFile(imagePath)
                tempImagePath = compressPhotoPath
            }
        }
        return tempImagePath
    }

    @SuppressLint("JavascriptInterface")
    private fun initWebView(): WebView {
        // Settings are applied before the clients and bridges are attached, and all of this runs
        // before any URL is loaded.
        initWebViewSetting()
        webView.run {
            webViewClient = MyWebViewClient()
            webChromeClient = MyWebChromeClient()
            setDownloadListener(MyWebDownLoadListener())
            // 支持js interface bridge的定义和使用
            jsSetting?.run {
                jsInterfaceList
            }?.forEach {
                it.item2?.run {
                    addJavascriptInterface(this, it.item1)
                }
            }
        }
        return webView
    }

    private fun initWebViewSetting() {
        webView.settings.run {
            // LOAD_NO_CACHE makes every load fetch from the network instead of using the HTTP
            // cache.
            cacheMode = WebSettings.LOAD_NO_CACHE
            javaScriptEnabled = true
            setSavePassword(false)
            databaseEnabled = true
            domStorageEnabled = true
            // 允许HTML5存储
            setGeolocationEnabled(true) // 能调用GPS
            setSaveFormData(false)
            setSavePassword(false)
            builtInZoomControls = true
            displayZoomControls = false
            setSupportZoom(true)
            useWideViewPort = true      // 自适应屏幕
            loadWithOverviewMode = true // 缩放屏幕至适合大小
            //支持WebView调用第三方资源文件
            mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
            // These two settings stop file URLs from reading other files or cross-origin content
            // through JavaScript.
            setAllowFileAccessFromFileURLs(false)
            setAllowUniversalAccessFromFileURLs(false)
            setUserAgentString(this@WebPageFragment.userAgent)
        }
    }

    inner class MyWebDownLoadListener : DownloadListener {
        override fun onDownloadStart(url: String?, userAgent: String?, contentDisposition: String?, mimetype: String?, contentLength: Long) {
            TODO("处理下载内容，根据实际业务需求添加")
        }
    }

    /**
     * 支持任意扩展的chrome client
     *
     * 必须在每个宿主添加该权限： <br></br>
     * <uses-permission android:name="android.permission.ACCESS_FINE_LOCATION"></uses-permission>
     */
    @Keep inner class MyWebChromeClient : WebChromeClient() {
        /**
         * If the host activity is gone or finishing, the request is denied at once. Otherwise OK
         * grants it, while Cancel or back denies it. retain is false in every branch, so the
         * choice is not remembered and the site is asked again on its next request.
         */
        override fun onGeolocationPermissionsShowPrompt(origin: String, callback: GeolocationPermissions.Callback) {
            // 定位服务
            LogUtil.w(TAG, "MyWebChromeClient.onGeolocationPermissionsShowPrompt -> $origin")
            val hostActivity = activity
            if (hostActivity == null || hostActivity.isFinishing) {
                callback.invoke(origin, false, false)
            } else {
                AlertDialog.Builder(hostActivity)
                    .setTitle(origin)
                    .setMessage("$origin 请求获取您的位置信息")
                    .setPositiveButton(android.R.string.ok) { _, _ -> callback.invoke(origin, true, false) }
                    .setNegativeButton(android.R.string.cancel) { _, _ -> callback.invoke(origin, false, false) }
                    .setOnCancelListener { callback.invoke(origin, false, false) }
                    .show()
            }
            super.onGeolocationPermissionsShowPrompt(origin, callback)
        }

        override fun onProgressChanged(view: WebView?, newProgress: Int) {
            LogUtil.w(TAG, "MyWebChromeClient.onProgressChanged -> the progress: $newProgress")
            super.onProgressChanged(view, newProgress)
            // Progress 100 counts as finished here, on top of the separate report from
            // onPageFinished.
            progressListener?.onOpenPage(newProgress == 100, newProgress)
        }

        override fun onReceivedTitle(view: WebView?, title: String?) {
            super.onReceivedTitle(view, title)
            // A null title is ignored and the toolbar keeps its previous text.
            title?.run {
                toolbarUpdateCallback?.updateTitle(title)
            }
        }

        /**
         * Android 上传文件的控件重写
         */
        override fun onShowFileChooser(webView: WebView?, filePathCallback: ValueCallback<Array<Uri>>?,
                                       fileChooserParams: FileChooserParams?): Boolean {
            // Returning true tells the WebView the answer will come later through
            // filePathCallback.
            uploadFileArray = filePathCallback
            showChooseImageDialog()
            return true
        }

        /**
         * Android 上传文件的控件重写
         */
        @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
        override fun openFileChooser(uploadFileCallback: ValueCallback<Uri>?, acceptType: String?, capture: String?) {
            // Older entry point for the same upload flow; it stores the single-Uri callback
            // instead of the array one.
            uploadFile = uploadFileCallback
            showChooseImageDialog()
        }
    }

    /**
     * Each call picks a new timestamped output path, and the capture result comes back through
     * onActivityResult with REQUEST_IMAGE_CAMERA.
     */
    private fun openCamera() {
        activity?.run {
            photoPath = "${StorageUtils.getCacheDir(this, mediaPath)}/ac_${System.currentTimeMillis()}.jpg"
            val outputUri = StorageUtils.getUri(photoPath)
            Intent(MediaStore.ACTION_IMAGE_CAPTURE).run {
                addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
                putExtra(MediaStore.EXTRA_OUTPUT, outputUri)
                this@WebPageFragment.startActivityForResult(this, REQUEST_IMAGE_CAMERA)
            }
        }
    }

    /**
     * resultCode is not checked, so whether a photo was taken is decided later by whether the file
     * exists.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            REQUEST_IMAGE_CAMERA -> {
                receivePhotoByCamera()
            }
        }
    }

    /**
     * If the file exists, both callbacks receive its Uri. If it is missing, both receive null and
     * their references are dropped.
     */
    private fun receivePhotoByCamera() {
        async {
            val tempPhotoPath = await {
                compressImage(photoPath)
            }
            val tempPhotoFile = File(tempPhotoPath)
            if (tempPhotoFile.exists()) {
                uploadFile?.onReceiveValue(Uri.fromFile(tempPhotoFile))
                uploadFileArray?.onReceiveValue(arrayOf(Uri.fromFile(tempPhotoFile)))
            } else {
                uploadFile?.onReceiveValue(null)
                uploadFileArray?.onReceiveValue(null)
                uploadFile = null
                uploadFileArray = null
            }
        }
    }

    /**
     * No chooser is shown; every request goes directly to the camera.
     */
    private fun showChooseImageDialog() {
        openCamera()
    }

    /**
     * cookie同步, 开启session, 保存cookie
     */
    private fun synCookie() {
        LogUtil.i(TAG, "synCookie -> the cookie is: $cookieSetting")
        cookieSetting?.run {
            CookieSyncManager.createInstance(activity)
            val cookieManager = CookieManager.getInstance()
            cookieManager.setAcceptCookie(true)
            cookies.forEach {
                cookieManager.setCookie(it.item1, it.item2)
            }
            CookieSyncManager.getInstance().sync()
        }
    }

    @Keep inner class MyWebViewClient : WebViewClient() {
        /**
         * Maps URL to page title for as long as this client exists; created on first use.
         */
        private val titleMap: HashMap<String, String> by lazy {
            HashMap<String, String>()
        }

        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            // A null, empty, "about:blank" or "about:blank;" URL is swallowed by returning true,
            // so nothing loads. Any other URL goes to super, which returns false and lets the
            // WebView load it in place.
            return if (url.isNullOrEmpty() || url == "about:blank;" || url == "about:blank") {
                LogUtil.w(TAG, "MyWebViewClient.shouldOverrideUrlLoading -> url is null or empty: $url")
                true
            } else {
                super.shouldOverrideUrlLoading(view, url)
            }
        }

        override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
            LogUtil.i(TAG, "MyWebViewClient.onPageStarted -> start load: $url")
            super.onPageStarted(view, url, favicon)
            currentUrl = url
            progressListener?.onOpenPage(false, 0)
        }

        override fun onPageFinished(view: WebView, url: String) {
            LogUtil.i(TAG, "MyWebViewClient.onPageFinished -> finish load: $url")
            super.onPageFinished(view, url)
            progressListener?.onOpenPage(true, 100)
            // Runs after the finished-progress report for every completed page.
            resetToolbarUI(view, url)
        }

        override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
            LogUtil.w(TAG, "MyWebViewClient.onReceivedError -> load error, request: $request, the error: $error")
            super.onReceivedError(view, request, error)
            progressListener?.onOpenPage(true, 100, true)
        }

        // 已记录过标题的页面直接恢复标题, 否则记录当前页面标题
        private fun resetToolbarUI(webView: WebView, url: String) {
            // The first time URL A finishes, its title is stored without calling updateTitle,
            // because onReceivedTitle already sent it. When A finishes again, for example after
            // going back, the stored title is pushed to the toolbar. A null title is stored as "".
            titleMap[url]?.run {
                toolbarUpdateCallback?.updateTitle(this)
            } ?: titleMap.put(url, webView.title ?: "")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Cookies are written before the WebView is configured, so the first loadPage request can
        // send them.
        synCookie()
        return initWebView()
    }

    override fun onResume() {
        super.onResume()
        // 网页恢复
        webView.onResume()
    }

    override fun onPause() {
        // 网页暂停
        webView.onPause()
        super.onPause()
    }

    override fun onDestroyView() {
        // 销毁界面时清理cookie
        clearCookie()
        super.onDestroyView()
    }

    override fun onDestroy() {
        // After this the WebView must not be used, and that includes loadPage.
        webView.destroy()
        super.onDestroy()
    }

    fun loadPage(url: String) {
        // Example: loadPage("a") loads a and records it; loadPage("b") loads b but originalUrl
        // stays "a"; a later loadPage("a") does nothing, even while b is showing. An empty URL is
        // ignored.
        if (url.isNotEmpty() && url != originalUrl) {
            // 只有第一次打开页面的时候才会走到这里, 之后走页面的跳转, 不会进入这个逻辑
            if (originalUrl.isEmpty()) {
                originalUrl = url
            }
            webView.loadUrl(url)
        }
    }

    /**
     * 返回上一页
     */
    fun onBackPressed(): Boolean {
        // Returns true when WebView history handled the back press, and false so the host can
        // handle it itself.
        return webView.run {
            if (canGoBack()) {
                goBack()
                true
            } else {
                false
            }
        }
    }
}
