/*
 * Process-wide flag for login initialization success, false by default and exposed statically to
 * Java.
 */
package com.dravoro.account_implementation.common.biz

class NaverLoginConfig {
    companion object {
        @JvmStatic
        var initializeSucceed: Boolean = false
    }
}
