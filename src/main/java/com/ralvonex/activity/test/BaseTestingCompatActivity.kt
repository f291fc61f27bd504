/*
 * Same access gate as BaseTestingActivity, but for screens built on AppCompatActivity; it finishes
 * the screen when TestingAccessController refuses access.
 */
package com.ralvonex.activity.test

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

abstract class BaseTestingCompatActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (!TestingAccessController.isAccessible(this)) {
            finish()
        }
    }

}
