/*
 * Shows one verify button for each third-party login that the account has linked, using login-ways
 * data held in the activity-scoped view model. Tapping a button launches ThirdPartyLoginActivity
 * for that login type with a fixed request code. The result comes back through onActivityResult,
 * where only a success result is passed to the presenter for verification. When the presenter
 * reports success through verifiedSuccess, the terms-confirmation fragment replaces this one.
 */
package com.dravoro.account_implementation.account.account_delete.view.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.LayoutRes
import androidx.fragment.app.activityViewModels
import com.dravoro.account_external.bean.UserLoginWaysResultBean
import com.dravoro.account_implementation.R
import com.dravoro.account_implementation.account.account_delete.contract.ThirdPartyLoginVerifyContract
import com.dravoro.account_implementation.account.account_delete.presenter.ThirdPartyLoginVerifyPresenterImpl
import com.dravoro.account_implementation.account.account_delete.third_party_login.ThirdPartyLogin
import com.dravoro.account_implementation.account.account_delete.third_party_login.ThirdPartyLoginActivity
import com.dravoro.account_implementation.account.account_delete.view.activity.AccountDeleteActivity
import com.dravoro.account_implementation.common.biz.UserLoginWaysBiz
import com.dravoro.account_implementation.databinding.FragmentAccountDeleteThirdLoginVerifyBinding
import com.dravoro.base.business.ui.BaseFragment
import com.dravoro.base_library.utils.AppUtil
import com.dravoro.base_library.utils.StringUtils
import com.dravoro.base_platform.getAppContext
import com.dravoro.base_platform.log.LogUtil
import com.dravoro.eventtrack.ga.GTMUtils
import com.dravoro.eventtrack.ga.constant.ScreenConstant

class ThirdLoginWaysVerifyFragment : BaseFragment(), ThirdPartyLoginVerifyContract.IView {
    companion object {
        fun createInstance(): ThirdLoginWaysVerifyFragment {
            return ThirdLoginWaysVerifyFragment()
        }

        /**
         * Marks the ThirdPartyLoginActivity launch so that onActivityResult can ignore every other
         * request code.
         */
        private const val REQUEST_CODE_THIRD_PARTY_LOGIN = 1
        private const val TAG = "ThirdLoginWaysVerifyFragment"
    }

    private var _binding: FragmentAccountDeleteThirdLoginVerifyBinding? = null
    /**
     * Valid only between initView and onDestroyView, the same as in the password screen.
     */
    private val binding get() = _binding!!
    private val thirdLoginWays: LinearLayout get() = binding.thirdLoginWays
    /**
     * Scoped to the host activity, so it is the same instance that the activity and its other
     * fragments see.
     */
    private val activityVM by activityViewModels<AccountDeleteActivity.AccountDeleteActivityViewModel>()
    /**
     * Builds the button label by filling the "var1" placeholder of account_register_verify_with
     * with the given name.
     */
    private fun getButtonText(thirdName: String) = StringUtils.getStringByPlaceHolder(context, R.string.account_register_verify_with, "var1", thirdName)

    override fun initView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentAccountDeleteThirdLoginVerifyBinding.inflate(inflater, container, false)
        return binding.root
    }

    private val presenter: ThirdPartyLoginVerifyPresenterImpl by lazy {
        ThirdPartyLoginVerifyPresenterImpl(this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A result that is not OK, or that has another request code, is ignored entirely.
        if (requestCode == REQUEST_CODE_THIRD_PARTY_LOGIN && resultCode == Activity.RESULT_OK) {
            // A missing intent or a missing extra both give null, which falls into the null branch
            // below.
            val result= data?.getParcelableExtra<ThirdPartyLogin.Result>("com.dravoro.account_implementationextra.LOGIN_RESULT")
            // Only Success calls presenter.verify, with its login way and token; Cancel, Failure
            // and null are only logged, and the user stays on this screen to try again.
            when (result) {
                is ThirdPartyLogin.Result.Success -> {
                    LogUtil.d(TAG, "onActivityResult -> login way = ${result.loginWay}")
                    presenter.verify(result.loginWay, result.token)
                }
                is ThirdPartyLogin.Result.Cancel -> {
                    LogUtil.w(TAG, "onActivityResult -> login cancelled")
                }
                is ThirdPartyLogin.Result.Failure -> {
                    LogUtil.e(TAG, "onActivityResult -> login failed with error msg = ${result.msg}")
                }
                null -> {
                    LogUtil.w(TAG, "onActivityResult -> login result from ThirdPartyLoginActivity is NULL")
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val biz = UserLoginWaysBiz()
        // Read once when the view is created, so later updates to loginWays do not rebuild the
        // buttons.
        val bean: UserLoginWaysResultBean? = activityVM.loginWays.value

        fun handleLoginWay(loginWayType: Int, @LayoutRes iconId: Int) {
            // A null bean or result becomes an empty list, so the lookup gets an empty list
            // instead of null.
            val mappingList = bean?.result?.user_mapping ?: emptyList()
            val loginWayInfo = biz.getSpecialLoginWayInfo(loginWayType, mappingList)
            // Only linked ways get a button; a null info or an isThirdLinked of false skips this
            // type.
            if (loginWayInfo?.isThirdLinked == true) {
                val parent = thirdLoginWays
                val itemView = LayoutInflater.from(context)
                    .inflate(iconId, thirdLoginWays, false)
                itemView.setOnClickListener{
                    GTMUtils.pushEvent(ScreenConstant.DELETE_ACCOUNT_SCREEN, "Verify Button Clicked")
                    // Type 2 also needs a particular package to be installed; without it a short
                    // toast is shown and no login activity starts.
                    if (loginWayType == 2 && !AppUtil.isPkgInstalled(
                            getAppContext(), "com.tencent.mm")
                    ) {
                        Toast.makeText(itemView.context, R.string.account_deletion_wechat_not_installed_indication, Toast.LENGTH_SHORT).show()
                        return@setOnClickListener
                    }
                    // Launches with this fragment and REQUEST_CODE_THIRD_PARTY_LOGIN, which is the
                    // code onActivityResult checks.
                    ThirdPartyLoginActivity.start(
                        this,
                        REQUEST_CODE_THIRD_PARTY_LOGIN,
                        loginWayType
                    )
                }
                val name = itemView.findViewById<TextView>(R.id.name)
                name.text = getButtonText(biz.getNameAccordingLoginWayType(itemView.context, loginWayType))
                // Each linked way is appended after the ones added before it.
                parent.addView(itemView)
            }
        }

        // The order of these calls sets the display order of the buttons, and each type is paired
        // with its own item layout.
        handleLoginWay(3, R.layout.layout_third_part_login_way_facebook_new)
        handleLoginWay(2, R.layout.layout_third_part_login_way_wechat_new)
        handleLoginWay(10, R.layout.layout_third_part_login_way_google_new)
        handleLoginWay(5, R.layout.layout_third_part_login_way_kakao_new)
        handleLoginWay(23, R.layout.layout_third_part_login_way_naver)
    }

    override fun verifiedSuccess() {
        // Same transition as the password path: the fragment in R.id.container is replaced without
        // a back-stack entry.
        requireFragmentManager().beginTransaction()
            .replace(R.id.container, AccountDeleteTermsConfirmFragment.createInstance())
            .commit()
    }

    override fun initData() {

    }

    override fun initEvent() {

    }
}
