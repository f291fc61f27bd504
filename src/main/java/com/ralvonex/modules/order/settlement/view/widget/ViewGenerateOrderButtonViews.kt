// View accessors for layout view_generate_order_button.xml, in the form kotlinx.android.synthetic generated them
// (that compiler plugin no longer works): one property per view id the code of GenerateOrderButton.kt uses.
package com.ralvonex.modules.order.settlement.view.widget

import com.dravoro.R
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView

internal val View.mTextView: TextView
    get() = findViewById<TextView>(R.id.mTextView)!!

internal val View.mProgressBar: ProgressBar
    get() = findViewById<ProgressBar>(R.id.mProgressBar)!!

internal val View.mLoadingProgressBar: ProgressBar
    get() = findViewById<ProgressBar>(R.id.mLoadingProgressBar)!!

internal val View.mIvSuccess: AppCompatImageView
    get() = findViewById<AppCompatImageView>(R.id.mIvSuccess)!!
