/*
 * Returns canned results for every operation and is registered for the interface under
 * KEY_MOCK_MODEL. Each method checks only whether the account equals "test": that account gets a
 * fixed Success, any other gets Failed with the same tips text, and the remaining parameters are
 * ignored.
 */
package com.dravoro.base_platform.app.sample.model.impl

import com.dravoro.base_platform.app.sample.model.ISimpleModel
import com.sankuai.waimai.router.annotation.RouterService

/**
 * 模拟数据
 */
@RouterService(
    interfaces = [ISimpleModel::class],
    key = [ISimpleModel.KEY_MOCK_MODEL]
)
internal class MockSimpleModel : ISimpleModel {

    override fun query(account: String): ISimpleModel.QueryResult {
        return when {
            // 测试数据
            account == "test" -> {
                ISimpleModel.QueryResult.Success(
                    account = account,
                    name = "simple name"
                )
            }
            else -> {
                ISimpleModel.QueryResult.Failed(
                    tips = "the response is error."
                )
            }
        }
    }

    /**
     * seqNo and recordsNumber are never read, so every "test" call returns the same page of three
     * records with hasMore false and seqNo 3, whatever values are passed.
     */
    override fun queryUpdateRecord(
        account: String,
        seqNo: Int?,
        recordsNumber: Int
    ): ISimpleModel.QueryUpdateRecordResult {
        return when {
            // 测试数据
            account == "test" -> {
                ISimpleModel.QueryUpdateRecordResult.Success(
                    records = listOf("1", "2", "3"),
                    hasMore = false,
                    seqNo = 3
                )
            }
            else -> {
                ISimpleModel.QueryUpdateRecordResult.Failed(
                    tips = "the response is error."
                )
            }
        }
    }

    override fun update(account: String, name: String): ISimpleModel.UpdateResult {
        return when {
            // 测试数据
            account == "test" -> {
                // The record is always "1" and name is not read, so nothing is stored; a later
                // query still returns "simple name".
                ISimpleModel.UpdateResult.Success("1")
            }
            else -> {
                ISimpleModel.UpdateResult.Failed(
                    tips = "the response is error."
                )
            }
        }
    }
}
