/*
 * Binds a container's header row. It shows a localized title and, for collapsable styles, an arrow
 * whose rotation reflects the collapsed state, plus a root click that reports a toggle. The click
 * does not change any state here. It calls containerExpandEvent with the opposite of
 * style.collapsed and the containerIndex. The owner must therefore update the style and rebind the
 * model for the arrow to turn.
 */
package com.ralvonex.modules.voucher.new_voucher.implementation.view.epoxy_model.container

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.ralvonex.R
import com.ralvonex.adapter.BaseEpoxyHolder
import com.ralvonex.modules.voucher.new_voucher.external.base_epoxymodel.BaseVoucherModelWithHolder
import com.ralvonex.modules.voucher.new_voucher.external.util.VoucherBiz
import com.ralvonex.modules.voucher.new_voucher.implementation.model.bean.VoucherContainer

@EpoxyModelClass
abstract class ContainerHeaderModel : BaseVoucherModelWithHolder<ContainerHeaderModel.ViewHolder>() {

    @EpoxyAttribute lateinit var language: String
    @EpoxyAttribute lateinit var style: VoucherContainer.ContainerStyle
    var containerIndex = 0
    var containerHeader: VoucherContainer.ContainerHeader? = null
    /**
     * Neither bind nor the click reads this field. The arrow and the toggle both follow
     * style.collapsed.
     */
    var collapsed = false
    var containerExpandEvent: ((Boolean, Int) -> Unit)? = null

    override fun getDefaultLayout(): Int = R.layout.model_normal_header

    override fun getShadowAndBackgroundView(holder: ViewHolder): View? {
        return holder.shadowView
    }

    override fun bind(holder: ViewHolder) {
        super.bind(holder)

        // When there is no header, the title text is set to null.
        holder.mTitleTv.text = containerHeader?.let {
            if (VoucherBiz.isEnglish(language)) it.title_en else it.title
        }

        // For a non-collapsable style, the arrow area is hidden and any earlier click listener is removed.
        if (!style.collapsable) {
            holder.mCollapseLayout.visibility = View.GONE
            holder.mRootLayout.setOnClickListener(null)
            return
        }

        holder.mCollapseLayout.visibility = View.VISIBLE
        // The arrow rotates about the X axis over 300 ms, to 0 degrees when collapsed and 180 when
        // expanded. A rebind animates from the arrow's current rotation.
        holder.mArrowImageView.animate()
                .rotationX(if (style.collapsed) 0f else 180f)
                .setDuration(300)
                .start()


        holder.mRootLayout.setOnClickListener { onHeaderClick() }

    }

    private fun onHeaderClick() {
        // For example, an expanded style at index 3 reports (true, 3), which asks the owner to
        // collapse container 3.
        containerExpandEvent?.invoke(!style.collapsed, containerIndex)
    }

    class ViewHolder : BaseEpoxyHolder() {
        val mRootLayout  by bind<LinearLayout>(R.id.root_layout)
        val mArrowImageView  by bind<ImageView>(R.id.arrow_image)
        val mTitleTv  by bind<TextView>(R.id.title_tv)
        val mCollapseLayout by bind<LinearLayout>(R.id.collapse_layout)
        val shadowView  by bind<View>(R.id.shadow_view)
    }
}
