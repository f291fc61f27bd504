/*
 * Runs a shorter sign-up flow that starts at the password step with the email already supplied by
 * the launcher. initView copies the launch extras into the shared KakaoRegisterViewModel and then
 * observes its step, registerSuccess and fallback values. Steps are pushed onto the back stack,
 * and a listener rewrites the subtitle from the stack depth. A fallback value or the back button
 * pops one step, or finishes the activity at the first step. On success, dealRegister's callback
 * saves the email, posts the agreed terms and finishes the activity with RESULT_OK.
 */
package com.dravoro.account_implementation.register.view.kakao

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import com.dravoro.account_external.bean.LoginBean
import com.dravoro.account_implementation.R
import com.dravoro.account_implementation.common.biz.LoginBiz
import com.dravoro.account_implementation.common.biz.PhoneNumberFormatter
import com.dravoro.account_implementation.common.cache.UserKvCache
import com.dravoro.account_implementation.common.view.terms.RegisterTermsView
import com.dravoro.account_implementation.register.view.kakao.fragment.KrRegisterEmailPwdInputFragmentNew
import com.dravoro.account_implementation.register.view.kakao.fragment.KrRegisterPhoneInputFragmentNew
import com.dravoro.account_implementation.register.view.kakao.fragment.KrRegisterPhoneVerifyCodeInputFragmentNew
import com.dravoro.account_implementation.register.view.kakao.viewmodel.KakaoRegisterViewModel
import com.dravoro.account_implementation.register.view.kakao.viewmodel.RegisterStep
import com.dravoro.base.business.bg_service.SpecialTermsService
import com.dravoro.base.business.ui.BaseActivity
import com.dravoro.base.business.widget.terms_view.TermsManager
import com.dravoro.base_library.kvdata.cache.KvCache
import com.dravoro.base_library.utils.ScreenUtil
import com.dravoro.base_library.utils.StringUtils
import com.dravoro.base_library.views.KTextView
import com.dravoro.base_library.views.DravoroTitleView
import com.dravoro.tracker.external.KTracker
import com.dravoro.tracker.external.page.KTrackerPage

@KTrackerPage(name = "Signup")
class KrRegisterActivityNew : BaseActivity() {

    companion object {
        /**
         * Password and auth token are put only when both are non-empty; otherwise neither extra is
         * put and both read back as null in initView. The invite code is put even when it is null.
         */
        @JvmStatic
        fun startRegisterForResult(
            activity: Activity,
            requestCode: Int,
            notSwitchCurrency: Boolean,
            emailAccount: String,
            inviteCode: String?,
            emailPwd: String? = null,
            authToken: String? = null
        ) {
            val intent = Intent(activity, KrRegisterActivityNew::class.java)
            intent.putExtra("not_switch_currency", notSwitchCurrency)
            intent.putExtra("email_account", emailAccount)
            if (!emailPwd.isNullOrEmpty() && !authToken.isNullOrEmpty()) {
                intent.putExtra("email_pwd", emailPwd)
                intent.putExtra("auth_token", authToken)
            }
            intent.putExtra("invite_code", inviteCode)
            activity.startActivityForResult(intent, requestCode)
        }
    }

    private var notSwitchCurrency = false
    /**
     * A missing invite_code extra becomes an empty string before it is stored in the view model.
     */
    private var inviteCode: String = ""

    /**
     * A null or empty auth token gives the set-password prompt. Otherwise the method also rewrites
     * tvPageCategory as a side effect and returns the email, or an empty string if there is none.
     */
    private fun getSubtitleText(): String {
        val authToken =
            ViewModelProvider(this)[KakaoRegisterViewModel::class.java].authToken.value
        val email =
            ViewModelProvider(this)[KakaoRegisterViewModel::class.java].email.value
        return when (authToken.isNullOrEmpty()) {
            true -> getString(R.string.account_register_set_password)
            else -> {
                findViewById<TextView>(R.id.tvPageCategory).text = getString(R.string._167129)
                email ?: ""
            }
        }
    }

    private fun onBackClick(view: View) {
        goBack()
    }

    /**
     * The depth maps to steps: 0 is the password step, 1 the phone step and 2 the code step. Depth
     * 0 reruns getSubtitleText, including its side effect on tvPageCategory. Any depth above 2
     * clears the subtitle.
     */
    private fun updateSubtitle(supportFragmentManager: FragmentManager) {
        val tvSubtitle = findViewById<KTextView>(R.id.tvSubtitle)
        val textResId: CharSequence = when (supportFragmentManager.backStackEntryCount) {
            0 -> getSubtitleText()
            1 -> getString(R.string.account_login_phone)
            2 -> {
                val phoneNum =
                    ViewModelProvider(this)[KakaoRegisterViewModel::class.java].phone.value
                // Country code and number are both read from the view model, which the phone step
                // is expected to have filled before the code step is pushed.
                val phoneNumWithCode = PhoneNumberFormatter.getPhoneNumberDisplayFormatText(
                    ViewModelProvider(this)[KakaoRegisterViewModel::class.java].phoneCountryCode.value,
                    phoneNum
                )
                val subtitle = getString(R.string.account_sms_code_sent_to) + " " + phoneNumWithCode
                // Only the formatted number is bolded in #212121, so it must appear verbatim in
                // the subtitle string built just above.
                StringUtils.getColorBoldString(subtitle, phoneNumWithCode, "#212121")
            }
            else -> ""
        }
        tvSubtitle.text = textResId
    }

    private fun onStepChanged(step: RegisterStep?) {
        when (step) {
            // EMAIL_INPUT has no branch here and falls into the ignored else case, because this
            // flow starts at the password step.
            RegisterStep.EMAIL_PWD_INPUT -> switchFragment(KrRegisterEmailPwdInputFragmentNew.newInstance())
            RegisterStep.PHONE_INPUT -> switchFragment(KrRegisterPhoneInputFragmentNew.newInstance())
            RegisterStep.PHONE_VERIFY_CODE_INPUT -> switchFragment(
                KrRegisterPhoneVerifyCodeInputFragmentNew.newInstance()
            )
            else -> {}
        }
    }

    /**
     * emailAccount is the raw intent value captured in initView, not the trimmed copy held by the
     * view model.
     */
    private fun onRegisterSuccess(emailAccount: String, bean: LoginBean) {
        KvCache.getInstance(this).putInt(KvCache.LAST_LOGIN_WAY, 1)
        LoginBiz.dealRegister(this, bean, {
            completeRegister(emailAccount, bean)
        }, notSwitchCurrency)
    }

    private fun completeRegister(emailAccount: String, bean: LoginBean) {
        // The email is saved only after dealRegister calls back, just before the result is
        // returned.
        UserKvCache.getInstance(this).putString(UserKvCache.LAST_LOGIN_EMAIL, emailAccount)
        Toast.makeText(
            applicationContext,
            getString(R.string.account_register_success_toast),
            Toast.LENGTH_LONG
        ).show()
        // Restart the special terms service and post the agreed terms.
        SpecialTermsService.start(true)
        RegisterTermsView.postSpecialTerms(TermsManager.getInstance().allAgreeTermsIds)
        returnResult(bean)
    }

    /**
     * The Boolean is ignored, so every emission, false included, steps back.
     */
    private fun onFallback(b: Boolean?) {
        goBack()
    }

    private fun goBack() {
        if (supportFragmentManager.backStackEntryCount > 0) {
            supportFragmentManager.popBackStackImmediate()
        } else {
            finish()
        }
    }

    /**
     * The account-changed flag is read from KvCache and defaults to false when it is unset.
     */
    private fun returnResult(loginBean: LoginBean) {
        val intent = Intent()
        intent.putExtra(
            "data_account_exchanged",
            KvCache.getInstance(this).getBoolean(KvCache.ACCOUNT_MODULE_ACCOUNT_CHANGED_WHEN_LOGIN, false)
        )
        intent.putExtra("data_logged_account_info", loginBean)
        setResult(RESULT_OK, intent)
        finish()
    }

    @SuppressLint("SetTextI18n")
    private fun switchFragment(fragment: Fragment) {
        supportFragmentManager.beginTransaction().apply {
            setCustomAnimations(
                R.anim.push_right_in,
                R.anim.push_left_out,
                R.anim.push_left_in,
                R.anim.push_right_out
            )
            replace(R.id.contentFl, fragment, null)
            addToBackStack(null)
            // Allowing state loss lets a step change that arrives after onSaveInstanceState still
            // commit, though it may be lost if the activity is restored.
            commitAllowingStateLoss()
        }
    }

    /**
     * On ACTION_DOWN the keyboard is hidden when ScreenUtil decides the touch is outside the
     * focused view, and the event then takes the normal path. Every other action goes to the
     * window first and then to onTouchEvent, which skips onUserInteraction.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (ev.action == MotionEvent.ACTION_DOWN) {
            if (ScreenUtil.isShouldHideKeyboard(currentFocus, ev)) {
                ScreenUtil.hideSoftInput(this)
            }
            return super.dispatchTouchEvent(ev)
        }
        return if (window.superDispatchTouchEvent(ev)) {
            true
        } else {
            onTouchEvent(ev)
        }
    }

    @SuppressLint("SetTextI18n")
    override fun initView(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_korean_register_new)
        // Both page extras are attached to the tracked Signup page.
        KTracker.addPageExtra(this, "ChannelName", "Email")
        KTracker.addPageExtra(this, "PageVersion", "KR")
        notSwitchCurrency = intent.getBooleanExtra("not_switch_currency", false)

        // A missing email becomes an empty string. It is trimmed only when stored in the view
        // model.
        val emailAccount = intent.getStringExtra("email_account") ?: ""
        val emailPwd = intent.getStringExtra("email_pwd")
        val authToken = intent.getStringExtra("auth_token")
        inviteCode = intent.getStringExtra("invite_code") ?: ""

        // These values must be in place before getSubtitleText runs below, because it reads
        // authToken and email from the view model.
        ViewModelProvider(this)[KakaoRegisterViewModel::class.java]
            .pwd.value = emailPwd
        ViewModelProvider(this)[KakaoRegisterViewModel::class.java].authToken.value = authToken
        ViewModelProvider(this)[KakaoRegisterViewModel::class.java].email.value = emailAccount.trim()
        ViewModelProvider(this)[KakaoRegisterViewModel::class.java].inviteCode.value = inviteCode
        ViewModelProvider(this)[KakaoRegisterViewModel::class.java].notSwitchCurrency.value = notSwitchCurrency

        findViewById<DravoroTitleView>(R.id.titleView).setLeftClickListener(::onBackClick)

        // The subtitle is set by hand because the back-stack listener fires only on later changes.
        findViewById<KTextView>(R.id.tvSubtitle).text = getSubtitleText()

        supportFragmentManager.run {
            beginTransaction().apply {
                // The password fragment is not added to the back stack, so back or fallback from
                // it finishes the activity.
                replace(R.id.contentFl, KrRegisterEmailPwdInputFragmentNew.newInstance(), null)
                commitAllowingStateLoss()
            }
            addOnBackStackChangedListener {
                updateSubtitle(this)
            }
        }

        ViewModelProvider(this)[KakaoRegisterViewModel::class.java].step.observe(this) {
            onStepChanged(it)
        }

        // The untrimmed emailAccount captured from the intent is passed along with the bean.
        ViewModelProvider(this)[KakaoRegisterViewModel::class.java].registerSuccess.observe(this) {
            onRegisterSuccess(emailAccount, it)
        }

        ViewModelProvider(this)[KakaoRegisterViewModel::class.java].fallback.observe(this) {
            onFallback(it)
        }
    }

    override fun bindEvent() {

    }

    override fun initData() {

    }
}
