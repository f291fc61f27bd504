/*
 * Collects every InitializationConfigModel that KRouter returns and splits them into synchronous
 * and asynchronous initializers when loadConfig is called. Synchronous ones run one by one on the
 * calling thread in ascending priority, and each is removed from its list when done. Each
 * asynchronous one is handed to the project's async helper. Only asynchronous ones that ask to be
 * waited for are tracked in waitAsyncInitializerList. INITIALIZATION_COMPLETED_EVENT is posted
 * with true once that list is empty.
 */
package com.dravoro.base_platform.configuration

import android.content.Context
import com.dravoro.base_platform.async.coroutines.async
import com.dravoro.base_platform.liveeventbus.LiveEventBus
import com.dravoro.base_platform.log.LogUtil
import com.dravoro.base_platform.router.KRouter
import com.dravoro.base_platform.security.DravoRoSecurityChecker

class InitializationConfigManager {
    companion object {
        private const val TAG = "InitializationConfigManager"
    }

    /**
     * Set just before classify, so the logged total covers classification and all initializers but
     * not the security checks.
     */
    private var beginTimestamp :Long = 0L

    private val syncInitializerList: ArrayList<InitializationConfigModel> by lazy {
        ArrayList<InitializationConfigModel>()
    }
    private val asyncInitializerList: ArrayList<InitializationConfigModel> by lazy {
        ArrayList<InitializationConfigModel>()
    }
    private val waitAsyncInitializerList: ArrayList<InitializationConfigModel> by lazy {
        ArrayList<InitializationConfigModel>()
    }

    private fun classify() {
        val initializerList = KRouter.get().getAllServices(InitializationConfigModel::class.java)
        initializerList.forEach { initializer ->
            if (initializer.isAsync()) {
                this.asyncInitializerList.add(initializer)
            } else {
                syncInitializerList.add(initializer)
                // Re-sorts after each add. sortBy is stable and ascending, so priorities 3, 1, 1
                // registered in that order run as the second, the third, then the first.
                if (syncInitializerList.size > 1 ) {
                    syncInitializerList.sortBy { it.priority() }
                }
            }
            LogUtil.d(TAG, "initializer: " + initializer.javaClass.simpleName
                    + "  isAsync: " + initializer.isAsync())
        }
    }

    private fun doAsyncInitialization(
            initializer: InitializationConfigModel,
            context: Context
    ) {
        async {
            // An item enters the pending list only when its async block starts, not during
            // classify.
            if (initializer.isWaitCompleted2Launch()) {
                waitAsyncInitializerList.add(initializer)
            }
            await {
                doInitialization(initializer, context)
            }
            asyncInitializerList.remove(initializer)
            if (initializer.isWaitCompleted2Launch()) {
                waitAsyncInitializerList.remove(initializer)
                // The completion event is posted here when a waited-for async initializer finishes
                // and leaves the pending list empty. With no waited-for initializers, initialize
                // posts it instead.
                checkInitializationCompleted()
            }
        }
    }

    private fun doSyncInitialization(
            initializer: InitializationConfigModel,
            context: Context
    ) {
        doInitialization(initializer, context)
        syncInitializerList.remove(initializer)
    }

    private fun doInitialization(
            initializer: InitializationConfigModel,
            context: Context
    ) {
        val startTimestamp = System.currentTimeMillis()
        initializer.initialize(context)
        val costTimestamp = System.currentTimeMillis() - startTimestamp
        LogUtil.d(TAG, "init ${initializer.javaClass.simpleName} use: $costTimestamp ms")
    }

    private fun initialize(context: Context) {
        // Iterates over a copy because doSyncInitialization removes each item from
        // syncInitializerList.
        syncInitializerList.toList().forEach {
            doSyncInitialization(it, context)
        }
        // Computed before launching because finishing tasks remove themselves from
        // asyncInitializerList. With only unwaited async initializers, noneWaited is true and the
        // event is posted at once, without waiting for them.
        val noneWaited = asyncInitializerList.none { it.isWaitCompleted2Launch() }
        asyncInitializerList.toList().forEach {
            doAsyncInitialization(it, context)
        }
        if (noneWaited) {
            checkInitializationCompleted()
        }
    }

    fun loadConfig(appContext: Context) {
        DravoRoSecurityChecker.run {
            checkAppSignature()
            checkDebugging()
        }
        beginTimestamp = System.currentTimeMillis()
        classify()
        initialize(appContext)
    }

    private fun checkInitializationCompleted(): Boolean {
        return waitAsyncInitializerList.isEmpty().also {
            if (it) {
                val costTimestamp = System.currentTimeMillis() - beginTimestamp
                LogUtil.i(TAG, "initialization cost: $costTimestamp ms.")
                LiveEventBus.get(INITIALIZATION_COMPLETED_EVENT, Boolean::class.java).post(true)
            }
        }
    }
}
