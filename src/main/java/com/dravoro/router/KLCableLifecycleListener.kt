package com.dravoro.router

/**
 * Cable 生命周期回调, 默认实现均为空
 */
interface KLCableLifecycleListener {
    /** 开始解析 */
    fun onCableDidStartParse(url: String) = Unit
    /** 解析完成, 有可能是解析成功, 也可能是解析失败 */
    fun onCableDidCompleteParse(url: String, innerRoute: String?, params: Map<String, Any>?) = Unit
    /** 分发前的数据检查异常 */
    fun onCableDidFailParamValidate(url: String, innerRoute: String?, params: Map<String, Any>?) = Unit
    /** 真实跳转 */
    fun onCableDidStartDispatch(url: String, resultUrl: String, scheme: String) = Unit
    /** flutter打开页面 */
    fun onCableDidStartFlutterPush(url: String, flutterUrl: String, params: Map<String, Any>?) {}
    /** 拦截分发 */
    fun onCableDidInterceptorBlock(url: String, interceptorName: String) = Unit

    /** 动态命令 -> redirect */
    fun onCableDidFailDynamicRedirect(cmd: String, replacement: String?) = Unit
}
