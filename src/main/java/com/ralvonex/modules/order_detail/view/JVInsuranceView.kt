/*
 * Binds one insurance add-on into an item layout: it fills the texts, picks which claim and terms
 * rows show from the expiry flag and the presence of URLs or texts, and wires row clicks to
 * companion helpers. Those helpers open a web page through Cable's router or show an alert dialog.
 */
package com.ralvonex.modules.order_detail.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.dravoro.router.Cable
import com.ralvonex.R
import com.ralvonex.databinding.OrderDetailJvInsuranceItemBinding
import com.ralvonex.dialog.ImageDialog
import com.ralvonex.modules.order_detail.model.bean.OrderDetailJVInsuranceInfo

class JVInsuranceView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * Inflating with attachToRoot true makes the item layout a child of this ConstraintLayout.
     */
    private val binding = OrderDetailJvInsuranceItemBinding.inflate(LayoutInflater.from(context), this, true)

    fun setInsuranceAddon(insuranceAddon: OrderDetailJVInsuranceInfo.InsuranceAddon) {
        this.binding.run {
            binding.titleTv.text = insuranceAddon.productName
            binding.subTitleTv.text = insuranceAddon.unit
            binding.statusTv.run {
                // When status is null the status text and color are not touched, so they keep
                // whatever an earlier bind set.
                insuranceAddon.status?.let {
                    // If the color string cannot be parsed, parseColor throws, the previous text
                    // color stays, and the text below is still set.
                    try {
                        setTextColor(Color.parseColor(it.textColor ?: "#16AA77"))
                    } catch (_: Exception) {
                    }
                    text = it.text
                }
            }
            // An expired claim hides the claim link and shows the reason row only if the reason is
            // non-blank. A live claim hides the reason row and shows the link only with a
            // non-blank claimUrl.
            if (insuranceAddon.isClaimExpired == true) {
                binding.expiredClaimDateTv.visibility =
                    if (insuranceAddon.expiredReason.isNullOrBlank()) View.GONE else View.VISIBLE
                binding.claimTv.visibility = View.GONE
                binding.expiredClaimDateTv.text = insuranceAddon.expiredReason
            } else {
                binding.expiredClaimDateTv.visibility = View.GONE
                binding.claimTv.visibility =
                    if (insuranceAddon.claimUrl.isNullOrBlank()) View.GONE else View.VISIBLE
            }
            // The terms link and the terms description exclude each other: a terms URL shows the
            // link, and without one the description shows if non-blank.
            if (insuranceAddon.tcUrl.isNullOrBlank()) {
                binding.tncTv.visibility = View.GONE
                binding.tncDescTv.visibility = if (insuranceAddon.tcDesc.isNullOrBlank()) View.GONE else View.VISIBLE
                binding.tncDescTv.text = insuranceAddon.tcDesc
            } else {
                binding.tncTv.visibility = View.VISIBLE
                binding.tncDescTv.visibility = View.GONE
            }

            // Listeners are reassigned on every bind, so each click acts on the most recently
            // bound add-on.
            binding.tncTv.setOnClickListener {
                openTcPage(insuranceAddon, this@JVInsuranceView)
            }
            binding.claimTv.setOnClickListener {
                openClaimPage(insuranceAddon, this@JVInsuranceView)
            }
            binding.expiredClaimDateTv.setOnClickListener {
                showRefuseDialog(insuranceAddon, this@JVInsuranceView)
            }
        }
    }

    companion object {
        private fun openTcPage(
            addon: OrderDetailJVInsuranceInfo.InsuranceAddon,
            view: View
        ) {
            // This runs only while tncTv is visible, which requires a non-blank tcUrl, because
            // GONE views get no clicks.
            Cable.get().openInternal(view.context, "dravoro-h5://webview", mutableMapOf("url" to addon.tcUrl))
        }

        private fun openClaimPage(
            addon: OrderDetailJVInsuranceInfo.InsuranceAddon,
            view: View
        ) {
            Cable.get().openInternal(view.context, "dravoro-h5://webview", mutableMapOf("url" to addon.claimUrl))
        }

        private fun showRefuseDialog(
            addon: OrderDetailJVInsuranceInfo.InsuranceAddon,
            view: View
        ) {
            // With a null or blank refusal text, tapping the expiry reason does nothing.
            if (addon.refuseInsuranceDesc.isNullOrBlank().not()) {
                ImageDialog.Builder(view.context)
                    .setImage(R.drawable.ic_alert_yellow)
                    .showTitle(false)
                    .setContent(addon.refuseInsuranceDesc)
                    .setButtonText(view.context.getString(R.string.insurance_claim_time_dialog_ok_5_18))
                    .setCloseListener { }
                    .show()
            }
        }
    }

}
