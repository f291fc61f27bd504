/*
 * A MutableLiveData that delivers each setValue at most once: setValue raises a pending flag, and
 * each observer is wrapped so it fires only if it clears that flag.
 */
package com.dravoro.base_platform.app.extend

import androidx.annotation.MainThread
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.dravoro.base_platform.log.LogUtil
import java.util.concurrent.atomic.AtomicBoolean

/**
 * 一次性触发器
 * Tips:
 * 1. 不要总是 postValue, 跟随 LifecycleOwner 进行状态控制
 * */
open class SingleLiveTrigger<T> : MutableLiveData<T>() {

    private val pending = AtomicBoolean(false)

    @MainThread
    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        if (hasActiveObservers()) {
            LogUtil.w(TAG, "Multiple observers registered but only one will be notified of changes.")
        }

        // Only the first wrapper to clear the flag calls its observer, and re-deliveries after a
        // lifecycle restart find the flag already false.
        super.observe(owner, Observer { t ->
            if (pending.compareAndSet(true, false)) {
                observer.onChanged(t)
            }
        })
    }

    @MainThread
    override fun setValue(value: T?) {
        pending.set(true)
        super.setValue(value)
    }

    companion object {
        private const val TAG = "SingleLiveTrigger"
    }

}
