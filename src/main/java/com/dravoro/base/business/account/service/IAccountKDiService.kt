/*
 * Declares a single service method that shows a dialog for a given Context.
 */
package com.dravoro.base.business.account.service

import android.content.Context

interface IAccountKDiService {
    fun showWeChatSubscribeDialog(context: Context)
}
