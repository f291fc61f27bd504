package com.dravoro.pagetracker

/**
 * 每页的各个拦截方法只对一个页面起作用
 */
interface IPageTrack {
    /**
     * 拦截器开始拦截
     */
    fun callStart(callId: Int)

    /**
     * 请求的url
     */
    fun url(id: Int, url: String)

    /**
     * 是否成功的标志
     */
    fun success(callId: Int, isSuccess: Boolean)

    /**
     * 请求错误时返回的信息
     */
    fun errorMessage(id: Int, errorMessage: String)

    /**
     * 请求服务器时的request-id
     */
    fun requestId(id: Int, requestId: String)

    /**
     * 是否是主接口，外部添加拦截器时应该由业务层调用接口赋值
     */
    fun isMainApi(id: Int, isMainApi: Boolean)

    /**
     * 请求错误时httpCode的值
     */
    fun httpCode(id: Int, code: Int)

    /**
     * 上行流量，请求体大小
     */
    fun uploadStream(id: Int, uploadByteCount: Long)

    /**
     * 下行流量，响应体大小
     */
    fun downStream(id: Int, downByteCount: Long)

    /**
     * 接口返回的code的值
     */
    fun businessCode(id: Int, code: String)

    /**
     * 接口完全返回并没有其他操作时调用
     */
    fun end(callId: Int)

}
