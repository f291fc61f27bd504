package com.ralvonex.modules.hotel.api.implementation.ui.activity

import android.os.Bundle
import android.view.View

import com.dravoro.base_platform.app.BaseActivity

class HotelEstimateActivity : BaseActivity() {

    /**
     * Shows no layout of its own; the content view is set to an empty view.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(View(this))
    }
}
