/*
 * Shows a snack bar message in one shared style, from either a string resource or plain text,
 * anchored to an optional view.
 */
package com.dravoro.base.business.ui.common.interfaces

import android.view.View
import androidx.annotation.StringRes

interface ISnackBarShower {
    /**
     * 快速显示统一样式的Snack Bar Toast
     */
    fun displaySnackBarMessage(@StringRes stringId: Int, view: View?)

    fun displaySnackBarMessage(message: String?, view: View?)
}
