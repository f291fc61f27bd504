/*
 * Wraps an action with an overridable executability check and publishes that check as LiveData, so
 * views can be enabled or hidden through the extension functions below; the published state
 * changes only when updateCanExecute is called.
 */
package com.dravoro.base_platform.app.extend

import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/**
 * 命令接口
 * 执行命令前，先调用 [canExecute] 进行可执行性判断，而且还可根据 [canExecute] 的状态进行 UI 数据绑定
 * */
abstract class Command {

    /**
     * 是否可以执行该命令
     * @return true 表示可以执行命令，反之则不可以
     * */
    open fun canExecute(): Boolean {
        return true
    }

    /**
     * 执行命令
     * */
    abstract fun execute()

    /**
     * Declared before canExecute because Kotlin runs property initializers in order, and the
     * public view would otherwise capture null.
     */
    private val _canExecute = MutableLiveData<Boolean>()

    /**
     * Until this runs, the LiveData has no value, so bound views keep whatever state they already
     * had.
     */
    fun updateCanExecute() {
        _canExecute.value = canExecute()
    }

    val canExecute: LiveData<Boolean> = _canExecute

}

/***********************************************************************************************
 * 扩展函数 供外部使用 [Command]
 ***********************************************************************************************/

fun Command.disableViewIfCanNotExecute(lifecycleOwner: LifecycleOwner, view: View) {
    canExecute.observe(lifecycleOwner) {
        view.isEnabled = it == true
    }
}

fun Command.goneViewIfCanNotExecute(lifecycleOwner: LifecycleOwner, view: View) {
    canExecute.observe(lifecycleOwner) {
        view.visibility = if (it == true) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }
}
