// View accessors for layout dialog_mobile_verification.xml, in the form kotlinx.android.synthetic generated them
// (that compiler plugin no longer works): one property per view id the code of MobileVerificationDialogActivity.kt uses.
package com.dravoro.account_implementation.account.personal_center.residence.ui

import android.app.Activity
import com.dravoro.account_implementation.R
import android.view.View
import android.widget.TextView

internal val Activity.ivClose: View
    get() = findViewById<View>(R.id.ivClose)!!

internal val Activity.llEt: View
    get() = findViewById<View>(R.id.llEt)!!

internal val Activity.llResidence: View
    get() = findViewById<View>(R.id.llResidence)!!

internal val Activity.networkErrorView: View
    get() = findViewById<View>(R.id.networkErrorView)!!

internal val Activity.nextStepRl: View
    get() = findViewById<View>(R.id.nextStepRl)!!

internal val Activity.nextStepTv: View
    get() = findViewById<View>(R.id.nextStepTv)!!

internal val Activity.phoneEt: TextView
    get() = findViewById<TextView>(R.id.phoneEt)!!

internal val Activity.tvAreaCode: TextView
    get() = findViewById<TextView>(R.id.tvAreaCode)!!

internal val Activity.tvSubtitle: TextView
    get() = findViewById<TextView>(R.id.tvSubtitle)!!

internal val Activity.tvTerms: TextView
    get() = findViewById<TextView>(R.id.tvTerms)!!

internal val Activity.tvTitle: TextView
    get() = findViewById<TextView>(R.id.tvTitle)!!
