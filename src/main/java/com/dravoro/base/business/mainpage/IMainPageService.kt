/*
 * Declares a main-page service that opens the main screen on a chosen tab.
 */
package com.dravoro.base.business.mainpage

import android.content.Context

interface IMainPageService {
    companion object {
        const val KEY = "MainPageServiceImpl"
    }

    fun jumpMainPageShowTab(context: Context, tabIndex: Int)
}
