/*
 * A tappable Epoxy row that opens EventPoliceDialogFragment with the policy text it was built
 * with. The row only holds the string, and all HTML rendering happens in the dialog.
 */
package com.ralvonex.modules.order_detail.view.widget.content.event

import android.view.View
import android.view.ViewParent
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.ralvonex.R

class EventPoliceModel(private val eventPolice: String) :
    EpoxyModelWithHolder<EventPoliceModel.ViewHolder>() {
    override fun createNewHolder(parent: ViewParent) = ViewHolder()

    override fun getDefaultLayout(): Int = R.layout.view_order_detail_event_event_policy

    override fun bind(holder: ViewHolder) {
        super.bind(holder)

        // The listener is set on each bind, so a recycled holder opens this model's policy.
        holder.textView.setOnClickListener {
            val context = holder.textView.context
            // The cast requires the view's context to be an AppCompatActivity, because the dialog
            // is shown through its supportFragmentManager under the "event_policy_dialog" tag.
            EventPoliceDialogFragment.newInstance(eventPolice)
                .show((context as AppCompatActivity).supportFragmentManager, "event_policy_dialog")
        }
    }

    inner class ViewHolder : EpoxyHolder() {
        lateinit var textView: TextView

        override fun bindView(itemView: View) {
            textView = itemView.findViewById(R.id.title_tv)
        }
    }
}
