/*
 * Binds a Boolean LiveData to a dialog while the owner is active: true shows the dialog, and false
 * or null dismisses it.
 */
package com.dravoro.base_platform.app.extend

import android.app.Dialog
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData

/**
 * 等待指示器
 * 值为 true 时，表示需要显示加载状态，否则则隐藏
 * */
fun LiveData<Boolean>.bindByWaitingDialog(owner: LifecycleOwner, dialog: Dialog) {
    observe(owner) { waiting ->
        if (waiting == true) {
            dialog.show()
        } else {
            dialog.dismiss()
        }
    }
}
