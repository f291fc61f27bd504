package com.dravoro.galileo.core.data

import androidx.annotation.CallSuper
import com.dravoro.galileo.core.Galileo
import com.dravoro.galileo.schema.common.Context
import com.dravoro.galileo.schema.common.Traffic
import com.dravoro.galileo.schema.common.User

/**
 * Handles the data journey through [init], [collect], [compose], [encapsulate] and [validate].
 */
abstract class DataHandler<Data>(
    private val contextProvider: ValueProvider<Context?>,
    private val userProvider: ValueProvider<User>,
    private val trafficProvider: ValueProvider<Traffic>
) {

    lateinit var store: Store

    var context: Context? = null

    var user: User? = null

    var traffic: Traffic? = null

    /**
     * Init the [DataHandler] and use the [Store] to help data collection and composition.
     */
    @CallSuper
    open fun init(store: Store) {
        this.store = store
    }

    /**
     * Collect data that needed from the [store]. Including the [Context], [User] and [Traffic].
     */
    @CallSuper
    open fun collect() {
        // Shows that init must run before collect.
        if (!::store.isInitialized) {
            throw IllegalArgumentException("store should be initialized.")
        }

        // The providers are called in a fixed order. The first one that returns null stops
        // collect, and any fields after it are left unchanged.
        context = contextProvider.get(store) ?: throw IllegalArgumentException("context should be provided.")
        user = userProvider.get(store) ?: throw IllegalArgumentException("user should be provided.")
        traffic = trafficProvider.get(store) ?: throw IllegalArgumentException("traffic should be provided.")
    }

    /**
     * Compose data attributes from the [store] to build the [Data] instance.
     */
    @CallSuper
    open fun compose() {
    }

    /**
     * Construct the desired data instance from the collected [context], [user], and [traffic].
     */
    @Throws(InterruptedException::class)
    abstract fun encapsulate(): Data

    /**
     * Validate the instance that has encapsulated.
     */
    @CallSuper
    open fun validate() {
    }

    /**
     * Save this current instance of [Store] into a [StoreManager]
     */
    abstract fun onSaveStore(storeManager: StoreManager)

    /**
     * Create store instance for the further data handling.
     */
    @Throws(InterruptedException::class)
    abstract fun onCreateStore(storeManager: StoreManager): Store

    /**
     * The default has an empty type. BasicDataHandler overrides this to use its event name.
     */
    open fun getDataInfo(): DataInfo {
        return DataInfo.DEFAULT
    }

    /**
     * Overrides should call super so the error is still logged.
     */
    @CallSuper
    open fun onError(exception: Exception) {
        Galileo.logger().e("[SerializedDataHandler] error occurs during data handling.", exception)
    }
}
