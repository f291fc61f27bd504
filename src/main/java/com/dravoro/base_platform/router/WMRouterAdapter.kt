/*
 * Implements the routing interface directly on Router's static API. Lookups return Router's
 * results, except that single-service lookups turn a null result into an AssertionError.
 * Factory-based lookups wrap IServiceFactory in WMRouterFactory. startPage turns a StartPageConfig
 * into a fragment or context request, copies the set options onto it and starts it.
 */
package com.dravoro.base_platform.router

import android.content.Context
import com.sankuai.waimai.router.Router
import com.sankuai.waimai.router.common.DefaultUriRequest
import com.sankuai.waimai.router.common.FragmentUriRequest
import com.sankuai.waimai.router.service.IFactory

internal class WMRouterAdapter : IRouterAdapter {
    override fun <I : Any?> getAllServiceClasses(clazz: Class<I>): MutableList<Class<I>> {
        return Router.getAllServiceClasses(clazz)
    }

    override fun <I : Any?> getAllServices(clazz: Class<I>): MutableList<I> {
        return Router.getAllServices(clazz)
    }

    override fun <I : Any?> getService(clazz: Class<I>, key: String, context: Context): I {
        // Callers never receive null: a missing service raises AssertionError instead.
        return Router.getService(clazz, key, context) ?: throw AssertionError("服务为空")
    }

    @Suppress("UNCHECKED_CAST")
    override fun <I : Any?> getServiceClass(clazz: Class<I>, key: String): Class<I>? {
        return Router.getServiceClass(clazz, key) as Class<I>?
    }

    override fun startPage(startPageConfig: StartPageConfig) {
        // A source fragment makes the request start from that fragment; otherwise the stored
        // context is used.
        val request = if (startPageConfig.sourceFragment != null) {
            FragmentUriRequest(startPageConfig.sourceFragment, startPageConfig.uri)
        } else {
            DefaultUriRequest(startPageConfig.context, startPageConfig.uri)
        }

        // Each optional value is applied only when the config holds a non-null one.
        startPageConfig.linkAction?.let {
            request.putExtra(START_LINK_ACTION_KEY, it)
        }

        startPageConfig.startParam?.let {
            request.putExtra(START_PARAM_KEY, it)
        }

        startPageConfig.requestCode?.let {
            request.activityRequestCode(it)
        }

        startPageConfig.flags?.let {
            request.setIntentFlags(it)
        }

        // The extras bundle is always merged, even when it is empty.
        request.putExtras(startPageConfig.extraParamsBundle)

        val isActivityOptionApplied = startPageConfig.activityOptions?.let {
            request.setActivityOptionsCompat(it)
        } != null

        // Activity options win over animations: the transition is overridden only without options
        // and when either animation differs from -1, so enterAnim set with exitAnim left at -1
        // passes both values, -1 included.
        if (isActivityOptionApplied.not()) {
            if (StartPageConfig.DEFAULT_ANIMATION != startPageConfig.enterAnim
                || StartPageConfig.DEFAULT_ANIMATION != startPageConfig.exitAnim
            ) {
                request.overridePendingTransition(startPageConfig.enterAnim, startPageConfig.exitAnim)
            }
        }
        request.start()
    }

    override fun <I : Any?> getAllServices(clazz: Class<I>, context: Context): MutableList<I> {
        return Router.getAllServices(clazz, context)
    }

    override fun <I : Any?> getService(clazz: Class<I>, key: String): I {
        return Router.getService(clazz, key) ?: throw AssertionError("服务为空")
    }

    override fun <I : Any?> getAllServices(clazz: Class<I>, factory: IServiceFactory): MutableList<I> {
        return Router.getAllServices(clazz, WMRouterFactory(factory))
    }

    override fun <I : Any?> getService(clazz: Class<I>, key: String, factory: IServiceFactory): I {
        return Router.getService(clazz, key, WMRouterFactory(factory)) ?: throw AssertionError("服务为空")
    }

    /**
     * Adapts IServiceFactory to Router's IFactory; exceptions from create pass through unchanged.
     */
    class WMRouterFactory(val serviceFactory: IServiceFactory) : IFactory {
        override fun <T> create(clazz: Class<T>): T = serviceFactory.create(clazz)
    }
}
