package com.ralvonex.modules.activity_detail.view

import android.view.View
import com.dravoro.base_library.utils.AppUtil as NotificationSettingUtil
import com.dravoro.base_library.views.dialog.DravoroMaterialDialog.OperationButtonListener as AlertButtonListener
import com.afollestad.materialdialogs.MaterialDialog

internal class NotificationSettingsClickListener(
    private val loader: PromoPriceLoader,
) : AlertButtonListener {
    override fun onButtonClicked(dialog: MaterialDialog?, view: View?) {
        // Opens the system notification settings so the user can enable alerts and then set the
        // reminder.
        NotificationSettingUtil.openNotificationSet(loader.fragment.context)
    }
}
