/*
 * Runs a sign-up flow inside one activity by swapping step fragments into contentFl whenever the
 * activity-scoped KakaoRegisterViewModel publishes a new RegisterStep. initView shows the email
 * fragment with no back-stack entry and then observes step and registerSuccess. Each later step is
 * pushed onto the back stack, and a back-stack listener rewrites the "(n/3)" tag from the stack
 * depth. A registerSuccess value goes to LoginBiz.dealRegister, and the activity finishes with
 * RESULT_OK and the account bean only when that call's callback runs.
 */
package com.dravoro.account_implementation.register.view.kakao

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import com.dravoro.account_external.bean.LoginBean
import com.dravoro.account_implementation.R
import com.dravoro.account_implementation.common.biz.LoginBiz
import com.dravoro.account_implementation.register.view.kakao.fragment.KrRegisterEmailFragment
import com.dravoro.account_implementation.register.view.kakao.fragment.KrRegisterEmailPwdInputFragment
import com.dravoro.account_implementation.register.view.kakao.fragment.KrRegisterPhoneInputFragment
import com.dravoro.account_implementation.register.view.kakao.fragment.KrRegisterPhoneVerifyCodeInputFragment
import com.dravoro.account_implementation.register.view.kakao.viewmodel.KakaoRegisterViewModel
import com.dravoro.account_implementation.register.view.kakao.viewmodel.RegisterStep
import com.dravoro.base.business.bg_service.SpecialTermsService
import com.dravoro.base.business.ui.BaseActivity
import com.dravoro.base.business.widget.terms_view.SpecialTermsView
import com.dravoro.base.business.widget.terms_view.TermsManager
import com.dravoro.base_library.kvdata.cache.KvCache
import com.dravoro.base_library.views.DravoroTitleView
import com.dravoro.tracker.external.page.KTrackerPage

@KTrackerPage(name = "Signup")
class KrRegisterActivity : BaseActivity() {

    companion object {
        @JvmStatic
        fun start(context: Context, notSwitchCurrency: Boolean) {
            val intent = Intent(context, KrRegisterActivity::class.java)
                .putExtra("not_switch_currency", notSwitchCurrency)
            context.startActivity(intent)
        }

        /**
         * The caller gets the result in onActivityResult under the keys data_account_exchanged and
         * data_logged_account_info.
         */
        @JvmStatic
        fun startRegisterForResult(
            activity: Activity,
            requestCode: Int,
            notSwitchCurrency: Boolean
        ) {
            val intent = Intent(activity, KrRegisterActivity::class.java)
            intent.putExtra("not_switch_currency", notSwitchCurrency)
            activity.startActivityForResult(intent, requestCode)
        }
    }

    /**
     * Read from the launch intent in initView, copied into the view model, and passed to
     * LoginBiz.dealRegister on success.
     */
    private var notSwitchCurrency = false

    /**
     * On a pushed step this pops one entry, and the back-stack listener then corrects the step
     * tag. On the first email step the stack is empty, so the activity finishes.
     */
    private fun onBackClick(view: View) {
        if (supportFragmentManager.backStackEntryCount > 0) {
            supportFragmentManager.popBackStackImmediate()
        } else {
            finish()
        }
    }

    /**
     * The step number is the back-stack depth plus one, capped at 3. Depth 0 gives (1/3) and depth
     * 1 gives (2/3). Depth 2 gives (3/3), and so does depth 3, which is reached after the
     * password, phone and code steps are all pushed.
     */
    private fun updateStepTag(supportFragmentManager: FragmentManager) {
        if (supportFragmentManager.backStackEntryCount + 1 >= 3) {
            findViewById<TextView>(R.id.stepTagTv).text = "(3/3)"
        } else {
            findViewById<TextView>(R.id.stepTagTv).text =
                "(${supportFragmentManager.backStackEntryCount + 1}/3)"
        }
    }

    /**
     * A null or unlisted step is ignored. Every listed step pushes a new fragment, even if that
     * step is already showing.
     */
    private fun onStepChanged(step: RegisterStep?) {
        when (step) {
            RegisterStep.EMAIL_INPUT -> switchFragment(KrRegisterEmailFragment.newInstance())
            RegisterStep.EMAIL_PWD_INPUT -> switchFragment(KrRegisterEmailPwdInputFragment.newInstance())
            RegisterStep.PHONE_INPUT -> switchFragment(KrRegisterPhoneInputFragment.newInstance())
            RegisterStep.PHONE_VERIFY_CODE_INPUT -> switchFragment(
                KrRegisterPhoneVerifyCodeInputFragment.newInstance()
            )
            else -> {}
        }
    }

    private fun onRegisterSuccess(bean: LoginBean) {
        // The login-way marker is written before dealRegister runs, so it is stored even if the
        // callback never fires.
        KvCache.getInstance(this).putInt(KvCache.LAST_LOGIN_WAY, 1)
        // The activity stays open until dealRegister invokes this callback.
        LoginBiz.dealRegister(this, bean, {
            onRegisterComplete(bean)
        }, notSwitchCurrency)
    }

    private fun onRegisterComplete(bean: LoginBean) {
        Toast.makeText(
            applicationContext,
            getString(R.string.account_register_success_toast),
            Toast.LENGTH_LONG
        ).show()
        // Restart the special terms service and post the agreed terms.
        SpecialTermsService.start(true)
        SpecialTermsView.postSpecialTerms(TermsManager.getInstance().allAgreeTermsIds)
        returnResult(bean)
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
        // The four animations cover enter and exit on a push and again on a pop.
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

    @SuppressLint("SetTextI18n")
    override fun initView(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_korean_register)
        notSwitchCurrency = intent.getBooleanExtra("not_switch_currency", false)
        // ViewModelProvider(this) returns the same activity-scoped instance on every call here, so
        // this value and the observers registered below share one model.
        ViewModelProvider(this)[KakaoRegisterViewModel::class.java].apply {
            this.notSwitchCurrency.value = this@KrRegisterActivity.notSwitchCurrency
        }
        findViewById<DravoroTitleView>(R.id.titleView).let {
            it.setLeftImg(R.drawable.back_black)
            it.setLeftClickListener(::onBackClick)
        }

        // The tag is set by hand because the back-stack listener fires only on later changes.
        findViewById<TextView>(R.id.stepTagTv).text = "(1/3)"

        supportFragmentManager.run {
            beginTransaction().apply {
                // This first fragment is not added to the back stack, so back from it finishes the
                // activity.
                replace(R.id.contentFl, KrRegisterEmailFragment.newInstance(), null)
                commitAllowingStateLoss()
            }
            addOnBackStackChangedListener {
                updateStepTag(this)
            }
        }

        ViewModelProvider(this)[KakaoRegisterViewModel::class.java].step.observe(this) {
            onStepChanged(it)
        }

        ViewModelProvider(this)[KakaoRegisterViewModel::class.java].registerSuccess.observe(this) {
            onRegisterSuccess(it)
        }
    }

    override fun bindEvent() {

    }

    override fun initData() {

    }
}
