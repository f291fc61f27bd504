/*
 * start packs a debug flag and a parcelable BarCodeAction into the intent. onCreate reads both
 * back, installs the scanning view, links its result callback to onScanned and requests the camera
 * permission. The view is resumed and paused together with the activity. onScanned wraps each
 * value as BarCode.Raw and runs the action inside lifecycleScope, so the work is bound to the
 * page's lifecycle.
 */
package com.dravoro.cs_barcode_scanning_external

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.dravoro.barcode_scanning_implementation.BarCodeScanningView
import com.dravoro.base_library.permisson.PermissionBiz
import com.dravoro.base_platform.log.LogUtil
import com.dravoro.cs_barcode_scanning_external.action.BarCodeAction
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Full-screen camera scanner. The first scan is handed to the [BarCodeAction] given to [start]:
 * onRequest on a worker thread, then onResponse (or onError) on the main thread; the page closes
 * afterwards. With debug on, the raw scanned values are also shown in a toast.
 */
class BarCodeScanningActivity : AppCompatActivity() {

    companion object {
        private const val TAG = "BarCodeScanningActivity"
        private const val EXTRA_DEBUG = "com.dravoro.extra.barcode_debug"
        private const val EXTRA_ACTION = "com.dravoro.extra.barcode_action"

        @JvmStatic
        fun start(context: Context, debug: Boolean, action: BarCodeAction<*>) {
            val intent = Intent(context, BarCodeScanningActivity::class.java)
                .putExtra(EXTRA_DEBUG, debug)
                .putExtra(EXTRA_ACTION, action)
            // Starting an activity from a non-activity context, such as the application, requires
            // FLAG_ACTIVITY_NEW_TASK.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }

    private lateinit var scanningView: BarCodeScanningView
    private var action: BarCodeAction<Any>? = null
    private var debug = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        debug = intent.getBooleanExtra(EXTRA_DEBUG, false)
        // The action is cast to BarCodeAction<Any> so that onRequest's result can be handed to
        // onResponse without knowing its type.
        @Suppress("UNCHECKED_CAST")
        action = intent.getParcelableExtra<BarCodeAction<*>>(EXTRA_ACTION) as BarCodeAction<Any>?
        scanningView = BarCodeScanningView(this)
        setContentView(scanningView)
        scanningView.setOnResultCallback(object : BarCodeScanningView.OnResultCallback {
            override fun onResult(result: List<BarCodeScanningView.BarCode>) {
                onScanned(result)
            }
        })
        PermissionBiz.Builder(this)
            .requestPermission(Manifest.permission.CAMERA)
            .setRequestListener(object : PermissionBiz.RequestListener {
                override fun onGranted(grantedList: List<String>) {
                }

                // Scanning needs the camera: without it the page closes.
                override fun onDenied(deniedList: List<String>) {
                    finish()
                }

                override fun onAlwaysDenied() {
                    finish()
                }
            })
            .build()
    }

    override fun onResume() {
        super.onResume()
        scanningView.onResume()
    }

    override fun onPause() {
        super.onPause()
        scanningView.onPause()
    }

    private fun onScanned(codes: List<BarCodeScanningView.BarCode>) {
        // One scan per page: no further results arrive while the action runs.
        scanningView.requestStopScan()
        val barCodes: List<BarCode> = codes.map { BarCode.Raw(it.value) }
        if (debug) {
            Toast.makeText(this, codes.joinToString("\n") { it.value }, Toast.LENGTH_LONG).show()
        }
        val action = action
        // With no action, or one whose shouldRun returns false, the page closes without running
        // it.
        if (action == null || !action.shouldRun()) {
            finish()
            return
        }
        lifecycleScope.launch {
            try {
                // withContext returns to lifecycleScope's main dispatcher after onRequest, which
                // is why onResponse can work with the activity.
                val result = withContext(Dispatchers.IO) { action.onRequest(barCodes) }
                if (result != null) {
                    action.onResponse(this@BarCodeScanningActivity, result)
                } else {
                    // A null result from onRequest is reported through onError as an
                    // IllegalStateException.
                    action.onError(IllegalStateException("no result for the scanned codes"))
                }
            } catch (e: CancellationException) {
                // Rethrown so that a cancelled coroutine, for example when the page is destroyed,
                // stops without calling onError or finish.
                throw e
            } catch (e: Exception) {
                // Any other exception, from onRequest or onResponse, is logged and passed to
                // onError.
                LogUtil.w(TAG, e.message)
                action.onError(e)
            }
            // Reached after either onResponse or onError, so the page closes once the action has
            // reported.
            finish()
        }
    }
}
