package com.dravoro.router

/**
 * Flutter 相关操作：
 *      1. pushNamed，   即跳转到flutter，可以设置popResultCallback, 接收从flutter页面返回的数据；
 *      2. popFlutter，  即关闭flutter页面，可以携带数据回传到跳转点；
 *      3. popFlutterAll，关闭所有的flutter页面,
 *      4. popFlutterToRootNavigatorActivity
 *      5. popFlutterUntilNamed
 */
interface IFlutterRouterDispatcher : IFlutterRouterPopDispatcher {
    /**
     * Defaults give an empty mutable argument map and no result callback, so a plain push sends no
     * arguments and ignores the returned value.
     */
    fun pushNamed(innerRouter: String, arguments: Map<String, Any> = mutableMapOf(), popResultCallback: ((Any?) -> Unit)? = null)
}
