/*
 * Holds a Naver login initializer whose body does nothing with the context it is given.
 */
package com.dravoro.account_implementation.account.account_delete.third_party_login

import android.content.Context

class NaverLogin {
    companion object {

        fun initialize(context: Context) {
            // Nothing to initialize.
        }

    }

}
