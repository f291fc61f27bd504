/*
 * Test activity that shows the cable migration test layout and sets a fixed title on the screen.
 */
package com.ralvonex.activity.test.cable

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.dravoro.R

class CableMigrateTestActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_cable_migrate_testing)
        title = "Cable测试页面"
    }
}
