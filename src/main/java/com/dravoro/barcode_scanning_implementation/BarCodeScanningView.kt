/*
 * Hosts a size-adjusted camera preview and forwards camera scan results to a listener as BarCode
 * values. onResume registers the surface callback, surfaceCreated opens the camera and builds a
 * main-looper ScanHandler, and onPause or requestStopScan undoes these steps. decodeBitmap decodes
 * still images instead.
 */
package com.dravoro.barcode_scanning_implementation

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Point
import android.os.Looper
import android.util.AttributeSet
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.huawei.hms.ml.scan.HmsScan
import com.dravoro.base_platform.log.LogUtil
import java.io.IOException

class BarCodeScanningView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    companion object {
        private const val TAG = "BarCodeScanningView"
    }

    interface OnResultCallback {
        fun onResult(result: List<BarCode>)
    }


    /**
     * 扫码类型
     */
    private var scanType: Int = 0

    private val cameraPreview = SurfaceView(context).also {
        // addView must run first because it gives the view FrameLayout.LayoutParams, which
        // adjustSurface casts and edits.
        addView(it)
        adjustSurface(it)
    }


    private val surfaceHolder: SurfaceHolder = cameraPreview.holder

    private val cameraOperation = CameraOperation()

    private var scanHandler: ScanHandler? = null


    private val surfaceCallBack = SurfaceCallBack()

    private var onResultCallback: OnResultCallback? = null

    /**
     * 横屏幕裁得宽，竖屏幕裁得窄
     */
    private fun adjustSurface(cameraPreview: SurfaceView) {
        val wm = ContextCompat.getSystemService(context,WindowManager::class.java) ?:return

        val point = Point()
        wm.defaultDisplay.getRealSize(point)

        val params = cameraPreview.layoutParams as LayoutParams

        val screenWidth = point.x.toFloat()
        val screenHeight = point.y.toFloat()

        // 原本标准竖屏的比例为1080x1920，对应的是手机没有刘海的时候，如果有了刘海，相机的绘制肯定不是全屏
        if(screenWidth/1080 > screenHeight/1920) {
            val surfaceHeight = (1920 * (screenWidth/1080f)).toInt()
            params.width = LayoutParams.MATCH_PARENT
            params.height = surfaceHeight
            val topMargin = (- (surfaceHeight - screenHeight) / 2).toInt()
            // The margin is applied only when it is negative, that is, when the preview is larger
            // than the screen.
            if (topMargin<0){
                params.topMargin = topMargin
            }
        }else {
            val surfaceWidth = (1080 * (screenHeight/1920f)).toInt()
            params.width = surfaceWidth
            params.height = LayoutParams.MATCH_PARENT
            val topMargin = (-(surfaceWidth - screenWidth) / 2).toInt()
            if (topMargin<0){
                params.leftMargin = topMargin
            }
        }
    }

    private fun initCamera() {
        try {
            cameraOperation.open(surfaceHolder)
            // Kept across surface recreations, so only one handler exists until stopScan clears
            // it.
            if (scanHandler == null) {
                scanHandler = ScanHandler(Looper.getMainLooper(), cameraOperation, scanType)

                scanHandler!!.setOnResultCallback {
                    onResultCallback?.onResult(it.map { value ->
                        BarCode.fromHmsScan(value)
                    })
                }
            }
        } catch (e: IOException) {
            // When opening fails, no handler is created and no results arrive.
            LogUtil.w(TAG, e.message)
        }
    }

    inner class SurfaceCallBack : SurfaceHolder.Callback {
        /**
         * The camera opens only here, so onResume must register this callback first.
         */
        override fun surfaceCreated(holder: SurfaceHolder) {
            initCamera()
        }

        override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
        }

        override fun surfaceDestroyed(holder: SurfaceHolder) {
        }
    }


    private fun stopScan() {
        // The handler quits before the camera closes, and the callback is then removed so a later
        // surface does not reopen the camera.
        if (scanHandler != null) {
            scanHandler!!.quit()
            scanHandler = null
        }
        cameraOperation.close()
        surfaceHolder.removeCallback(surfaceCallBack)
    }

    data class BarCode(val value: String) {
        companion object {
            fun fromHmsScan(hmsScan: HmsScan): BarCode {
                return BarCode(hmsScan.originalValue)
            }
        }
    }

    /**
     * Runs synchronously on the caller's thread and returns null when nothing decodes.
     */
    fun decodeBitmap(bitmap: Bitmap): List<BarCode>? {
        return DecodeHelper.decodeBitmapSync(bitmap, scanType)?.toList()?.map { BarCode.fromHmsScan(it) }
    }

    fun onPause() {
        stopScan()
    }

    fun onResume() {
        surfaceHolder.addCallback(surfaceCallBack)
    }


    fun requestStopScan() {
        // The listener is cleared first, so anything the handler still reports finds null and is
        // dropped.
        setOnResultCallback(null)
        stopScan()
    }

    fun setOnResultCallback(onResultCallback: OnResultCallback?) {
        this.onResultCallback = onResultCallback
    }

    fun toggleFlashLight(){
        cameraOperation.toggleFlashLight()
    }

}
