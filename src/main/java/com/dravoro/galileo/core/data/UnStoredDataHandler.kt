package com.dravoro.galileo.core.data

/**
 * A base class that does not store anything on its own
 */
abstract class UnStoredDataHandler<Data> : BasicDataHandler<Data>() {
    /**
     * DEFAULT is returned instead of a tracked Store, and nothing is saved back.
     */
    override fun onCreateStore(storeManager: StoreManager): Store {
        return Store.DEFAULT
    }

    override fun onSaveStore(storeManager: StoreManager) {}
}
