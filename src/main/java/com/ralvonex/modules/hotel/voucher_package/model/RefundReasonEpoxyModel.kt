package com.ralvonex.modules.hotel.voucher_package.model

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatRadioButton
import com.airbnb.epoxy.EpoxyModel
import com.ralvonex.R
import com.ralvonex.modules.hotel.voucher_package.extermal.model.HotelVoucherRefundReason

/**
 * One top-level refund reason on the reason picker (model_choose_refund_reason, as the order
 * refund flow's ChooseRefundReasonModel draws it): a reason with child reasons shows the expand
 * arrow (turned over while [isExpand]), a leaf reason shows a radio button checked when its code is
 * the chosen one. A tap on the row hands the reason to [selectReason].
 */
class RefundReasonEpoxyModel : EpoxyModel<View>() {

    private var refundReason: HotelVoucherRefundReason? = null
    private var chooseCode: String = ""
    private var isExpand: Boolean = false
    private var selectReason: ((HotelVoucherRefundReason) -> Unit)? = null

    fun refundReason(refundReason: HotelVoucherRefundReason) = apply { this.refundReason = refundReason }

    fun chooseCode(chooseCode: String) = apply { this.chooseCode = chooseCode }

    fun isExpand(isExpand: Boolean) = apply { this.isExpand = isExpand }

    fun selectReason(selectReason: (HotelVoucherRefundReason) -> Unit) = apply { this.selectReason = selectReason }

    override fun getDefaultLayout(): Int = R.layout.model_choose_refund_reason

    override fun bind(view: View) {
        super.bind(view)
        val reason = refundReason ?: return
        val hasChildren = reason.childRefundReason.isNotEmpty()
        view.findViewById<TextView>(R.id.reason_item_tv).text = reason.title
        view.findViewById<AppCompatRadioButton>(R.id.checkbox).apply {
            visibility = if (hasChildren) View.GONE else View.VISIBLE
            isChecked = reason.reasonCode == chooseCode
            // the row takes the tap; the button only shows the state
            isClickable = false
        }
        view.findViewById<ImageView>(R.id.expand_more_image).apply {
            visibility = if (hasChildren) View.VISIBLE else View.GONE
            rotationX = if (isExpand) 180f else 0f
        }
        // an expanded reason runs straight into its child rows
        view.findViewById<View>(R.id.bottom_line).visibility = if (hasChildren && isExpand) View.GONE else View.VISIBLE
        view.setOnClickListener { selectReason?.invoke(reason) }
    }

    override fun unbind(view: View) {
        super.unbind(view)
        view.setOnClickListener(null)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RefundReasonEpoxyModel || !super.equals(other)) return false
        return refundReason == other.refundReason && chooseCode == other.chooseCode && isExpand == other.isExpand
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + (refundReason?.hashCode() ?: 0)
        result = 31 * result + chooseCode.hashCode()
        result = 31 * result + isExpand.hashCode()
        return result
    }
}
