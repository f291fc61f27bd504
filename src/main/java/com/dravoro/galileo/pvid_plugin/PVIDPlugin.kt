/*
 * Routes reads and writes of an integer PVID through the event system. The static getPvid and
 * setPvId wrap their argument in a PVIDAction and pass it to the EventManager saved on attach.
 * provideDataHandler answers each such action with a handler whose onCreateStore does the read or
 * write on the StoreManager. The handler's result is the EmptyData marker, which onProcessData
 * turns into null. Until a plugin instance is attached, both static calls do nothing.
 */
package com.dravoro.galileo.pvid_plugin

import com.dravoro.galileo.core.data.DataHandler
import com.dravoro.galileo.core.data.Store
import com.dravoro.galileo.core.data.StoreManager
import com.dravoro.galileo.core.data.UnStoredDataHandler
import com.dravoro.galileo.core.event.Event
import com.dravoro.galileo.core.event.EventManager
import com.dravoro.galileo.core.plugins.DataPlugin
import com.dravoro.galileo.core.plugins.EventAwareBinding
import com.dravoro.galileo.core.plugins.EventPlugin
import kotlin.jvm.JvmStatic

class PVIDPlugin : EventPlugin, DataPlugin {

    companion object {
        /**
         * Because this is a companion field, one manager is shared by all instances, and the last
         * attach wins.
         */
        private var eventManager: EventManager? = null

        /**
         * Get the current PVID
         * @param pvidReceiveListener OnPVIDReceiveCallback
         */
        @JvmStatic
        fun getPvid(pvidReceiveListener : OnPVIDReceiveCallback) {
            // The callback is not called here. It is called from the handler's onCreateStore, with
            // the value read from the StoreManager.
            eventManager?.on(PVIDAction.Get(pvidReceiveListener))
        }

        /**
         * Set the PVID
         * @param pvid Int
         */
        @JvmStatic
        fun setPvId(pvid : Int) {
            eventManager?.on(PVIDAction.Set(pvid))
        }
    }


    override fun onAttachToEventManager(eventAwareBinding: EventAwareBinding) {
        eventManager = eventAwareBinding.eventManager
    }

    override fun onDetachFromEventManager() {

    }

    override fun <Data> onProcessData(data: Data?): Data? {
        return when (data) {
            is EmptyData -> {
                // EmptyData only marks that a PVID action was handled, so no data is returned for
                // it.
                null
            }
            else -> {
                //不处理
                super.onProcessData(data)
            }
        }

    }

    override fun onError(throwable: Throwable) {

    }

    override fun provideDataHandler(event: Event): DataHandler<*>? {
        return when (event) {
            is PVIDAction -> {
                object : UnStoredDataHandler<EmptyData>() {
                    override val eventName: String
                        get() = ""

                    override fun onCreateStore(storeManager: StoreManager): Store {
                        // The event is smart-cast from the outer match, and the sealed class has
                        // only Get and Set, so exactly one branch always runs.
                        when (event) {
                            is PVIDAction.Get -> {
                                event.onPVIDReceiveCallback.onPVIDReceived(storeManager.getPvId())
                            }
                            is PVIDAction.Set -> {
                                storeManager.setPvId(event.pvid)
                            }
                        }
                        return Store.DEFAULT
                    }

                    override fun encapsulate(): EmptyData {
                        return EmptyData
                    }
                }
            }
            else -> {
                //默认不处理
                super.provideDataHandler(event)
            }
        }
    }

    sealed class PVIDAction {
        data class Get(val onPVIDReceiveCallback: OnPVIDReceiveCallback, override val uniqueId: String = "") : PVIDAction(), Event

        data class Set(val pvid : Int, override val uniqueId: String = "") : PVIDAction(), Event
    }

    object EmptyData

    /**
     * Because this is a fun interface, Kotlin callers can pass a lambda such as getPvid { pvid ->
     * println(pvid) }.
     */
    fun interface OnPVIDReceiveCallback {
        fun onPVIDReceived(pvid : Int)
    }
}
