/*
 * Wraps PermissionBiz with an optional explanation dialog before the system prompt, an optional
 * indication window while the prompt is shown, and a follow-up to the settings page after a
 * permanent denial. build calls start, which reports onGranted straight away when every permission
 * is already held. Otherwise start shows the explanation through PermissionDialogManager or goes
 * directly to requestSystemPermission. PermissionBiz callbacks dismiss the indication and map onto
 * PermissionCallBack methods. A permanent denial passes through guideToSetting and openSetting,
 * and the recheck after the settings page ends in onGranted or onAlwaysDenied.
 */
package com.dravoro.base_library.permisson

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import com.dravoro.base_platform.log.LogUtil

/**
 * 带说明弹窗的权限申请：可先弹说明（[Builder.explain]），再申请系统权限，被永久拒绝时按 [SettingGuide] 引导去设置页。
 * 结果只回调一次：全部授予 onGranted，拒绝 onDenied，永久拒绝且未在设置页开启 onAlwaysDenied。
 */
class PermissionWithDialogBiz private constructor(private val builder: Builder) {

    interface PermissionCallBack {
        fun onGranted()
        fun onDenied()
        fun onAlwaysDenied()
    }

    /**
     * 首次选择“不再询问”
     */
    fun interface OnFirstAlwaysDeniedListener : PermissionBiz.FirstAlwaysDeniedListener

    /**
     * In the code here, pageName appears only in the log line written when the indication window
     * fails.
     */
    class Builder(private val context: Context, private val pageName: String?) {
        internal val permissions = ArrayList<String>()
        internal var explainDialog: PermissionDialog? = null
        internal var settingGuide: SettingGuide? = null
        internal var callBack: PermissionCallBack? = null

        internal fun context() = context
        internal fun pageName() = pageName

        fun requestPermission(vararg permissions: String) = apply { this.permissions.addAll(permissions) }

        /**
         * 申请系统权限前先展示的说明弹窗
         */
        fun explain(dialog: PermissionDialog) = apply { explainDialog = dialog }

        fun guideToSetting(guide: SettingGuide) = apply { settingGuide = guide }

        fun setPermissionCallBack(callBack: PermissionCallBack) = apply { this.callBack = callBack }

        fun build(): PermissionWithDialogBiz = PermissionWithDialogBiz(this).also { it.start() }
    }

    /**
     * The array is rebuilt from the builder's list on each read.
     */
    private val permissions: Array<String> get() = builder.permissions.toTypedArray()
    private var indicationWindow: PermissionIndicationWindow? = null

    private fun start() {
        val context = builder.context()
        // An empty permission list counts as granted here and reports onGranted with no dialog at
        // all.
        if (PermissionBiz.hasPermission(context, *permissions)) {
            builder.callBack?.onGranted()
            return
        }
        val explain = builder.explainDialog
        if (explain == null) {
            requestSystemPermission()
        } else {
            // Cancelling the explanation reports onDenied without ever asking the system.
            showDialog(explain, onConfirm = { requestSystemPermission() }, onCancel = { builder.callBack?.onDenied() })
        }
    }

    private fun requestSystemPermission() {
        val context = builder.context()
        showIndication()
        PermissionBiz.Builder(context)
            .requestPermission(*permissions)
            .setFirstAlwaysDeniedListener {
                dismissIndication()
                builder.callBack?.onDenied()
            }
            .setRequestListener(object : PermissionBiz.RequestListener {
                // onGranted is forwarded only when every permission is now held. A partial grant
                // relies on the onDenied or onAlwaysDenied call that PermissionBiz makes after
                // this one.
                override fun onGranted(grantedList: MutableList<String>?) {
                    dismissIndication()
                    if (PermissionBiz.hasPermission(context, *permissions)) {
                        builder.callBack?.onGranted()
                    }
                }

                override fun onDenied(deniedList: MutableList<String>?) {
                    dismissIndication()
                    builder.callBack?.onDenied()
                }

                override fun onAlreadyGranted() {
                    dismissIndication()
                    builder.callBack?.onGranted()
                }

                override fun onAlwaysDenied() {
                    dismissIndication()
                    guideToSetting()
                }
            })
            .build()
    }

    private fun guideToSetting() {
        // With no guide the flow ends as onAlwaysDenied. Direct opens settings at once. Dialog
        // asks first, and cancelling it reports onAlwaysDenied.
        when (val guide = builder.settingGuide) {
            null -> builder.callBack?.onAlwaysDenied()
            is SettingGuide.Direct -> openSetting()
            is SettingGuide.Dialog -> showDialog(guide.dialog, onConfirm = { openSetting() }, onCancel = { builder.callBack?.onAlwaysDenied() })
        }
    }

    private fun openSetting() {
        // PermissionBiz reports back from settings only for a FragmentActivity. For another
        // Activity it just opens settings, and neither callback method runs.
        val activity = findActivity(builder.context())
        if (activity == null) {
            builder.callBack?.onAlwaysDenied()
            return
        }
        PermissionBiz.goPermissionSetting(activity, object : PermissionBiz.SettingPageCallback {
            override fun onGranted() {
                builder.callBack?.onGranted()
            }

            override fun onDenied() {
                builder.callBack?.onAlwaysDenied()
            }
        }, *permissions)
    }

    private fun showDialog(dialog: PermissionDialog, onConfirm: () -> Unit, onCancel: () -> Unit) {
        PermissionDialogManager.showRequestPermissionDialog(
            builder.context(), dialog.iconRes, dialog.title, dialog.content, dialog.contentGravity,
            object : PermissionDialogManager.PermissionCallback {
                override fun onActionCallBack() {
                    dialog.eventListener?.invoke(PermissionDialog.Event.CONFIRMED)
                    onConfirm()
                }

                override fun onCancelCallBack() {
                    dialog.eventListener?.invoke(PermissionDialog.Event.CANCELLED)
                    onCancel()
                }
            })
        // SHOWN is sent after showRequestPermissionDialog returns, never before the dialog call.
        dialog.eventListener?.invoke(PermissionDialog.Event.SHOWN)
    }

    private fun showIndication() {
        // The window is shown only when the app has turned on showPermissionIndication and an
        // Activity is reachable. An exception while building or showing it is logged, and the
        // window is not stored.
        if (!showPermissionIndication) return
        val activity = findActivity(builder.context()) ?: return
        try {
            indicationWindow = PermissionIndicationWindow(activity, builder.permissions).also { it.show(activity) }
        } catch (e: Exception) {
            LogUtil.w(TAG, "showIndication -> page ${builder.pageName()} failed", e)
        }
    }

    private fun dismissIndication() {
        // Clearing the reference turns later dismiss calls from other callbacks into no-ops.
        indicationWindow?.dismiss()
        indicationWindow = null
    }

    /**
     * Walks ContextWrapper base contexts until it reaches an Activity. Unlike the lookup in
     * PermissionBiz, any Activity qualifies here.
     */
    private fun findActivity(context: Context): Activity? {
        var current: Context? = context
        while (current is ContextWrapper) {
            if (current is Activity) return current
            current = current.baseContext
        }
        return null
    }

    companion object {
        private const val TAG = "PermissionWithDialogBiz"

        /**
         * 申请系统权限时是否在页面顶部展示用途说明（由应用按 manifest 配置设置）
         */
        @JvmStatic
        var showPermissionIndication: Boolean = false
    }
}
