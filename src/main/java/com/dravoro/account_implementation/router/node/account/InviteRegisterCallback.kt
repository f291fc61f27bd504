package com.dravoro.account_implementation.router.node.account

import android.net.Uri
import com.dravoro.account_implementation.common.cache.UserKvCache
import com.dravoro.base_platform.appContext
import com.dravoro.router.ParseResult
import com.dravoro.router.parsetree.INodeRegisterCallback
import com.dravoro.router.parsetree.ParserNode

class InviteRegisterCallback : INodeRegisterCallback {
    override fun registered(node: ParserNode) {
        node.registerParser { request, callback ->
            val uri = Uri.parse(request.originalPageUrl)
            val pathSegments = uri.pathSegments
            // Login state is read once before the segments are checked.
            val isLogin = UserKvCache.getInstance(appContext).isLogin
            // The segment after "invite" is the invite code; guests are sent to login with it
            pathSegments.forEachIndexed { index, element ->
                if (element == "invite" && index < pathSegments.size - 1 && pathSegments[index + 1].isNotEmpty()) {
                    val code = pathSegments[index + 1]
                    // Signed-in users with a code are sent to the invite page.
                    if (!isLogin) {
                        callback.complete(
                            ParseResult.Complete(
                                "dravoro-native://account/login",
                                mutableMapOf<String, Any?>("invite_code" to code)
                            )
                        )
                    } else {
                        callback.complete(ParseResult.Complete("dravoro-native://account/invite"))
                    }
                    // Only the first matching "invite" segment counts; the fallback below is
                    // skipped once a code is found.
                    return@registerParser
                }
            }
            // The invite page also opens when no invite code was found.
            callback.complete(ParseResult.Complete("dravoro-native://account/invite"))
        }
    }
}
