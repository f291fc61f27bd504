package com.ralvonex.modules.activity_detail.view

import android.view.View
import app.base.utils.notification.NotificationSettingUtil
import com.dravoro.base_library.views.dialog.AlertButtonListener
import g.a.a.c

internal class NotificationSettingsClickListener(
    private val loader: PromoPriceLoader,
) : AlertButtonListener {
    override fun onButtonClicked(dialog: c?, view: View?) {
        // Opens the system notification settings so the user can enable alerts and then set the
        // reminder.
        NotificationSettingUtil.openNotificationSet(loader.fragment.context)
    }
}
