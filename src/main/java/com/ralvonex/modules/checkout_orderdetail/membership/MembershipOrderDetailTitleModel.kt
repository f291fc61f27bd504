/*
 * Epoxy row for the header of a membership ticket: bind reads productInfo from the
 * MembershipCustomInfoBean and writes its activity name and package name into two text views found
 * on the holder's item view.
 */
package com.ralvonex.modules.checkout_orderdetail.membership

import android.widget.TextView
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.ralvonex.R
import com.ralvonex.adapter.BaseEpoxyHolder
import com.ralvonex.modules.checkout_orderdetail.model.bean.MembershipCustomInfoBean

/**
 * Header of a membership ticket: the membership (activity) name and the package bought.
 */
@EpoxyModelClass
abstract class MembershipOrderDetailTitleModel : EpoxyModelWithHolder<BaseEpoxyHolder>() {

    /**
     * Must be set before bind runs; because it is lateinit, reading it while unset throws.
     */
    @EpoxyAttribute
    lateinit var membershipTitleModel: MembershipCustomInfoBean

    override fun getDefaultLayout(): Int = R.layout.model_membership_order_detail_title

    override fun bind(holder: BaseEpoxyHolder) {
        super.bind(holder)
        val productInfo = membershipTitleModel.productInfo
        holder.itemView.findViewById<TextView>(R.id.title).text = productInfo.activityName
        holder.itemView.findViewById<TextView>(R.id.package_name).text = productInfo.packageName
    }
}
