package com.ralvonex.modules.activity_detail.view.model

import android.content.Intent
import android.view.View
import android.view.ViewParent
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.dravoro.eventtrack.ga.GaEventTracker
import com.dravoro.eventtrack.ga.constant.ScreenConstant
import com.ralvonex.R
import com.ralvonex.activity.HelpCentreActivity
import com.ralvonex.activity.WebViewActivity

/**
 * FAQ block of the things-to-do detail page (item_specific_activity_faq, as ActivityFAQModel): the
 * activity's FAQ link (hidden without a url) opens in the in-app web view, the help centre entry
 * opens the help centre. Clicks are tracked on the activity screen with the activity id, as the
 * page's other events.
 */
class FaqModel(
    private val url: String?,
    private val templateId: Int,
    private val activityId: String
) : EpoxyModelWithHolder<FaqModel.Holder>() {

    override fun id(id: CharSequence?): FaqModel = apply { super.id(id) }

    override fun getDefaultLayout(): Int = R.layout.item_specific_activity_faq

    override fun createNewHolder(parent: ViewParent): Holder = Holder()

    override fun bind(holder: Holder) {
        super.bind(holder)
        val hasUrl = !url.isNullOrEmpty()
        holder.related.visibility = if (hasUrl) View.VISIBLE else View.GONE
        holder.relatedLine.visibility = if (hasUrl) View.VISIBLE else View.GONE
        holder.related.setOnClickListener { v ->
            v.context.startActivity(Intent(v.context, WebViewActivity::class.java).apply {
                putExtra("intent_data_weblink", url)
                putExtra("intent_data_reset_url", false)
            })
            GaEventTracker.pushEvent(ScreenConstant.ACTIVITY_SCREEN, "Activity FAQ Q&A Clicked", activityId, templateId)
        }
        holder.helpCenter.setOnClickListener { v ->
            HelpCentreActivity.actionStart(v.context)
            GaEventTracker.pushEvent(ScreenConstant.ACTIVITY_SCREEN, "Activity FAQ Help Center Clicked", activityId, templateId)
        }
    }

    class Holder : EpoxyHolder() {
        lateinit var related: View
        lateinit var relatedLine: View
        lateinit var helpCenter: View

        override fun bindView(itemView: View) {
            related = itemView.findViewById(R.id.related)
            relatedLine = itemView.findViewById(R.id.related_line)
            helpCenter = itemView.findViewById(R.id.help_center)
        }
    }
}
