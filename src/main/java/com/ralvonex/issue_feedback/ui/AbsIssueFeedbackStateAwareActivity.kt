package com.ralvonex.issue_feedback.ui

import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.dravoro.base.business.ui.AbsBottomSheetActivity
import com.ralvonex.issue_feedback.IssueFeedbackController

abstract class AbsIssueFeedbackStateAwareActivity : AbsBottomSheetActivity() {

    /**
     * Registering a new listener replaces any listener already set on this view through
     * ViewCompat.
     */
    open fun handleEdgeToEdge(view: View) {
        ViewCompat.setOnApplyWindowInsetsListener(view) { view, windowInsets ->
            applyBottomInsetPadding(view, windowInsets)
        }
    }

    override fun onResume() {
        super.onResume()
        // Every resume is matched by markEnding in onPause, so subclasses that override either
        // method must call super to keep the pair balanced.
        IssueFeedbackController.markStarting()
    }

    override fun onPause() {
        super.onPause()
        IssueFeedbackController.markEnding()
    }
    companion object {
        /**
         * Applies bottom padding to the given [view] to account for the system bars.
         *
         * The view's `left`, `top`, and `right` paddings are preserved, and only the
         * `bottom` padding is updated to match the bottom system bar inset.
         *
         * @param view The view to apply bottom padding to.
         * @param insets The [WindowInsetsCompat] provided by [ViewCompat.setOnApplyWindowInsetsListener].
         * @return The same [WindowInsetsCompat] instance (unchanged), suitable for returning
         *         directly from the insets listener.
         */
        fun applyBottomInsetPadding(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
            // Only system bars are counted, so the keyboard (IME) inset does not change the
            // padding.
            val bottomInset = insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom
            view.setPadding(
                view.paddingLeft,
                view.paddingTop,
                view.paddingRight,
                bottomInset,
            )
            // The insets are returned unconsumed, so child views still receive them.
            return insets
        }
    }
}
