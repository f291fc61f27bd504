package com.dravoro.galileo.core.data

import com.dravoro.galileo.core.Galileo
import kotlinx.coroutines.runBlocking

/**
 * A basic [DataHandler] that uses the default context, user and traffic providers
 * and takes its [DataInfo] type from [eventName].
 */
abstract class BasicDataHandler<Data> : DataHandler<Data>(
    ContextProvider(),
    UserProvider(),
    TrafficProvider()
) {

    abstract val eventName: String

    override fun getDataInfo() = DataInfo(type = eventName)

    /**
     * Blocks the calling thread until the factory returns. If there is no factory or it yields
     * null, the fallback is a disabled message stamped with the current time.
     */
    val loggerMessage: LoggerMessage
        get() = runBlocking {
            Galileo.loggerMessageFactory()?.create()
                ?: LoggerMessage(false, System.currentTimeMillis(), "")
        }

    /**
     * Keeps this handler's current store in the manager, so that a later handler can build on it.
     */
    override fun onSaveStore(storeManager: StoreManager) {
        storeManager.set(store)
    }
}
