package com.ralvonex.oaid

import com.dravoro.base_platform.log.LogUtil

/**
 * Wraps one step of the OAID chain and logs which step ran, how long it took and how it ended.
 */
internal class LoggingMiddlewareDecorator(
    private val middleware: Middleware<OaidContext>
) : Middleware<OaidContext> {

    override suspend fun process(data: OaidContext): ProcessState {
        val name = middleware.javaClass.simpleName
        val start = System.currentTimeMillis()
        LogUtil.d(TAG, "$name start, input = ${data.toLogString()}")
        val state = middleware.process(data)
        val cost = System.currentTimeMillis() - start
        when (state) {
            is ProcessState.Success -> LogUtil.d(TAG, "$name success in ${cost}ms, output = ${state.data.toLogString()}")
            is ProcessState.Error -> LogUtil.e(TAG, "$name failed in ${cost}ms", state.exception)
        }
        return state
    }

    companion object {
        private const val TAG = "OaidChain"
    }
}
