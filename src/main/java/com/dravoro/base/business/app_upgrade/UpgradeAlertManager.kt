/*
 * Reads upgrade headers from an HTTP response and, when they ask for it, shows a forced or
 * recommended upgrade dialog while the calling thread blocks until the outcome is known. The
 * dialog is posted to the main thread after 300 ms, and the caller waits on the lock it passed in.
 * continueBusiness or cancelBusiness then sets the result flag and wakes it. Recommended prompts
 * are limited per URL through stored last-shown timestamps, seven days apart, and the update
 * button calls a routed service.
 */
package com.dravoro.base.business.app_upgrade

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import com.dravoro.network.http.upgrade.db.UpgradeAlertDatabase
import com.dravoro.network.http.upgrade.db.UrlUpgradeDialogShowedTimestamp
import com.dravoro.base_library.views.dialog.DravoroMaterialDialog
import com.dravoro.base_platform.app.DravoroBaseApplication
import com.dravoro.base_platform.getAppContext
import com.dravoro.base_platform.router.KRouter
import com.dravoro.infra.string_res.R
import com.dravoro.tracker.external.KTracker
import com.sankuai.waimai.router.method.Func1
import kotlin.jvm.JvmStatic
import okhttp3.Request
import okhttp3.Response

object UpgradeAlertManager {
    const val TAG = "UpgradeAlertManager"
    private const val HEAD_APP_FORCE_UPGRADE = "force_update"
    private const val HEAD_APP_RECOMMEND_UPGRADE = "recommend_update"
    /**
     * Dialogs have to be built on the main looper, while the caller is a network thread.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Must not be called on the main thread, because the wait below would block the same looper
     * that has to show the dialog.
     */
    @JvmStatic
    fun checkIfShowUpgradeDialogByBlocking(
        request: Request,
        response: Response,
        lock: Any,
        upgradeResult: AppUpgradeResult
    ) {
        // A header counts only if its value is "true" in any letter case; when both headers are
        // true, the forced prompt wins.
        val isForce = response.headers[HEAD_APP_FORCE_UPGRADE]?.toBoolean() == true
        val isRecommend = response.headers[HEAD_APP_RECOMMEND_UPGRADE]?.toBoolean() == true

        // When neither header is true, or the recommended prompt is not yet due, upgradeResult is
        // never written, so its initial value decides.
        if (isForce) {
            showForceUpgradeDialogThenPark(lock, upgradeResult)
        } else if (isRecommend) {
            val url = request.url.toString()
            if (recommendAlertTimeExpired(getAppContext(), url)) {
                // The timestamp is saved before the dialog is attempted, so the seven-day window
                // starts even if no activity can show it.
                UpgradeAlertDatabase.getInstance(getAppContext()).getUrlUpgradeInfoDao()
                    .insertUrlUpgradeDialogShowedInfo(
                        UrlUpgradeDialogShowedTimestamp(
                            url,
                            System.currentTimeMillis()
                        )
                    )

                showRecommendUpgradeDialog(lock, upgradeResult)
            }
        }
    }

    /**
     * With no stored record the last time is 0, so a URL's first prompt is always due; a prompt
     * shown 3 days ago gives 259,200,000 ms, under 604,800,000, so this returns false.
     */
    private fun recommendAlertTimeExpired(context: Context, url: String): Boolean {
        val timestampInfo = UpgradeAlertDatabase.getInstance(context).getUrlUpgradeInfoDao()
            .getUrlUpgradeDialogShowedTimestampInfo(url)
        val lastShowTimestamp = timestampInfo?.timestamp ?: 0L
        val now = System.currentTimeMillis()
        val timeInterval = now - lastShowTimestamp

        // seven days in milliseconds
        return timeInterval > 7L * 24 * 60 * 60 * 1000
    }

    /**
     * The forced dialog blocks the back button and outside touches. Any dismissal cancels the
     * business, so the request gets the 204 response, and "later" also finishes the current
     * activity. "Update now" does not dismiss the dialog, so the caller keeps waiting.
     */
    private fun showForceUpgradeDialogThenPark(lock: Any, upgradeResult: AppUpgradeResult) {
        // Each path that cannot show the dialog calls continueBusiness, so the waiting thread is
        // still released.
        mainHandler.postDelayed({
            when (val appContext = getAppContext()) {
                is DravoroBaseApplication -> {
                    appContext.currentActivity()?.let {
                        try {
                            KTracker.triggerCustomEvent("BPUpgradePrompt", "PromptType","Mandatory")
                            val dialog = DravoroMaterialDialog.Builder(it)
                                .canceledOnTouchOutside(false)
                                .cancelable(false)
                                .autoDismissWhenButtonClick(false)
                                .title(R.string.app_upgrade_title)
                                .content(R.string.app_upgrade_force_update_desc)
                                .dismissListener {
                                    cancelBusiness(lock, upgradeResult)
                                    KTracker.triggerCustomEvent("BPUpgradePrompt.Skip", "PromptType","Mandatory")
                                }
                                .negativeButton(it.getString(R.string.app_upgrade_later)) { dialog, _ ->
                                    dialog.dismiss()
                                    it.finish()
                                }
                                .positiveButton(it.getString(R.string.app_upgrade_update_now)) { dialog, _ ->
                                    doUpgradeApp(it)
                                    KTracker.triggerCustomEvent("BPUpgradePrompt.UpgradeButton", "PromptType","Mandatory")
                                }.build()

                            dialog.show()
                        } catch (e: Exception) {
                            continueBusiness(lock, upgradeResult)
                        }
                    } ?: continueBusiness(lock, upgradeResult)
                }
                else -> continueBusiness(lock, upgradeResult)
            }
        }, 300L)

        // Parks the calling thread until a dialog outcome or a fallback path calls notifyAll; the
        // posted block runs at least 300 ms after this point is reached.
        synchronized(lock) {
            (lock as Object).wait()
        }
    }

    /**
     * The recommended dialog may be closed by an outside touch, and every dismissal continues the
     * business, so the original response passes through unchanged.
     */
    private fun showRecommendUpgradeDialog(lock: Any, upgradeResult: AppUpgradeResult) {
        mainHandler.postDelayed({
            when (val appContext = getAppContext()) {
                is DravoroBaseApplication -> {
                    appContext.currentActivity()?.let {
                        try {
                            KTracker.triggerCustomEvent("BPUpgradePrompt", "PromptType","Recommend")
                            val dialog = DravoroMaterialDialog.Builder(it)
                                .canceledOnTouchOutside(true)
                                .cancelable(false)
                                .autoDismissWhenButtonClick(false)
                                .title(R.string.app_upgrade_title)
                                .content(R.string.app_upgrade_recommend_update_desc)
                                .dismissListener {
                                    continueBusiness(lock, upgradeResult)
                                    KTracker.triggerCustomEvent("BPUpgradePrompt.Skip", "PromptType","Recommend")
                                }
                                .negativeButton(it.getString(R.string.app_upgrade_later)) { dialog, _ ->
                                    dialog.dismiss()
                                }
                                .positiveButton(it.getString(R.string.app_upgrade_update_now)) { dialog, _ ->
                                    doUpgradeApp(it)
                                    KTracker.triggerCustomEvent("BPUpgradePrompt.UpgradeButton", "PromptType","Recommend")
                                }.build()

                            dialog.show()
                        } catch (e: Exception) {
                            continueBusiness(lock, upgradeResult)
                        }
                    } ?: continueBusiness(lock, upgradeResult)
                }
                else -> continueBusiness(lock, upgradeResult)
            }
        }, 300L)

        synchronized(lock) {
            (lock as Object).wait()
        }
    }

    /**
     * The flag is written before notifyAll inside the lock, so the woken caller sees the new value
     * once it reacquires the lock.
     */
    private fun continueBusiness(lock: Any, upgradeResult: AppUpgradeResult) {
        upgradeResult.continueBusiness = true
        synchronized(lock) {
            (lock as Object).notifyAll()
        }
    }

    private fun cancelBusiness(lock: Any, upgradeResult: AppUpgradeResult) {
        upgradeResult.continueBusiness = false
        synchronized(lock) {
            (lock as Object).notifyAll()
        }
    }

    /**
     * Looks up a Func1 routed under "/doAppUpgrade"; if none is registered nothing happens, and
     * any exception is only printed.
     */
    private fun doUpgradeApp(activity: Activity) {
        try {
            val func1 =
                KRouter.get().getService(Func1::class.java, "/doAppUpgrade") as? Func1<Activity, Boolean>
            func1?.call(activity)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
