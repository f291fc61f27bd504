package com.dravoro.account_implementation.register.view.kakao.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.dravoro.account_external.bean.LoginBean

/**
 * State shared by the steps of the Korean (Kakao) sign-up: what the user entered so far, the
 * current step, and the outcome. The host activity observes [step], [registerSuccess] and
 * [fallback].
 */
class KakaoRegisterViewModel : ViewModel() {
    val step = MutableLiveData<RegisterStep>()

    val authToken = MutableLiveData<String>()
    val email = MutableLiveData<String>()
    val pwd = MutableLiveData<String>()
    val passwordEncrypted = MutableLiveData<String>()
    val phone = MutableLiveData<String>()
    val phoneCountryCode = MutableLiveData<String>()
    val inviteCode = MutableLiveData<String>()
    val notSwitchCurrency = MutableLiveData<Boolean>()

    /**
     * Set once the account has been created and logged in.
     */
    val registerSuccess = MutableLiveData<LoginBean>()

    /**
     * Set to true to go back and enter another phone number.
     */
    val fallback = MutableLiveData<Boolean>()
}
