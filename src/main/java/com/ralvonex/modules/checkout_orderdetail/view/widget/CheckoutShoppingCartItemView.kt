/*
 * Shopping cart row for checkout that adds an other-info entry to ShoppingCartItemView. bindData
 * turns the item's structured_other_info into a StructuredOtherInfo by serializing it to JSON and
 * parsing it back. It passes the preposition info to the base class and lets the base bind. It
 * then shows the entry only when section infos exist, and a click opens the order detail with the
 * same JSON.
 */
package com.ralvonex.modules.checkout_orderdetail.view.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.dravoro.base_platform.util.fromJson
import com.dravoro.base_platform.util.toJson
import com.ralvonex.R
import com.ralvonex.modules.settlement.external.bean.ShoppingCartItem
import com.ralvonex.modules.settlement.external.widget.ShoppingCartItemView
import com.ralvonex.modules.shopping_cart.external.bean.StructuredOtherInfo
import com.ralvonex.modules.ttd.external.router.ExperienceStarter

class CheckoutShoppingCartItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ShoppingCartItemView(context, attrs, defStyleAttr) {

    init {
        // Fills the parent's width when added to a LinearLayout without explicit params.
        layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun bindData(item: ShoppingCartItem, currency: String?) {
        val json = item.structured_other_info?.toJson()
        val structuredOtherInfo: StructuredOtherInfo? = json?.let {
            it.fromJson(StructuredOtherInfo::class.java)
        }
        // Assigned before super.bindData so the base binding gets this item's value, or null when
        // there is no info.
        mPreOtherInfo = structuredOtherInfo?.prepositionOtherInfo
        super.bindData(item, currency)
        if (structuredOtherInfo == null || structuredOtherInfo.sectionOtherInfos.isNullOrEmpty()) {
            binding.mOtherInfoTv.visibility = View.GONE
        } else {
            binding.mOtherInfoTv.text = context.getString(R.string._17449)
            binding.mOtherInfoTv.visibility = View.VISIBLE
            binding.mOtherInfoTv.setOnClickListener { ExperienceStarter.startOrderDetail(context, json) }
        }
    }
}
