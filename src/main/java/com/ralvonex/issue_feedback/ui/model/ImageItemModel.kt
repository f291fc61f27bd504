/*
 * Epoxy model for one picked image in the issue-feedback list: each bind shows uri in the image
 * view and wires the delete button to onDelete.
 */
package com.ralvonex.issue_feedback.ui.model

import android.net.Uri
import android.view.View
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.ralvonex.R
import com.ralvonex.adapter.BaseEpoxyHolder2
import com.ralvonex.databinding.ModelIssueFeedbackImageBinding

@EpoxyModelClass
abstract class ImageItemModel : EpoxyModelWithHolder<BaseEpoxyHolder2>() {

    /**
     * Not hashed, so a new listener instance alone does not make Epoxy treat the item as changed;
     * uri, which is hashed, does.
     */
    @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash)
    lateinit var onDelete: View.OnClickListener

    @EpoxyAttribute
    lateinit var uri: Uri

    override fun getDefaultLayout(): Int = R.layout.model_issue_feedback_image

    override fun bind(holder: BaseEpoxyHolder2) {
        super.bind(holder)
        val binding = ModelIssueFeedbackImageBinding.bind(holder.containerView)
        binding.image.loadLocal(uri)
        binding.delete.setOnClickListener(onDelete)
    }

}
