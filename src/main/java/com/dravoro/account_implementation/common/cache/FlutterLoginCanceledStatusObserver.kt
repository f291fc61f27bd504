/*
 * Forwards login cancellation to the embedded Flutter side: a LoginCanceled status sends the
 * event_login_closed event through the shared FlutterAdd2App event center, and every other status
 * is ignored.
 */
package com.dravoro.account_implementation.common.cache

import androidx.lifecycle.Observer
import com.dravoro.account_external.bean.LoginActionStatus
import com.dravoro.cs_flutter.FlutterAdd2App

internal object FlutterLoginCanceledStatusObserver : Observer<LoginActionStatus> {

    override fun onChanged(actionStatus: LoginActionStatus) {
        when (actionStatus) {
            LoginActionStatus.LoginCanceled -> {
                FlutterAdd2App.instance.flutterAdd2AppEventCenter.sendEvent("event_login_closed")
            }
            else -> {
                //do nothing
            }
        }
    }

}
