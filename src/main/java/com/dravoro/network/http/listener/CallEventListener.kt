package com.dravoro.network.http.listener

interface CallEventListener {

    /** [callStart] 调用开始时*/
    fun callStart(callId: Int)

    /**
     * [requestHeadersEnd] 发送完请求Header
     */
    fun requestHeadersEnd(callId: Int, headersMultimap: Map<String, List<String>>)

    /**
     * [requestBodyEnd] 在{@link RequestBody} 全部写入后调用，如果一个 body 被传递
     * 或完全写入 {@link Sink} 。 byteCount参数是请求正文的总字节大小
     * 包括任何分块标头/尾标头以及传输层开销
     * 例如 TCP 和 TLS
     *
     * @param byteCount 请求的字节大小
     */
    fun requestBodyEnd(callId: Int, byteCount: Long)
    /**
     * [responseHeadersEnd] 当响应头的 Header 被处理完成后回调
     */
    fun responseHeadersEnd(callId: Int, headersMultimap: Map<String, List<String>>)

    /**
     * [responseBodyEnd] 在 [ResponseBody] 全部读取后完成，或者被其close()方法之一读取
     * 源读取器。 byteCount参数是响应正文的总字节大小，包括任何
     * 分块标头/尾标头和传输层开销，例如 TCP 和 TLS
     *
     * @param byteCount 响应的字节大小
     */
    fun responseBodyEnd(callId: Int, byteCount: Long)

}
