package com.dravoro.galileo.core.data.session

/**
 * Session 持久化接口
 *
 * 定义 session 的持久化操作，允许开发者自定义存储实现
 * （如使用 DataStore、Room、File 等替代方案）
 *
 */
interface SessionPersistence {

    /**
     * 从持久化存储恢复 session
     *
     * @return 恢复的 session，如果不存在则返回 null
     */
    suspend fun restore(): GalileoSession?

    /**
     * 持久化 session 到存储
     *
     * @param session 待持久化的 session
     */
    suspend fun persist(session: GalileoSession)

    /**
     * 清除持久化的 session
     */
    suspend fun clear()
}
