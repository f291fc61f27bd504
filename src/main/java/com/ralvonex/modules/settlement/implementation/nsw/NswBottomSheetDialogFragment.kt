/*
 * Lets the user type a promo code, redeem it through the SettlementViewModel shared with the host
 * activity, and show the outcome inside the sheet. Editing the field enables the redeem button and
 * clears any shown error. A redeem click observes the returned LiveData with promoCallback.
 * Failures show inline error text. Success applies the coupon either at once or after a
 * confirmation dialog. applyPromoCode stores the choice in the shared ViewModel, flags the
 * settlement for refresh and closes the sheet.
 */
package com.ralvonex.modules.settlement.implementation.nsw

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageButton
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.activityViewModels
import com.bumptech.glide.Glide
import com.dravoro.R
import com.dravoro.base.business.ui.BaseActivity
import com.dravoro.base.business.ui.FixedHeightBottomSheetDialogFragment
import com.dravoro.base_library.views.dialog.DravoroMaterialDialog
import com.dravoro.network.common.ObserverWithProgressView
import com.dravoro.network.http.Resource
import com.dravoro.ui.button.Button
import com.dravoro.ui.textview.TextView
import com.ralvonex.modules.settlement.implementation.model.bean.response.RedeemNswPromoCodeResBean
import com.ralvonex.modules.settlement.implementation.viewmodel.SettlementViewModel

class NswBottomSheetDialogFragment : FixedHeightBottomSheetDialogFragment() {

    /**
     * Scoped to the activity, so the promo code and refresh flag set here are still readable by
     * the settlement screen after this sheet is dismissed.
     */
    private val viewModel by activityViewModels<SettlementViewModel>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_settlement_nsw_bottom_sheet, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The NSW info comes from the shared ViewModel and may be null, in which case the image
        // load gets a null URL.
        val nswInfo = viewModel.getNswInfo()
        val ivNswRedeemDesc = requireView().findViewById<AppCompatImageView>(R.id.ivNswRedeemDesc)
        Glide.with(ivNswRedeemDesc).load(nswInfo?.redeem_desc_url).into(ivNswRedeemDesc)

        requireView().findViewById<ImageButton>(R.id.btnClose).setOnClickListener {
            dismiss()
        }

        requireView().findViewById<EditText>(R.id.etNswPromoCode).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Blank input such as three spaces keeps the button disabled. Any edit clears the
                // previous error so a stale message never sits under a changed code.
                requireView().findViewById<Button>(R.id.btnRedeemNsw).isEnabled = !s.isNullOrBlank()
                showRedeemError(null)
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        requireView().findViewById<Button>(R.id.btnRedeemNsw).setOnClickListener {
            val etNswPromoCode = requireView().findViewById<EditText>(R.id.etNswPromoCode)
            // The code is sent exactly as typed, so " ab " keeps its spaces.
            val promoCode = etNswPromoCode.text.toString()
            // Each click starts a new request observed until the view is destroyed. Every request
            // reuses the single lazily built callback.
            viewModel.redeemNswPromoCode(promoCode).observe(viewLifecycleOwner, promoCallback)
        }
    }

    /**
     * A null error hides the message and clears the border's hovered flag. Any other value shows
     * the text and sets the flag.
     */
    private fun showRedeemError(error: String?) {
        if (error == null) {
            requireView().findViewById<LinearLayout>(R.id.llRedeemNswBorder).isHovered = false
            requireView().findViewById<TextView>(R.id.tvRedeemErrorText).visibility = View.GONE
        } else {
            requireView().findViewById<LinearLayout>(R.id.llRedeemNswBorder).isHovered = true
            requireView().findViewById<TextView>(R.id.tvRedeemErrorText).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.tvRedeemErrorText).text = error
        }
    }

    /**
     * Built lazily so the activity is read at the first redeem, while attached. The host must be a
     * BaseActivity for the casts to succeed.
     */
    private val promoCallback by lazy {
        object : ObserverWithProgressView<RedeemNswPromoCodeResBean>(activity as BaseActivity, activity as BaseActivity, false) {
            override fun dealFailed(resource: Resource<RedeemNswPromoCodeResBean>?): Boolean {
                super.dealFailed(resource)
                // A null errorMessage hides the error area instead of showing empty text.
                showRedeemError(resource?.errorMessage)
                return true
            }

            override fun dealOtherError(resource: Resource<RedeemNswPromoCodeResBean>?): Boolean {
                super.dealOtherError(resource)
                showRedeemError(resource?.errorMessage)
                return true
            }

            override fun dealSuccess(data: RedeemNswPromoCodeResBean) {
                super.dealSuccess(data)
                // A missing coupon_code becomes an empty string.
                val promoCode = data.result?.coupon_code ?: ""
                if (data.result?.dialog == null) {
                    applyPromoCode(promoCode)
                } else {
                    DravoroMaterialDialog.Builder(this@NswBottomSheetDialogFragment.activity)
                        .content(data.result?.dialog?.content)
                        .positiveButton(data.result?.dialog?.dialogContinue) { _, _ ->
                            applyPromoCode(promoCode)
                        }.negativeButton(data.result?.dialog?.cancel) { _, _ ->
                            applyPromoCode("")
                        }.build().show()
                }
            }
        }
    }

    private fun applyPromoCode(promoCode: String) {
        viewModel.setSelectedPromoCode(promoCode)
        // The code is stored before the refresh flag is raised, so observers of the flag read the
        // new code.
        viewModel.needUpdateSettlement.value = true
        dismiss()
    }

    override fun dismiss() {
        // hide softkeyboard
        val inputMethodManager = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        // Runs before super.dismiss, while the dialog window and its focused view still exist.
        // With no focus the token is null.
        inputMethodManager?.hideSoftInputFromWindow(dialog?.currentFocus?.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)

        super.dismiss()
    }

    // Sheet height as a fraction of the screen height
    override fun getMaxHeightRatio() = 0.8f
}
