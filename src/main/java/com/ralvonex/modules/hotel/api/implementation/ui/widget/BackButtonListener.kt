/*
 * Turns a click into back navigation on the given context, and does nothing when that context is
 * not an AppCompatActivity.
 */
package com.ralvonex.modules.hotel.api.implementation.ui.widget

import android.content.Context
import android.view.View
import androidx.appcompat.app.AppCompatActivity

internal class BackButtonListener(private val context: Context): View.OnClickListener {

    override fun onClick(v: View?) {
        (context as? AppCompatActivity)?.onBackPressed()
    }
}
