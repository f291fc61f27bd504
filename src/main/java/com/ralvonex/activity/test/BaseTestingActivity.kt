/*
 * Base for debug screens built on BaseActivity; after the parent onCreate, it finishes the screen
 * when TestingAccessController refuses access.
 */
package com.ralvonex.activity.test

import android.os.Bundle
import com.dravoro.base.business.ui.BaseActivity

abstract class BaseTestingActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (!TestingAccessController.isAccessible(this)) {
            finish()
        }
    }

}
