package com.dravoro.base.business.sentry

/**
 * 事务管理类
 */
object SentryTransactionManager {
    /**
     * Plain map with no locking; use it from one thread or add synchronisation.
     */
    private val transactions = mutableMapOf<String, Any>()

    /**
     * 添加事务
     * @param key 事务名称
     * @param transaction 事务
     */
    fun addTransaction(key: String, transaction: Any) {
        // Overwrites any previous entry under the same key.
        transactions[key] = transaction
    }

    /**
     * 获取事务
     * @param key 事务名称
     * @return 事务
     */
    fun getTransaction(key: String): Any? {
        return transactions[key]
    }

    /**
     * 移除事务
     * @param key 事务名称
     */
    fun removeTransaction(key: String) {
        transactions.remove(key)
    }
}
