/*
 * Shows upgrade prompts and runs in-app APK downloads. A forced upgrade opens a dialog that Back
 * and outside touches cannot close; its button goes to the app market, an external viewer or an
 * ApkInstaller download, whose callbacks toast, dismiss a progress view and ask to install. A
 * recommended upgrade shows a closable custom dialog gated by tryToDoRecommendUpdate, which reads
 * the CommonKvCache timestamps that markRecommendUpdateDialogShown writes, so the limit only holds
 * if each show is marked.
 */
package com.ralvonex.biz

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.net.Uri
import android.os.Build
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.window.OnBackInvokedDispatcher
import com.afollestad.materialdialogs.MaterialDialog
import com.dravoro.base.business.apk_installer.ApkInstaller
import com.dravoro.base.business.common.bean.UpgradeType
import com.dravoro.base.business.ui.common.CommonLoadProgressView
import com.dravoro.base_library.kvdata.cache.CommonKvCache
import com.dravoro.base_library.utils.AppUtil
import com.dravoro.base_library.utils.ToastUtil
import com.dravoro.base_library.views.dialog.DravoroMaterialDialog
import com.dravoro.base_platform.getAppContext
import com.dravoro.tracker.external.KTracker
import com.dravoro.ui.button.Button
import com.dravoro.widget.image.KImageView
import com.ralvonex.R
import com.ralvonex.dialog_controller.DialogControllerManager

object AppUpgradeBiz {
    @JvmStatic
    fun cleanApks(context: Context) = ApkInstaller.clean(context)

    private fun showDownloadStartedToast (activity: Activity) {
        ToastUtil.showToast(activity, R.string._114803)
    }

    /**
     * The progress view was shown by downloadApk, so it is dismissed here or it would stay on
     * screen after a failed download.
     */
    private fun showDownloadFailedToast (progressView: CommonLoadProgressView, activity: Activity) {
        progressView.dismissProgressDialog()
        ToastUtil.showToast(activity, R.string._114806)
    }
    @JvmStatic
    var upgradeType: UpgradeType? = null
    /**
     * 记录是否显示过 recommend 更新消息
     * 只保留最新的时间的数据
     */
    @JvmStatic
    fun markRecommendUpdateDialogShown() {
        // Timestamps are stored and sorted as strings, which matches numeric order only while all
        // of them have the same digit count.
        val times = CommonKvCache.getInstance(getAppContext()).getStringSet(
            CommonKvCache.APP_RECOMMEND_UPDATE_DIALOG_SHOWING_TIMESTAMPS
        )
            ?.sortedDescending()
            ?: listOf()
        // Only the newest earlier show is kept, so after adding now the set holds at most two
        // entries; example: stored {100, 300}, now 500 gives {300, 500}.
        val latestTime = times.take(1).toMutableList()
        latestTime.add(System.currentTimeMillis().toString())
        CommonKvCache.getInstance(getAppContext()).putStringSet(
            CommonKvCache.APP_RECOMMEND_UPDATE_DIALOG_SHOWING_TIMESTAMPS, latestTime.toSet()
        )
    }

    /**
     * Opened from ApkInstaller's onInstall; whenever it is dismissed, the download progress view
     * is dismissed too, and outside touches do not close it.
     */
    private fun showInstallConfirmDialog(
        activity: Activity,
        progressView: CommonLoadProgressView,
        installer: ApkInstaller.Installer,
        apkFile: Uri
    ) {
        DravoroMaterialDialog.Builder(activity)
            .title(activity.getString(R.string._114808))
            .canceledOnTouchOutside(false)
            .dismissListener {
                dismissProgress(progressView, it)
            }
            .positiveButton(activity.getString(R.string._114809)) { dialog, view ->
                installApk(installer, apkFile, dialog, view)
            }
            .build()
            .show()
    }

    private fun dismissProgress(progressView: CommonLoadProgressView, dialog: MaterialDialog) {
        progressView.dismissProgressDialog()
    }

    private fun installApk(
        it: ApkInstaller.Installer,
        uri: Uri,
        dialog: MaterialDialog,
        view: View
    ) {
        it.install(uri)
    }

    private fun onForceUpgradeClick(forceUpgrade: UpgradeType.Force, activity: Activity, dialog: MaterialDialog, view: View) {
        // Null or empty apkUrl goes to the app market; otherwise openApkExternal chooses between
        // an outside viewer and the in-app download with its progress dialog.
        if (forceUpgrade.apkUrl.isNullOrEmpty()) {
            AppUtil.goCurrentAppMarket(activity)
        } else {
            if (forceUpgrade.openApkExternal) {
                AppUtil.startActionView(activity, forceUpgrade.apkUrl!!)
            } else {
                downloadApk(activity, forceUpgrade.apkUrl!!)
            }
        }

        KTracker.triggerCustomEvent(
            "HPUpgradePopup.UpgradeButton",
            "PromptType", "Mandatory"
        )

    }

    /**
     * Each call creates its own progress view, which is hidden by the failure toast path or by the
     * install dialog's dismissal.
     */
    fun downloadApk(activity: Activity, apkUrl: String) {
        val progress = CommonLoadProgressView(activity)
        progress.showProgressDialog()
        ApkInstaller.with(activity).run {
            progressTitle = activity.getString(R.string._114804)
            progressDescription = activity.getString(R.string._114805)
            onDownloadStarted = {
                showDownloadStartedToast(activity)
            }

            onDownloadFailed = {
                showDownloadFailedToast(progress, activity)
            }
            onInstall = { installer, uri ->
                showInstallConfirmDialog(activity, progress, installer, uri)
            }
            // Called after the texts and callbacks are set so they are in place when the download
            // starts.
            request(apkUrl)
        }


    }

    private fun onForceDialogKey(
        activity: Activity,
        di: DialogInterface,
        i: Int,
        keyEvent: KeyEvent
    ): Boolean {
        // Only key-up of Back is handled, so one press calls onBackPressed once rather than on
        // both down and up; other keys return false and get default handling.
        return if (i == KeyEvent.KEYCODE_BACK && keyEvent.action == KeyEvent.ACTION_UP) {
            // android 手机点击返回消失弹窗时 进行APP返回
            activity.onBackPressed()
            true
        } else {
            false
        }
    }

    private fun goBack(activity: Activity) {
        // android 手机点击返回消失弹窗时 进行APP返回
        activity.onBackPressed()
    }

    @JvmStatic
    fun showForceUpdateDialog(activity: Activity, forceUpgrade: UpgradeType.Force) {

        KTracker.triggerCustomEvent(
            "HPUpgradePopup",
            "PromptType", "Mandatory"
        )

        // Buttons, Back and outside touches do not dismiss it; with
        // autoDismissWhenButtonClick(false) it stays up after the update button, whichever path
        // that takes.
        val forceUpgradeDialog = DravoroMaterialDialog.Builder(activity)
            .title(forceUpgrade.title)
            .content(forceUpgrade.message)
            .autoDismissWhenButtonClick(false)
            .cancelable(false)
            .canceledOnTouchOutside(false)
            .positiveButton(activity.getString(R.string.updateconfirm)) { dialog: MaterialDialog?, view: View? ->
                onForceUpgradeClick(
                    forceUpgrade,
                    activity,
                    dialog!!,
                    view!!
                )
            }
            .keyListener { dialog: DialogInterface, keyCode: Int, event: KeyEvent ->
                onForceDialogKey(
                    activity,
                    dialog,
                    keyCode,
                    event
                )
            }
            .build()
        // On API 33 and up Back can arrive through OnBackInvokedDispatcher instead of key events,
        // so the same back-to-activity behaviour is registered there too.
        if (Build.VERSION.SDK_INT >= 33) {
            forceUpgradeDialog.onBackInvokedDispatcher.registerOnBackInvokedCallback(
                OnBackInvokedDispatcher.PRIORITY_DEFAULT
            ) {
                // 监听android 新版本的点击返回
                goBack(activity)
            }
        }
        forceUpgradeDialog.show()
    }

    @JvmStatic
    fun showRecommendUpdateDialog(applicationContext: Context) {

        KTracker.triggerCustomEvent(
            "HPUpgradePopup",
            "PromptType", "Recommend"
        )

        // Inflated with a null root, so the XML root's layout params are not applied.
        val customView = LayoutInflater.from(applicationContext).inflate(R.layout.dialog_update_view, null)
        // Not cancelable, so only the close and update buttons, each calling dismiss, take it
        // down.
        val dialog = DravoroMaterialDialog.Builder(applicationContext)
            .customView(customView, false)
            .noVerticalPadding(true)
            .cornerRadius(6f)
            .cancelable(false)
            .canceledOnTouchOutside(false).build()
        val closeView = customView.findViewById<KImageView>(R.id.kbn_close_update)
        closeView.setOnClickListener { view -> onRecommendCloseClick(dialog, view) }
        val updateView = customView.findViewById<Button>(R.id.kbn_do_update)
        updateView.setOnClickListener { view -> onRecommendUpdateClick(applicationContext, dialog, view) }

        dialog.show()
    }

    private fun onRecommendCloseClick(dialog: MaterialDialog, view: View) {
        dialog.dismiss()

        KTracker.triggerCustomEvent(
            "HPUpgradePopup.CloseButton",
            "PromptType", "Recommend"
        )

        // Both the close and update paths end by closing the RecommendUpdate controller after
        // dismissing the dialog.
        DialogControllerManager.controllerOf("RecommendUpdate").close()
    }

    /**
     * 推荐升级的时候需要判断是否弹出，需要遵循如下规则
     * 两次弹窗的区间不能低于一天
     * 最多累计弹窗两次
     */
    @JvmStatic
    fun tryToDoRecommendUpdate(resultCallback: (sure: Boolean) -> Void?) {
        // 各种不符合条件情况
        val times = CommonKvCache.getInstance(getAppContext()).getStringSet(
            CommonKvCache.APP_RECOMMEND_UPDATE_DIALOG_SHOWING_TIMESTAMPS
        )
            ?.sortedDescending()
            ?: listOf()
        // Each branch calls resultCallback exactly once, synchronously, then returns; with no
        // recorded show the dialog is allowed.
        if (times.isEmpty()) {
            resultCallback.invoke(true)
            return
        }
        // times.first() is the newest show after the descending sort; example: shown 10 hours ago
        // gives 36,000,000 < 86,400,000 ms, so false.
        if (System.currentTimeMillis() - times.first().toLong() < 24 * 60 * 60 * 1000L) {
            // 两次弹窗的区间不能低于一天
            resultCallback.invoke(false)
            return
        }
        // With two entries times.last() is the older; if it is within 30 days, both shows fall in
        // that window, so refuse. The last factor is Long, so 2,592,000,000 does not overflow Int.
        // Example: shows 5 and 40 days ago pass both checks and allow.
        if (times.size > 1 && System.currentTimeMillis() - times.last().toLong() < 30 * 24 * 60 * 60 * 1000L) {
            // 最多累计弹窗两次
            resultCallback.invoke(false)
            return
        }
        resultCallback.invoke(true)
    }

    private fun onRecommendUpdateClick(applicationContext: Context, dialog: MaterialDialog, view: View) {
        // Opens the store with the context given to showRecommendUpdateDialog, then dismisses and
        // logs, like the close path.
        AppUtil.goCurrentAppMarket(applicationContext)
        dialog.dismiss()

        KTracker.triggerCustomEvent(
            "HPUpgradePopup.UpgradeButton",
            "PromptType", "Recommend"
        )

        DialogControllerManager.controllerOf("RecommendUpdate").close()
    }
}
