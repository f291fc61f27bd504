/*
 * Works out which runtime permission groups are still missing and lets the user request them or
 * skip the page. The companion checks each group (location, photos, camera, notifications) against
 * the granted state, and showPermissionView lets a caller skip the page when none is missing.
 * onCreate shows one row per missing group. The request button asks for every still-missing
 * permission in one system request, and the page then finishes with RESULT_OK whatever the user
 * granted. Each way the page closes itself adds the user_action extra, which the result contract
 * reads to tell a back press from a page the system ended.
 */
package com.ralvonex.activity

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.dravoro.base_platform.appContext
import com.dravoro.base_platform.log.LogUtil
import com.ralvonex.databinding.ActivityFeatureIntroduceBinding
import com.ralvonex.view.FeatureRuntimePermissionView

/**
 * First-install introduce page: explains the runtime permissions the app uses (location,
 * photos, camera, notifications) and lets the user grant them or go on without them.
 * Only the permissions not yet granted are listed; when all are granted the page is not needed.
 */
class FeatureIntroduceActivity : AppCompatActivity() {

    companion object {
        private const val TAG = "FeatureIntroduceActivity"
        /**
         * finishWith always puts this as true. When the system ends the page there is no such
         * extra, and parseResult falls through to CANCELED_BY_SYSTEM.
         */
        private const val EXTRA_USER_ACTION = "user_action"

        private fun locationPermissions() =
            arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)

        /**
         * From API 33 (TIRAMISU) reading photos needs READ_MEDIA_IMAGES instead of
         * READ_EXTERNAL_STORAGE, so the group picks whichever one the running platform checks.
         */
        private fun storagePermissions() =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                arrayOf(Manifest.permission.READ_MEDIA_IMAGES)
            } else {
                arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)
            }

        private fun cameraPermissions() = arrayOf(Manifest.permission.CAMERA)

        /**
         * Below API 33 posting notifications needs no runtime permission. The empty array makes
         * isGranted true (all over nothing), so this group is never counted as missing there.
         */
        private fun notificationPermissions() =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                arrayOf(Manifest.permission.POST_NOTIFICATIONS)
            } else {
                emptyArray()
            }

        /**
         * A group counts as granted only if each of its permissions is. For example, with fine
         * location denied and coarse granted, the location group is not granted.
         */
        private fun isGranted(context: Context, permissions: Array<String>) =
            permissions.all { ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED }

        /**
         * Whole ungranted groups are kept and then flattened, so a half-granted group asks for all
         * of its members again. For example, with coarse location only and no camera, the result
         * is [FINE_LOCATION, COARSE_LOCATION, CAMERA].
         */
        private fun missingPermissions(context: Context): List<String> =
            listOf(locationPermissions(), storagePermissions(), cameraPermissions(), notificationPermissions())
                .filterNot { isGranted(context, it) }
                .flatMap { it.toList() }

        /** Whether the permission page is needed: some runtime permission is not granted yet. */
        @JvmStatic
        @JvmOverloads
        fun showPermissionView(context: Context = appContext): Boolean = missingPermissions(context).isNotEmpty()
    }

    /**
     * Opens the introduce page and reports how it ended: [ReturnType.OK] when the user went on
     * (with or without granting), [ReturnType.CANCELED_BY_USER] when the user backed out, and
     * [ReturnType.CANCELED_BY_SYSTEM] when the page ended without the user (e.g. killed).
     */
    class FeatureIntroduceResultContract : ActivityResultContract<Nothing?, FeatureIntroduceResultContract.ReturnType>() {

        enum class ReturnType {
            OK,
            CANCELED_BY_SYSTEM,
            CANCELED_BY_USER,
        }

        override fun createIntent(context: Context, input: Nothing?): Intent =
            Intent(context, FeatureIntroduceActivity::class.java)

        /**
         * RESULT_OK is checked first. A back press gives RESULT_CANCELED with user_action true,
         * which maps to CANCELED_BY_USER. A null intent or a missing extra maps to
         * CANCELED_BY_SYSTEM.
         */
        override fun parseResult(resultCode: Int, intent: Intent?): ReturnType = when {
            resultCode == Activity.RESULT_OK -> ReturnType.OK
            intent?.getBooleanExtra(EXTRA_USER_ACTION, false) == true -> ReturnType.CANCELED_BY_USER
            else -> ReturnType.CANCELED_BY_SYSTEM
        }
    }

    private lateinit var binding: ActivityFeatureIntroduceBinding

    /**
     * The launcher is registered in a property initializer, that is, while the activity is
     * constructed; registerForActivityResult must be called before the activity is STARTED. The
     * results are only logged, because the page goes on either way.
     */
    private val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { results ->
            LogUtil.d(TAG, "permission results $results")
            finishWith(Activity.RESULT_OK)
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFeatureIntroduceBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val permissionView = binding.permissionView
        // The row views are nullable; a missing row is skipped and the other rows are still set.
        permissionView.mLocationOptional?.visibility = visibleIfMissing(locationPermissions())
        permissionView.mStorageOptional?.visibility = visibleIfMissing(storagePermissions())
        permissionView.mCameraOptional?.visibility = visibleIfMissing(cameraPermissions())
        permissionView.mNotificationOptional?.visibility = visibleIfMissing(notificationPermissions())
        permissionView.setClickListener(object : FeatureRuntimePermissionView.ClickListener {
            override fun enterClickListener() {
                finishWith(Activity.RESULT_OK)
            }

            override fun requestClickListener() {
                // The list is computed again at click time rather than reused from onCreate, since
                // grants can change while the page is open. With nothing left to ask, the page
                // finishes at once without a system request.
                val missing = missingPermissions(this@FeatureIntroduceActivity)
                if (missing.isEmpty()) {
                    finishWith(Activity.RESULT_OK)
                } else {
                    permissionLauncher.launch(missing.toTypedArray())
                }
            }
        })
    }

    /**
     * An empty group (notifications below API 33) is hidden, as is a group that is fully granted.
     */
    private fun visibleIfMissing(permissions: Array<String>): Int =
        if (permissions.isNotEmpty() && !isGranted(this, permissions)) View.VISIBLE else View.GONE

    private fun finishWith(resultCode: Int) {
        // The extra is set even for RESULT_OK. parseResult checks RESULT_OK first, so the extra
        // only matters for a cancel.
        setResult(resultCode, Intent().putExtra(EXTRA_USER_ACTION, true))
        finish()
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // A back press ends the page as RESULT_CANCELED plus user_action, which parseResult reads
        // as CANCELED_BY_USER.
        finishWith(Activity.RESULT_CANCELED)
    }
}
