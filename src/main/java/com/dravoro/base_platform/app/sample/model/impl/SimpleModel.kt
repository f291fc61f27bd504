/*
 * Implementation registered under KEY_MODEL; its query answers only the account "test" with a
 * fixed name and reports Failed with the same tips for every other account.
 */
package com.dravoro.base_platform.app.sample.model.impl

import com.dravoro.base_platform.app.sample.model.ISimpleModel
import com.sankuai.waimai.router.annotation.RouterService

/**
 * 模拟数据
 */
@RouterService(
    interfaces = [ISimpleModel::class],
    key = [ISimpleModel.KEY_MODEL]
)
internal class SimpleModel : ISimpleModel {

    /**
     * The result depends only on exact string equality with "test", so a different case or extra
     * whitespace, for example "Test", falls into the Failed branch.
     */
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

    override fun queryUpdateRecord(
        account: String,
        seqNo: Int?,
        recordsNumber: Int
    ): ISimpleModel.QueryUpdateRecordResult {
        TODO("not implemented")
    }

    override fun update(account: String, name: String): ISimpleModel.UpdateResult {
        TODO("not implemented")
    }
}
