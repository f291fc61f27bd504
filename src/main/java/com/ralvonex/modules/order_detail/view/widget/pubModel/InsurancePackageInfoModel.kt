/*
 * Shows an insurance package row in an Epoxy list. It fills the activity title, image and package
 * name, a policy validity range and the participants booked, all from the ticket. insuranceInfo
 * decides whether the activity area opens a detail page and whether a policy button appears;
 * orderStatus further limits when that button is shown. Both click paths open the URL in the
 * in-app webview route of the Cable router.
 */
package com.ralvonex.modules.order_detail.view.widget.pubModel

import android.text.TextUtils
import android.view.View
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.dravoro.base.business.util.CommonUtil
import com.dravoro.order_external.order_detail.bean.OrderDetailBean
import com.dravoro.router.Cable
import com.ralvonex.R
import com.ralvonex.adapter.BaseEpoxyHolder
import com.ralvonex.databinding.ModelInsurancePackageInfoBinding
import com.ralvonex.modules.order_detail.model.bean.InsuranceStandaloneResult

@EpoxyModelClass
abstract class InsurancePackageInfoModel : EpoxyModelWithHolder<InsurancePackageInfoModel.ViewHolder>() {

    class ViewHolder : BaseEpoxyHolder() {
        lateinit var binding: ModelInsurancePackageInfoBinding

        override fun bindView(itemView: View) {
            super.bindView(itemView)
            // The binding is created once per holder, so bind() can reach every child view through
            // it.
            binding = ModelInsurancePackageInfoBinding.bind(itemView)
        }
    }

    @EpoxyAttribute
    var ticket: OrderDetailBean.Ticket? = null

    @EpoxyAttribute
    var insuranceInfo: InsuranceStandaloneResult.Result? = null

    @EpoxyAttribute
    var orderStatus: String? = null

    override fun getDefaultLayout(): Int {
        return R.layout.model_insurance_package_info
    }

    override fun bind(holder: ViewHolder) {
        super.bind(holder)
        // Nothing is bound without a ticket, because every text and image set below is read from
        // it.
        val currentTicket = ticket ?: return
        holder.binding.activityTitleTv.text = currentTicket.activity_name
        holder.binding.activityIv.load(currentTicket.activity_img_url)
        holder.binding.packageNameTv.text = currentTicket.package_name
        // For a ticket whose status is exactly "Canceled", the refunded units are listed; for any
        // other status, including null, the normal units are listed.
        val units = if (TextUtils.equals(currentTicket.ticket_status, "Canceled")) {
            currentTicket.refund_units
        } else {
            currentTicket.normal_units
        }
        // Blank dates are dropped before formatting, so only real dates take part in the range
        // below.
        val validFrom = currentTicket.biz_data?.insurancePolicy?.effectiveDate?.takeIf { it.isNotBlank() }?.let {
            CommonUtil.formatTimeYMD(it, holder.binding.policyTimeTv.context)
        }
        val validTo = currentTicket.biz_data?.insurancePolicy?.expiryDate?.takeIf { it.isNotBlank() }?.let {
            CommonUtil.formatTimeYMD(it, holder.binding.policyTimeTv.context)
        }
        // With both dates the text reads "From - To"; with only one, that date stands alone; with
        // neither, it is null and the row is hidden.
        val policyTime = when {
            !validFrom.isNullOrBlank() && !validTo.isNullOrBlank() -> "$validFrom - $validTo"
            !validFrom.isNullOrBlank() -> validFrom
            else -> validTo
        }
        if (policyTime != null) {
            holder.binding.policyTimeTv.visibility = View.VISIBLE
            holder.binding.policyTimeTv.text = policyTime
        } else {
            holder.binding.policyTimeTv.visibility = View.GONE
        }
        // Units with blank participants are skipped. For example, participants "2 Adults", null
        // and "1 Child" give "2 Adults, 1 Child".
        val bookingUnit = units?.filter { !it.participants.isNullOrBlank() }?.joinToString(", ") { unit ->
            unit.participants
        }?.takeIf { it.isNotBlank() }
        if (!bookingUnit.isNullOrBlank()) {
            holder.binding.bookingUnitTv.visibility = View.VISIBLE
            holder.binding.bookingUnitTv.text = bookingUnit
        } else {
            holder.binding.bookingUnitTv.visibility = View.GONE
        }
        // The button starts hidden, so it stays hidden when insuranceInfo is null or has no policy
        // URL.
        holder.binding.policyBtn.visibility = View.GONE
        holder.binding.activityLayout.setOnClickListener(null)
        insuranceInfo?.let { result ->
            if (!result.detailPageUrl.isNullOrBlank()) {
                // The click listener is cleared on every bind, so a recycled view without a
                // detail URL does not keep the listener from its earlier row.
                holder.binding.activityLayout.setOnClickListener { view ->
                    openDetailPage(holder, result, view)
                }
            }
            if (!result.policyUrl.isNullOrBlank()) {
                // The button shows only while the order status is one of the listed values; any
                // other or null status hides it even though a policy URL exists.
                when (orderStatus) {
                    // 提供PolicyUrl的状态
                    "WaitPay",
                    "BankProcessing",
                    "PaymentProcessing",
                    "Paid",
                    "SecurityConfirm"
                    -> {
                        holder.binding.policyBtn.visibility = View.VISIBLE
                    }
                    else -> {
                        holder.binding.policyBtn.visibility = View.GONE
                    }
                }
                // The listener is set whenever a policy URL exists, but it only takes effect for a
                // visible button.
                holder.binding.policyBtn.setOnClickListener { view ->
                    openPolicyPage(holder, result, view)
                }
            }
        }
    }

    /**
     * Opens the insurance detail URL in the webview route, using the activity area's context.
     */
    fun openDetailPage(holder: ViewHolder, result: InsuranceStandaloneResult.Result,
        view: View
    ) {
        Cable.get().openInternal(
            holder.binding.activityLayout.context, "dravoro-h5://webview",
            mutableMapOf("url" to result.detailPageUrl)
        )
    }


    /**
     * Opens the policy URL in the webview route, using the policy button's context.
     */
    fun openPolicyPage(holder: ViewHolder, result: InsuranceStandaloneResult.Result,
        view: View
    ) {
        Cable.get().openInternal(
            holder.binding.policyBtn.context, "dravoro-h5://webview",
            mutableMapOf("url" to result.policyUrl)
        )
    }
}
