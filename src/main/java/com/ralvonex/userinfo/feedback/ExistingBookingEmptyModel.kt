/*
 * Epoxy model for the empty state of the existing-booking list: it inflates the
 * empty_view_existing_booking layout, and its holder adds nothing to BaseEpoxyHolder.
 */
package com.ralvonex.userinfo.feedback

import android.view.ViewParent
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.ralvonex.R
import com.ralvonex.adapter.BaseEpoxyHolder

class ExistingBookingEmptyModel : EpoxyModelWithHolder<ExistingBookingEmptyModel.ViewHolder>() {

    override fun getDefaultLayout(): Int {
        return R.layout.empty_view_existing_booking
    }


    override fun createNewHolder(parent: ViewParent): ViewHolder {
        return ViewHolder()
    }

    class ViewHolder : BaseEpoxyHolder() {

    }
}
