package com.ralvonex.modules.hotel.white_label.view.widget.epoxy_model

import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.dravoro.R
import com.ralvonex.adapter.BaseEpoxyHolder

/**
 * Header of the child age rows of the person-and-room filter; its text is the layout's own.
 */
@EpoxyModelClass(layout = R.layout.model_hotel_white_label_children_description)
abstract class ChildrenDescriptionModel : EpoxyModelWithHolder<BaseEpoxyHolder>()
