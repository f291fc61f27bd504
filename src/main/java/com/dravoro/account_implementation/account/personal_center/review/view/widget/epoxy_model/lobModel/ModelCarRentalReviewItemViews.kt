// View accessors for layout model_car_rental_review_item.xml, in the form kotlinx.android.synthetic generated them
// (that compiler plugin no longer works): one property per view id the code of CarRentalReviewItemModel.kt uses.
package com.dravoro.account_implementation.account.personal_center.review.view.widget.epoxy_model.lobModel

import com.dravoro.cashier_implementation.ui.adapter.model.base.BaseEpoxyHolder
import com.ralvonex.R
import androidx.recyclerview.widget.RecyclerView

internal val BaseEpoxyHolder.recycler_view: RecyclerView
    get() = containerView.findViewById<RecyclerView>(R.id.recycler_view)!!
