/*
 * Binds one voucher unit's code section in an Epoxy list: a title and subtitle coloured by whether
 * the code is redeemable, a redeemed label, a VoucherCodeView that expands or collapses, and a
 * bordered container styled by position. bind() reads the Epoxy attributes plus the plain fields
 * set before binding. Taps on the title row go to expandEvent, and taps on the code go to
 * codeClick. addIf and canNavigate both depend on codeInfo.show_model, and canNavigate also needs
 * expand.
 */
package com.ralvonex.modules.voucher.new_voucher.implementation.view.epoxy_model.component

import android.view.Gravity
import android.view.View
import android.view.ViewStyleApplier
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.paris.ExtendableStyleBuilder
import com.airbnb.paris.StyleApplier
import com.airbnb.paris.extensions.backgroundRes
import com.airbnb.paris.extensions.paddingBottomDp
import com.airbnb.paris.extensions.paddingTopDp
import com.airbnb.paris.proxies.ViewProxy
import com.dravoro.base_platform.log.LogUtil
import com.ralvonex.R
import com.ralvonex.adapter.BaseEpoxyHolder
import com.ralvonex.modules.voucher.new_voucher.external.base_epoxymodel.BaseVoucherModelWithHolder
import com.ralvonex.modules.voucher.new_voucher.external.util.VoucherBiz
import com.ralvonex.modules.voucher.new_voucher.implementation.IVoucherCodeNavigation
import com.ralvonex.modules.voucher.new_voucher.implementation.model.bean.component.VoucherCodeBean
import com.ralvonex.modules.voucher.new_voucher.implementation.view.widget.VoucherCodeView

@EpoxyModelClass
abstract class VoucherUnitCodeModel : BaseVoucherModelWithHolder<VoucherUnitCodeModel.ViewHolder>(), EpoxyModel.AddPredicate, IVoucherCodeNavigation {

    public override fun getDefaultLayout(): Int = R.layout.model_voucher_unit_code

    @EpoxyAttribute
    lateinit var codeInfo: VoucherCodeBean.CodeInfo

    /**
     * Left out of the model's hash, so passing a new lambda instance alone does not make Epoxy see
     * the model as changed.
     */
    @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash)
    lateinit var expandEvent: (codeInfo: VoucherCodeBean.CodeInfo) -> Unit

    @EpoxyAttribute
    lateinit var displayLanguage: String

    /**
     * A plain field, not an Epoxy attribute, so changing it does not affect diffing; while it is
     * null, code taps do nothing.
     */
    var codeClick: ((codeStyle: String, codeUrl: String, voucherNumber: String) -> Unit)? = null

    /*** 最后一项 */
    var last: Boolean = false

    /*** 是否展开 */
    var expand: Boolean = true

    /*** 是否应用动画 */
    var expandAnimator: Boolean = false

    /**
     * -1 means leave the top padding as it is; any value above -1, including 0, is applied in
     * bind().
     */
    var paddingTopDp: Int = -1

    override fun getShadowAndBackgroundView(holder: ViewHolder): View? {
        return holder.shadowView
    }

    override fun bind(holder: ViewHolder) {
        super.bind(holder)

        holder.let {

            it.unitNameTv.text = codeInfo.title
            // Redeemable codes use activity_title, and others use activity_origin_price; the
            // subtitle below follows the same rule.
            it.unitNameTv.setTextColor(ContextCompat.getColor(it.unitNameTv.context, if (codeInfo.redeemable) R.color.activity_title else R.color.activity_origin_price))

            // A null or blank subtitle hides the view, so no empty line is left behind.
            if (codeInfo.sub_title.isNullOrBlank()) {
                it.unitSubNameTv.visibility = View.GONE
            } else {
                it.unitSubNameTv.text = codeInfo.sub_title
                it.unitSubNameTv.visibility = View.VISIBLE
                it.unitSubNameTv.setTextColor(ContextCompat.getColor(it.unitSubNameTv.context, if (codeInfo.redeemable) R.color.activity_title else R.color.activity_origin_price))
            }


            // Shown only when the code is not redeemable and the unit is collapsed; for example,
            // redeemable=false with expand=false gives VISIBLE, and every other combination gives
            // GONE.
            it.redeemTv.visibility = if (codeInfo.redeemable) View.GONE else if (expand) View.GONE else View.VISIBLE

            it.redeemTv.text =
                VoucherBiz.getStringByLanguage(
                    it.redeemTv.context,
                    displayLanguage,
                    R.string.multi_code_redeemed_text
                )

            it.voucherCodeView.showVoucherCode(codeInfo, displayLanguage) { codeStyle, codeUrl, voucherNumber ->
                codeClick?.invoke(codeStyle, codeUrl, voucherNumber)
            }

            // Checks the bean's own expand flag, not this model's expand field, and calls
            // expandEvent only while that flag is false.
            it.unitCodeClick.setOnClickListener {
                if (!codeInfo.expand) {
                    expandEvent(codeInfo)
                }
            }

            if (expand) {
                // Animates only when the view is not already expanded, so rebinding an expanded
                // unit does not replay the animation.
                it.voucherCodeView.expand(if (it.voucherCodeView.expand) false else expandAnimator)
                it.arrowRightImage.visibility = View.GONE
                it.unitNameTv.gravity = Gravity.CENTER
                it.unitSubNameTv.gravity = Gravity.CENTER
            } else {
                it.arrowRightImage.visibility = View.VISIBLE
                // Mirrors the expand branch: no animation if the view is already collapsed.
                it.voucherCodeView.collapse(if (!it.voucherCodeView.expand) false else expandAnimator)
                it.unitNameTv.gravity = Gravity.CENTER_VERTICAL
                it.unitSubNameTv.gravity = Gravity.CENTER_VERTICAL
            }

            LogUtil.d("VoucherUnitCodeModel", "expand = $expand, expandAnimator = $expandAnimator")

            // A new Paris style is built on each bind and applied to the border container.
            val applier: StyleApplier<ViewProxy, View> = ViewStyleApplier(holder.borderLayout)
            val builder = ExtendableStyleBuilder<View>()
            builder.apply {
                if (paddingTopDp > -1) {
                    paddingTopDp(paddingTopDp)
                }
                // The last unit gets the drawable with a bottom border and 16dp bottom padding;
                // other units get left and right borders and 0 padding, which resets recycled
                // views.
                if (last) {
                    backgroundRes(R.drawable.shape_voucher_border_lrb)
                    paddingBottomDp(16)
                } else {
                    backgroundRes(R.drawable.shape_voucher_border_lr)
                    paddingBottomDp(0)
                }

            }
            applier.apply(builder.build())
        }

        LogUtil.d("VoucherController", "VoucherUnitCodeModel show =" + codeInfo.show_model)
    }

    /**
     * As an AddPredicate, the model is added to the list only when show_model is true.
     */
    override fun addIf(): Boolean {
        return codeInfo.show_model
    }

    class ViewHolder : BaseEpoxyHolder() {
        val voucherCodeView by bind<VoucherCodeView>(R.id.voucher_code_view)
        val unitNameTv by bind<TextView>(R.id.unit_name_tv)
        val unitCodeClick by bind<ConstraintLayout>(R.id.unit_voucher_title_layout)
        val arrowRightImage by bind<ImageView>(R.id.arrow_right_image)
        val redeemTv by bind<TextView>(R.id.redeem_tv)
        val shadowView by bind<View>(R.id.shadow_view)
        val unitSubNameTv by bind<TextView>(R.id.unit_sub_name_tv)
        val borderLayout by bind<View>(R.id.voucher_border_layout)
    }

    /**
     * Navigation is allowed only for a shown unit that is currently expanded.
     */
    override fun canNavigate(): Boolean {
        return codeInfo.show_model && expand
    }
}
