/*
 * Shows the account about to be deleted (avatar, display name and a login identifier or login-way
 * label) and sends the deletion request once the user confirms. onViewCreated reads the login ways
 * from the activity-scoped view model and the user from the account cache, then tries the login
 * ways in a fixed order through two helpers, each giving a Triple of avatar URL, name and
 * description, or null. The confirm button goes through the presenter, which calls back
 * requestSuccess. That callback logs out locally, shows a non-cancelable dialog with the waiting
 * days, and tells the Flutter side to remove the last login. Pressing Yes sets the activity result
 * and closes the page. The view binding exists only between initView and onDestroyView.
 */
package com.dravoro.account_implementation.account.account_delete.view.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.bumptech.glide.Glide
import com.dravoro.account_external.bean.UserLoginWaysResultBean
import com.dravoro.account_external.bean.account.UserInfoBean
import com.dravoro.account_implementation.R
import com.dravoro.account_implementation.account.account_delete.common.LogOutBiz
import com.dravoro.account_implementation.account.account_delete.contract.AccountDeleteContract
import com.dravoro.account_implementation.account.account_delete.model.bean.AccountCloseResult
import com.dravoro.account_implementation.account.account_delete.presenter.AccountDeletePresenterImpl
import com.dravoro.account_implementation.account.account_delete.view.activity.AccountDeleteActivity
import com.dravoro.account_implementation.account.data.manager.UserAccountCacheCenter
import com.dravoro.account_implementation.common.biz.UserLoginWaysBiz
import com.dravoro.account_implementation.databinding.FragmentAccountDeleteConfirmBinding
import com.dravoro.base.business.ui.BaseFragment
import com.dravoro.base_library.utils.StringUtils
import com.dravoro.base_library.views.dialog.DravoroMaterialDialog
import com.dravoro.base_platform.log.LogUtil
import com.dravoro.cs_flutter.FlutterAdd2App
import com.dravoro.eventtrack.ga.GTMUtils
import com.dravoro.eventtrack.ga.constant.ScreenConstant

class AccountDeleteConfirmFragment : BaseFragment(), AccountDeleteContract.IView {
    private var _binding: FragmentAccountDeleteConfirmBinding? = null
    /**
     * Throws if used before initView or after onDestroyView, so the view getters below are only
     * valid while the view exists.
     */
    private val binding get() = _binding!!

    /**
     * Scoped to the hosting activity, so login ways stored there by an earlier step are read here.
     */
    private val activityVM: AccountDeleteActivity.AccountDeleteActivityViewModel by activityViewModels()

    private val avatar get() = binding.avatar
    private val cancel get() = binding.cancel
    private val confirm get() = binding.confirm
    private val userName get() = binding.userName
    private val userTypeDes get() = binding.userTypeDes

    /**
     * Built on first use, which is the confirm click, with this fragment as its view for the
     * requestSuccess callback.
     */
    private val presenter by lazy { AccountDeletePresenterImpl(this) }

    companion object {
        private const val TAG = "AccountDeleteConfirmFragment"
        fun createInstance(): AccountDeleteConfirmFragment {
            return AccountDeleteConfirmFragment()
        }
    }

    override fun initView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding =
            FragmentAccountDeleteConfirmBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Returning here also skips the click listeners below, leaving both buttons without
        // handlers.
        val loginWays = activityVM.loginWays.value ?: run {
            LogUtil.e(TAG, "onViewCreated -> login ways is NULL")
            return
        }

        val userInfo = UserAccountCacheCenter.getInstance().userInfo
        // Login way codes: 1 email, 6 phone, the rest are third-party login ways
        val pair = UserLoginWaysBiz()
            .run {
                // The first non-null result wins: email, then phone, then third-party ways 3, 2,
                // 5, 23 and 10. If none is linked, the empty Triple leaves the name blank and
                // therefore hidden.
                handleEmailOrPhone(this, loginWays, userInfo, this@AccountDeleteConfirmFragment, 1)
                    ?: handleEmailOrPhone(this, loginWays, userInfo, this@AccountDeleteConfirmFragment, 6)
                    ?: handleThirdLoginWay(this, loginWays, this@AccountDeleteConfirmFragment, 3)
                    ?: handleThirdLoginWay(this, loginWays, this@AccountDeleteConfirmFragment, 2)
                    ?: handleThirdLoginWay(this, loginWays, this@AccountDeleteConfirmFragment, 5)
                    ?: handleThirdLoginWay(this, loginWays, this@AccountDeleteConfirmFragment, 23)
                    ?: handleThirdLoginWay(this, loginWays, this@AccountDeleteConfirmFragment, 10)
                    ?: Triple("", "", "")
            }

        LogUtil.d(TAG, "onViewCreated -> user info: $pair")

        Glide.with(context)
            .load(pair.first)
            .placeholder(R.drawable.account_portrait_default)
            .into(avatar)
        userName.text = pair.second
        // Hides the name view when it is empty, for example with the all-empty fallback Triple.
        if (TextUtils.isEmpty(pair.second)) {
            userName.visibility = View.GONE
        } else {
            userName.visibility = View.VISIBLE
        }
        userTypeDes.text = pair.third

        confirm.setOnClickListener {
            // The result comes back through requestSuccess. No failure handling is done in this
            // fragment.
            presenter.requestDeleteAccount()
            GTMUtils.pushEvent(ScreenConstant.DELETE_ACCOUNT_SCREEN, "Confirm Button Clicked")
        }

        cancel.setOnClickListener {
            // Finishes the whole activity without setting a result, so the caller does not get
            // RESULT_OK.
            requireActivity().finish()
            GTMUtils.pushEvent(ScreenConstant.DELETE_ACCOUNT_SCREEN, "Cancel Button Clicked")
        }
    }

    override fun initEvent() {
    }

    override fun initData() {
    }

    override fun requestSuccess(result: AccountCloseResult) {
        val ctx = requireActivity()
        // Local logout runs as soon as the request succeeds, before the dialog is shown or
        // answered.
        LogOutBiz.performLocalLogout(ctx)
        
        // Fills the placeholder named "number" in the string with result.result?.waitingDays,
        // which is null when result.result is null.
        val description =
            StringUtils.getStringByPlaceHolder(
                ctx.getString(R.string.account_deletion_schefuled_complete_dialog_description),
                arrayOf("number"),
                arrayOf(result.result?.waitingDays)
            )

        // The dialog cannot be dismissed by back or an outside touch, so Yes is its only exit.
        // That makes sure the result is set before the activity finishes.
        DravoroMaterialDialog.Builder(ctx)
            .content(description)
            .positiveButton(ctx.getString(R.string.common_yes)) { dialog, _ ->
                ctx.setResult(Activity.RESULT_OK, Intent().apply {
                    putExtra("com.dravoro.account_implementation.extra.ACCOUNT_CLOSE_INFO", result.result)
                })
                GTMUtils.pushEvent(
                    ScreenConstant.DELETE_ACCOUNT_SCREEN,
                    "Delete Request Sent"
                )

                FlutterAdd2App.getInstance().flutterAdd2AppEventCenter.sendEvent(
                    "event_account_logout_page_close",
                    null
                )
                dialog.dismiss()
                ctx.finish()
            }
            .canceledOnTouchOutside(false)
            .cancelable(false)
            .build()
            .show()

        // Runs right after show(), without waiting for Yes. If no channel with this name is
        // registered, nothing is sent.
        FlutterAdd2App.getInstance().getChannel("com.dravoro.platform/account")?.let {
            it.invokeMethod(
                "remove_last_login",
                null,
                null
            )
        }
    }

    /**
     * Returns null when the mapping has no entry for loginWay or when that way is not linked. For
     * email, isEmailLinkedOrUnAuthority also counts as usable. Avatar and name come from the
     * cached user, with a blank name replaced by a default string, and the description is the
     * mapping's login_id. Example: loginWay 6 with isPhoneLinked false gives null, so the chain
     * moves on to the third-party ways.
     */
    private fun handleEmailOrPhone(
        biz: UserLoginWaysBiz,
        loginWays: UserLoginWaysResultBean,
        userInfo: UserInfoBean.UserInfo,
        fragment: AccountDeleteConfirmFragment,
        loginWay: Int
    ): Triple<String, String, String>? {
        return biz.getSpecialLoginWayInfo(loginWay, loginWays.result.user_mapping)?.run {
            // && binds tighter than ||, so this reads (way 1 and email not usable) or (way 6 and
            // phone not linked).
            if (loginWay == 1 && !isEmailLinkedOrUnAuthority
                || loginWay == 6 && !isPhoneLinked
            ) {
                null
            } else {
                Triple(
                    userInfo.avatar,
                    userInfo.user_name.ifBlank {
                        fragment.getString(R.string.account_deletion_default_user_name)
                    },
                    this.login_id
                )
            }
        }
    }

    /**
     * Returns null unless a mapping exists and isThirdLinked is true. A blank email falls back to
     * the third-party name, and a missing third_party_info gives an empty avatar and name. The
     * description is the localized name of the login way.
     */
    private fun handleThirdLoginWay(
        biz: UserLoginWaysBiz,
        loginWays: UserLoginWaysResultBean,
        fragment: AccountDeleteConfirmFragment,
        loginWay: Int
    ): Triple<String, String, String>? {
        return biz.getSpecialLoginWayInfo(loginWay, loginWays.result.user_mapping)?.run {
            if (!isThirdLinked) {
                null
            } else {
                Triple(
                    third_party_info?.avatar_url ?: "",
                    third_party_info?.email.takeUnless { it.isNullOrBlank() }
                        ?: third_party_info?.name.orEmpty(),
                    biz.getNameAccordingLoginWayType(fragment.context, loginWay)
                )
            }
        }
    }
}
