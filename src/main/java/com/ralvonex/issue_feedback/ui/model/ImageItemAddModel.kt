/*
 * Epoxy model for the add-image tile: each bind binds the holder's view and hands its add button
 * the onAdd listener.
 */
package com.ralvonex.issue_feedback.ui.model

import android.view.View
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.ralvonex.R
import com.ralvonex.adapter.BaseEpoxyHolder2
import com.ralvonex.databinding.ModelIssueFeedbackImageAddBinding

@EpoxyModelClass
abstract class ImageItemAddModel : EpoxyModelWithHolder<BaseEpoxyHolder2>() {

    /**
     * DoNotHash leaves the listener out of Epoxy's diffing, so a fresh lambda alone does not mark
     * the model changed.
     */
    @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash)
    lateinit var onAdd: View.OnClickListener

    override fun getDefaultLayout(): Int = R.layout.model_issue_feedback_image_add

    override fun bind(holder: BaseEpoxyHolder2) {
        super.bind(holder)
        val view = ModelIssueFeedbackImageAddBinding.bind(holder.containerView)
        view.add.setOnClickListener(onAdd)
    }

}
