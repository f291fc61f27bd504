/*
 * Shows a bottom-sheet prompt that sends the user on to the full feedback form or dismisses
 * itself. onCreate inflates the binding and then calls setupViews, which reads the screenshot URI
 * and timestamp from the launching intent and wires three buttons. Report forwards both values
 * unchanged to IssueFeedbackActivity, close simply finishes, and the no-reminder link records a
 * don't-show-again choice through ReminderHelper before finishing. Every path ends in finish, so
 * the prompt never stays on the back stack. The sheet height is applied only after the first
 * layout pass.
 */
package com.ralvonex.issue_feedback.ui

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.UnderlineSpan
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.dravoro.base.business.ui.util.ContentSize
import com.dravoro.galileo.page_tracker.GalileoPage
import com.dravoro.tracker.external.page.KTrackerPage
import com.dravoro.tracker.external.trackModule
import com.ralvonex.R
import com.ralvonex.databinding.ActivityIssueFeedbackEntranceBinding
import com.ralvonex.issue_feedback.ReminderHelper

@KTrackerPage(name = "ScreenshotFeedbackPopup")
@GalileoPage(spm = "ScreenshotFeedbackPopup")
internal class IssueFeedbackEntranceActivity : AbsIssueFeedbackStateAwareActivity() {
    /**
     * FIT mode pairs with the measured-height ContentSize.Fit passed in applySheetStyle.
     */
    override fun getSheetSizeMode(): SheetSizeMode = SheetSizeMode.FIT

    companion object {
        /**
         * Keys are read here from the incoming intent and reused unchanged on the intent sent to
         * IssueFeedbackActivity.
         */
        const val EXTRA_IMAGE_URI = "com.ralvonex.extra.IMAGE_URI"
        const val EXTRA_TIMESTAMP_MILLIS = "com.ralvonex.extra.TIMESTAMP_MILLIS"

        private fun onCloseClick(activity: IssueFeedbackEntranceActivity, view: View) {
            activity.finish()
        }
        private fun onDontAskClick(activity: IssueFeedbackEntranceActivity, view: View) {
            ReminderHelper.setDontShowAgain(activity)
            activity.finish()
        }
        private fun openIssueFeedback(
            activity: IssueFeedbackEntranceActivity,
            imageUri: Uri?,
            timestampMillis: Long,
            view: View
        ) {
            // A null imageUri is still put as an extra; the receiver gets null for that key.
            Intent(activity, IssueFeedbackActivity::class.java).apply {
                putExtra(EXTRA_IMAGE_URI, imageUri)
                putExtra(EXTRA_TIMESTAMP_MILLIS, timestampMillis)
                activity.startActivity(this)
            }
            // Finishing after startActivity removes the prompt, so Back from the form does not
            // return to it.
            activity.finish()
        }

        private fun applySheetStyle(activity: IssueFeedbackEntranceActivity, layout: ConstraintLayout) {
            // measuredHeight is 0 until a layout pass has run, which is why this is only reached
            // through layout.post.
            val contentSize = ContentSize.Fit(layout.measuredHeight)
            activity.bindBottomSheetStyle(contentSize)
        }
    }

    /**
     * Assigned in onCreate before setupViews reads it; any earlier access throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivityIssueFeedbackEntranceBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Passing the content view as parent gives correct layout params, while attachToRoot false
        // leaves attaching to setContentView.
        binding = ActivityIssueFeedbackEntranceBinding.inflate(layoutInflater, findViewById(android.R.id.content), false)
        setContentView(binding.root)
        handleEdgeToEdge(binding.root)
        setupViews()
    }

    private fun setupViews() {
        binding.issueFeedbackEntranceLayout.also { layout ->
            layout.post {
                applySheetStyle(this, layout)
            }
        }

        val imageUrl = intent.getParcelableExtra<Uri>(EXTRA_IMAGE_URI)
        // -1 is the default when the caller supplied no timestamp, and it is forwarded as-is.
        val timestampMillis = intent.getLongExtra(EXTRA_TIMESTAMP_MILLIS, -1)
        binding.report.setOnClickListener {
            openIssueFeedback(this, imageUrl, timestampMillis, it)
        }
        binding.report.trackModule("ReportIssue").trackExposure()
            .trackClick()
        binding.title.close.setOnClickListener {
            onCloseClick(this, it)
        }
        binding.title.close.trackModule("CloseBtn").trackExposure()
            .trackClick()

        // X days no reminder
        SpannableString(getString(R.string._207046)).apply {
            // The span covers the whole string, from 0 to length, so the entire label is
            // underlined like a link.
            setSpan(UnderlineSpan(), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }.also {
            binding.xDaysNoReminder.text = it
        }
        binding.xDaysNoReminder.setOnClickListener {
            onDontAskClick(this, it)
        }
        binding.xDaysNoReminder.trackModule("DoNotAskInXDay").trackExposure()
            .trackClick()
    }
}
