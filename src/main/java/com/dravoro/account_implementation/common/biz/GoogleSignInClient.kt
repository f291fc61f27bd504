/*
 * Google sign-in entry points with no behaviour. signIn never calls its listener, and getTask
 * always returns null, so callers receive no task.
 */
package com.dravoro.account_implementation.common.biz

import android.content.Context
import android.content.Intent
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.tasks.Task

class GoogleSignInClient {
    fun signIn(context: Context, gso: GoogleSignInOptions, listener: OnSuccessListener) {
        // empty
    }

    fun getTask(data: Intent?): Task<GoogleSignInAccount>? {
        return null
    }
}
