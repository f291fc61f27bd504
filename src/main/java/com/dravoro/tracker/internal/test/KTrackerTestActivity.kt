/*
 * A test screen that only inflates its layout. All behavior lives in the views declared in that
 * layout.
 */
package com.dravoro.tracker.internal.test

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.dravoro.tracker.R

internal class KTrackerTestActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.cs_tracker_activity_test)
    }
}
