package com.dravoro.account_implementation.login.view

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.dravoro.account_external.service.IAccountService
import com.dravoro.base_platform.router.KRouter
import com.dravoro.router.util.getPageStartParams

/**
 * Page of "dravoro-native://account/login" (PageRouterInitHandler_54b3...). Its LoginInterceptor hands every
 * routed request to the account service's login, so the router never starts this page itself; started
 * directly, it does the same with its start params and closes, like the tree's other *Page forwarders.
 */
class LoginPage : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val params = getPageStartParams(intent)
        KRouter.get().getService(IAccountService::class.java, "AccountServiceImpl").jumpLoginWithCallback(
            this,
            params["is_token_expired"] as? Boolean ?: false,
            params["invite_code"] as? String,
            params
        )
        finish()
    }
}
