/*
 * Abstract node of a routing parse tree that holds named children, a PriorityList of interceptors,
 * a PriorityList of parsers and a fallback defaultParser. A request enters through dispatchRouter,
 * which runs the interceptors in order and, unless one of them completes, hands the request to the
 * subclass's dispatchToChild. doParse later runs the parsers and then the defaultParser, and a
 * next from that fallback climbs through dispatchToParentDefaultParser. Every step passes control
 * through a callback, so any step may finish asynchronously: next passes the request on and
 * complete ends the walk.
 */
package com.dravoro.router.parsetree

import android.net.Uri
import com.dravoro.router.Cable
import com.dravoro.router.IRouterCallback
import com.dravoro.router.ParseResult
import com.dravoro.router.RouterRequest
import com.dravoro.router.parsetree.internal.PriorityList
import com.dravoro.router.util.logger

/**
 * 路由解析树结点
 */
abstract class ParserNode(val name: String) {

    /**
     * findChildren returns the first child whose name matches; registerChildNode appends without
     * checking for a duplicate name.
     */
    private val children = mutableListOf<ParserNode>()
    private val parsers = PriorityList<IRouterParser>()
    private val interceptors = PriorityList<IRouterInterceptor>()

    // 默认解析器交互到父节点
    inner class DefaultParser : IRouterParser {
        // Never completes on its own; it always hands the request to the subclass's upward
        // fallback, so a node whose defaultParser is left unchanged defers to its parent's side.
        override fun parse(routerRequest: RouterRequest, routerCallback: IRouterCallback) {
            dispatchToParentDefaultParser(routerRequest, routerCallback)
        }
    }

    // 本节点的默认解析器
    var defaultParser: IRouterParser = DefaultParser()

    /**
     * Assigned only in the parent's registerChildNode, so it stays null for a node that was never
     * added as a child.
     */
    var parentNode: ParserNode? = null
        internal set

    /**
     * The Boolean is whatever PriorityList.addElement returns for priority 0.
     */
    fun registerInterceptor(interceptor: IRouterInterceptor): Boolean {
        return interceptors.addElement(interceptor, 0)
    }

    /**
     * A one-argument call resolves to the overload above, because Kotlin prefers the candidate
     * that needs no default value; both overloads use priority 0.
     */
    fun registerInterceptor(interceptor: IRouterInterceptor, priority: Int = 0): Boolean {
        return interceptors.addElement(interceptor, priority)
    }

    /**
     * Same pattern as registerInterceptor: priority 0, result taken from addElement.
     */
    fun registerParser(parser: IRouterParser): Boolean {
        return parsers.addElement(parser, 0)
    }

    fun registerParser(parser: IRouterParser, priority: Int = 0): Boolean {
        return parsers.addElement(parser, priority)
    }

    // 处理下级元素
    internal fun findNode(nodePath: String): ParserNode? {
        // Resolves a path one segment per recursion level: the first segment is matched among the
        // children, and the rest of the string is searched from that child.
        val uri = Uri.parse(nodePath)
        // A path with no segments, such as "/", resolves to this node itself.
        if (uri.pathSegments.size == 0) {
            return this
        }
        val firstNodeName = uri.pathSegments[0]
        // This goes through findChildren, so an "http" segment matches the "https" child.
        val next = findChildren(firstNodeName)
        return if (next != null) {
            if (uri.pathSegments.size > 1) {
                // Example: "a/b/c" drops 2 characters and recurses with "b/c"; "/a/b" drops 2 and
                // recurses with "/b", which still parses to the single segment b.
                next.findNode(nodePath.substring(firstNodeName.length + 1, nodePath.length))
            } else {
                next
            }
        } else {
            // Any segment without a matching child ends the whole search with null; there is no
            // partial match.
            null
        }
    }

    internal fun dispatchRouter(routerRequest: RouterRequest, routerCallback: IRouterCallback) {
        logger(Cable.instance).d("Cable", "dispatchRouter() -----> $name 节点分发路由，routerRequest: $routerRequest" )
        // The flag stays true for the whole interceptor phase; doParse sets it back to false.
        routerRequest.propertiesEditableFlag = true
        // The check is needed because InterceptorChain reads index 0 at once and would throw on an
        // empty list.
        if(interceptors.size > 0) {
            logger(Cable.instance).d("Cable", "start --- 执行${name} 节点拦截器逻辑，routerRequest: $routerRequest" )
            // When the last interceptor calls next, the request goes on to dispatchToChild; a
            // complete from any interceptor skips the children and reports straight to the caller.
            InterceptorChain(0, interceptors).intercept(routerRequest, object : IRouterCallback {
                override fun next() {
                    logger(Cable.instance).d("Cable", "end --- 执行 $name 节点拦截器逻辑，routerRequest: ${routerRequest.toString()}" )
                    dispatchToChild(routerRequest, routerCallback)
                }

                override fun complete(parseResult: ParseResult) {
                    logger(Cable.instance).d("Cable", "end --- 执行 $name 节点拦截器逻辑，complete()----> parseResult: $parseResult" )
                    routerCallback.complete(parseResult)
                }

            })
         } else {
            logger(Cable.instance).d("Cable", "$name 节点无拦截器逻辑" )
            dispatchToChild(routerRequest, routerCallback)
         }
    }

    fun doParse(routerRequest: RouterRequest, routerCallback: IRouterCallback) {
        logger(Cable.instance).d("Cable", "doParse()  -----> 执行 $name 节点解析器逻辑，routerRequest: $routerRequest" )
        // Cleared before any parser runs, which is the reverse of dispatchRouter.
        routerRequest.propertiesEditableFlag = false
        // Same guard as in dispatchRouter: ParserChain needs at least one parser.
        if (parsers.size > 0) {
            ParserChain(0, parsers).parse(routerRequest, object : IRouterCallback {
                override fun complete(parseResult: ParseResult) {
                    logger(Cable.instance).d("Cable", "end --- 执行 $name 节点解析器逻辑，complete()----> parseResult: $parseResult" )
                    routerCallback.complete(parseResult)
                }
                override fun next() {
                    logger(Cable.instance).d("Cable", "end --- 执行 $name 节点解析器逻辑，routerRequest: ${routerRequest.toString()}" )
                    tryDefaultParser(routerRequest, routerCallback)
                }
            })
        } else {
            tryDefaultParser(routerRequest, routerCallback)
        }
    }

    /**
     * A replacement defaultParser that calls next still falls back through
     * dispatchToParentDefaultParser, while its complete goes straight to the caller.
     */
    private fun tryDefaultParser(routerRequest: RouterRequest, routerCallback: IRouterCallback) {
        logger(Cable.instance).d("Cable", "tryDefaultParser()  -----> 执行 $name 默认解析器，routerRequest: $routerRequest" ) 
        defaultParser.parse(routerRequest, object : IRouterCallback {
            override fun next() {
                logger(Cable.instance).d("Cable", "执行 $name 父节点默认解析器，routerRequest: ${routerRequest.toString()}" )
                dispatchToParentDefaultParser(routerRequest, routerCallback)
            }

            override fun complete(parseResult: ParseResult) {
                routerCallback.complete(parseResult)
            }

        })
    }

    fun findChildren(childrenName: String): ParserNode? {
        // http 按 https 节点查找
        val actName = if (childrenName == "http") "https" else childrenName
        return children.firstOrNull { it.name == actName }
    }

    internal fun registerChildNode(parserNode: ParserNode) {
        // The back-link is set before the child is added, so parentNode is already in place once
        // findChildren can return the child.
        parserNode.parentNode = this
        children.add(parserNode)
    }

    /**
     * The subclass decides which child, if any, continues the request after every interceptor has
     * passed.
     */
    abstract fun dispatchToChild(routerRequest: RouterRequest, routerCallback: IRouterCallback)

    /**
     * Upward fallback, reached from DefaultParser and whenever the default parser calls next.
     */
    abstract fun dispatchToParentDefaultParser(routerRequest: RouterRequest, routerCallback: IRouterCallback)

    // 执行所有Parser
    class ParserChain(
            val  nextIndex: Int,
            val parsers: List<IRouterParser>
    ) {
        // Each link calls the parser at nextIndex and builds a new link for nextIndex + 1 when
        // that parser calls next. Example: with three parsers that all call next, indices 0, 1 and
        // 2 run, then routerCallback.next(). nextIndex must be within the list.
        fun parse(routerRequest: RouterRequest, routerCallback: IRouterCallback) {
            parsers[nextIndex].parse(routerRequest, object : IRouterCallback{
                override fun next() {
                    if (nextIndex + 1 < parsers.size) {
                        ParserChain(nextIndex + 1, parsers).parse(routerRequest, routerCallback)
                    } else{
                        routerCallback.next()
                    }
                }

                override fun complete(parseResult: ParseResult) {
                    // App层级对动态链接参数的校验
                    try {
                        val parser = parsers[nextIndex]
                        // Only a parser that is also an IRouterParamsValidator, and only for a
                        // ParseResult.Complete, is checked; a false result notifies the lifecycle
                        // listeners but does not stop or change the result.
                        if(parser is IRouterParamsValidator && parseResult is ParseResult.Complete) {
                            if(!parser.validateParams(parseResult.params)){
                                Cable.instance.notifyLifecycle {
                                    it.onCableDidFailParamValidate(routerRequest.originalPageUrl, parseResult.innerUrl, parseResult.params)
                                }
                            }
                        }
                    } catch (throwable:Throwable) {
                        // 校验出错时忽略，不影响解析结果回调
                    }
                    // Reached whether validation passed, failed or threw, so the parse result is
                    // always delivered.
                    routerCallback.complete(parseResult)
                }

            })
        }
    }

    // 执行所有拦截器
    class InterceptorChain(
            val  nextIndex: Int,
            val interceptors: List<IRouterInterceptor>
    ): IRouterInterceptor {
        /**
         * Steps through the list like ParserChain but without validation; an interceptor that
         * calls neither next nor complete leaves the request with no further callback.
         */
        override fun intercept(routerRequest: RouterRequest, routerCallback: IRouterCallback) {
            interceptors[nextIndex].intercept(routerRequest, object : IRouterCallback{
                override fun next() {
                    if (nextIndex + 1 < interceptors.size) {
                        InterceptorChain(nextIndex + 1, interceptors).intercept(routerRequest, routerCallback)
                    } else{
                        routerCallback.next()
                    }
                }

                override fun complete(parseResult: ParseResult) {
                    routerCallback.complete(parseResult)
                }

            })
        }
    }

}
