/*
 * Holds the current session id in LiveData, starting as an empty string, and shares one instance
 * through the companion.
 */
package com.dravoro.network.http.cookie

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.dravoro.base_platform.define.Singleton
import kotlin.jvm.JvmStatic

class JSessionIdManager private constructor() {

    private val jSessionIdLiveData = MutableLiveData<String>("")

    fun jSessionIdData(): LiveData<String> {
        return jSessionIdLiveData
    }

    fun update(jSessionId: String) {
        // postValue delivers the value on the main thread later; several quick posts may reach
        // observers only as the last value.
        jSessionIdLiveData.postValue(jSessionId)
    }

    private object Holder: Singleton<JSessionIdManager, Unit>() {
        override fun create(none: Unit): JSessionIdManager {
            return JSessionIdManager()
        }
    }

    companion object {
        @JvmStatic
        fun getInstance(): JSessionIdManager {
            return Holder.get(null)
        }
    }
}
