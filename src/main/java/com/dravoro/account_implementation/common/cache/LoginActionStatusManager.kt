/*
 * Holds a list of login-status observers and passes each status update to all of them, in the
 * order they were added. The instance comes from a Singleton helper whose create step registers
 * FlutterLoginCanceledStatusObserver, so cancellations reach Flutter without further setup.
 */
package com.dravoro.account_implementation.common.cache

import androidx.lifecycle.Observer
import com.dravoro.account_external.bean.LoginActionStatus
import com.dravoro.base_platform.define.Singleton
import java.util.concurrent.CopyOnWriteArrayList

class LoginActionStatusManager private constructor() {

    companion object {

        private val sSingleton = object : Singleton<LoginActionStatusManager, Unit>() {
            override fun create(unit: Unit): LoginActionStatusManager {
                val instance = LoginActionStatusManager()
                instance.addAccountLoginStatusObserver(FlutterLoginCanceledStatusObserver)
                return instance
            }
        }

        @JvmStatic
        fun getInstance(): LoginActionStatusManager = sSingleton.get(Unit)
    }

    /**
     * Copy-on-write lets an observer add or remove itself inside onChanged; the loop runs over a
     * snapshot. Duplicates are kept, so an observer added twice is called twice.
     */
    private var observers = CopyOnWriteArrayList<Observer<LoginActionStatus>>()

    fun addAccountLoginStatusObserver(observer: Observer<LoginActionStatus>): Boolean {
        return observers.add(observer)
    }

    /**
     * Removes only the first matching entry, and returns false when the observer is not present.
     */
    fun removeAccountLoginStatusObserver(observer: Observer<LoginActionStatus>): Boolean {
        return observers.remove(observer)
    }

    fun updateLoginStatus(loginActionStatus: LoginActionStatus) {
        for (observer in observers) {
            observer.onChanged(loginActionStatus)
        }
    }

}
