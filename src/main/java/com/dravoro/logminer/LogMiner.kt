/*
 * Sets up the logger: with() saves the application context and returns a new LogMiner whose
 * setters chain, and init() builds a LogMinerImpl kept in a companion field that every caller
 * shares. The calls must come in the order with(), setLogMinerController(), then init(). Only
 * after that do getInstance(), start() and uploadNow() work, while createLog() needs no setup.
 */
package com.dravoro.logminer

import android.content.Context
import com.dravoro.base_platform.app.IAppBuildInfoProvider
import com.dravoro.logminer.controller.ILogMinerController
import com.dravoro.logminer.formatter.IUserGlobalIdGenerator
import com.dravoro.logminer.upload.LogMinerUploader

class LogMiner private constructor() {
    var appBuildInfoProvider: IAppBuildInfoProvider? = null
        private set

    lateinit var logMinerController: ILogMinerController
        private set

    var userIdGenerator: IUserGlobalIdGenerator? = null
        private set

    fun init(): LogMiner {
        // init() throws unless setLogMinerController() was called first on this configurator.
        if (!::logMinerController.isInitialized) {
            throw IllegalStateException("ILogMinerController should be provided by setLogMinerController()")
        }
        // Calling init() again replaces the shared instance with one built from this configurator.
        logMinerImpl = LogMinerImpl(this)
        return this
    }

    fun setAppBuildInfoProvider(provider: IAppBuildInfoProvider): LogMiner {
        appBuildInfoProvider = provider
        return this
    }

    fun setLogMinerController(controller: ILogMinerController): LogMiner {
        logMinerController = controller
        return this
    }

    fun setUserIdGenerator(generator: IUserGlobalIdGenerator?): LogMiner {
        userIdGenerator = generator
        return this
    }

    companion object {
        const val TAG = "LogMiner"

        @JvmStatic
        lateinit var application: Context
            private set

        private var logMinerImpl: LogMinerImpl? = null

        private fun validateState() {
            // Any call that reaches this before init() fails here with IllegalStateException.
            logMinerImpl ?: let {
                throw IllegalStateException("LogMiner should be initialized first.")
            }
        }

        @JvmStatic
        fun createLog(): LogBuilder {
            return LogBuilder()
        }

        @JvmStatic
        fun getInstance(): LogMinerImpl {
            validateState()
            return logMinerImpl!!
        }

        @JvmStatic
        fun start() {
            validateState()
            LogMinerUploader.start()
        }

        @JvmStatic
        fun uploadNow() {
            validateState()
            LogMinerUploader.uploadNow()
        }

        @JvmStatic
        fun with(context: Context): LogMiner {
            // The static field keeps the application context rather than the given one, so it
            // never holds a short-lived Activity.
            application = context.applicationContext
            return LogMiner()
        }
    }
}
