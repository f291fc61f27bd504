/*
 * The chained setters fill the model. bind draws the row and wires its tap, unbind clears that
 * tap, and equals and hashCode decide when Epoxy redraws it.
 */
package com.ralvonex.modules.hotel.voucher_package.model

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatRadioButton
import com.airbnb.epoxy.EpoxyModel
import com.ralvonex.R
import com.ralvonex.modules.hotel.voucher_package.extermal.model.HotelVoucherRefundReason

/**
 * A child reason under an expanded refund reason (model_sub_choose_refund_reason, as the order
 * refund flow's SubChooseReasonReasonModel draws it): title and a radio button checked when its
 * code is the chosen one; a tap hands the reason to [selectReason].
 */
class ChildRefundReasonEpoxyModel : EpoxyModel<View>() {

    private var refundReason: HotelVoucherRefundReason? = null
    private var chooseCode: String = ""
    private var selectReason: ((HotelVoucherRefundReason) -> Unit)? = null

    fun refundReason(refundReason: HotelVoucherRefundReason) = apply { this.refundReason = refundReason }

    fun chooseCode(chooseCode: String) = apply { this.chooseCode = chooseCode }

    fun selectReason(selectReason: (HotelVoucherRefundReason) -> Unit) = apply { this.selectReason = selectReason }

    override fun getDefaultLayout(): Int = R.layout.model_sub_choose_refund_reason

    override fun bind(view: View) {
        super.bind(view)
        // With no reason set, the view is left as it was and gets no click listener.
        val reason = refundReason ?: return
        view.findViewById<TextView>(R.id.reason_item_tv).text = reason.title
        view.findViewById<AppCompatRadioButton>(R.id.checkbox).apply {
            isChecked = reason.reasonCode == chooseCode
            // The row takes the tap, so the radio button only shows the state.
            isClickable = false
        }
        view.setOnClickListener { selectReason?.invoke(reason) }
    }

    override fun unbind(view: View) {
        super.unbind(view)
        // Stops a recycled view from calling this model's callback.
        view.setOnClickListener(null)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Only the reason and the chosen code are compared, so a change of selection redraws the
        // row while a new callback alone does not.
        if (other !is ChildRefundReasonEpoxyModel || !super.equals(other)) return false
        return refundReason == other.refundReason && chooseCode == other.chooseCode
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + (refundReason?.hashCode() ?: 0)
        result = 31 * result + chooseCode.hashCode()
        return result
    }
}
