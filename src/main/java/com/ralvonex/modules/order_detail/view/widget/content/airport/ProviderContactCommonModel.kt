/*
 * An Epoxy model that shows one provider contact entry as a name label followed by its values in a
 * flexbox. When Epoxy binds the item view, the inner ViewHolder finds the root, name and flexbox
 * views and then calls the open onBindView hook, which subclasses may override. On each bind, bind
 * sets the name and rebuilds the flexbox children from contactBean.values, one TextView per value.
 */
package com.ralvonex.modules.order_detail.view.widget.content.airport

import android.content.Context
import android.util.TypedValue
import android.view.View
import android.view.ViewParent
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.google.android.flexbox.FlexboxLayout
import com.dravoro.order_external.order_detail.bean.AirportTransferBean
import com.ralvonex.R

/**
 * 其他 Provider 联系方式
 */
open class ProviderContactCommonModel(
    val context: Context,
    private val contactBean: AirportTransferBean.ContactBean
) : EpoxyModelWithHolder<ProviderContactCommonModel.ViewHolder>() {

    private fun createValueView(value: String, index: Int): View {
        val textView = TextView(context)
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.toFloat())
        textView.setTextColor(ContextCompat.getColor(textView.context, R.color.activity_title))
        // Every value except the last gets a trailing comma and space; for values a, b, c the
        // texts are "a, ", "b, " and "c".
        textView.text = if (index == contactBean.values.size - 1) value else "$value, "
        return textView
    }

    override fun getDefaultLayout(): Int {
        return R.layout.model_contact_other_style
    }

    override fun createNewHolder(parent: ViewParent): ViewHolder {
        return ViewHolder()
    }

    override fun bind(holder: ViewHolder) {
        super.bind(holder)
        holder.mContactNameTv.text = contactBean.typeName
        // Holders are reused, so old value views are removed first; without this, entries would
        // pile up on each bind.
        holder.mContactLayout.removeAllViews()
        // A null values list leaves the flexbox empty, and only the name is shown.
        if (contactBean.values != null) {
            val size: Int = contactBean.values.size
            for (i in 0 until size) {
                holder.mContactLayout.addView(createValueView(contactBean.values[i], i))
            }
        }
    }

    open fun onBindView(viewHolder: ViewHolder) {

    }

    inner class ViewHolder : EpoxyHolder() {
        lateinit var mRootLayout: LinearLayout
        lateinit var mContactNameTv: TextView
        lateinit var mContactLayout: FlexboxLayout
        override fun bindView(itemView: View) {
            // The layout root must be a LinearLayout or this cast throws.
            mRootLayout = itemView as LinearLayout
            mContactLayout = itemView.findViewById(R.id.flex_box_layout)
            mContactNameTv = itemView.findViewById(R.id.contact_name_tv)
            onBindView(this)
        }
    }
}
