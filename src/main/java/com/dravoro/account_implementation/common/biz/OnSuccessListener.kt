/*
 * Callback for GoogleSignInClient.signIn that receives an Intent on success.
 */
package com.dravoro.account_implementation.common.biz

import android.content.Intent

interface OnSuccessListener {
    fun onSuccess(intent: Intent)
}
