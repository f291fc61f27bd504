/*
 * Hosts the tracker test screen, inflating its layout after the base activity setup.
 */
package com.ralvonex.activity.test.tracker

import android.os.Bundle
import com.ralvonex.R
import com.ralvonex.activity.test.BaseTestingCompatActivity

class KTrackerTestActivity : BaseTestingCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.cs_tracker_activity_test)
    }
}
