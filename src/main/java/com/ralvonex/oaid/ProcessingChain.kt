/*
 * Runs the registered middlewares in order on the main dispatcher, passing each Success's context
 * into the next one. The chain stops at the first Error and returns it, so the middlewares after
 * it never run.
 */
package com.ralvonex.oaid

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * @Description 中间处理链，按照注册的顺序依次执行，每个处理器的解耦
 */
open class ProcessingChain(private val middlewares: List<Middleware<OaidContext>>) {
    // 维护下一个节点的位置索引
    private var index = 0

    /**
     * 上一个节点的处理结果启动下一个
     */
    suspend fun execute(initialContext: OaidContext): ProcessState = withContext(Dispatchers.Main) {
        var context = initialContext
        val size = middlewares.size
        // 依次调用每个节点，直到出错或到达链的结束
        while (index < size) {
            val currentIndex = index
            // The loop only advances on Success. If the list is empty and index is 0, the loop is
            // skipped and the initial context comes back unchanged.
            when (val state = middlewares[currentIndex].process(context)) {
                is ProcessState.Success -> {
                    context = state.data
                    index++
                }
                is ProcessState.Error -> {
                    return@withContext state
                }
            }
        }
        // This is reached only when every remaining middleware returned Success.
        ProcessState.Success(context)
    }

}
