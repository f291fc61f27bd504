/*
 * Cable is the single routing entry point: init stores the application and configuration, builds a
 * NodeParserTree from the supported hosts, runs the generated initializer by reflection, registers
 * the fallback page and fills the tree's business nodes. External URLs go through parserTree.parse
 * and then dynamicRouter.transform, and end either in cableConfiguration.goDeepLink (the fallback
 * link) or in CRouter.open. Internal URLs skip the parser and build a ParseResult.Complete
 * directly before the same transform step. The optional lifecycle listener is told of parse start,
 * parse completion, dispatch start and Flutter pushes, with its exceptions swallowed. init must
 * run before openExternal, parse or any node registration, because parserTree and appContext are
 * lateinit.
 */
package com.dravoro.router

import android.app.Activity
import android.app.Application
import android.content.Context
import android.net.Uri
import android.widget.Toast
import androidx.annotation.VisibleForTesting
import com.dravoro.router.crouter.CRouter
import com.dravoro.router.crouter.page.internal.PageInfo
import com.dravoro.router.crouter.service.IRouterServiceCallback
import com.dravoro.router.dynamic.DynamicRouter
import com.dravoro.router.dynamic.ITransformCallback
import com.dravoro.router.generate.DravoroRouterInitializer
import com.dravoro.router.internal.DefaultCableConfig
import com.dravoro.router.parsetree.INodeRegisterCallback
import com.dravoro.router.parsetree.IRouterInterceptor
import com.dravoro.router.parsetree.internal.NodeParserTree
import com.dravoro.router.util.assertExceptionWhenRouterIllegal
import com.dravoro.router.util.basePathUrl
import com.dravoro.router.util.isFlutterPage
import com.dravoro.router.util.isRelease
import com.dravoro.router.util.logger
import com.dravoro.router.util.queryParams

class Cable private constructor() {

    companion object {

        internal const val TAG = "Cable"

        /**
         * Created eagerly with the companion, so get() and instance always return this same
         * object.
         */
        private val cable = Cable()

        @JvmStatic
        fun get() = cable

        internal val instance: Cable
            get() = cable

        internal const val KEY_PAGE_START_PARAMS = "router_start_params"
        internal const val KEY_ORIGIN_BUSINESS_URL = "origin_business_url"

        /**
         * init registers this URL as a page so route-existence checks accept it. When a transform
         * yields it as the inner URL, dynamicTransform hands the original URL to
         * cableConfiguration.goDeepLink instead of CRouter.
         */
        const val ROUTER_FALLBACK_OLD_DEEP_LINK = "dravoro-old://fallback"   //全局的fallback到老架构处理
    }

    /**
     * Reading this or parserTree before init throws UninitializedPropertyAccessException.
     */
    private lateinit var appContext: Application
    private lateinit var parserTree: NodeParserTree
    private val dynamicRouter = DynamicRouter()

    /**
     * Stays the default until init or the setter replaces it. initTree and clearRoutersAndConfig
     * read hosts and root node names from whatever value is current.
     */
    private var _cableConfiguration: ICableConfiguration = DefaultCableConfig()

    var cableConfiguration: ICableConfiguration
        get() {
            return _cableConfiguration
        }
        set(value) {
            _cableConfiguration = value
        }

    private var lifecycleListener: KLCableLifecycleListener? = null

    fun lifecycleListener() = lifecycleListener

    /**
     * The same object also serves as the pop dispatcher returned by flutterPopExecutor, so
     * replacing it changes both push and pop handling.
     */
    internal var flutterRouterDispatcher: IFlutterRouterDispatcher = DefaultFlutterRouterDispatcher()

    fun getFlutterRouterDispatcher() = flutterRouterDispatcher

    /**
     * Returns its argument so callers can chain on the dispatcher they just installed.
     */
    fun setFlutterRouterDispatcher(flutterRouterDispatcher: IFlutterRouterDispatcher): IFlutterRouterDispatcher {
        this.flutterRouterDispatcher = flutterRouterDispatcher
        return flutterRouterDispatcher
    }

    fun flutterPopExecutor(): IFlutterRouterPopDispatcher = flutterRouterDispatcher

    /**
     * 设置生命周期回调监听
     */
    fun setLifecycleListener(listener: KLCableLifecycleListener?) {
        this.lifecycleListener = listener
    }

    /**
     * 安全地通知生命周期
     */
    internal fun notifyLifecycle(block: (KLCableLifecycleListener) -> Unit) {
        // A throwing listener cannot interrupt routing. With no listener set, the block is not
        // run.
        try {
            lifecycleListener?.let(block)
        } catch (_: Throwable) {
        }
    }

    /**
     * 初始化路由表及DeepLink解析树
     */
    fun init(appContext: Application, cableConfiguration: ICableConfiguration) {
        this.appContext = appContext
        this.cableConfiguration = cableConfiguration
        // The tree is created here but stays without business nodes until initTree runs at the end
        // of init.
        parserTree = NodeParserTree(cableConfiguration.supportedHosts())

        var routerInitTime = System.currentTimeMillis()
        // If the reflective call fails, the error is only logged and init continues, so routes
        // that the initializer would register are absent.
        try {
            // 生成的初始化类通过反射调用
            DravoroRouterInitializer::class.java.getMethod("init").invoke(null)
        } catch (ex: Throwable) {
            ex.printStackTrace()
            logger().w(TAG, "路由初始化异常！ exception: $ex")
        }
        routerInitTime = System.currentTimeMillis() - routerInitTime

        var parseTreeInitTime = System.currentTimeMillis()
        // 注册 fallback 链接，使其被视为已存在的页面
        CRouter.registerPage(ROUTER_FALLBACK_OLD_DEEP_LINK, PageInfo(Activity::class.java, arrayOf()))

        initTree()
        parseTreeInitTime = System.currentTimeMillis() - parseTreeInitTime
        logger().d(
            TAG,
            "DeepLink解析树初始化时间：$parseTreeInitTime ms"
        )
        logger().d(
            TAG,
            "路由初始化时间：$routerInitTime ms"
        )
    }

    @VisibleForTesting
    fun initTree() {
        parserTree.initBizNodes(cableConfiguration.registrableRootNodeNames)
    }

    @VisibleForTesting
    fun clearRoutersAndConfig() {
        // This leaves an empty tree and does not call initTree, so business nodes must be rebuilt
        // by calling initTree again. The listener and cableConfiguration are kept.
        parserTree = NodeParserTree(cableConfiguration.supportedHosts())
        CRouter.clearRouterPageAndService()
        flutterRouterDispatcher = DefaultFlutterRouterDispatcher()
    }

    /**
     * 先动态转换，再判断转换后的链接存不存在
     */
    private fun dynamicTransformThenCheckExist(
        parseResult: ParseResult.Complete,
        completeHandler: (ParseResult) -> Unit
    ) {
        dynamicRouter.transform(parseResult, object : ITransformCallback {
            override fun complete(parseResult: ParseResult.Complete) {
                // Existence is checked on the transformed inner URL, so a link rewritten to an
                // unregistered route reports NotFound.
                if (CRouter.checkInnerRouterExist(parseResult.innerUrl)) {
                    completeHandler.invoke(parseResult)
                } else {
                    completeHandler.invoke(ParseResult.NotFound)
                }
            }
        })
    }

    private fun dynamicTransform(routerRequest: RouterRequest, parseResult: ParseResult.Complete) {
        parseResult.apply {
            // Params may be edited while the transform runs; the flag is reset to false inside the
            // callback after the origin URL is added.
            propertiesEditableFlag = true
            dynamicRouter.transform(parseResult, object : ITransformCallback {
                override fun complete(parseResult: ParseResult.Complete) {
                    parseResult.apply {
                        params = params.apply {
                            // Target pages can read the untransformed request URL under
                            // KEY_ORIGIN_BUSINESS_URL.
                            put(Cable.KEY_ORIGIN_BUSINESS_URL, routerRequest.originalPageUrl)
                        }
                        propertiesEditableFlag = false
                    }

                    /**
                     * dravoro-old
                     */
                    if (ROUTER_FALLBACK_OLD_DEEP_LINK == parseResult.innerUrl) {
                        cableConfiguration.goDeepLink(
                            context = routerRequest.context,
                            url = routerRequest.originalPageUrl,
                            arguments = routerRequest.extraParams.apply {
                                put("intentFlags", routerRequest.intentFlags)
                            }
                        )
                        // Non-release builds show a toast and log a warning naming the relative
                        // node path that still goes through the fallback.
                        if (!this@Cable.isRelease()) {
                            Toast.makeText(
                                routerRequest.context,
                                "早迁移早享受，${routerRequest.relativeNodePath}",
                                Toast.LENGTH_LONG
                            ).show()
                            this@Cable.logger().w(
                                TAG,
                                "早迁移早享受，${routerRequest.relativeNodePath}"
                            )
                        }
                        return
                    }

                    /**
                     * 触发生命周期：交由CRouter处理
                     */
                    val uri = Uri.parse(parseResult.innerUrl)
                    // Fires only after the transform and the dravoro-old fallback check, so
                    // listeners never see a dispatch for a link handed to
                    // cableConfiguration.goDeepLink. The tab is the scheme of the transformed
                    // inner URL, or "" when it has no scheme.
                    notifyLifecycle { listener ->
                        listener.onCableDidStartDispatch(
                            url = routerRequest.originalPageUrl,
                            resultUrl = parseResult.innerUrl,
                            scheme = uri.scheme ?: ""
                        )
                    }
                    // Flutter pages get this event in addition to the dispatch event above.
                    if (uri.isFlutterPage()) {
                        notifyLifecycle { listener ->
                            listener.onCableDidStartFlutterPush(
                                url = routerRequest.originalPageUrl,
                                flutterUrl = parseResult.innerUrl,
                                params = parseResult.params
                            )
                        }
                    }
                    // The result from CRouter.open is passed to the request's completeHandler, if
                    // one is set.
                    CRouter.open(
                        routerRequest = routerRequest,
                        parseResult = parseResult
                    ) { r ->
                        routerRequest.completeHandler?.invoke(r)
                    }
                }
            })
        }
    }

    /**
     * 根据原始urls导流
     */
    fun openExternal(context: Context, pageUrl: String) =
        openExternal(RouterRequest.create(context, pageUrl))

    fun openExternal(routerRequest: RouterRequest) {
        // Fires before parsing begins, so every external open reports a start event even when
        // nothing matches.
        notifyLifecycle { listener ->
            listener.onCableDidStartParse(routerRequest.originalPageUrl)
        }
        parserTree.parse(routerRequest, object : IRouterCallback {
            /**
             * 配置表未找出任何命中因子
             */
            override fun next() {
                // next() means no node in the tree matched. It is reported like NotFound, with
                // null innerRoute and params.
                notifyLifecycle { listener ->
                    listener.onCableDidCompleteParse(
                        url = routerRequest.originalPageUrl,
                        innerRoute = null,
                        params = null
                    )
                }
                routerRequest.completeHandler?.invoke(ParseResult.NotFound)
            }

            override fun complete(parseResult: ParseResult) {
                when (parseResult) {
                    is ParseResult.Complete -> {
                        /**
                         * 触发：DeepLink解析完成的生命周期
                         */
                        notifyLifecycle { listener ->
                            listener.onCableDidCompleteParse(
                                url = routerRequest.originalPageUrl,
                                innerRoute = parseResult.innerUrl,
                                params = parseResult.params
                            )
                        }
                        // Only a Complete result reaches the transform and dispatch steps.
                        dynamicTransform(routerRequest, parseResult)
                    }

                    ParseResult.NotFound -> {
                        notifyLifecycle { listener ->
                            listener.onCableDidCompleteParse(
                                url = routerRequest.originalPageUrl,
                                innerRoute = null,
                                params = null
                            )
                        }
                        routerRequest.completeHandler?.invoke(ParseResult.NotFound)
                    }
                }
            }
        })
    }

    @JvmOverloads
    fun openInternal(context: Context, pageUrl: String, params: Map<String, Any?> = mapOf()) {
        // Unlike openExternal, this skips the parser tree and the parse lifecycle events and goes
        // straight to dynamicTransform. Null values in params are dropped, and other values
        // replace query parameters with the same key: for "a?x=1" with params {x=2, y=null}, the
        // result params hold x=2 only.
        pageUrl.assertExceptionWhenRouterIllegal("openInternal(context, pageUrl)") {
            val routerRequest = RouterRequest.create(context, pageUrl)
            val parseResult = ParseResult.Complete(
                pageUrl.basePathUrl(),
                pageUrl.queryParams().apply {
                    params.forEach { (key, value) -> if (value != null) put(key, value) }
                }
            )
            dynamicTransform(routerRequest, parseResult)
        }
    }

    fun openInternal(routerRequest: RouterRequest) {
        routerRequest.relativeNodePath.assertExceptionWhenRouterIllegal("openInternal(routerRequest)") {
            val parseResult = ParseResult.Complete(
                routerRequest.relativeNodePath.basePathUrl(),
                routerRequest.relativeNodePath.queryParams().apply {
                    // Extra params replace query parameters with the same key.
                    putAll(routerRequest.extraParams)
                }
            )
            dynamicTransform(routerRequest, parseResult)
        }
    }

    /**
     * Calls go straight to CRouter.call, with no parsing, transform or lifecycle events.
     */
    @JvmOverloads
    fun call(
        serviceUrl: String,
        params: Map<String, Any?> = mutableMapOf(),
        serviceCallback: IRouterServiceCallback? = null
    ) = CRouter.call(serviceUrl, params, serviceCallback)

    /**
     * 获得详细地址
     */
    fun parse(externalPageUrl: String, completeHandler: (ParseResult) -> Unit) {
        // Uses appContext, so it needs init first. It only resolves the URL and never opens a
        // page.
        val routerRequest = RouterRequest.create(appContext, externalPageUrl)
        parserTree.parse(routerRequest, object : IRouterCallback {
            override fun complete(parseResult: ParseResult) {
                when (parseResult) {
                    is ParseResult.Complete -> {
                        dynamicTransformThenCheckExist(parseResult, completeHandler)
                    }

                    ParseResult.NotFound -> {
                        completeHandler.invoke(ParseResult.NotFound)
                    }
                }
            }

            override fun next() {
                // When no node matches, the caller also gets NotFound.
                completeHandler.invoke(ParseResult.NotFound)
            }
        })
    }

    /**
     * 判断内部链接是否有对应的页面路由
     */
    fun canOpen(innerPageUrl: String): Boolean {
        // Only the basePathUrl() form is checked, and no dynamic transform is applied, unlike
        // parse.
        return CRouter.checkInnerRouterExist(innerPageUrl.basePathUrl())
    }

    /**
     * 注册单个节点
     */
    fun registerNode(nodeUrl: String, registerCallback: INodeRegisterCallback) {
        parserTree.registerNode(nodeUrl, registerCallback)
    }

    fun registerNodeToHosts(
        hostNames: Array<String>,
        path: String,
        registerCallback: INodeRegisterCallback
    ) {
        hostNames.forEach {
            parserTree.registerNode("https://$it/$path", registerCallback)
        }
    }

    /**
     * register root node interceptor
     *    root -> custom node -> custom node -> node
     */
    fun registerRootInterceptor(routerInterceptor: IRouterInterceptor, priority: Int = 0) {
        // The empty node path targets the tree root, so this interceptor sits ahead of every
        // custom node on the chain.
        parserTree.registerInterceptorForNode(
            nodePath = "",
            interceptor = routerInterceptor,
            priority = priority
        )
    }
}
