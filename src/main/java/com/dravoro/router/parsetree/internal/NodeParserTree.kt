/*
 * Builds and runs a routing parse tree: a root node with schema children, supported hosts under
 * the https schema, and business nodes registered by URL. registerNode only records each URL and
 * callback in a sorted map. initBizNodes must run afterwards to walk that map, attach every node
 * under its parent and hand it to its callback. parse sends each request down from the root,
 * reporting failures in release builds and rethrowing them otherwise. registerInterceptorForNode
 * attaches an interceptor to a node that already exists.
 */
package com.dravoro.router.parsetree.internal

import android.net.Uri
import androidx.annotation.VisibleForTesting
import com.dravoro.router.Cable
import com.dravoro.router.IRouterCallback
import com.dravoro.router.RouterRequest
import com.dravoro.router.exception.CableException
import com.dravoro.router.parsetree.INodeRegisterCallback
import com.dravoro.router.parsetree.IParserTreeOperation
import com.dravoro.router.parsetree.IRouterInterceptor
import com.dravoro.router.parsetree.ParserNode
import com.dravoro.router.parsetree.internal.config.OneLinkRouterInterceptor
import com.dravoro.router.parsetree.internal.config.RootNodeDefaultParser
import com.dravoro.router.parsetree.internal.config.WebLanguageDropInterceptor
import com.dravoro.router.parsetree.internal.node.ParserNodeHost
import com.dravoro.router.parsetree.internal.node.ParserNodePath
import com.dravoro.router.parsetree.internal.node.ParserNodeRoot
import com.dravoro.router.parsetree.internal.node.ParserNodeSchema
import com.dravoro.router.util.basePathUrl
import com.dravoro.router.util.isRelease
import com.dravoro.router.util.logger
import com.dravoro.router.util.replaceHttpToHttps
import com.dravoro.router.util.transferToNodePath
import java.util.SortedMap

/**
 * <p>
 * NodeParserTree
 * 初始化klook schema
 * </p>
 */
internal class NodeParserTree(supportHosts: List<String>) : IParserTreeOperation {

    /**
     * Kept as var so removeAllRegisteredNode can swap in a fresh root.
     */
    private var root = ParserNodeRoot(ROOT_NODE_NAME)
    private val registerNodeUrl2CallbackMap: SortedMap<String, INodeRegisterCallback> =
        sortedMapOf(Comparator { s1: String?, s2: String? ->
            s1?.compareTo(s2 ?: "") ?: 0
        })

    /**
     * Root holds two schema nodes, dravoro and https. Only https gets the OneLink and web-language
     * interceptors, and each supported host is pre-registered under it so that business paths can
     * attach to those hosts.
     */
    init {
        root.defaultParser = RootNodeDefaultParser()
        root.registerChildNode(ParserNodeSchema(DRAVORO_NODE_NAME))
        val httpsNode = ParserNodeSchema(HTTPS_NODE_NAME).apply {
            registerInterceptor(OneLinkRouterInterceptor(), Int.MAX_VALUE)
            registerInterceptor(WebLanguageDropInterceptor(), Int.MAX_VALUE)
        }
        root.registerChildNode(httpsNode)
        supportHosts.forEach { host ->
            httpsNode.registerChildNode(ParserNodePath(host))
        }
    }

    /**
     * Throws if nodeName is not in the whitelist; parentNodeUrl is used only in the error message.
     */
    private fun assertParentRegistrable(
        parentNodeUrl: String,
        nodeName: String,
        registrableRootNodeNames: Set<String>
    ) {
        if (!registrableRootNodeNames.contains(nodeName)) {
            throw IllegalArgumentException("注册的nodeName:${nodeName}，不在白名单中！parentNodeUrl:${parentNodeUrl} 白名单：${registrableRootNodeNames}")
        }
    }

    /**
     * Drains the pending map in key order, so each parent is attached before any URL that extends
     * it. An exception here stops the loop, and entries already attached stay in the tree.
     */
    fun initBizNodes(registrableRootNodeNames: Set<String>) {
        registerNodeUrl2CallbackMap.forEach { (nodeUrl, callback) ->
            val nodePath = Uri.parse(nodeUrl)
            // Each branch of the when below assigns all three values.
            var nodeName: String
            var parentNodeUrl: String
            var parentNode: ParserNode
            when {
                // dravoro://host/a/b -> 父节点为去掉最后一级路径的 dravoro://host/a
                nodePath.pathSegments.size > 1 -> {
                    // nodeName -> 最后一个叶子节点的信息
                    nodeName = nodePath.lastPathSegment ?: ""
                    // parentNode 注册到 a
                    parentNode = ParserNodePath(nodeName)
                    // parentNodeUrl -> dravoro://host/a
                    parentNodeUrl = nodePath.buildUpon()
                        .path(nodePath.pathSegments.dropLast(1).joinToString("/"))
                        .build().toString()
                }

                // dravoro://host/a -> nodeName 为 a，父节点为 dravoro://host
                nodePath.pathSegments.size == 1 -> {
                    nodeName = nodePath.pathSegments[0]
                    parentNodeUrl = "${nodePath.scheme}://${nodePath.host}"
                    parentNode = ParserNodePath(nodeName)
                    // 非 dravoro schema 需校验白名单
                    if (nodePath.scheme != DRAVORO_NODE_NAME) {
                        assertParentRegistrable(
                            parentNodeUrl,
                            nodeName,
                            registrableRootNodeNames
                        )
                    }
                }

                else -> {
                    // dravoro://host -> nodeName 为 host，父节点为 schema
                    nodeName = nodePath.host ?: ""
                    parentNodeUrl = nodePath.scheme ?: ""
                    parentNode = ParserNodeHost(nodeName)

                    assertParentRegistrable(
                        parentNodeUrl,
                        nodeName,
                        registrableRootNodeNames
                    )
                }
            }
            // The parent must already exist, either from init (the schema nodes and the supported
            // hosts) or from an earlier entry in the sorted map.
            val result = root.findNode(parentNodeUrl.transferToNodePath())
            if (result != null) {
                Cable.get().logger().d("Cable",
                    "开始初始化节点，nodeName：$nodeName parentNodeUrl：$parentNodeUrl")
                // The child is attached before the callback runs, so the callback gets a node that
                // is already in the tree.
                result.registerChildNode(parentNode)
                callback.registered(parentNode)
            } else {
                throw IllegalArgumentException("注册的nodePath找不到父节点! nodePath:${nodeUrl} parentNodeUrl:${parentNodeUrl}")
            }
        }
    }

    /**
     * Any exception thrown while dispatching is caught here.
     */
    override fun parse(routerRequest: RouterRequest, routerCallback: IRouterCallback) {
        try {
            root.dispatchRouter(routerRequest, routerCallback)
        } catch (exception: Exception) {
            exception.printStackTrace()
            Cable.get().logger().w("Cable", "解析树解析异常，routerRequest: $routerRequest exception: $exception")
            // In release builds the exception is logged, uploaded as a CableException and then
            // swallowed; in other builds it is rethrown to the caller.
            if (Cable.get().isRelease()) {
                CableException().apply {
                    extraMessage["message"] = "解析树解析异常，routerRequest：${routerRequest}"
                }.also {
                    Cable.get().logger().upload(it)
                }
            } else {
                throw exception
            }
        }
    }

    /**
     * nodePath goes to findNode as given, without the transferToNodePath conversion that
     * initBizNodes applies.
     */
    override fun registerInterceptorForNode(
        nodePath: String,
        interceptor: IRouterInterceptor,
        priority: Int
    ) {
        val node = root.findNode(nodePath)
        // An unknown path only logs a warning and drops the interceptor; nothing is thrown.
        if (node == null) {
            Cable.get().logger().w("Cable", "未找到${nodePath}对应的节点!")
        } else {
            node.registerInterceptor(interceptor, priority)
        }
    }

    override fun registerNode(nodeUrl: String, registerCallback: INodeRegisterCallback) {
        // The key is built from the normalized URI, so two inputs that normalize to the same
        // string count as duplicates.
        val nodePath = Uri.parse(nodeUrl.basePathUrl()).replaceHttpToHttps()
        // Scheme and host are both required, because initBizNodes derives every parent from them.
        if (nodePath.scheme.isNullOrEmpty() || nodePath.host.isNullOrEmpty()) {
            throw IllegalArgumentException("注册的nodePath格式不合法，需存在schema和host! nodePath:${nodeUrl}")
        }
        val cacheKey = nodePath.toString()
        if (registerNodeUrl2CallbackMap.containsKey(cacheKey)) {
            throw IllegalArgumentException("存在注册重复节点！！当前注册nodePath: ${nodeUrl}，已存在nodePath：${cacheKey}")
        }
        // 按 url 有序存储，保证父节点先于子节点初始化
        registerNodeUrl2CallbackMap[cacheKey] = registerCallback
    }

    /**
     * 给单测清空参用
     */
    @VisibleForTesting
    fun removeAllRegisteredNode() {
        // The new root has no default parser and none of the schema or host children added in
        // init.
        root = ParserNodeRoot(ROOT_NODE_NAME)
        registerNodeUrl2CallbackMap.clear()
    }

    companion object {
        /**
         * DRAVORO_NODE_NAME and HTTPS_NODE_NAME also serve as the scheme strings that URIs are
         * matched against.
         */
        const val ROOT_NODE_NAME = "root"
        const val DRAVORO_NODE_NAME = "dravoro"
        const val HTTPS_NODE_NAME = "https"
    }
}
