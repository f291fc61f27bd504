/*
 * Shows one fixed tracker test layout when created, with no other behaviour.
 */
package com.dravoro.in_house_tracking.internal.debug

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.dravoro.tracker.R

class KTrackerTestActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.cs_tracker_activity_test)
    }
}
