/*
 * Lets the user enter a code and password to redeem a card of the TW_GUOLV asset voucher type at
 * checkout. When the view is created, the confirm button is enabled or disabled depending on
 * whether the checkout in the activity-scoped view model marks that type as usable. A tap on
 * confirm validates both fields, then observes the LiveData the view model returns for the redeem
 * request. Every status goes to the parent fragment's listener: success refreshes checkout and
 * dismisses, and a finished failure flags both fields.
 */
package com.dravoro.cashier_implementation.ui.fragment

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.activityViewModels
import com.dravoro.base.business.ui.AbsBusinessFragment
import com.dravoro.cashier_implementation.R
import com.dravoro.cashier_implementation.common.constant.AssetVoucher
import com.dravoro.cashier_implementation.databinding.FragmentVoucherGuoBinding
import com.dravoro.cashier_implementation.ui.activity.CashierActivity
import com.dravoro.cashier_implementation.ui.adapter.model.listener.OnVoucherModelListener
import com.dravoro.cashier_implementation.ui.widget.showToastCenter
import com.dravoro.cashier_implementation.viewmodel.CasherViewModel
import com.dravoro.tracker.external.KTracker

/**
 * @Description 国旅卡兑换
 */
class GuoTravelVoucherRedeemFragment : AbsBusinessFragment() {

    /**
     * Set in initView; the binding getter below throws if it is read before inflation.
     */
    private var _binding: FragmentVoucherGuoBinding? = null

    /**
     * Scoped to the activity, so checkoutAssetVoucher is the checkout state shared with the other
     * screens of that activity.
     */
    private val mViewModel: CasherViewModel by activityViewModels()

    /**
     * Stays null when the parent fragment does not implement the interface, and then every `?.`
     * call on it does nothing.
     */
    private var mListener: OnVoucherModelListener? = null

    private val binding get() = _binding!!

    private val mClose get() = binding.mClose

    private val mEmptyEt get() = binding.mEmptyEt

    private val mUnAvailableLayout get() = binding.mUnAvailableLayout

    private val mVoucherCode get() = binding.mVoucherCode

    private val mPass get() = binding.mPass

    private val mConfirmExchange get() = binding.mConfirmExchange

    override fun initView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentVoucherGuoBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun getGaScreenName(): String {
        return "Cashier Screen"
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Only the parent fragment is checked, not the host activity.
        if (parentFragment is OnVoucherModelListener){
            mListener = parentFragment as OnVoucherModelListener
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Button availability is decided once here, from the checkout data present when the view
        // is created.
        initState_2()
        initEvent()
    }

    /**
     * 国旅卡兑换
     */
    fun redeem(code: String?, pass: String?) {
        // checkInput returns true on failure, so the request is sent only when both fields are
        // non-empty.
        if (checkInput(code, pass)) {
            return
        }
        postRedeem(code, pass)
    }

    private fun initEvent() {
        mConfirmExchange.setOnClickListener {
            // Trimming makes whitespace-only input count as empty in checkInput.
            redeem(mVoucherCode.text.toString().trim(), mPass.text.toString().trim())
            KTracker.triggerCustomEvent("Cashier.Guolv_Redeem_Btn")
        }
        mVoucherCode.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Editing a field clears the error mark that checkInput or a failed redeem put on
                // it.
                mVoucherCode.error = null
            }

            override fun afterTextChanged(s: Editable?) {}
        })
        mPass.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                mPass.error = null
            }

            override fun afterTextChanged(s: Editable?) {}
        })
        mClose.setOnClickListener {
            val imm = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            // Uses mEmptyEt's window token to hide the keyboard before the parent closes this
            // screen.
            imm.hideSoftInputFromWindow(mEmptyEt.windowToken, 0)
            mListener?.onCloseOrBack()
        }
    }

    /**
     * Both fields are checked independently, so each empty one gets its own error; for example
     * code "" and pass "123" flags only the code field and returns true.
     */
    private fun checkInput(code: String?, pass: String?): Boolean {
        var isFail = false

            if (code.isNullOrEmpty()) {
                mVoucherCode.error = getString(R.string._30859)
                isFail = true
            }


        if (pass.isNullOrEmpty()) {
            mPass.error = getString(R.string._30859)
            isFail = true
        }
        return isFail
    }

    private fun postRedeem(code: String?, pass: String?) {
        val data = mViewModel.twGuolvRedeem(code, pass)

        // If a repeat tap yields the same LiveData, observers from this view are removed first, so
        // each status is handled once.
        data?.removeObservers(viewLifecycleOwner)
        data?.observe(viewLifecycleOwner){
            // Every status, including loading, is forwarded so the parent can reflect network
            // progress.
            mListener?.onNetworkStatusCallback(it)
            if (it.isSuccess){
                redeemSuccess()
            }else if (!it.isLoading){
                mVoucherCode.error = getString(R.string._30859)
                mPass.error = getString(R.string._30859)
                KTracker.triggerCustomEvent("Cashier.Guolv_Redeem_Complete", "Result", "Failed")
            }
        }
    }

    /**
     * 状态二
     */
    private fun initState_2() {
        // A null checkout, a null type list or no entry whose name matches leaves model null,
        // which takes the disabled branch.
        val model =
            mViewModel.checkoutAssetVoucher?.availableTypes?.firstOrNull() { it.name == AssetVoucher.TW_GUOLV.type}
        if (model?.usable == true){
            mUnAvailableLayout.visibility = View.GONE
            mConfirmExchange.isEnabled = true
            mConfirmExchange.setBackgroundResource(R.drawable.bg_progress_button)
        }else{
            mUnAvailableLayout.visibility = View.VISIBLE
            mConfirmExchange.isEnabled = false
            mConfirmExchange.setBackgroundResource(R.drawable.shape_progress_grey_bg)
        }
    }

    private fun redeemSuccess() {
        if (activity != null){
            (activity as CashierActivity).showToastCenter(activity?.getString(R.string._30855))
        }

        // After a success the parent is asked to reload checkout and then dismiss this screen.
        mListener?.onRefreshChekcout()
        mListener?.onDismiss()
        KTracker.triggerCustomEvent("Cashier.Guolv_Redeem_Complete", "Result", "Success")
    }
}
