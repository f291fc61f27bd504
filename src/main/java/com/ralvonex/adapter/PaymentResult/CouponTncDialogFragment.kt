/*
 * Bottom sheet that shows a coupon's terms text with a close button. newInstance stores the text
 * in the fragment arguments, and onViewCreated reads it back into the inflated layout. The view
 * binding exists only between onCreateView and onDestroyView.
 */
package com.ralvonex.adapter.PaymentResult

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dravoro.base.business.ui.FixedHeightBottomSheetDialogFragment
import com.ralvonex.databinding.FragmentPaymentCouponTncBinding

class CouponTncDialogFragment : FixedHeightBottomSheetDialogFragment() {

    companion object {

        private const val TNC_CONTENT = "tnc_content"

        fun newInstance(tncContent: String?): CouponTncDialogFragment {
            return CouponTncDialogFragment().apply {
                arguments = Bundle().apply {
                    // A null text is stored as is, and the TextView later shows it as empty.
                    putString(TNC_CONTENT, tncContent)
                }
            }
        }
    }

    private var binding: FragmentPaymentCouponTncBinding? = null
    /**
     * Throws NullPointerException if used before onCreateView or after onDestroyView has cleared
     * the binding.
     */
    private val requireBinding get() = binding!!

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        binding= FragmentPaymentCouponTncBinding.inflate(
            inflater,
            container,
            false
        )
        return requireBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the fragment does not keep the destroyed view hierarchy.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireBinding.tncContent.text = arguments?.getString(TNC_CONTENT)
        requireBinding.close.setOnClickListener { dismiss() }
    }

    override fun getMaxHeightRatio(): Float {
        return 0.6f
    }
}
