/*
 * Shows CheckoutResultBean items in a RecyclerView, one inflated ItemDialogListBinding row per
 * item with its icon, title and content.
 */
package com.dravoro.cashier_implementation.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dravoro.base_library.image.ImageLoaderWrapper
import com.dravoro.cashier_implementation.databinding.ItemDialogListBinding
import com.dravoro.cashier_implementation.model.bean.CheckoutResultBean

class DialogListAdapter constructor(
    var items: List<CheckoutResultBean.ItemBean>? = listOf()
) : RecyclerView.Adapter<DialogListAdapter.ViewHolder>() {

    class ViewHolder(val binding: ItemDialogListBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * A null list counts as empty.
     */
    override fun getItemCount() = items?.size ?: 0

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items?.get(position)
        holder.binding.apply {
            // Icon loading is left to ImageLoaderWrapper; null fields are passed through as they
            // are.
            ImageLoaderWrapper.displayImageDirectly(item?.icon, dialogListIcon)
            dialogListTitle.text = item?.title
            dialogListContent.text = item?.content
        }
    }

    /**
     * attachToParent is false because RecyclerView adds the row itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(
        ItemDialogListBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    )
}
