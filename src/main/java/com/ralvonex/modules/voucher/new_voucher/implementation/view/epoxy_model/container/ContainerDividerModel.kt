/*
 * Builds a blank spacer between containers without a generated Epoxy class, so it creates its own
 * holder. Its equality and hash include heightDp, which lets spacers of different heights compare
 * as different models.
 */
package com.ralvonex.modules.voucher.new_voucher.implementation.view.epoxy_model.container

import android.view.ViewGroup
import android.view.ViewParent
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.airbnb.paris.extensions.layoutHeightDp
import com.airbnb.paris.extensions.layoutWidth
import com.airbnb.paris.extensions.style
import com.ralvonex.R
import com.ralvonex.adapter.BaseEpoxyHolder

class ContainerDividerModel(var heightDp: Int = 12): EpoxyModelWithHolder<ContainerDividerModel.ViewHolder>() {
    override fun createNewHolder(parent: ViewParent): ViewHolder {
        return ViewHolder()
    }

    override fun getDefaultLayout(): Int = R.layout.model_container_divider

    override fun equals(other: Any?): Boolean {
        if (!super.equals(other)) return false
        return heightDp == (other as ContainerDividerModel).heightDp
    }

    /**
     * Mixes heightDp into the base hash. For example, a base hash of 7 and a height of 12 give
     * 31*7+12 = 229.
     */
    override fun hashCode(): Int = 31 * super.hashCode() + heightDp

    override fun bind(holder: ViewHolder) {
        super.bind(holder)

        holder.itemView.style {
            // For a height of zero or less the style block sets nothing, so the view keeps
            // whatever height it already has.
            if (heightDp > 0) {
                layoutHeightDp(heightDp)
                layoutWidth(ViewGroup.LayoutParams.MATCH_PARENT)

            }
        }
    }

    class ViewHolder: BaseEpoxyHolder()
}
