/*
 * Adapts the shared review photo gallery into a tab with no title, no top margin on its list and a
 * gray background, and starts loading photos only when its arguments allow it. initData reads the
 * SHOULD_SHOW_IMAGE and TEMPLATE_ID argument keys, and a pool passed to setRecycledViewPool before
 * initData runs is attached to the list.
 */
package com.ralvonex.modules.activity_detail.view

import android.view.View
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.dravoro.base.business.constant.ActivityTemplateIdConstants
import com.ralvonex.R
import com.ralvonex.fragment.ReviewPhotoGalleryFragment

class CustomerPhotoFragment : ReviewPhotoGalleryFragment() {
    private var recycledViewPool: RecyclerView.RecycledViewPool? = null
    var text: String? = null
    override fun updateEmptyState(isEmpty: Boolean) {
        noPhotoText.visibility = if (isEmpty) View.VISIBLE else View.GONE
    }


    override fun initData() {
        val constraintSet1 = ConstraintSet()
        constraintSet1.clone(rootLayout)
        // Clones the current constraints first, so only the top margin of the photo list changes
        // and the rest of the layout stays as it is.
        constraintSet1.setMargin(R.id.load_more_recycler_view_photo, ConstraintSet.TOP, 0)
        constraintSet1.applyTo(rootLayout)
        rootLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.gray_down_background))
        recycledViewPool?.run {
            loadMoreRecyclerView.setRecycledViewPool(this)
        }

        // no title
        titleView.visibility = View.GONE

        val shouldShowImage = arguments?.getBoolean(SHOULD_SHOW_IMAGE) ?: false
        // A missing template argument is passed to isFnb as 0.
        if (ActivityTemplateIdConstants.isFnb(arguments?.getInt(TEMPLATE_ID) ?: 0)) {
            noPhotoText.text = getString(R.string.fnb_event_details_gallery_tab_no_photo)
        }

        // The superclass load runs only when the argument is true; a missing argument counts as
        // false, so the no-photo text shows and no loading indicator appears.
        if (shouldShowImage) {
            loadIndicator.visibility = View.VISIBLE
            noPhotoText.visibility = View.GONE
            super.initData()
        } else {
            noPhotoText.visibility = View.VISIBLE
            loadIndicator.visibility = View.GONE
        }
    }

    /**
     * Returns this so the call can be chained after newInstance.
     */
    fun setRecycledViewPool(recycledViewPool: RecyclerView.RecycledViewPool?): CustomerPhotoFragment {
        this.recycledViewPool = recycledViewPool
        return this
    }

    companion object {
        @kotlin.jvm.JvmField
        val SHOULD_SHOW_IMAGE = "should_show_image"

        @kotlin.jvm.JvmField
        val TEMPLATE_ID = "template_id"

        fun newInstance(): CustomerPhotoFragment {
            return CustomerPhotoFragment()
        }
    }
}
