/*
 * Shows the password step of a registration flow and passes the result on through an
 * activity-scoped view model. The confirm button is enabled only while the password field holds
 * non-blank text, and the field is prefilled from the view model's pwd. Tapping confirm, or the
 * keyboard's Done action while confirm is enabled, runs the terms and format checks in an async
 * block. On success it writes an MD5 hex digest of the password to the view model and sets its
 * step to phone input.
 */
package com.dravoro.account_implementation.register.view.kakao.fragment

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.dravoro.account_implementation.common.biz.PasswordValidator
import com.dravoro.account_implementation.common.view.terms.RegisterTermsView
import com.dravoro.account_implementation.R
import com.dravoro.account_implementation.register.view.kakao.viewmodel.KakaoRegisterViewModel
import com.dravoro.account_implementation.register.view.kakao.viewmodel.RegisterStep
import com.dravoro.base.business.ui.BaseFragment
import com.dravoro.base.business.widget.terms_view.TermsManager
import com.dravoro.base_platform.async.coroutines.async
import com.dravoro.base_platform.util.Md5Utils
import com.rengwuxian.materialedittext.MaterialEditText

/**
 * KR Kakao 注册流程：设置密码（Email）。
 */
class KrRegisterEmailPwdInputFragmentNew : BaseFragment(), View.OnClickListener {
    companion object {
        fun newInstance(): KrRegisterEmailPwdInputFragmentNew = KrRegisterEmailPwdInputFragmentNew()
    }

    override fun initView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_kr_register_email_set_pwd_new, container, false)
    }

    override fun initData() {
    }

    override fun initEvent() {
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        requireView().findViewById<RegisterTermsView>(R.id.registerTermsView).init()
        // Confirm starts disabled. The watcher added below re-evaluates it on every edit, and
        // because the watcher is attached before the prefill setText, a prefilled password enables
        // the button too.
        setConfirmEnabled(false)

        requireView().findViewById<TextView>(R.id.confirmTv).setOnClickListener(this)

        requireView().findViewById<MaterialEditText>(R.id.passwordEt).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable?) {
                setConfirmEnabled(hasPasswordText())
            }
        })

        // Done submits only when confirm is enabled, so blank input is ignored. Returning false
        // leaves the event to the default editor handling.
        requireView().findViewById<MaterialEditText>(R.id.passwordEt).setOnEditorActionListener { _, i, _ ->
            if (i == EditorInfo.IME_ACTION_DONE) {
                val confirmTv = requireView().findViewById<TextView>(R.id.confirmTv)
                if (confirmTv.isEnabled) {
                    onClick(confirmTv)
                }
            }
            false
        }

        // 进入页面默认填充 pwd
        val act = activity
        if (act != null) {
            // Scoping the view model to the activity gives this fragment the same instance the
            // other registration steps get.
            val kakaoRegisterViewModel = ViewModelProvider(act).get(KakaoRegisterViewModel::class.java)
            var inputPwd = kakaoRegisterViewModel.pwd.value
            // A null pwd is treated as empty, so the field receives focus instead of being filled.
            if (inputPwd == null){
                inputPwd = ""
            }
            if (inputPwd.isNotEmpty()){
                requireView().findViewById<MaterialEditText>(R.id.passwordEt).setText(inputPwd)
            }else{
                requireView().findViewById<MaterialEditText>(R.id.passwordEt).requestFocus()
            }
        }
    }

    private fun hasPasswordText(): Boolean {
        // The trim drops every character up to and including a space, so "   " becomes "" and
        // counts as no password. onClick still reads the untrimmed text.
        return requireView().findViewById<MaterialEditText>(R.id.passwordEt).text.toString().trim { it <= ' ' }.isNotEmpty()
    }

    private fun setConfirmEnabled(enabled: Boolean) {
        // The container and the text view are toggled together so they always show the same
        // enabled state.
        requireView().findViewById<RelativeLayout>(R.id.confirmRl).isEnabled = enabled
        requireView().findViewById<TextView>(R.id.confirmTv).isEnabled = enabled
    }

    override fun onClick(v: View) {
        val id = v.id
        if (id == R.id.confirmTv) {
            // 校验条款与密码格式后，保存加密密码并进入手机号输入步骤
            async {
                // When the terms are not checked, the block returns before anything is stored.
                if (!requireView().findViewById<RegisterTermsView>(R.id.registerTermsView).termChecked()) {
                    return@async
                }
                // The agreed term ids are recorded before the format check, so they are saved even
                // if the password is then rejected.
                TermsManager.getInstance().setAllAgreeTermsIds(requireView().findViewById<RegisterTermsView>(R.id.registerTermsView).termsIds)

                // A detached fragment has no activity, so the step is skipped.
                val act = activity ?: return@async
                val pwd = requireView().findViewById<MaterialEditText>(R.id.passwordEt).text.toString()
                val isCorrect = PasswordValidator.isPasswordFormatCorrect(context, pwd)
                if (isCorrect) {
                    val kakaoRegisterViewModel = ViewModelProvider(act).get(KakaoRegisterViewModel::class.java)
                    // Only the hex MD5 digest of the field's text is put into passwordEncrypted.
                    val passwordEncrypted: String = Md5Utils.getMD5HexString(requireView().findViewById<MaterialEditText>(R.id.passwordEt).text.toString())
                    kakaoRegisterViewModel.passwordEncrypted.value = passwordEncrypted
                    // The step is set last, so the digest is already stored when the step changes.
                    kakaoRegisterViewModel.step.value = RegisterStep.PHONE_INPUT
                }
            }
        }
    }

}
