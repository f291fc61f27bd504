/*
 * Shows the confirmation sheet after a report is sent. Close and done both only finish the
 * activity. As on the entrance sheet, binding is inflated in onCreate before setupViews, and the
 * sheet height is fitted from the layout's measured height once it has been laid out.
 */
package com.ralvonex.issue_feedback.ui

import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.dravoro.base.business.ui.util.ContentSize
import com.dravoro.galileo.page_tracker.GalileoPage
import com.dravoro.tracker.external.page.KTrackerPage
import com.ralvonex.databinding.ActivityIssueFeedbackSuccessBinding

@KTrackerPage(name = "ScreenshotFeedbackSuccessful")
@GalileoPage(spm = "ScreenshotFeedbackSuccessful")
internal class IssueFeedbackSuccessActivity : AbsIssueFeedbackStateAwareActivity() {
    override fun getSheetSizeMode(): SheetSizeMode = SheetSizeMode.FIT

    companion object {
        private fun applySheetStyle(activity: IssueFeedbackSuccessActivity, layout: ConstraintLayout) {
            // Uses the measured height, which is only non-zero after layout; setupViews therefore
            // reaches this through post.
            val contentSize = ContentSize.Fit(layout.measuredHeight)
            activity.bindBottomSheetStyle(contentSize)
        }

        private fun onCloseClick(activity: IssueFeedbackSuccessActivity, view: View) {
            activity.finish()
        }
        private fun onDoneClick(activity: IssueFeedbackSuccessActivity, view: View) {
            activity.finish()
        }
    }

    lateinit var binding: ActivityIssueFeedbackSuccessBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated with the content view as parent for layout params but not attached;
        // setContentView does the attaching.
        binding = ActivityIssueFeedbackSuccessBinding.inflate(layoutInflater, findViewById(android.R.id.content), false)
        setContentView(binding.root)
        handleEdgeToEdge(binding.root)
        setupViews()
    }

    private fun setupViews() {
        binding.issueFeedbackSuccessLayout.also { layout ->
            layout.post {
                applySheetStyle(this, layout)
            }
        }
        binding.title.close.setOnClickListener {
            onCloseClick(this, it)
        }
        // Done behaves exactly like close; both dismiss the sheet with no further action.
        binding.done.setOnClickListener {
            onDoneClick(this, it)
        }
    }
}
