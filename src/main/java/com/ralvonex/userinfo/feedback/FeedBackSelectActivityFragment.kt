/*
 * Shows a bottom sheet asking which kind of activity the feedback is about. Choosing an existing
 * booking or a recently viewed item opens FeedbackSelectActivity with the matching type. The
 * other-activity choice posts a FeedbackSelectActivityBean on the event bus instead of opening a
 * screen. Every choice, and the close button, dismisses the sheet.
 */
package com.ralvonex.userinfo.feedback

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton

import androidx.fragment.app.FragmentManager

import com.dravoro.base_library.utils.EventBusHelper
import com.dravoro.base_library.views.BaseBottomSheetDialogFragment
import com.ralvonex.R

class FeedBackSelectActivityFragment : BaseBottomSheetDialogFragment() {

    companion object {
        fun newInstance(): FeedBackSelectActivityFragment {
            return FeedBackSelectActivityFragment()
        }

        fun show(fragmentManager: FragmentManager) {
            val dialog = newInstance()
            dialog.show(fragmentManager, "FeedBackSelectActivityFragment")
        }
    }

    override fun getLayoutView(inflater: LayoutInflater?, container:
    ViewGroup?, savedInstanceState: Bundle?): View? {

        return inflater?.inflate(R.layout.fragment_feedback_select_activity, container,
                false)
    }

    override fun initView(contentView: View?) {
        // The non-null cast throws if contentView is null. Once it succeeds, contentView counts as
        // non-null, which lets the next lines call it without a safe call.
        val closeBtn = contentView?.findViewById<ImageButton>(R.id
            .china_rail_product_timetable_close_btn) as ImageButton
        val existingBookingView = contentView.findViewById<FrameLayout>(R.id.fl_existing_booking) as FrameLayout
        val recentlyViewedView = contentView.findViewById<FrameLayout>(R.id.fl_recently_viewed) as FrameLayout
        val otherActivityView = contentView.findViewById<FrameLayout>(R.id.fl_other_activity) as FrameLayout

        closeBtn.setOnClickListener {
            this.dismiss()
        }

        existingBookingView.setOnClickListener {
            // If the fragment has no context, the jump is skipped, but the sheet is still
            // dismissed.
            context?.let { it1 -> FeedbackSelectActivity.jump(it1, FeedbackSelectActivity.FRAGMENT_EXISTING_BOOKING) }
            this.dismiss()
        }
        recentlyViewedView.setOnClickListener {
            context?.let { it1 -> FeedbackSelectActivity.jump(it1, FeedbackSelectActivity.FRAGMENT_RECENTLY_VIEWED) }
            this.dismiss()
        }

        otherActivityView.setOnClickListener {
            // Subscribers get a bean with -1 as its first value and the other_activity key, the
            // same text as FRAGMENT_OTHER_ACTIVITY, which FeedbackSelectActivity has no branch
            // for.
            EventBusHelper.postEvent(FeedbackSelectActivityBean(-1, "Other Activity", "other_activity", "", ""))
            this.dismiss()
        }
    }

}
