/*
 * Epoxy model for one selectable store row: bind writes the name, shows the address only when it
 * is non-null, and attaches the click listener to the whole row root.
 */
package com.ralvonex.modules.fnb_module.select_store.epoxy_model

import android.view.View
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.ralvonex.R
import com.ralvonex.adapter.BaseEpoxyHolder
import com.ralvonex.databinding.ModelFnbVoucherStoreLayoutBinding

@EpoxyModelClass
abstract class FnbVoucherStoreModel : EpoxyModelWithHolder<FnbVoucherStoreModel.Holder>() {
    @EpoxyAttribute
    var storeName: String? = null
    @EpoxyAttribute
    var storeAddress: String? = null
    @EpoxyAttribute
    var listener: View.OnClickListener? = null

    override fun getDefaultLayout(): Int {
        return R.layout.model_fnb_voucher_store_layout
    }

    override fun bind(holder: Holder) {
        super.bind(holder)
        holder.binding.run {
            storeNameTv.text = storeName
            // An empty but non-null address still shows the text view, and only null hides it;
            // both branches set visibility because the view may be recycled.
            storeAddress?.let {
                storeAddressTv.text = it
                storeAddressTv.visibility = View.VISIBLE
            } ?: run {
                storeAddressTv.visibility = View.GONE
            }
            // Passing a null listener here clears any handler left over from an earlier binding of
            // this recycled view.
            root.setOnClickListener(listener)
        }
    }

    class Holder : BaseEpoxyHolder() {
        lateinit var binding: ModelFnbVoucherStoreLayoutBinding

        override fun bindView(itemView: View) {
            super.bindView(itemView)
            this.binding = ModelFnbVoucherStoreLayoutBinding.bind(itemView)
        }
    }
}
