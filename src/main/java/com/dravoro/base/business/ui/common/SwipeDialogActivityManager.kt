package com.dravoro.base.business.ui.common

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import com.dravoro.base.business.ui.util.BaseSwipeDialogActivityHelper

/**
 * Sets up an activity as a swipe dialog, using the margin and header options passed in its intent.
 * */
class SwipeDialogActivityManager {

    companion object {

        @JvmStatic
        public fun init(activity : AppCompatActivity, intent : Intent) {
            // Missing extras fall back to a 0.1 top margin and a visible header; the helper
            // applies them to the activity on construction.
            BaseSwipeDialogActivityHelper(
                activity , intent.getFloatExtra("dialog_attribute_margin_top", 0.1f) ,
                intent.getBooleanExtra("dialog_attribute_no_header" , false)
            )
        }

    }

}
