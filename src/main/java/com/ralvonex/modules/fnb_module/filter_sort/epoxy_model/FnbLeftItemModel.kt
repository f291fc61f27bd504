/*
 * Epoxy row for one filter entity, showing its name with its count. When select is true the title
 * is bold on a white background, otherwise normal on a transparent one; selectChildren toggles the
 * dot view, and a tap hands the bound entity to itemClickFun. The Holder caches the view binding
 * so bind() only restyles and rewires the row.
 */
package com.ralvonex.modules.fnb_module.filter_sort.epoxy_model

import android.graphics.Typeface
import android.view.View
import androidx.core.content.ContextCompat
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.ralvonex.R
import com.ralvonex.adapter.BaseEpoxyHolder
import com.ralvonex.databinding.LayoutFnbNewFilterLeftItemBinding
import com.ralvonex.modules.fnb_module.filter_sort.FnbFilterAndSortBarView
import com.ralvonex.modules.fnb_module.filter_sort.entityCount
import com.ralvonex.modules.fnb_module.filter_sort.entityName

@EpoxyModelClass
public abstract class FnbLeftItemModel : EpoxyModelWithHolder<FnbLeftItemModel.Holder>() {

    /**
     * Plain field rather than an Epoxy attribute, so it is left out of the model's equality used
     * for diffing; only entity is compared.
     */
    public var select = false

    public var selectChildren = false

    @field:EpoxyAttribute
    public lateinit var entity: FnbFilterAndSortBarView.IFilterEntity

    public var itemClickFun: ((FnbFilterAndSortBarView.IFilterEntity) -> Unit)? = null

    override fun getDefaultLayout() = R.layout.layout_fnb_new_filter_left_item

    override fun bind(holder: Holder) {
        super.bind(holder)
        holder.binding.let {
            // Example: an entity with name "Cuisine" and count 12 renders as "Cuisine (12)".
            it.titleTv.text = "${entity.entityName} (${entity.entityCount})"

            if (select) {
                // Typeface.create builds on the view's current typeface, so both branches set the
                // style explicitly; otherwise a recycled row could keep bold from an earlier bind.
                it.titleTv.typeface = Typeface.create(it.titleTv.typeface, Typeface.BOLD)
                it.root.setBackgroundColor(
                    ContextCompat.getColor(
                        it.root.context,
                        R.color.white
                    )
                )
            } else {
                it.titleTv.typeface = Typeface.create(it.titleTv.typeface, Typeface.NORMAL)
                it.root.setBackgroundColor(
                    ContextCompat.getColor(
                        it.root.context,
                        R.color.transparent
                    )
                )
            }

            // INVISIBLE rather than GONE keeps the dot's layout space, so the row's layout does
            // not shift when selectChildren changes.
            it.pointView.visibility = if (!selectChildren) View.INVISIBLE else View.VISIBLE

            it.root.setOnClickListener {
                // Passes the entity bound to this model, and itemClickFun is read at tap time, so
                // null makes the tap do nothing.
                itemClickFun?.invoke(entity)
            }
        }
    }

    public class Holder : BaseEpoxyHolder() {

        lateinit var binding: LayoutFnbNewFilterLeftItemBinding

        public override fun bindView(itemView: View) {
            super.bindView(itemView)
            binding = LayoutFnbNewFilterLeftItemBinding.bind(itemView)
        }
    }
}
