/*
 * Shows a code input with a clear icon and a redeem button. The holder adds one text watcher when
 * it is created. The watcher keeps redeem enabled only while the input has non-blank text, and
 * shows the clear icon only while the input has any text. bind syncs that state for a reused row
 * and wires the two clicks.
 */
package com.ralvonex.modules.settlement.implementation.view.adapter.promocode

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.dravoro.R

/**
 * The promo code input: redeem is enabled while the input holds a code, and hands the trimmed code
 * to [onRedeem]; the clear icon empties the input.
 */
@EpoxyModelClass
abstract class RedeemInputModel : EpoxyModelWithHolder<RedeemInputModel.Holder>() {

    @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash)
    @JvmField
    var onRedeem: ((String) -> Unit)? = null

    override fun getDefaultLayout(): Int = R.layout.item_coupon_redeem

    override fun bind(holder: Holder) {
        super.bind(holder)
        // The watcher fires only on edits, so text left in a reused input needs this sync.
        holder.refreshState()
        holder.clearIv.setOnClickListener { holder.codeEt.setText("") }
        holder.redeemBtn.setOnClickListener {
            // Trims before the check, e.g. "  AB12 " is passed on as "AB12", and whitespace-only
            // input is dropped.
            val code = holder.codeEt.text.toString().trim()
            if (code.isNotEmpty()) onRedeem?.invoke(code)
        }
    }

    class Holder : EpoxyHolder() {
        lateinit var codeEt: EditText
        lateinit var clearIv: ImageView
        lateinit var redeemBtn: Button

        override fun bindView(itemView: View) {
            codeEt = itemView.findViewById(R.id.item_redeem_etv_code)
            clearIv = itemView.findViewById(R.id.item_redeem_imv_clear)
            redeemBtn = itemView.findViewById(R.id.item_redeem_btn_redeem)
            codeEt.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                override fun afterTextChanged(s: Editable?) {
                    refreshState()
                }
            })
        }

        fun refreshState() {
            val hasCode = codeEt.text.toString().isNotBlank()
            redeemBtn.isEnabled = hasCode
            // The two tests differ: "   " shows the clear icon but keeps redeem disabled.
            clearIv.visibility = if (codeEt.text.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
    }
}
