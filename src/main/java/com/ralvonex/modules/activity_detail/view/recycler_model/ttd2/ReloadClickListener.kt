/*
 * Forwards reload-button clicks to onDateReloadClicked, and does nothing when it is built with a
 * null listener.
 */
package com.ralvonex.modules.activity_detail.view.recycler_model.ttd2

import android.view.View

internal class ReloadClickListener(private val listener: ActivitySchedulesView.ScheduleListener?) : View.OnClickListener {
    override fun onClick(v: View?) {
        listener?.onDateReloadClicked()
    }
}
