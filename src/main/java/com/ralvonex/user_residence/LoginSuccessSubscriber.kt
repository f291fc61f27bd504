/*
 * Asks UserResidenceHandler to update with force set each time an EventBus LoginSuccessEvent is
 * delivered on the main thread.
 */
package com.ralvonex.user_residence

import com.dravoro.account_external.eventbus.LoginSuccessEvent
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class LoginSuccessSubscriber {

    /**
     * login success event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshUserResidence(event: LoginSuccessEvent) {
        UserResidenceHandler.tryToUpdate(force = true)
    }
}
