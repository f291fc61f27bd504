// View accessors for layout activity_cn_login_phone_check_verfify_code.xml, in the form kotlinx.android.synthetic generated them
// (that compiler plugin no longer works): one property per view id the code of NoPasswordCheckVerifyCodeActivity.kt uses.
package com.dravoro.account_implementation.account.account_security.view

import android.app.Activity
import com.dravoro.account_implementation.R
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.dravoro.base_library.views.DravoroTitleView
import com.dravoro.base_library.views.VerifyCodeView

internal val Activity.fakeEt: EditText
    get() = findViewById<EditText>(R.id.fakeEt)!!

internal val Activity.pageTitleTv: TextView
    get() = findViewById<TextView>(R.id.pageTitleTv)!!

internal val Activity.phoneNumberTv: TextView
    get() = findViewById<TextView>(R.id.phoneNumberTv)!!

internal val Activity.resendTv: TextView
    get() = findViewById<TextView>(R.id.resendTv)!!

internal val Activity.sendPromptTv: TextView
    get() = findViewById<TextView>(R.id.sendPromptTv)!!

internal val Activity.titleView: DravoroTitleView
    get() = findViewById<DravoroTitleView>(R.id.titleView)!!

internal val Activity.transparentView: View
    get() = findViewById<View>(R.id.transparentView)!!

internal val Activity.verifyCodeView: VerifyCodeView
    get() = findViewById<VerifyCodeView>(R.id.verifyCodeView)!!
