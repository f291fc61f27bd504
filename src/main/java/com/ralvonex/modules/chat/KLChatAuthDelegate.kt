/*
 * Reacts to the chat SDK reporting invalid authentication by sending a local broadcast that in-app
 * receivers can observe, then blanking the cached chat JWT.
 */
package com.ralvonex.modules.chat

import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.dravoro.base_platform.getAppContext
import com.dravoro.core.AuthenticationCallback
import com.dravoro.core.AuthenticationDelegate
import com.dravoro.core.AuthenticationError

class KLChatAuthDelegate : AuthenticationDelegate {
    override fun onInvalidAuth(error: AuthenticationError?, authenticationCallback: AuthenticationCallback?) {
        // LocalBroadcastManager delivers only within this process, to receivers registered with it
        // for this action.
        LocalBroadcastManager.getInstance(getAppContext()).sendBroadcast(Intent("klchat_action_invalid_auth"))
        val cacheSP = KLChatKVCache.getInstance(getAppContext())
        // The token is overwritten with an empty string rather than removed.
        cacheSP.putString("dravoro_chat_smooch_jwt", "")
    }
}
