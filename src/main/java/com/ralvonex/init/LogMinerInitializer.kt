/*
 * Sets up LogMiner with the application context, a LogMinerController and a user id generator
 * backed by the account service, then starts uploading on request. A volatile flag shared by both
 * methods enforces the call order: init must run before startUpload, and a second init throws
 * IllegalStateException.
 */
package com.ralvonex.init

import com.dravoro.account_external.service.IAccountService
import com.dravoro.base_platform.BaseApplication
import com.dravoro.base_platform.appContext
import com.dravoro.base_platform.router.KRouter
import com.dravoro.logminer.LogMiner
import com.ralvonex.helper.LogMinerController

/**
 * Description: 日志上报基建初始化工具类
 */
class LogMinerInitializer {

    companion object {
        @Volatile
        private var initialized = false

        /**
         * 初始化基建，本方法只能被调用一次，否则会抛出异常
         */
        @JvmStatic
        fun init() {
            if (initialized) {
                throw IllegalStateException("请勿重复初始化！")
            }

            LogMiner.with(appContext)
                .setLogMinerController(LogMinerController())
                .setUserIdGenerator {
                    // The lookup sits inside the lambda, so the account service is queried
                    // whenever LogMiner invokes the generator, not while init runs.
                    KRouter.get().getService(IAccountService::class.java, "AccountServiceImpl")
                        .globalId
                }
                .init()

            // The flag is set only after LogMiner's init returns, so an exception there leaves it
            // false and init can be called again.
            initialized = true
        }

        /**
         * 开始执行上报任务，需先调用 init
         */
        @JvmStatic
        fun startUpload() {
            if (!initialized) {
                throw IllegalStateException("请先调用init初始化！")
            }
            LogMiner.start()
            (appContext as? BaseApplication)?.apply {
                addBackgroundListener {
                    LogMiner.uploadNow()
                }
            }
        }
    }
}
