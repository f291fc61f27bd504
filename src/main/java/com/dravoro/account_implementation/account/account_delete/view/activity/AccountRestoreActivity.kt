/*
 * Shows an account that is in its deletion waiting period and lets the user restore it before the
 * wait ends. A caller launches it for a result with an AccountCloseInfo, and initData uses that
 * info to fill in the description and start a countdown of the remaining time. Tapping restore
 * asks for confirmation, then has the presenter send the restore token; the presenter reports back
 * through requestSuccess, which returns the LoginBean with RESULT_OK. Cancelling, or the countdown
 * running out, ends the screen with RESULT_CANCELED. The back key does nothing, so the screen
 * closes only through these paths.
 */
package com.dravoro.account_implementation.account.account_delete.view.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.afollestad.materialdialogs.MaterialDialog
import com.dravoro.account_external.bean.LoginBean
import com.dravoro.account_implementation.account.account_delete.model.bean.AccountCloseInfo
import com.dravoro.account_implementation.account.account_delete.presenter.AccountRestorePresenter
import com.dravoro.base.business.ui.BaseActivity
import com.dravoro.base.business.widget.count_down_view.CountdownTextView
import com.dravoro.base_library.utils.StringUtils
import com.dravoro.base_platform.log.LogUtil
import com.dravoro.account_implementation.account.account_delete.contract.AccountRestoreView
import com.dravoro.base_library.views.dialog.DravoroMaterialDialog
import com.dravoro.account_implementation.R
import com.dravoro.base.business.util.CommonUtil

class AccountRestoreActivity : BaseActivity(), AccountRestoreView {

    companion object {

        private const val TAG = "AccountRestoreActivity"
        private const val EXTRA_ACCOUNT_CLOSE_INFO = "com.dravoro.base_platformextra.ACCOUNT_CLODE_INFO"
        /**
         * Public so the caller can read the returned LoginBean from the result Intent under this
         * key.
         */
        const val EXTRA_LOGIN_BEAN = "com.dravoro.base_platformextra.LOGIN_BEAN"

        @JvmStatic
        fun start(activity: Activity, requestCode: Int, accountCloseInfo: AccountCloseInfo) {
            activity.startActivityForResult(
                Intent(activity, AccountRestoreActivity::class.java).apply {
                    putExtra(EXTRA_ACCOUNT_CLOSE_INFO, accountCloseInfo)
                },
                requestCode
            )
        }

        @JvmStatic
        fun start(fragment: Fragment, requestCode: Int, accountCloseInfo: AccountCloseInfo) {
            // If the fragment has no context (not attached), nothing is launched. Otherwise the
            // result is delivered to the fragment rather than to its activity.
            fragment.context?.let { context ->
                fragment.startActivityForResult(
                    Intent(context, AccountRestoreActivity::class.java).apply {
                        putExtra(EXTRA_ACCOUNT_CLOSE_INFO, accountCloseInfo)
                    },
                    requestCode
                )
            }
        }

    }

    private val presenter by lazy {
        AccountRestorePresenter(this)
    }

    /**
     * Assigned only in initData, and only when the extra is present.
     */
    private lateinit var accountCloseInfo: AccountCloseInfo

    override fun initView(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_account_restore)
    }

    override fun initData() {
        val closeInfo = intent.getParcelableExtra<AccountCloseInfo>(EXTRA_ACCOUNT_CLOSE_INFO)
        // A missing extra leaves the description and countdown unset, and accountCloseInfo stays
        // uninitialised.
        if (closeInfo == null) {
            LogUtil.w(TAG, "account close info is NULL")
            return
        }
        accountCloseInfo = closeInfo
        // The "Date" and "number" placeholders in the string resource are replaced by the submit
        // time, formatted as year-month-day from its RFC 3339 text, and by the number of waiting
        // days.
        findViewById<TextView>(R.id.description_1).text = StringUtils.getStringByPlaceHolder(
            getString(R.string.account_deletion_schedule_description_1),
            arrayOf("Date", "number"),
            arrayOf<Any?>(
                CommonUtil.formatTimeYMDFromRF3339Time(accountCloseInfo.submitTime, this),
                accountCloseInfo.waitingDays
            )
        )
        // The remaining time is given in seconds and converted to milliseconds, e.g. 90 becomes
        // 90000; a null value becomes -1. The four "0" placeholders in the resource are turned
        // into dd, HH, mm and ss pattern fields for the formatter to fill.
        findViewById<CountdownTextView>(R.id.left_time_indicator)
            .setCountdownTimeRange(accountCloseInfo.countDownSeconds?.let { it * 1000 } ?: -1)
            .setDataFormater(
                CountdownDataFormatter(
                    StringUtils.getStringByPlaceHolder(
                        getString(R.string.account_deletion_schedule_time_left),
                        arrayOf("0", "0", "0", "0"),
                        arrayOf("dd", "HH", "mm", "ss")
                    )
                )
            )
            .setCountdownListener {
                // Runs when the countdown ends, meaning the waiting period is over.
                showCompleteDialog()
            }
            .start()
    }

    override fun bindEvent() {
        findViewById<TextView>(R.id.restore).setOnClickListener {
            onRestoreClicked(it)
        }
        findViewById<TextView>(R.id.cancel).setOnClickListener {
            onCancelClicked(it)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // 注销倒计时控件
        findViewById<CountdownTextView>(R.id.left_time_indicator).cancel()
    }

    /**
     * Deliberately not calling super, so back never closes the screen.
     */
    override fun onBackPressed() {
        // 屏蔽返回键
    }

    /**
     * Called by the presenter once the restore request succeeds.
     */
    override fun requestSuccess(loginBean: LoginBean) {
        // 设置返回数据，关闭页面
        setResult(Activity.RESULT_OK, Intent().apply {
            putExtra(EXTRA_LOGIN_BEAN, loginBean)
        })
        finish()
    }

    /**
     * 点击恢复账户按钮
     */
    private fun onRestoreClicked(view: View) {
        DravoroMaterialDialog.Builder(this)
            .title(R.string.account_deletion_schedule_action_restore)
            .content(R.string.account_deletion_restore_dialog_description)
            .positiveButton(getString(R.string.account_deletion_confirm_action_confirm)) { dialog, dialogView ->
                onRestoreDialogConfirmed(dialog, dialogView)
            }
            .negativeButton(getString(R.string.account_deletion_confirm_action_cancel), null)
            .build()
            .show()
    }

    /**
     * 这里是弹窗的回调
     */
    private fun onRestoreDialogConfirmed(dialog: MaterialDialog, view: View) {
        // Without a token no request is sent; the confirm dialog's own button handling decides
        // whether it closes.
        val restoreToken = accountCloseInfo.restoreToken
        if (restoreToken == null) {
            LogUtil.e(TAG, "restore dialog callback -> restore token is NULL")
            return
        }
        presenter.requestRestoreAccount(restoreToken)
    }

    /**
     * 点击取消按钮
     */
    private fun onCancelClicked(view: View) {
        setResult(Activity.RESULT_CANCELED)
        finish()
    }

    /**
     * Neither the back key nor a tap outside dismisses this dialog, so its confirm button is the
     * only way out.
     */
    private fun showCompleteDialog() {
        DravoroMaterialDialog.Builder(this)
            .content(R.string.account_deletion_complete_dialog_description)
            .cancelable(false)
            .canceledOnTouchOutside(false)
            .positiveButton(getString(R.string.account_deletion_confirm_action_confirm)) { dialog, view ->
                onCompleteDialogConfirmed(dialog, view)
            }
            .build()
            .show()
    }

    private fun onCompleteDialogConfirmed(dialog: MaterialDialog, view: View) {
        // Reports the same result as the cancel button.
        setResult(Activity.RESULT_CANCELED)
        finish()
    }


}
