/*
 * Screen in the account-deletion flow that asks for the password again. The next-step control
 * stays disabled until the field holds non-blank text. A tap hands the getMD5HexString form of the
 * input to the presenter. When the presenter calls verifiedSuccess, this fragment is swapped for
 * the terms-confirmation fragment.
 */
package com.dravoro.account_implementation.account.account_delete.view.fragment

import android.os.Bundle
import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import com.dravoro.account_implementation.R
import com.dravoro.account_implementation.account.account_delete.contract.PasswordVerifyContract
import com.dravoro.account_implementation.account.account_delete.presenter.PasswordVerifyPresenterImpl
import com.dravoro.account_implementation.databinding.FragmentAccountDeletePasswordVerifyBinding
import com.dravoro.base.business.ui.BaseFragment
import com.dravoro.base_platform.util.getMD5HexString
import com.dravoro.eventtrack.ga.GTMUtils
import com.dravoro.eventtrack.ga.constant.ScreenConstant

class PasswordVerifyFragment: BaseFragment(), PasswordVerifyContract.IView {

    private var _binding: FragmentAccountDeletePasswordVerifyBinding? = null
    /**
     * Non-null view of _binding, which throws if read before initView inflates it or after
     * onDestroyView clears it, so it may only be used while the view exists.
     */
    private val binding get() = _binding!!

    private val nextStep: TextView get() = binding.nextStep
    private val nextStepContainer: RelativeLayout get() = binding.nextStepContainer
    private val password: com.rengwuxian.materialedittext.MaterialEditText get() = binding.password

    /**
     * Enables or disables the container and the text together so that both always agree on whether
     * the step can be tapped.
     */
    private fun setNextStepStatus(isActive: Boolean) {
        nextStepContainer.isEnabled = isActive
        nextStep.isEnabled = isActive
    }

    override fun initView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentAccountDeletePasswordVerifyBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Created on first use, which is the first tap on nextStep, and given this fragment as its
     * view.
     */
    private val presenter: PasswordVerifyPresenterImpl by lazy {
        PasswordVerifyPresenterImpl(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding drops the reference to the destroyed view hierarchy; any later
        // binding access throws.
        _binding = null
    }

    override fun initData() {

    }

    override fun initEvent() {

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        password.addTextChangedListener(object : android.text.TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // isBlank treats whitespace-only input as empty, so three spaces keep the button
                // disabled while "a" enables it.
                setNextStepStatus(!password.text.toString().isBlank())
            }
        })

        nextStep.setOnClickListener {
            // Only the string returned by getMD5HexString reaches the presenter, never the raw
            // text; the analytics event is pushed after verify is called.
            presenter.verify(password.text.toString().getMD5HexString())
            GTMUtils.pushEvent(ScreenConstant.DELETE_ACCOUNT_SCREEN, "Verify Button Clicked")
        }

        // Sets the initial disabled state, since the watcher fires only once the text changes.
        setNextStepStatus(false)
    }

    override fun verifiedSuccess(verifyToken: String) {
        // Replaces whatever occupies R.id.container without addToBackStack, so Back does not
        // return to this password screen.
        requireFragmentManager().beginTransaction()
            .replace(R.id.container, AccountDeleteTermsConfirmFragment.createInstance())
            .commit()
    }

    companion object {
        private const val TAG = "PasswordVerifyFragment"

        fun createInstance() : PasswordVerifyFragment {
            return PasswordVerifyFragment()
        }
    }
}
