/*
 * The chained setters fill the model. bind sets the fixed heading, the chosen reason and the
 * description box, and it wires the reason tap and the box's text changes to the callbacks. unbind
 * removes both so a recycled view stops reporting to this model.
 */
package com.ralvonex.modules.hotel.voucher_package.model

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.airbnb.epoxy.EpoxyModel
import com.ralvonex.R
import com.ralvonex.modules.hotel.voucher_package.extermal.model.HotelVoucherRefundReason

/**
 * The refund-reason row of the voucher refund page (model_refund_reason, as the order refund
 * flow's RefundReasonModel draws it): the chosen reason's title (tap -> [selectReason] opens the
 * picker) and, for a reason whose input type is "text", a description box with the reason's hint
 * whose text goes to [editStringListener].
 */
class HotelRefundReasonSelectModel : EpoxyModel<View>() {

    private var refundReason: HotelVoucherRefundReason? = null
    private var selectReason: (() -> Unit)? = null
    private var editStringListener: ((String) -> Unit)? = null

    fun refundReason(refundReason: HotelVoucherRefundReason?) = apply { this.refundReason = refundReason }

    fun selectReason(selectReason: () -> Unit) = apply { this.selectReason = selectReason }

    fun editStringListener(editStringListener: (String) -> Unit) = apply { this.editStringListener = editStringListener }

    override fun getDefaultLayout(): Int = R.layout.model_refund_reason

    override fun bind(view: View) {
        super.bind(view)
        view.findViewById<TextView>(R.id.refund_reason_title_tv).setText(R.string.confirming_cancel_refund_reason_5_34)
        val reasonTv = view.findViewById<TextView>(R.id.refund_reason_tv)
        // With no reason chosen, the reason text is left unchanged.
        refundReason?.let { reasonTv.text = it.title }
        reasonTv.setOnClickListener { selectReason?.invoke() }

        // A null reason or any input type other than "text" hides both the divider and the
        // description box.
        val needText = refundReason?.inputType == "text"
        view.findViewById<View>(R.id.line_view).visibility = if (needText) View.VISIBLE else View.GONE
        val descEt = view.findViewById<EditText>(R.id.other_desc_et)
        descEt.visibility = if (needText) View.VISIBLE else View.GONE
        if (needText) {
            descEt.hint = refundReason?.hint
        }
        // The watcher is kept in the box's tag under the box's id so that the next bind can remove
        // it before adding its own. Without this, a rebound view would report each keystroke to
        // every earlier callback.
        val watcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // A null Editable is reported as an empty string.
                editStringListener?.invoke(s?.toString() ?: "")
            }
        }
        (descEt.getTag(R.id.other_desc_et) as? TextWatcher)?.let { descEt.removeTextChangedListener(it) }
        descEt.addTextChangedListener(watcher)
        descEt.setTag(R.id.other_desc_et, watcher)
    }

    override fun unbind(view: View) {
        super.unbind(view)
        val descEt = view.findViewById<EditText>(R.id.other_desc_et)
        (descEt.getTag(R.id.other_desc_et) as? TextWatcher)?.let { descEt.removeTextChangedListener(it) }
        // Clearing the tag stops a later bind from removing a watcher that is already gone.
        descEt.setTag(R.id.other_desc_et, null)
        view.findViewById<TextView>(R.id.refund_reason_tv).setOnClickListener(null)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HotelRefundReasonSelectModel || !super.equals(other)) return false
        // Only the reason is compared, so new callbacks alone do not make Epoxy redraw the row.
        return refundReason == other.refundReason
    }

    override fun hashCode(): Int = 31 * super.hashCode() + (refundReason?.hashCode() ?: 0)
}
