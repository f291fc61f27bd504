// View accessors for layout activity_register_set_password_new.xml, in the form kotlinx.android.synthetic generated them
// (that compiler plugin no longer works): one property per view id the code of RegisterNormalSetPasswordActivityNew.kt uses.
package com.dravoro.account_implementation.register.view.generic

import android.app.Activity
import com.dravoro.account_implementation.R
import android.view.View
import android.widget.TextView
import com.dravoro.account_implementation.common.view.terms.RegisterTermsView
import com.dravoro.base_library.views.DravoroTitleView

/**
 * Each property runs a fresh findViewById in the activity's current content view every time it is
 * read. The !! throws a NullPointerException if the id is absent, so these accessors work only
 * after a layout containing that id has been set.
 */
internal val Activity.confirmRl: View
    get() = findViewById<View>(R.id.confirmRl)!!

internal val Activity.confirmTv: View
    get() = findViewById<View>(R.id.confirmTv)!!

internal val Activity.llDialogView: View
    get() = findViewById<View>(R.id.llDialogView)!!

/**
 * This property and the other View-typed ones offer only View methods; reading one as a subclass
 * needs an explicit cast.
 */
internal val Activity.loadProgressView: View
    get() = findViewById<View>(R.id.loadProgressView)!!

/**
 * The typed lookup casts to TextView without a check, so a view of another type under this id
 * fails when it is used.
 */
internal val Activity.passwordEt: TextView
    get() = findViewById<TextView>(R.id.passwordEt)!!

internal val Activity.passwordHintTv: TextView
    get() = findViewById<TextView>(R.id.passwordHintTv)!!

internal val Activity.registerTermsView: RegisterTermsView
    get() = findViewById<RegisterTermsView>(R.id.registerTermsView)!!

internal val Activity.titleView: DravoroTitleView
    get() = findViewById<DravoroTitleView>(R.id.titleView)!!

internal val Activity.tvDone: View
    get() = findViewById<View>(R.id.tvDone)!!

internal val Activity.tvSubtitle: TextView
    get() = findViewById<TextView>(R.id.tvSubtitle)!!

internal val Activity.tvVerifyEmail: View
    get() = findViewById<View>(R.id.tvVerifyEmail)!!
