/*
 * Feeds a RecyclerView with one text label per navigation entry. Each label shows the entry's
 * title, and tapping it calls clickEvent with that entry. The list is held by reference and is not
 * copied.
 */
package com.ralvonex.modules.voucher.new_voucher.implementation.view.controller

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.ralvonex.R
import com.ralvonex.modules.voucher.new_voucher.implementation.model.VoucherNavigationParam

/**
 * @desc : 导航recyclerView的adapter
 */
class VoucherNavigationAdapter(
    private val mNavigationEntityList: ArrayList<VoucherNavigationParam>,
    val clickEvent: (VoucherNavigationParam) -> Unit
) : RecyclerView.Adapter<VoucherNavigationAdapter.NavigationHolder>() {
    override fun getItemCount(): Int {
        return mNavigationEntityList.size
    }

    override fun onBindViewHolder(holder: NavigationHolder, position: Int) {
        // The holder is reused, so both the text and the click listener are set again on every
        // bind.
        holder.mTvLable.text = mNavigationEntityList[position].titleText
        holder.mTvLable.setOnClickListener {
            // Reports the entry at the position this holder was bound to.
            clickEvent.invoke(mNavigationEntityList[position])
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NavigationHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.item_vouncher_modularization_navigation, parent, false)
        return NavigationHolder(view)
    }

    class NavigationHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The view is looked up once when the holder is created, not on each bind.
         */
        val mTvLable: TextView = itemView.findViewById<View>(R.id.item_navigation_tv_lable) as TextView
    }
}
