/*
 * Shows the account deletion terms, which the user must accept before moving on to the
 * confirmation page. The presenter loads the terms when the view is created, and again from the
 * loading indicator's reload action. It reports back through showLoading, showTerms or
 * showQueryTermsFailed, which switch the indicator's mode. The next step stays disabled until the
 * checkbox is checked. Clicking it replaces the shared container with
 * AccountDeleteConfirmFragment.
 */
package com.dravoro.account_implementation.account.account_delete.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.dravoro.account_implementation.R
import com.dravoro.account_implementation.account.account_delete.contract.AccountDeleteTermsContract
import com.dravoro.account_implementation.account.account_delete.presenter.AccountDeleteTermsPresenterImpl
import com.dravoro.account_implementation.databinding.FragmentAccountDeleteTermsConfirmBinding
import com.dravoro.base.business.common.bean.MarkdownBean
import com.dravoro.base.business.ui.BaseFragment
import com.dravoro.base.business.widget.markdownview.DravoroMarkdownView
import com.dravoro.eventtrack.ga.GTMUtils
import com.dravoro.eventtrack.ga.constant.ScreenConstant

class AccountDeleteTermsConfirmFragment : BaseFragment(), AccountDeleteTermsContract.IView {

    private var _binding: FragmentAccountDeleteTermsConfirmBinding? = null

    private val binding get() = _binding!!

    private val confirm get() = binding.confirm

    private val loadingIndicator get() = binding.loadingIndicator
    private val nextStep get() = binding.nextStep
    private val nextStepContainer get() = binding.nextStepContainer
    private val termsContent get() = binding.termsContent

    private val presenter by lazy { AccountDeleteTermsPresenterImpl(this) }

    companion object {
        private const val TAG = "AccountDeleteTermsConfirmFragment"
        fun createInstance(): AccountDeleteTermsConfirmFragment {
            return AccountDeleteTermsConfirmFragment()
        }
    }

    /**
     * The container and the button are always switched together, so the enabled state cannot drift
     * between them.
     */
    private fun setNextStepStatus(enable: Boolean) {
        nextStepContainer.isEnabled = enable
        nextStep.isEnabled = enable
    }

    override fun initView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding =
            FragmentAccountDeleteTermsConfirmBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Starts disabled so the confirmation page cannot be reached without checking the box.
        setNextStepStatus(false)

        // Lets the user retry after showQueryTermsFailed has put the indicator into failed mode.
        loadingIndicator.setReloadListener {
            presenter.queryTerms()
        }

        confirm.setOnCheckedChangeListener { _, isChecked ->
            setNextStepStatus(isChecked)
            if (isChecked) {
                GTMUtils.pushEvent(
                    ScreenConstant.DELETE_ACCOUNT_SCREEN,
                    "Checkbox Clicked"
                )
            }
        }

        nextStep.setOnClickListener {
            (requireFragmentManager().beginTransaction())
                .replace(R.id.container, AccountDeleteConfirmFragment.createInstance())
                .commit()
            GTMUtils.pushEvent(
                ScreenConstant.DELETE_ACCOUNT_SCREEN,
                "Next Button Clicked"
            )
        }

        // Requested after the listeners are set, so a fast response finds the view ready.
        presenter.queryTerms()

    }

    override fun initEvent() {
    }

    override fun initData() {
        GTMUtils.pushEvent(ScreenConstant.DELETE_ACCOUNT_SCREEN, "Verify Successfully")
    }

    override fun showLoading() {
        loadingIndicator.setLoadingMode()
    }

    override fun showTerms(terms: List<MarkdownBean>) {
        GTMUtils.pushEvent(ScreenConstant.DELETE_ACCOUNT_SCREEN, "Delete Account Page Viewed")

        loadingIndicator.setLoadSuccessMode()

        // Clears earlier content so that a reload does not add the terms twice.
        termsContent.removeAllViews()

        terms.forEach {
            // Each MarkdownBean gets its own markdown view, stacked in order at full width.
            val mdv = DravoroMarkdownView(context)
            mdv.bindDataOnView(it)
            termsContent.addView(mdv, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT))
        }
    }

    override fun showQueryTermsFailed() {
        loadingIndicator.setLoadFailedMode()
    }
}
