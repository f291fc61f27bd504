/*
 * Epoxy model for a section title row, with an optional text button on the right. Bind sets the
 * title from a string resource. The right button is shown with its text and click callback only
 * when showRightButton is true; otherwise it is set to GONE.
 */
package com.dravoro.account_implementation.account.personal_center.cash_credit.view.widget.epoxy_model

import android.view.View
import android.widget.TextView
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.dravoro.account_implementation.R
import com.ralvonex.adapter.BaseEpoxyHolder

@EpoxyModelClass
abstract class GiftCardTitleModel : EpoxyModelWithHolder<GiftCardTitleModel.ViewHolder>() {

    /**
     * Must be set to a real string resource before binding, because setText resolves this id and
     * -1 is not a valid resource.
     */
    @EpoxyAttribute
    var titleResId = -1

    @EpoxyAttribute
    var showRightButton = false

    @EpoxyAttribute
    var rightClick: (()->Unit)? = null

    @EpoxyAttribute
    var rightButtonText = ""

    override fun getDefaultLayout(): Int = R.layout.model_gift_card_title

    class ViewHolder : BaseEpoxyHolder() {
        val activityTitleTv by bind<TextView>(R.id.item_activity_tv_title)
        val rightButton by bind<TextView>(R.id.right_button)
    }
    override fun bind(holder: ViewHolder) {
        super.bind(holder)
        holder.activityTitleTv.setText(titleResId)

        holder.rightButton.run {
            // When the button is hidden, the text and listener from a previous bind stay on the
            // recycled view, but a GONE view receives no taps, so they are never reached.
            visibility = if (showRightButton) View.VISIBLE else View.GONE
            if (showRightButton) {
                text = rightButtonText
                // A tap runs the callback only if rightClick is non-null.
                setOnClickListener {
                    rightClick?.invoke()
                }
            }
        }
    }
}
