/*
 * Builds a traveler-info block at bind time. The holder caches the root LinearLayout from the
 * default layout. On each bind, a title view and one TextView for each non-blank entry are
 * inflated into that layout. Hotel API or combo templates get the contact-info title string, and
 * all other cases, including a null templateId, get the other string. The views are rebuilt on
 * every bind, so no rows from a recycled item remain.
 */
package com.ralvonex.modules.checkout_orderdetail.view.recycler_model

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewParent
import android.widget.LinearLayout
import android.widget.TextView

import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.dravoro.base.business.constant.ActivityTemplateIdConstants
import com.ralvonex.R

/**
 * Epoxy model that lists traveler info lines under a title; a null or empty list clears the holder's
 * views and adds nothing.
 */
class TravelerInfoModel(private val mInfoList: List<String>?, private val mContext: Context, private val templateId: Int? = -1) :
    EpoxyModelWithHolder<TravelerInfoModel.ViewHolder>() {

    class ViewHolder : EpoxyHolder() {
        lateinit var mLinearLayout: LinearLayout
        override fun bindView(itemView: View) {
            // Epoxy must call bindView before bind, because mLinearLayout is lateinit and reading
            // it earlier throws.
            mLinearLayout = itemView.findViewById(R.id.root_layout)
        }

    }

    private fun createTitleView(): TextView {
        val titleView = LayoutInflater.from(mContext).inflate(R.layout.view_checkout_traveler_info_title, null)
                as TextView
        // templateId defaults to -1, so only an explicit null skips the check; whether -1 matches
        // depends on isHotelApiOrCombo.
        if (templateId != null) {
            if (ActivityTemplateIdConstants.isHotelApiOrCombo(templateId)) {
                titleView.text = mContext.getString(R.string.hotel_api_order_detail_contact_info)
            } else {
                titleView.text = mContext.getString(R.string._17565)
            }
        } else {
            titleView.text = mContext.getString(R.string._17565)
        }

        return titleView
    }

    private fun createItemView(item: String): View {
        val view = LayoutInflater.from(mContext).inflate(R.layout.model_checkout_traveler_info, null) as TextView
        view.text = item
        return view
    }

    override fun createNewHolder(parent: ViewParent): ViewHolder {
        return ViewHolder()
    }

    override fun getDefaultLayout(): Int {
        return R.layout.view_checkout_traveler_info_item
    }

    override fun bind(holder: ViewHolder) {
        super.bind(holder)
        // The layout is cleared before the empty check, so a recycled holder bound to an empty
        // list shows nothing instead of stale rows.
        holder.mLinearLayout.removeAllViews()
        // 过滤空字符串
        if (mInfoList.isNullOrEmpty())
            return
        mInfoList?.let {
            holder.mLinearLayout.let { root ->
                root.removeAllViews()
                // The title is added whenever the list has any entry, even if every entry is
                // blank; for example, ["", " "] gives a title with no rows under it.
                root.addView(createTitleView())
                it.forEach { item ->
                    if (item.isNotBlank()) {
                        val subItemView: View = createItemView(item)
                        root.addView(subItemView)
                    }
                }
            }
        }

    }
}
