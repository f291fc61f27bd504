// View accessors for layout activity_cn_login_phone_check_verfify_code_new.xml, in the form kotlinx.android.synthetic generated them
// (that compiler plugin no longer works): one property per view id the code of LoginSignupVerifyPhoneCodeActivity.kt uses.
package com.dravoro.account_implementation.public_login

import android.app.Activity
import com.dravoro.account_implementation.R
import android.view.View
import android.widget.TextView
import com.dravoro.account_implementation.common.view.terms.RegisterTermsView
import com.dravoro.account_implementation.otp.OTPResendView
import com.dravoro.base_library.views.DravoroTitleView
import com.dravoro.base_library.views.VerifyCodeView

/**
 * Each accessor looks the view up again on every read and asserts it is non-null, so it can be
 * read only after the layout is set, and reading it from an activity whose layout lacks that id
 * throws NullPointerException.
 */
internal val Activity.confirmRl: View
    get() = findViewById<View>(R.id.confirmRl)!!

internal val Activity.fakeEt: View
    get() = findViewById<View>(R.id.fakeEt)!!

internal val Activity.loadProgressView: View
    get() = findViewById<View>(R.id.loadProgressView)!!

internal val Activity.needHelpText: View
    get() = findViewById<View>(R.id.needHelpText)!!

internal val Activity.networkErrorView: View
    get() = findViewById<View>(R.id.networkErrorView)!!

internal val Activity.registerTermsView: RegisterTermsView
    get() = findViewById<RegisterTermsView>(R.id.registerTermsView)!!

internal val Activity.resendView: OTPResendView
    get() = findViewById<OTPResendView>(R.id.resendView)!!

internal val Activity.titleView: DravoroTitleView
    get() = findViewById<DravoroTitleView>(R.id.titleView)!!

internal val Activity.transparentView: View
    get() = findViewById<View>(R.id.transparentView)!!

/**
 * The typed accessors (RegisterTermsView, OTPResendView, DravoroTitleView, TextView,
 * VerifyCodeView) expose the widget's own methods; the others return a plain View.
 */
internal val Activity.tvSubtitle: TextView
    get() = findViewById<TextView>(R.id.tvSubtitle)!!

internal val Activity.verifyCodeView: VerifyCodeView
    get() = findViewById<VerifyCodeView>(R.id.verifyCodeView)!!
