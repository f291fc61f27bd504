/*
 * Drives an email sign-in screen with three modes, chosen from flags in the shared
 * PublicLoginViewModel: email-password login with the email shown as a subtitle, a generic step
 * that only checks the typed email, and plain email plus password login. onActivityCreated looks
 * up the host activity's subtitle and terms views, then setupViews picks the mode's layout and
 * wires the input listeners. A next-step click waits for terms agreement, then either runs a
 * behavior verification before LoginPresenter.doLoginEmail or asks RegisterEmailPresenter about
 * the email. The presenters answer through the contract overrides, which finish login, start
 * cross-site migration or open registration pages. finishLogin hands the result to LoginBiz.login,
 * whose completion runs notifyLoginSuccess to store the email and publish the result.
 */
package com.dravoro.account_implementation.public_login.fragment

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import com.dravoro.account_external.bean.LoginBean
import com.dravoro.account_implementation.R
import com.dravoro.account_implementation.account.account_delete.model.bean.AccountCloseInfo
import com.dravoro.account_implementation.account.account_delete.view.activity.AccountRestoreActivity
import com.dravoro.account_implementation.behavior_verify.BehaviorVerifyCallback
import com.dravoro.account_implementation.behavior_verify.BehaviorVerifyHelper
import com.dravoro.account_implementation.common.AccountType
import com.dravoro.account_implementation.common.ForgotPwdHelper
import com.dravoro.account_implementation.common.LoginCompleteCallback
import com.dravoro.account_implementation.common.bean.AccountExistResultBean
import com.dravoro.account_implementation.common.biz.CountrySelector
import com.dravoro.account_implementation.common.biz.FontUtils
import com.dravoro.account_implementation.common.biz.LoginBiz
import com.dravoro.account_implementation.common.cache.UserKvCache
import com.dravoro.account_implementation.common.cross_site.CrossSiteMigration
import com.dravoro.account_implementation.common.cross_site.MigrationData
import com.dravoro.account_implementation.common.cross_site.MigrationType
import com.dravoro.account_implementation.common.view.terms.CNTermsView
import com.dravoro.account_implementation.common.view.terms.InternationalTermsView
import com.dravoro.account_implementation.login.contract.LoginContract
import com.dravoro.account_implementation.login.presenter.LoginPresenter
import com.dravoro.account_implementation.public_login.viewmodel.PublicLoginViewModel
import com.dravoro.account_implementation.register.contract.RegisterContract
import com.dravoro.account_implementation.register.presenter.RegisterEmailPresenter
import com.dravoro.account_implementation.register.util.RegisterAccountUtil
import com.dravoro.account_implementation.register.view.generic.RegisterNormalSetPasswordActivityNew
import com.dravoro.account_implementation.register.view.kakao.KrRegisterActivityNew
import com.dravoro.account_implementation.register.view.verify.RegisterVerifyListActivity
import com.dravoro.base.business.bg_service.SpecialTermsService
import com.dravoro.base.business.ui.BaseFragment
import com.dravoro.base_library.kvdata.cache.KvCache
import com.dravoro.base_library.utils.ScreenUtil
import com.dravoro.base_library.views.KTextView
import com.dravoro.base_platform.async.coroutines.async
import com.dravoro.base_platform.util.Md5Utils
import com.dravoro.market.MarketManager
import com.dravoro.network.http.Resource
import com.dravoro.router.Cable
import com.dravoro.router.RouterRequest
import com.dravoro.router.util.getPageStartParams
import com.dravoro.router.util.stringValueOfKey
import com.dravoro.tracker.external.KTracker
import com.dravoro.widget.EditTextInputLayout
import com.dravoro.widget.EmailSuffixSuggestView
import com.rengwuxian.materialedittext.MaterialEditText

class PublicEmailLoginFragment : BaseFragment(), LoginContract, RegisterContract {

    /**
     * Taken from the host activity's ViewModelProvider, so it is the same PublicLoginViewModel the
     * activity and its other fragments use. Every read goes through ?. because the value is null
     * when no activity is attached.
     */
    private val viewModel by lazy { activity?.let { ViewModelProvider(it)[PublicLoginViewModel::class.java] } }
    /**
     * init in initView binds it to this fragment before startBehaviorVerify can use it.
     */
    private val behaviorVerifier = BehaviorVerifyHelper()
    /**
     * These three views are looked up in the host activity's layout in onActivityCreated, not in
     * the fragment's own layout. The subtitle holds the account email in email-password mode.
     */
    private var subtitleView: KTextView? = null
    private var cnTerms: CNTermsView? = null
    private var internationalTerms: InternationalTermsView? = null
    /**
     * Both presenters take this fragment as their contract, so their results come back through the
     * doLogin*, dealAccountNotExist and related overrides below.
     */
    private val loginPresenter by lazy { LoginPresenter(this) }
    private val registerPresenter by lazy { RegisterEmailPresenter(this) }

    companion object {
        fun newInstance(): PublicEmailLoginFragment {
            return PublicEmailLoginFragment()
        }
    }

    /**
     * Posted by setupViews 400 ms after setup. It returns if the fragment has been detached by
     * then.
     */
    private fun prefillEmail(inputEmail: String?) {
        if (activity == null) {
            return
        }
        if (!inputEmail.isNullOrEmpty()) {
            // setText fires the email text watcher, so the button state is recomputed before the
            // generic-mode override below.
            requireView().findViewById<MaterialEditText>(R.id.emailEt).setText(inputEmail)
            requireView().findViewById<MaterialEditText>(R.id.emailEt).requestFocus()
            requireView().findViewById<MaterialEditText>(R.id.emailEt).setSelection(inputEmail.length)
            // In generic mode no password is needed, so a prefilled email enables the button
            // outright and the keyboard stays hidden. Otherwise the keyboard opens for typing.
            if (viewModel?.genericPageEvoke?.value == true) {
                setNextStepEnabled(true)
            } else {
                ScreenUtil.showSoftInput(activity)
            }
        } else {
            requireView().findViewById<MaterialEditText>(R.id.emailEt).requestFocus()
            ScreenUtil.showSoftInput(activity)
        }
    }

    /**
     * Done on the email field submits only in generic mode, where the password field is hidden.
     * Returning false leaves the IME's default handling in place.
     */
    private fun onEmailEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_DONE &&
            requireView().findViewById<TextView>(R.id.nextStepTv).isEnabled &&
            viewModel?.genericPageEvoke?.value == true
        ) {
            requireView().findViewById<RelativeLayout>(R.id.nextStepRl).performClick()
        }
        return false
    }

    /**
     * Used when a suggested suffix is picked. setText fires the email watcher, and focus then
     * moves on to the password.
     */
    private fun fillEmailFromSuffix(email: String?) {
        requireView().findViewById<MaterialEditText>(R.id.emailEt).setText(email)
        requireView().findViewById<MaterialEditText>(R.id.pwdEt).requestFocus()
    }

    /**
     * In the CN package a CN country setting wins over the Korean check. For example, if isCN() is
     * true the result is false without isKorean being called. Outside the CN package only isKorean
     * decides.
     */
    internal fun isKoreanLogin(): Boolean {
        return if (MarketManager.getInstance(requireContext()).isCnPackage) {
            when {
                CountrySelector.isCN() -> false
                CountrySelector.isKorean(requireContext()) -> true
                else -> false
            }
        } else CountrySelector.isKorean(requireContext())
    }

    /**
     * The email comes from the subtitle in email-password mode, where the email field is hidden,
     * and from the email field otherwise. It is stored as LAST_LOGIN_EMAIL, which setupViews later
     * reads to prefill the field, and only then is loginSuccess published to the view model's
     * observers.
     */
    private fun notifyLoginSuccess(loginData: LoginBean) {
        activity?.apply {
            val currentLoginEmail = if (viewModel?.isEmailPasswordLogin?.value == true) {
                subtitleView?.text
            } else {
                requireView().findViewById<MaterialEditText>(R.id.emailEt).text
            }.toString().trim()
            UserKvCache.getInstance(this).putString(UserKvCache.LAST_LOGIN_EMAIL, currentLoginEmail)
            viewModel?.loginSuccess?.value = loginData
            SpecialTermsService.start(true)
        }
    }

    /**
     * Uses viewLifecycleOwner, so the observer goes away with the fragment's view rather than with
     * the fragment.
     */
    private fun observeKeyboardState() {
        viewModel?.keyboardIsShow?.observe(
            viewLifecycleOwner
        ) { isKeyboardShow ->
            onKeyboardStateChanged(isKeyboardShow)
        }
    }

    /**
     * Only a hide clears focus from both fields; a show changes nothing.
     */
    private fun onKeyboardStateChanged(isKeyboardShow: Boolean) {
        if (!isKeyboardShow) {
            requireView().findViewById<MaterialEditText>(R.id.emailEt).clearFocus()
            requireView().findViewById<MaterialEditText>(R.id.pwdEt).clearFocus()
        }
    }

    /**
     * Passes the current login way (-1 when unset) and the negated switchCurrency start flag. Its
     * completion goes straight to notifyLoginSuccess, so the toast and LAST_LOGIN_WAY write in
     * finishLogin do not happen on this path.
     */
    internal fun handleMigrationRegister(loginData: LoginBean) {
        activity?.apply {
            CrossSiteMigration.migrationRegisterSuccessHandler(
                this,
                loginData,
                viewModel?.currentLoginWay?.value ?: -1,
                !(viewModel?.startParams?.value?.switchCurrency!!)
            ) {
                notifyLoginSuccess(loginData)
            }
        }
    }

    /**
     * Reopens the public login route in email-password mode, carrying the typed email as
     * "email_account". setupViews in that mode reads this key back into the subtitle. login_way 1
     * is the only way isNextStepValid can validate.
     */
    private fun openPublicLoginPage() {
        val startParams = viewModel?.startParams?.value

        // Values from startParams may be null and are stored as they are.
        val extraParams: MutableMap<String, Any?> = HashMap()
        extraParams["is_need_show_bind"] = startParams?.shouldNoticeBound
        extraParams["is_token_expired"] = startParams?.showLogoutIndication
        extraParams["is_need_show_change_currency"] = startParams?.switchCurrency
        extraParams["login_way"] = 1
        extraParams["is_email_password_login"] = true
        extraParams["email_account"] = requireView().findViewById<MaterialEditText>(R.id.emailEt).text.toString().trim()

        val builder = RouterRequest.Builder(requireContext(), "dravoro-native://account/public_login", null)
        builder.requestCode(2000)
            .extraParams(extraParams as MutableMap<String, Any>)
        Cable.get().openInternal(builder.build())
    }

    /**
     * Plain registration uses the null defaults. The migration path passes the typed password and
     * the migration token. The email source follows the same mode rule as notifyLoginSuccess.
     */
    internal fun startRegister(password: String? = null, migrationToken: String? = null) {
        activity?.apply {
            val email = if (viewModel?.isEmailPasswordLogin?.value == true) {
                subtitleView?.text
            } else {
                requireView().findViewById<MaterialEditText>(R.id.emailEt).text
            }.toString().trim()
            KrRegisterActivityNew.startRegisterForResult(
                this,
                1003,
                !(viewModel?.startParams?.value?.switchCurrency!!),
                email,
                viewModel?.inviteCode?.value,
                password,
                migrationToken
            )
        }
    }

    /**
     * Both the container and its label are toggled, because the editor-action handlers read the
     * label's enabled state.
     */
    private fun setNextStepEnabled(enabled: Boolean) {
        requireView().findViewById<RelativeLayout>(R.id.nextStepRl).isEnabled = enabled
        requireView().findViewById<TextView>(R.id.nextStepTv).isEnabled = enabled
    }

    private fun showToast(msg: String) {
        Toast.makeText(requireContext(), msg, Toast.LENGTH_LONG).show()
    }

    /**
     * Returns silently unless the error code, the model and its auth token are all non-blank. Code
     * "0011" waits on the migration; any other code is mapped by selectMigrationType. Only
     * ACCOUNT_MIGRATION and ACCOUNT_REGISTER do anything, and other types fall through with no
     * effect.
     */
    private fun handleMigration(errorCode: String?, model: MigrationData?) {
        val isoToken = model?.authToken
        if (errorCode.isNullOrBlank() || model == null || isoToken.isNullOrBlank()) {
            return
        }

        async {
            if (errorCode == "0011") {
                val loginData = CrossSiteMigration.accountMigrationWait(requireContext(), model)
                finishLogin(loginData)
            } else {
                when (CrossSiteMigration.selectMigrationType(errorCode, false)) {
                    MigrationType.ACCOUNT_MIGRATION -> {
                        val loginData = CrossSiteMigration.accountMigration(requireContext(), model)
                        finishLogin(loginData)
                    }
                    MigrationType.ACCOUNT_REGISTER -> {
                        if (isKoreanLogin()) {
                            // The raw password text is read here, without trimming or MD5, unlike
                            // emailLogin.
                            val password = requireView().findViewById<MaterialEditText>(R.id.pwdEt).text.toString()
                            startRegister(password, isoToken)
                        } else {
                            // A null result from registerWithAuthToken ends the flow without any
                            // message.
                            CrossSiteMigration.registerWithAuthToken(requireContext(), isoToken)
                                ?.let { handleMigrationRegister(it) }
                        }
                    }
                    else -> {
                    }
                }
            }
        }
    }

    /**
     * Picks the terms view by package type. The result is null when that view is absent from the
     * activity layout. Callers proceed only on true, so null or false stops the flow.
     */
    private suspend fun awaitTermsAgreed(): Boolean? {
        val isCnPackage = MarketManager.getInstance(requireContext()).isCnPackage
        return if (isCnPackage) {
            cnTerms?.awaitAgreeTerms()
        } else {
            internationalTerms?.awaitAgreeTerms()
        }
    }

    /**
     * Loads the verification config for the "login" scene from the given endpoint. The outcome
     * reaches callBack through VerifyCallbackForwarder.
     */
    private fun startBehaviorVerify(callBack: BehaviorVerifyCallback) {
        behaviorVerifier.startLoadBehaviorVerifyConfig(
            "v3/userserv/user/captcha_service/captcha_init_v2",
            "login",
            VerifyCallbackForwarder(callBack)
        )
    }

    /**
     * A null result does nothing. Otherwise it shows the success toast, stores the current login
     * way (-1 when unset) as LAST_LOGIN_WAY, and then runs LoginBiz.login with the negated
     * switchCurrency flag.
     */
    internal fun finishLogin(loginData: LoginBean?) {
        if (loginData == null) {
            return
        }
        Toast.makeText(requireContext(), resources.getString(R.string.login_successfully), Toast.LENGTH_LONG).show()
        KvCache.getInstance(requireContext())
            .putInt(KvCache.LAST_LOGIN_WAY, viewModel?.currentLoginWay?.value ?: -1)
        LoginBiz.login(activity, loginData, LoginCompleteCallback {
            notifyLoginSuccess(loginData)
        }, !(viewModel?.startParams?.value?.switchCurrency!!), false)
    }

    /**
     * Only the emptiness check trims the password; the hash covers the raw text. For example, " ab
     * " passes the check and is hashed with its spaces, while "   " is rejected. The MD5 hex is
     * carried by LoginCaptchaCallback until verification returns.
     */
    private fun emailLogin() {
        val email = if (viewModel?.isEmailPasswordLogin?.value == true) {
            subtitleView?.text
        } else {
            requireView().findViewById<MaterialEditText>(R.id.emailEt).text
        }.toString().trim()
        val pwd = requireView().findViewById<MaterialEditText>(R.id.pwdEt).text.toString()
        if (email.isEmpty() || pwd.trim().isEmpty()) {
            return
        }

        async {
            if (awaitTermsAgreed() == true) {
                val md5 = Md5Utils.getMD5HexString(pwd)
                startBehaviorVerify(LoginCaptchaCallback(email, md5))
            }
        }
    }

    /**
     * Used in generic mode. The presenter's answer comes back through this fragment's contract
     * overrides, such as dealAccountNotExist.
     */
    private fun emailVerify() {
        val email = requireView().findViewById<MaterialEditText>(R.id.emailEt).text.toString().trim()
        if (email.isEmpty()) {
            return
        } else {
            async {
                if (awaitTermsAgreed() == true) {
                    registerPresenter.checkWhetherEmailAccountExist(requireContext(), email)
                }
            }
        }
    }

    /**
     * In email-password mode only a non-blank password matters. Otherwise a non-blank email is
     * also written to emailAccount as a side effect. Any login way other than 1, including null,
     * gives false. For way 1, generic mode needs only the email, and the normal mode needs both
     * fields. For example, way 1 with an email and a blank password is valid only in generic mode.
     */
    private fun isNextStepValid(): Boolean {
        var isValid = false
        if (viewModel?.isEmailPasswordLogin?.value == true) {
            return requireView().findViewById<MaterialEditText>(R.id.pwdEt).text.toString().trim().isNotEmpty()
        }
        val emailInput = requireView().findViewById<MaterialEditText>(R.id.emailEt).text.toString().trim()
        if (emailInput.isNotEmpty()) {
            viewModel?.emailAccount?.value = emailInput
        }
        when (viewModel?.currentLoginWay?.value) {
            1 -> {
                val email = requireView().findViewById<MaterialEditText>(R.id.emailEt)
                    .text.toString().trim()
                val pwd = requireView().findViewById<MaterialEditText>(R.id.pwdEt)
                    .text.toString().trim()
                if (viewModel?.genericPageEvoke?.value == true) {
                    if (email.isNotEmpty()) {
                        isValid = true
                    }
                } else if (email.isNotEmpty() && pwd.isNotEmpty()) {
                    isValid = true
                }
            }
        }
        return isValid
    }

    /**
     * Email-password mode hides the email field, takes the email from the "email_account" start
     * parameter, and finishes the activity when it is missing. Generic mode hides the password
     * field and the forgot-password link. The normal mode shows both and clears the password. The
     * last two modes then prefill the last stored email after 400 ms.
     */
    private fun setupViews() {
        if (viewModel?.isEmailPasswordLogin?.value == true) {
            requireView().findViewById<EditTextInputLayout>(R.id.editTextInputLayoutEmail).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.nextStepTv).text = getString(R.string.cn_login_page_title)
            val currentEmail = activity
                ?.intent
                ?.getPageStartParams()?.let {
                    stringValueOfKey(it, "email_account", null)
                }
            if (currentEmail.isNullOrEmpty()) {
                activity?.finish()
            }
            subtitleView?.text = currentEmail

            // imeOptions make Done appear on the last visible field, so the editor-action handlers
            // can submit from the keyboard.
            requireView().findViewById<MaterialEditText>(R.id.emailEt).imeOptions = EditorInfo.IME_NULL
            requireView().findViewById<MaterialEditText>(R.id.pwdEt).imeOptions = EditorInfo.IME_ACTION_DONE
            // Focus is delayed 300 ms, and focusPasswordInput checks that the fragment is still
            // attached when it runs.
            requireView().findViewById<MaterialEditText>(R.id.pwdEt).postDelayed({
                focusPasswordInput()
            }, 300)
        } else {
            if (viewModel?.genericPageEvoke?.value == true) {
                requireView().findViewById<TextView>(R.id.nextStepTv).text = getString(R.string.account_next)
                requireView().findViewById<EditTextInputLayout>(R.id.editTextInputLayoutPwd).visibility = View.GONE
                requireView().findViewById<TextView>(R.id.tvForgetPassword).visibility = View.GONE
                requireView().findViewById<MaterialEditText>(R.id.emailEt).imeOptions = EditorInfo.IME_ACTION_DONE
                requireView().findViewById<MaterialEditText>(R.id.pwdEt).imeOptions = EditorInfo.IME_NULL
            } else {
                requireView().findViewById<TextView>(R.id.nextStepTv).text = getString(R.string.login_bt)
                requireView().findViewById<EditTextInputLayout>(R.id.editTextInputLayoutPwd).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.tvForgetPassword).visibility = View.VISIBLE
                requireView().findViewById<MaterialEditText>(R.id.pwdEt).setText("")
                requireView().findViewById<MaterialEditText>(R.id.emailEt).imeOptions = EditorInfo.IME_ACTION_NEXT
                requireView().findViewById<MaterialEditText>(R.id.pwdEt).imeOptions = EditorInfo.IME_ACTION_DONE
            }
            val lastEmail = UserKvCache.getInstance(requireContext()).getString(UserKvCache.LAST_LOGIN_EMAIL, null)
            requireView().findViewById<MaterialEditText>(R.id.emailEt).postDelayed({
                prefillEmail(lastEmail)
            }, 400)
        }

        // Each email edit re-evaluates the button and feeds the suffix suggestion view.
        requireView().findViewById<MaterialEditText>(R.id.emailEt).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable?) {
                setNextStepEnabled(isNextStepValid())
                requireView().findViewById<EmailSuffixSuggestView>(R.id.emailSuggestView)
                    .onEmailInputChange(s.toString())
            }
        })
        requireView().findViewById<MaterialEditText>(R.id.emailEt).setOnEditorActionListener { v, actionId, event ->
            onEmailEditorAction(v, actionId, event)
        }
        requireView().findViewById<EmailSuffixSuggestView>(R.id.emailSuggestView).setOnEmailSuffixSelect {
            fillEmailFromSuffix(it)
        }
        requireView().findViewById<MaterialEditText>(R.id.pwdEt).setOnEditorActionListener { v, actionId, event ->
            onPasswordEditorAction(v, actionId, event)
        }
        // Password edits only re-evaluate the button.
        requireView().findViewById<MaterialEditText>(R.id.pwdEt).addTextChangedListener(object :
            TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int,
            ) {
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int,
            ) {
            }

            override fun afterTextChanged(s: Editable?) {
                setNextStepEnabled(isNextStepValid())
            }
        })
        requireView().findViewById<RelativeLayout>(R.id.nextStepRl).setOnClickListener {
            onNextStepClick(it)
        }
        requireView().findViewById<TextView>(R.id.tvForgetPassword).setOnClickListener {
            onForgotPasswordClick(it)
        }
        // Attaches click tracking to the next-step button under the module name "NextBtn".
        KTracker.trackModule(requireView().findViewById<RelativeLayout>(R.id.nextStepRl), "NextBtn")
            .trackClick()
        view?.let { FontUtils.adjustFont(it) }
    }

    private fun focusPasswordInput() {
        if (activity == null) {
            return
        }
        requireView().findViewById<MaterialEditText>(R.id.pwdEt).requestFocus()
        ScreenUtil.showSoftInput(activity)
    }

    /**
     * Done on the password field clicks next step only when the button's label is enabled.
     * Returning false leaves the IME's default handling in place.
     */
    private fun onPasswordEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_DONE && requireView().findViewById<TextView>(R.id.nextStepTv).isEnabled) {
            requireView().findViewById<RelativeLayout>(R.id.nextStepRl).performClick()
        }
        return false
    }

    /**
     * Email-password mode is checked first, so it wins when genericPageEvoke is also true. Generic
     * mode verifies the email; the normal mode logs in.
     */
    private fun onNextStepClick(view: View) {
        if (viewModel?.isEmailPasswordLogin?.value == true) {
            emailLogin()
        } else if (viewModel?.genericPageEvoke?.value == true) {
            emailVerify()
        } else {
            emailLogin()
        }
    }

    /**
     * Passes the email, taken by the same mode rule as above and trimmed, possibly empty, to the
     * forgot-password page as an email account.
     */
    private fun onForgotPasswordClick(view: View) {
        activity?.apply {
            val email = if (viewModel?.isEmailPasswordLogin?.value == true) {
                subtitleView?.text
            } else {
                requireView().findViewById<MaterialEditText>(R.id.emailEt).text
            }.toString().trim()
            val emailAccount = if (email.isNotEmpty()) {
                email
            } else {
                ""
            }
            ForgotPwdHelper.getInstance()
                .rememberDataOpenForgotPwdPage(this, AccountType.Email, emailAccount)
        }
    }

    /**
     * A verified result shows a notice when the RegisterAccountUtil check matches, and otherwise
     * opens the verify list with the invite code ("" when unset). An unverified result starts
     * Korean registration without a password or token, or else opens the set-password page with a
     * possibly null invite code.
     */
    override fun dealAccountNotExist(data: AccountExistResultBean) {
        if (data.result.is_verified) {
            if (RegisterAccountUtil.checkAccountOnlyVerifyGoogleOnHuaweiFlavors(
                    requireContext(),
                    data
                )
            ) {
                showToast(
                    getString(
                        R.string.google_email_notice_on_huawei_channel
                    )
                )
            } else {
                RegisterVerifyListActivity.startVerifyRegisterWithEmail(
                    requireContext(),
                    requireView().findViewById<MaterialEditText>(R.id.emailEt).text.toString().trim(),
                    data,
                    viewModel?.inviteCode?.value ?: ""
                )
            }
        } else {
            if (isKoreanLogin()) {
                startRegister()
            } else {
                RegisterNormalSetPasswordActivityNew.startWithEmail(
                    requireContext(),
                    requireView().findViewById<MaterialEditText>(R.id.emailEt).text.toString().trim(),
                    viewModel?.inviteCode?.value
                )
            }
        }
    }

    /**
     * Opens the restore page from this fragment with request code 3 and the close info.
     */
    override fun doAccountInDeletion(accountCloseInfo: AccountCloseInfo) {
        AccountRestoreActivity.start(
            this,
            3,
            accountCloseInfo
        )
    }

    /**
     * Migration is checked before the message. For example, a response that needs migration and
     * also carries a message starts the migration and shows no toast. True reports the failure as
     * handled; false leaves it to the caller.
     */
    override fun doLoginFailed(resource: Resource<LoginBean>?): Boolean {
        when {
            CrossSiteMigration.needMigrate(
                resource?.errorCode,
                resource?.errorData
            ) -> {
                handleMigration(resource?.errorCode, CrossSiteMigration.toModel(resource?.errorData))
                return true
            }
            resource?.errorMessage.isNullOrEmpty().not() -> {
                resource?.errorMessage?.apply {
                    showToast(this)
                }
                return true
            }
        }
        return false
    }

    /**
     * The account and password arguments are not used; only the login data moves on.
     */
    override fun doLoginSuccess(
        account: String,
        passwordEncrypted: String,
        isCredential: Boolean,
        data: LoginBean,
    ) {
        finishLogin(data)
    }

    /**
     * The verifier is initialised before the layout is inflated. The layout is not attached to
     * container here.
     */
    override fun initView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        behaviorVerifier.init(requireContext(), this, this)
        return inflater.inflate(
            R.layout.fragment_public_email_login,
            container,
            false
        )
    }

    override fun initData() {
    }

    override fun initEvent() {
    }

    /**
     * The activity's views must be found before setupViews, which reads subtitleView. The button
     * starts disabled until a text watcher or prefillEmail enables it.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        activity?.apply {
            subtitleView = findViewById<KTextView>(R.id.tvSubtitle)
            cnTerms = findViewById(R.id.cnTermsView)
            internationalTerms = findViewById(R.id.internationalTermsView)
        }
        setNextStepEnabled(false)
        setupViews()
        observeKeyboardState()
    }

    /**
     * Responds by opening the public login page in email-password mode with the typed email.
     */
    override fun showDialogAlertAlreadyHasAccount() {
        openPublicLoginPage()
    }

    /**
     * A nested class rather than inner, so it keeps no fragment reference. It relays both results
     * to callBack unchanged.
     */
    private class VerifyCallbackForwarder(private val callBack: BehaviorVerifyCallback) : BehaviorVerifyCallback {
        override fun backendConfigNotNeedVerify(behaviorVerifyType: String, captchaSeqNo: String) {
            callBack.backendConfigNotNeedVerify(behaviorVerifyType, captchaSeqNo)
        }

        override fun geeTestVerifySuccess(
            challenge: String,
            geetestValidate: String,
            geetestSeccode: String,
            captchaSeqNo: String,
            gt: String,
            offLineTag: Boolean,
        ) {
            callBack.geeTestVerifySuccess(
                challenge,
                geetestValidate,
                geetestSeccode,
                captchaSeqNo,
                gt,
                offLineTag
            )
        }
    }

    /**
     * Inner so that it can reach loginPresenter. Both results log in with the stored email and
     * MD5, passing false and the captcha sequence number.
     */
    private inner class LoginCaptchaCallback(private val account: String, private val md5: String) :
        BehaviorVerifyCallback {
        override fun backendConfigNotNeedVerify(behaviorVerifyType: String, captchaSeqNo: String) {
            // When no verification is needed, the presenter gets "-1" and empty challenge fields,
            // with true as the last flag.
            loginPresenter.doLoginEmail(
                account,
                md5,
                false,
                captchaSeqNo,
                "-1",
                "",
                "",
                "",
                "",
                true
            )
        }

        override fun geeTestVerifySuccess(
            challenge: String,
            geetestValidate: String,
            geetestSeccode: String,
            captchaSeqNo: String,
            gt: String,
            offLineTag: Boolean,
        ) {
            // Values reach the presenter in the order gt, challenge, seccode, validate, which
            // differs from this method's parameter order.
            loginPresenter.doLoginEmail(
                account,
                md5,
                false,
                captchaSeqNo,
                "3",
                gt,
                challenge,
                geetestSeccode,
                geetestValidate,
                offLineTag
            )
        }
    }
}
