package com.dravoro.account_implementation.public_login.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.dravoro.account_external.bean.LoginBean
import com.dravoro.account_external.start_params.CNLoginPageStartParams

/**
 * State shared by the public login page and its email and phone fragments.
 */
class PublicLoginViewModel : ViewModel() {
    val startParams = MutableLiveData<CNLoginPageStartParams>()

    /** The login way shown: 1 email, 6 phone. */
    val currentLoginWay = MutableLiveData<Int>()

    /** True until the user has switched the login way once. */
    val currentLoginWayIsInit = MutableLiveData<Boolean>()

    /** True when the page was opened from the generic login page. */
    val genericPageEvoke = MutableLiveData<Boolean>()

    /** Email with password (true) or email with a code. */
    val isEmailPasswordLogin = MutableLiveData<Boolean>()

    val emailAccount = MutableLiveData<String>()
    val phoneNumber = MutableLiveData<String>()
    val inviteCode = MutableLiveData<String>()
    val keyboardIsShow = MutableLiveData<Boolean>()

    /** Set once the user is logged in. */
    val loginSuccess = MutableLiveData<LoginBean>()
}
