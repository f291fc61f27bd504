/*
 * Declares the contract for looking up an account, updating its name and paging through update
 * records. Each operation returns a sealed result that is either Success with data or Failed with
 * optional tips. The companion keys choose which registered implementation is used.
 */
package com.dravoro.base_platform.app.sample.model

/**
 * 来自服务端的数据，模拟分页与更新
 */
internal interface ISimpleModel {

    /**
     * Callers must handle both subclasses; because the class is sealed, a when over it can be
     * exhaustive without an else branch.
     */
    sealed class QueryResult {
        data class Success(
            val account: String?,
            val name: String?
        ) : QueryResult()

        data class Failed(
            val tips: String? = null
        ) : QueryResult()
    }

    /**
     * 根据账号号码查询
     */
    fun query(account: String): QueryResult

    /**
     * 更新
     */
    fun update(account: String, name: String): UpdateResult

    sealed class UpdateResult {
        data class Success(
            val record: String?
        ): UpdateResult()

        data class Failed(
            val tips: String? = null
        ): UpdateResult()
    }

    sealed class QueryUpdateRecordResult {
        data class Success(
            val records: List<String>,
            val hasMore: Boolean,
            val seqNo: Int
        ) : QueryUpdateRecordResult()

        data class Failed(
            val tips: String? = null
        ) : QueryUpdateRecordResult()
    }

    /**
     * 获取更新的记录
     */
    fun queryUpdateRecord(
        account: String,
        seqNo: Int?,
        recordsNumber: Int = 10
    ): QueryUpdateRecordResult

    /**
     * Each of the two implementations' annotations names exactly one of these keys, so looking up
     * by key picks between them.
     */
    companion object {
        const val KEY_MODEL = "model"
        const val KEY_MOCK_MODEL = "mock_model"
    }
}
