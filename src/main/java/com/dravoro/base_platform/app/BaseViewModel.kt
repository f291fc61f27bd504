/*
 * ViewModel base that, when this ViewModel is cleared, calls cancelAll on the async handle that
 * getAsync returns for this instance.
 */
package com.dravoro.base_platform.app

import androidx.annotation.CallSuper
import androidx.lifecycle.ViewModel
import com.dravoro.base_platform.async.coroutines.getAsync

/**
 * 携带业务基础功能的ViewModel
 */
abstract class BaseViewModel : ViewModel() {

    @CallSuper
    override fun onCleared() {
        super.onCleared()
        // 取消所有异步任务
        getAsync(this).cancelAll()
    }
}
