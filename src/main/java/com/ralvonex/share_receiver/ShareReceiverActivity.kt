package com.ralvonex.share_receiver

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import com.dravoro.account_external.service.IAccountService
import com.dravoro.account_external.service.LoginActionCallback
import com.dravoro.base_library.utils.ToastUtil
import com.dravoro.base_platform.log.LogUtil
import com.dravoro.base_platform.router.KRouter
import com.ralvonex.R
import com.ralvonex.share_receiver.data.CheckUrlOutcome
import com.ralvonex.share_receiver.data.CollectionRepo
import com.ralvonex.share_receiver.ui.LoginRequiredBottomSheet
import com.ralvonex.share_receiver.ui.SaveToCollectionBottomSheet
import kotlinx.coroutines.launch

/**
 * 分享接收页 (":share" 进程)：接收其他 App 分享过来的链接 (ACTION_SEND text/plain)。
 *
 * Has no content of its own (a translucent window): it checks that the link may be saved, then
 * shows [SaveToCollectionBottomSheet] for a signed-in user, else [LoginRequiredBottomSheet] whose
 * login button leads to the save sheet once signed in. Closing a sheet closes the page; after a
 * successful save the save sheet's snackbar finishes it.
 */
class ShareReceiverActivity : AppCompatActivity() {

    companion object {
        private const val TAG = "ShareReceiverActivity"
        private const val STATE_LOGGING_IN = "state_logging_in"
    }

    private val accountService: IAccountService
        get() = KRouter.get().getService(IAccountService::class.java, IAccountService.SERVICE_KEY)

    private var url: String = ""

    /** The login page is open: the login sheet's dismissal must not close this page. */
    private var loggingIn = false

    /** Signed in while this page was in the background: the save sheet is shown on resume. */
    private var pendingSaveSheet = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        url = sharedLink(intent)
        LogUtil.i(TAG, "[share-process] received link: $url")
        if (url.isEmpty()) {
            finish()
            return
        }
        if (savedInstanceState != null) {
            // The sheets' callbacks are plain fields: give them again to the sheets that were
            // restored with the page.
            loggingIn = savedInstanceState.getBoolean(STATE_LOGGING_IN)
            val saveSheet = (supportFragmentManager.findFragmentByTag(SaveToCollectionBottomSheet.TAG) as? SaveToCollectionBottomSheet)
                ?.also { bindSaveSheet(it) }
            val loginSheet = (supportFragmentManager.findFragmentByTag(LoginRequiredBottomSheet.TAG) as? LoginRequiredBottomSheet)
                ?.also { bindLoginSheet(it) }
            if (saveSheet != null || loginSheet != null || loggingIn) return
        }
        lifecycleScope.launch {
            CollectionRepo.checkSocialUrl(url).fold(
                onSuccess = { outcome ->
                    if (outcome is CheckUrlOutcome.NotSupported) {
                        ToastUtil.showToast(this@ShareReceiverActivity, R.string.invalid_link_prompt)
                        finish()
                    } else {
                        showSheet()
                    }
                },
                onFailure = {
                    // The check itself failed (network): the save sheet reports its own errors.
                    LogUtil.w(TAG, "checkSocialUrl failed: ${it.message}")
                    showSheet()
                },
            )
        }
    }

    override fun onResume() {
        super.onResume()
        if (loggingIn) {
            // Back from the login page without its result (the page may run in the main process,
            // where this process's callback is not reached): the sign-in state decides.
            loggingIn = false
            if (accountService.isLoggedIn()) showSaveSheet() else finish()
            return
        }
        if (pendingSaveSheet) {
            pendingSaveSheet = false
            showSaveSheet()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(STATE_LOGGING_IN, loggingIn)
    }

    private fun showSheet() {
        if (accountService.isLoggedIn()) showSaveSheet() else showLoginSheet()
    }

    private fun showSaveSheet() {
        if (supportFragmentManager.findFragmentByTag(SaveToCollectionBottomSheet.TAG) != null) return
        if (!lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            pendingSaveSheet = true
            return
        }
        SaveToCollectionBottomSheet.newInstance(url).also { bindSaveSheet(it) }
            .show(supportFragmentManager, SaveToCollectionBottomSheet.TAG)
    }

    private fun showLoginSheet() {
        LoginRequiredBottomSheet.newInstance(url).also { bindLoginSheet(it) }
            .show(supportFragmentManager, LoginRequiredBottomSheet.TAG)
    }

    private fun bindSaveSheet(sheet: SaveToCollectionBottomSheet) {
        sheet.onDismissListener = { finish() }
    }

    private fun bindLoginSheet(sheet: LoginRequiredBottomSheet) {
        sheet.onLoginClicked = {
            loggingIn = true
            sheet.dismissAllowingStateLoss()
            accountService.jumpLoginWithCallback(this, callback = object : LoginActionCallback {
                override fun onSuccess() {
                    loggingIn = false
                    showSaveSheet()
                }

                override fun onCancel() {
                    loggingIn = false
                    finish()
                }
            })
        }
        sheet.onDismissListener = { if (!loggingIn) finish() }
    }

    /**
     * The shared text (EXTRA_TEXT) may hold words around the link: its first http(s) part is
     * taken, else the whole trimmed text.
     */
    private fun sharedLink(intent: Intent?): String {
        if (intent?.action != Intent.ACTION_SEND) return ""
        val text = intent.getCharSequenceExtra(Intent.EXTRA_TEXT)?.toString()?.trim().orEmpty()
        val start = text.indexOf("http", ignoreCase = true)
        return if (start >= 0) text.substring(start).split(Regex("\\s+")).first() else text
    }
}
