/*
 * Renders one voucher code block in a list: each bind writes codeInfo and displayLanguage into the
 * holder's views and draws the code through VoucherCodeView. Code taps go out through codeClick,
 * and taps on the expand button go out through expandEvent. The flags expand and showExpandButton
 * decide whether the code area is open, how the button looks, and what canNavigate and needToPin
 * return. codeInfo and displayLanguage are lateinit, so both must be set before bind, redeemable
 * or needToPin's callers touch them.
 */
package com.ralvonex.modules.voucher.new_voucher.implementation.view.epoxy_model.component

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.dravoro.ui.color.getColorFromAttr
import com.dravoro.widget.ExpandableLayout
import com.ralvonex.R
import com.ralvonex.adapter.BaseEpoxyHolder
import com.ralvonex.modules.voucher.new_voucher.external.base_epoxymodel.BaseVoucherModelWithHolder
import com.ralvonex.modules.voucher.new_voucher.external.util.VoucherBiz
import com.ralvonex.modules.voucher.new_voucher.implementation.IVoucherCodeNavigation
import com.ralvonex.modules.voucher.new_voucher.implementation.model.bean.component.VoucherCodeBean
import com.ralvonex.modules.voucher.new_voucher.implementation.view.widget.VoucherCodeView

/**
 * @描述        券详情的券码Model
 **/
@EpoxyModelClass
abstract class VoucherMainCodeModel : BaseVoucherModelWithHolder<VoucherMainCodeModel.ViewHolder>(), IVoucherCodeNavigation {
    /**
     * Navigation is allowed only while the code area is expanded.
     */
    override fun canNavigate(): Boolean {
        return expand
    }
    @EpoxyAttribute
    lateinit var codeInfo: VoucherCodeBean.CodeInfo
    var showExpandButton = false

    @EpoxyAttribute
    lateinit var displayLanguage: String

    /**
     * Receives the style, URL and number that VoucherCodeView reports for a tap; while null, taps
     * are dropped.
     */
    var codeClick: ((codeStyle: String, codeUrl: String, voucherNumber: String) -> Unit)? = null
    /**
     * Gets the whole codeInfo when the expand button is tapped. The model never flips expand
     * itself, so the receiver must update expand and rebuild.
     */
    var expandEvent: ((codeData: VoucherCodeBean.CodeInfo) -> Unit)? = null

    /**
     * Passed to expand and collapse to choose an animated or an immediate change.
     */
    var expandAnimator = false

    //是否展开
    var expand = true

    override fun getDefaultLayout(): Int {
        return R.layout.model_voucher_main_code
    }

    /**
     * True only when the button is shown and the area is collapsed: showExpandButton=true with
     * expand=false gives true, and with expand=true gives false.
     */
    fun needToPin(): Boolean {
        return showExpandButton && !expand
    }

    /**
     * Reads lateinit codeInfo, so calling this before it is set throws
     * UninitializedPropertyAccessException.
     */
    fun redeemable() = codeInfo.redeemable

    override fun getShadowAndBackgroundView(holder: ViewHolder): View? {
        return holder.shadowView
    }

    override fun bind(holder: ViewHolder) {
        super.bind(holder)
        holder.expandButtonLayout.visibility = if (showExpandButton) View.VISIBLE else View.GONE
        // The label is resolved for displayLanguage rather than the device locale.
        holder.expandClick.text = VoucherBiz.getStringByLanguage(holder.expandClick.context, displayLanguage, R.string.multi_code_redeem_all_text)

        // The lambda reads codeClick when the tap happens, so a callback assigned after bind is
        // still used.
        holder.voucherCodeView.showVoucherCode(
                codeInfo,
                displayLanguage
        ) { codeStyle, codeUrl, voucherNumber ->
            codeClick?.invoke(codeStyle, codeUrl, voucherNumber)
        }

        holder.expandClick.setOnClickListener {
            expandEvent?.invoke(codeInfo)
        }

        // Applied on every bind because recycled holders keep the previous item's open or closed
        // state.
        if (expand) {
            holder.voucherCodeLayout.expand(expandAnimator)
        } else {
            holder.voucherCodeLayout.collapse(expandAnimator)
        }

        // When expanded, the arrow is hidden and the button gets the redeem-all background and
        // on-dark text. When collapsed, the arrow is shown with a rounded background and
        // brand-colored text.
        if (showExpandButton) {
            holder.rightImage.visibility = if (expand) View.GONE else View.VISIBLE
            holder.expandButtonLayout.setBackgroundResource(if (expand) R.drawable.voucher_redeem_all_bg else R.drawable.button_rounder_bg)
            val textColor = if (expand) holder.expandClick.context.getColorFromAttr(R.attr.color_text_primary_onDark) else holder.expandClick.context.getColorFromAttr(R.attr.color_brand_primary)
            holder.expandClick.setTextColor(textColor)
        }
        if (!codeInfo.title.isNullOrBlank()) {
            holder.titleView.visibility = View.VISIBLE
            holder.titleView.text = codeInfo.title
            // Non-redeemable codes get the origin-price color instead of the title color; the
            // sub-title below follows the same rule.
            holder.titleView.setTextColor(
                    ContextCompat.getColor(holder.titleView.context, if (codeInfo.redeemable) R.color.activity_title else R.color.activity_origin_price)
            )
        } else {
            holder.titleView.visibility = View.GONE
        }
        if (!codeInfo.sub_title.isNullOrBlank()) {
            holder.subTitleView.visibility = View.VISIBLE
            holder.subTitleView.text = codeInfo.sub_title
            holder.subTitleView.setTextColor(
                    ContextCompat.getColor(holder.subTitleView.context, if (codeInfo.redeemable) R.color.activity_title else R.color.activity_origin_price)
            )

        } else {
            holder.subTitleView.visibility = View.GONE
        }
        // The spacer view is hidden only when both title and sub-title are blank.
        if (codeInfo.title.isNullOrBlank() && codeInfo.sub_title.isNullOrBlank()) {
            holder.marginGone.visibility = View.GONE
        } else {
            holder.marginGone.visibility = View.VISIBLE
        }
    }

    /**
     * Each view is looked up lazily by its id in model_voucher_main_code through the bind
     * delegate.
     */
    class ViewHolder : BaseEpoxyHolder() {
        val voucherCodeLayout by bind<ExpandableLayout>(R.id.voucher_code_layout)
        val voucherCodeView by bind<VoucherCodeView>(R.id.voucher_code_view)
        val expandClick by bind<TextView>(R.id.expand_click_btn)
        val expandButtonLayout by bind<ConstraintLayout>(R.id.expand_button_layout)
        val rightImage by bind<ImageView>(R.id.right_image)
        val shadowView by bind<View>(R.id.shadow_view)
        val titleView by bind<TextView>(R.id.title_name_tv)
        val subTitleView by bind<TextView>(R.id.sub_title_name_tv)
        val marginGone by bind<View>(R.id.margin_gone_view)
    }
}
