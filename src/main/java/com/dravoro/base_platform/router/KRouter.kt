/*
 * Holds one shared router that passes every service lookup and page start to a WMRouterAdapter. It
 * also reads and writes start parameters, result data and link actions on Intents under the shared
 * extra keys. init installs a DefaultRootUriHandler on Router and sets up Debugger logging. Link
 * actions go through deepLinkProcessor before becoming a StartPageConfig.
 */
package com.dravoro.base_platform.router

import android.content.Context
import android.content.Intent
import android.os.Parcelable
import com.dravoro.base_platform.BasePlatformDebugger
import com.dravoro.base_platform.log.LogUtil
import com.sankuai.waimai.router.Router
import com.sankuai.waimai.router.common.DefaultRootUriHandler
import com.sankuai.waimai.router.components.DefaultLogger
import com.sankuai.waimai.router.core.Debugger

/**
 * 路由，委托给 WMRouter 实现
 */
class KRouter private constructor() : IRouterAdapter {

    companion object {
        /**
         * Created eagerly with the companion object; get() always returns this one instance.
         */
        private val router = KRouter()

        @JvmStatic
        fun get(): KRouter {
            return router
        }

        /**
         * 初始化 Debugger 日志
         */
        private fun initDebuggerLog() {
            // Errors reported by the router are still handled by DefaultLogger and are also logged
            // as warnings under the WMRouter tag.
            Debugger.setLogger(object : DefaultLogger() {
                override fun handleError(t: Throwable) {
                    super.handleError(t)
                    LogUtil.w("WMRouter","has error!", t)
                }
            })

            // Logging and debug mode follow BasePlatformDebugger.isDebug as read when this runs.
            Debugger.setEnableLog(BasePlatformDebugger.isDebug)
            Debugger.setEnableDebug(BasePlatformDebugger.isDebug)
        }
    }

    private val delegate = WMRouterAdapter()

    /**
     * Starts as a processor that returns link actions unchanged; a new one affects only later
     * getStartPageConfigByLinkAction calls.
     */
    var deepLinkProcessor: DeepLinkUrlProcessor = object : DeepLinkUrlProcessor {}
        set(value) {
            //深度定制DeepLink处理替换
            if (field == value) return
            field = value
        }

    override fun <I : Any?> getAllServices(clazz: Class<I>): MutableList<I> =
        delegate.getAllServices(clazz)

    /**
     * Reads the result stored by putResultData; a null intent or missing extra gives null.
     */
    fun <TResult : Parcelable> getResultData(intent: Intent?): TResult? {
        return intent?.getParcelableExtra<TResult>(RESULT_DATA_KEY)
    }

    override fun <I : Any?> getService(clazz: Class<I>, key: String): I {
        return delegate.getService(clazz, key)
    }

    /**
     * Reads the parcelable that startPage puts under START_PARAM_KEY when
     * StartPageConfig.startParam is set.
     */
    fun <TParam : Parcelable> getStartParam(intent: Intent?): TParam? {
        return intent?.getParcelableExtra<TParam>(START_PARAM_KEY)
    }

    /**
     * Sets Router's global root handler first, then its logging.
     */
    internal fun init(appContext: Context) {
        Router.init(DefaultRootUriHandler(appContext))
        initDebuggerLog()
    }

    /**
     * Stores the result under RESULT_DATA_KEY and returns the same intent for chaining.
     */
    fun <TResult : Parcelable> putResultData(intent: Intent, result: TResult): Intent {
        intent.putExtra(RESULT_DATA_KEY, result)
        return intent
    }

    override fun <I : Any?> getAllServices(clazz: Class<I>, context: Context): MutableList<I> {
        return delegate.getAllServices(clazz, context)
    }

    override fun <I : Any?> getService(clazz: Class<I>, key: String, context: Context): I {
        return delegate.getService(clazz, key, context)
    }

    override fun <I : Any?> getAllServices(clazz: Class<I>, factory: IServiceFactory): MutableList<I> {
        return delegate.getAllServices(clazz, factory)
    }

    override fun <I : Any?> getService(clazz: Class<I>, key: String, factory: IServiceFactory): I {
        return delegate.getService(clazz, key, factory)
    }

    override fun <I : Any?> getAllServiceClasses(clazz: Class<I>): MutableList<Class<I>> {
        return delegate.getAllServiceClasses(clazz)
    }

    override fun <I : Any?> getServiceClass(clazz: Class<I>, key: String): Class<I>? {
        return delegate.getServiceClass(clazz, key)
    }

    override fun startPage(startPageConfig: StartPageConfig) {
        delegate.startPage(startPageConfig)
    }

    /**
     * Returns the link action that startPage puts under START_LINK_ACTION_KEY, or null.
     */
    fun getStartLinkAction(intent: Intent?): String? {
        return intent?.getStringExtra(START_LINK_ACTION_KEY)
    }

    /**
     * 获取页面路由配置
     * linkAction 先经 deepLinkProcessor 转换为 app 内部 uri
     */
    fun getStartPageConfigByLinkAction(context: Context, linkAction: String) =
        StartPageConfig.with(context, deepLinkProcessor.transfer2AppUri(linkAction))
}
