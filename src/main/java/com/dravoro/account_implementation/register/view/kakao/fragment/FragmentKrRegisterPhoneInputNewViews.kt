// View accessors for layout fragment_kr_register_phone_input_new.xml, in the form kotlinx.android.synthetic generated them
// (that compiler plugin no longer works): one property per view id the code of KrRegisterPhoneInputFragmentNew.kt uses.
package com.dravoro.account_implementation.register.view.kakao.fragment

import androidx.fragment.app.Fragment
import com.dravoro.account_implementation.R
import android.widget.TextView

internal val Fragment.confirmTv: TextView
    get() = requireView().findViewById<TextView>(R.id.confirmTv)!!

internal val Fragment.phoneCountryCodeTv: TextView
    get() = requireView().findViewById<TextView>(R.id.phoneCountryCodeTv)!!

internal val Fragment.phoneEt: TextView
    get() = requireView().findViewById<TextView>(R.id.phoneEt)!!

internal val Fragment.tvErrorTips: TextView
    get() = requireView().findViewById<TextView>(R.id.tvErrorTips)!!
