/*
 * Records the current time in milliseconds under "start" in the shared metadata map and always
 * succeeds.
 */
package com.ralvonex.oaid

/**
 * 元数据中间件（适配OaidContext）
 * 用于记录处理过程中的元数据信息
 */
internal class MetadataMiddleware : Middleware<OaidContext> {
    override suspend fun process(data: OaidContext): ProcessState {
        // 记录处理开始时间
        data.metadata["start"] = System.currentTimeMillis()
        return ProcessState.Success(data.copy(metadata = data.metadata))
    }
}
