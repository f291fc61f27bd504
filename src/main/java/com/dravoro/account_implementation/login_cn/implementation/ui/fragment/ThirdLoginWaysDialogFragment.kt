/*
 * Shows a bottom-sheet dialog listing third-party and email/phone login options and reports the
 * one the user taps to the hosting activity. The caller passes integer login-way codes to hide
 * through newInstance, which stores them in the fragment arguments. onViewCreated reads them back,
 * labels each row, then shows a row only when its code is not ignored and, for the third-party
 * rows, when its LoginMethodSwitches check passes. A tap dismisses the dialog and pushes the row's
 * code into the activity-scoped LoginWayViewModel, whose loginWay LiveData the activity can
 * observe.
 */
package com.dravoro.account_implementation.login_cn.implementation.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.dravoro.base.business.ui.FixedHeightBottomSheetDialogFragment
import com.ralvonex.R
import com.dravoro.account_implementation.common.biz.LoginMethodSwitches

/**
 * This class is used to show the dialog of third login ways,like Facebook,Google,WeChat,Kakao etc.
 * Use method newInstance(vararg ignoredLoginWays: Int) to show this dialog fragment
 */
class ThirdLoginWaysDialogFragment : FixedHeightBottomSheetDialogFragment() {

    // Here all possible ways,if new one added,need to add here
    private val allLoginWays = listOf(
        3, // Facebook
        10, // Google
        2, // WeChat
        5, // Kakao
        1000 // EMAIL_PHONE
    )


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflates with attachToRoot false so the fragment machinery, not this call, adds the view
        // to the container.
        return LayoutInflater.from(context).inflate(R.layout.fragment_third_login_ways, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A missing arguments bundle or array gives an empty list, so no row is hidden by the
        // ignore list and only the switches decide.
        val ignoreLoginWays = arguments?.getIntArray(KEY_IGNORE_LOGIN_WAYS)?.toList() ?: emptyList()

        // The codes here are the same ones checked against the ignore list and passed to
        // triggerLogin. Any code not matched by the when is skipped, so a new entry in
        // allLoginWays also needs a branch here.
        allLoginWays.forEach {
            when (it) {
                3 -> requireView().findViewById<View>(R.id.facebook)
                    .findViewById<TextView>(R.id.name)
                    .setText(R.string.logactnew_facebookbt)
                2 -> requireView().findViewById<View>(R.id.weChat)
                    .findViewById<TextView>(R.id.name)
                    .setText(R.string.logactnew_wechatbt)
                10 -> requireView().findViewById<View>(R.id.google)
                    .findViewById<TextView>(R.id.name)
                    .setText(R.string.account_login_with_google)
                5 -> requireView().findViewById<View>(R.id.kaKao)
                    .findViewById<TextView>(R.id.name)
                    .setText(R.string.com_kakao_login_button)
                1000 -> requireView().findViewById<View>(R.id.emailOrPhone)
                    .findViewById<TextView>(R.id.name)
                    .text = getString(R.string.account_generic_method_account)
            }
        }

        // Hide the third login way if the login way is not config or in ignore array
        requireView().findViewById<View>(R.id.facebook).visibility =
            if (!ignoreLoginWays.contains(3) && LoginMethodSwitches.needToShowFacebookLogin())
                View.VISIBLE else View.GONE
        requireView().findViewById<View>(R.id.google).visibility =
            if (!ignoreLoginWays.contains(10) && LoginMethodSwitches.needToShowGoogleLogin())
                View.VISIBLE else View.GONE
        requireView().findViewById<View>(R.id.weChat).visibility =
            if (!ignoreLoginWays.contains(2) && LoginMethodSwitches.needToShowWeChatLogin())
                View.VISIBLE else View.GONE
        requireView().findViewById<View>(R.id.kaKao).visibility =
            if (!ignoreLoginWays.contains(5) && LoginMethodSwitches.needToShowKakaoLogin())
                View.VISIBLE else View.GONE
        // Unlike the other rows, email/phone has no switch check, so only the ignore list can hide
        // it. For example, newInstance(1000) hides it, while newInstance() leaves it visible.
        requireView().findViewById<View>(R.id.emailOrPhone).visibility =
            if (ignoreLoginWays.contains(1000)) View.GONE else View.VISIBLE

        requireView().findViewById<ImageView>(R.id.close).setOnClickListener {
            dismiss()
        }
        // The listener sits on the name TextView inside each row, not on the row container. The
        // dialog is dismissed first, then the code is posted. activityViewModels resolves to the
        // instance owned by the host activity, so it outlives this dialog.
        requireView().findViewById<View>(R.id.facebook)
            .findViewById<TextView>(R.id.name)
            .setOnClickListener {
                dismiss()
                activityViewModels<LoginWayViewModel>().value.triggerLogin(3)
            }
        requireView().findViewById<View>(R.id.google)
            .findViewById<TextView>(R.id.name)
            .setOnClickListener {
                dismiss()
                activityViewModels<LoginWayViewModel>().value.triggerLogin(10)
            }
        requireView().findViewById<View>(R.id.weChat)
            .findViewById<TextView>(R.id.name)
            .setOnClickListener {
                dismiss()
                activityViewModels<LoginWayViewModel>().value.triggerLogin(2)
            }
        requireView().findViewById<View>(R.id.kaKao)
            .findViewById<TextView>(R.id.name)
            .setOnClickListener {
                dismiss()
                activityViewModels<LoginWayViewModel>().value.triggerLogin(5)
            }
        requireView().findViewById<View>(R.id.emailOrPhone)
            .findViewById<TextView>(R.id.name)
            .setOnClickListener {
                dismiss()
                activityViewModels<LoginWayViewModel>().value.triggerLogin(1000)
            }
    }

    /**
     * Reports 0.9f to FixedHeightBottomSheetDialogFragment as this sheet's height ratio.
     */
    override fun getHeightRatio() = 0.9f

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Gives the dialog and its host activity a shared channel for the chosen login way. Only this
     * class can write the value, through the private MutableLiveData, while outside code reads it
     * through the read-only loginWay.
     */
    class LoginWayViewModel : ViewModel() {
        private val _loginWay = MutableLiveData<Int>()
        val loginWay: LiveData<Int>
            get() = _loginWay

        /**
         * Trigger login in activity
         *
         * @param loginWay The login way constant value
         */
        fun triggerLogin(loginWay: Int) {
            // setValue must run on the main thread, which holds for the click listeners that call
            // this. LiveData keeps the last code, so an observer that attaches later still
            // receives it.
            _loginWay.value = loginWay
        }
    }

    companion object {

        /**
         * The same key is written by newInstance and read in onViewCreated, so the two must stay
         * in step.
         */
        private const val KEY_IGNORE_LOGIN_WAYS = "ignore_login_ways"


        /**
         * Produce a new instance of ThirdLoginWaysDialogFragment.
         *
         * @param ignoredLoginWays Ignore the specified login ways, the param value should be the constant
         * value.
         * e.g.newInstance(3, 10) will hide the facebook and google login button.
         */
        fun newInstance(vararg ignoredLoginWays: Int): ThirdLoginWaysDialogFragment {
            // The ignored codes travel in the arguments bundle rather than a field, so they
            // survive the fragment being recreated. A call with no codes stores an empty array.
            val result = ThirdLoginWaysDialogFragment()
            val bundle = Bundle()
            bundle.putIntArray(KEY_IGNORE_LOGIN_WAYS, ignoredLoginWays)
            result.arguments = bundle
            return result
        }
    }
}
