/*
 * Backs the food-and-beverage search screen in two ways: it keeps a short search history and
 * forwards recommendation queries to IFnbRpcService. The history is one string in FnbKVCache,
 * joined by SPITE_SIR and newest first. saveSearchHistory and queryFnbSearchHistoryList both read
 * it through getSearchRecord, and clearSearchHistory resets it to an empty string. Each RPC method
 * checks the response in a fixed order (null response, then result, then error, then a fallback
 * failure) and maps it to Success or Failed.
 */
package com.ralvonex.modules.fnb_module.model.impl

import android.content.Context

import com.dravoro.base_library.ApplicationContainer
import com.dravoro.base_platform.log.LogUtil
import com.dravoro.network.http.HttpServiceCreator
import com.ralvonex.modules.fnb_module.external.model.IKLookFnbSearchModel
import com.ralvonex.modules.fnb_module.model.cache.FnbKVCache
import com.ralvonex.modules.fnb_module.model.rpc.IFnbRpcService
import com.sankuai.waimai.router.annotation.RouterService

@RouterService(interfaces = [IKLookFnbSearchModel::class], key = ["dravoro_fnb_search_model"])
internal class DravoRoFnbSearchModel : IKLookFnbSearchModel {
    /**
     * The HTTP service is created on the first RPC call, not when the model is built.
     */
    private val rpcService: IFnbRpcService by lazy {
        HttpServiceCreator.create(IFnbRpcService::class.java)
    }

    override fun queryFnbSearchHistoryList(): IKLookFnbSearchModel.QueryFnbSearchHistoryListResult {
        return IKLookFnbSearchModel.QueryFnbSearchHistoryListResult(
            getSearchRecord(ApplicationContainer.getApplication())
        )
    }

    /**
     * Writes an empty string instead of removing the key, so getSearchRecord then returns an empty
     * list rather than null.
     */
    override fun clearSearchHistory() {
        FnbKVCache.getInstance(ApplicationContainer.getApplication())
            .putString(FnbKVCache.DRAVORO_FNB_SEARCH_HISTORY_LIST, "")
    }

    override fun queryFnbSearchRecommendInput(param: IKLookFnbSearchModel.QueryFnbSearchRecommendInputParam): IKLookFnbSearchModel.QueryFnbSearchRecommendInputResult {
        val response = rpcService.queryFnbSearchRecommendInput(
            IFnbRpcService.QueryFnbSearchInputRpcRequest.fromModel(param)
        )
        if (response == null) {
            return IKLookFnbSearchModel.QueryFnbSearchRecommendInputResult.Failed()
        }
        // Result is checked before error, so a response carrying both counts as success; the
        // keyword from param is paired with the converted result.
        if (response.result != null) {
            return IKLookFnbSearchModel.QueryFnbSearchRecommendInputResult.Success(param.keyword, response.result.toModel())
        }
        if (response.error != null) {
            LogUtil.w(
                TAG,
                "queryFnbSearchSuggest -> response body has error, the error code:"
                        + response.error?.code + " & the error msg: " + response.error?.message + "."
            )
            return IKLookFnbSearchModel.QueryFnbSearchRecommendInputResult.Failed(
                response.error.message, response.error.code
            )
        }
        LogUtil.w(
            TAG,
            "queryFnbSearchSuggest -> response body is not null, but the result and error all null."
        )
        // Reached only when the response exists but has neither result nor error.
        return IKLookFnbSearchModel.QueryFnbSearchRecommendInputResult.Failed("")
    }

    override fun queryFnbSearchRecommendStart(param: IKLookFnbSearchModel.QueryFnbSearchRecommendStartParam): IKLookFnbSearchModel.QueryFnbSearchRecommendStartResult {
        val response = rpcService.queryFnbSearchRecommendStart(
            IFnbRpcService.QueryFnbSearchStartRpcRequest.fromModel(param)
        )
        if (response == null) {
            return IKLookFnbSearchModel.QueryFnbSearchRecommendStartResult.Failed()
        }
        if (response.result != null) {
            // Unlike the input variant, success carries only the converted result, and the failure
            // below passes only the error message, not its code.
            return IKLookFnbSearchModel.QueryFnbSearchRecommendStartResult.Success(response.result.toModel())
        }
        if (response.error != null) {
            LogUtil.w(
                TAG,
                "queryCitySuggest -> response body has error, the error code:"
                        + response.error?.code + " & the error msg: " + response.error?.message + "."
            )
            return IKLookFnbSearchModel.QueryFnbSearchRecommendStartResult.Failed(response.error.message)
        }
        LogUtil.w(
            TAG,
            "queryCitySuggest -> response body is not null, but the result and error all null."
        )
        return IKLookFnbSearchModel.QueryFnbSearchRecommendStartResult.Failed("")
    }

    override fun saveSearchHistory(param: String) {
        val sb = StringBuilder()
        val oldList = getSearchRecord(ApplicationContainer.getApplication())

        // Covers both a missing key and a cleared history (an empty list); in either case the new
        // term becomes the whole stored string.
        if (oldList.isNullOrEmpty()) {
            sb
                .append(param)
        } else {
            val newList =
                oldList.filter {
                    it != param && it.isNotEmpty()
                }.toMutableList().apply {
                    this.add(0, param)
                }
            // Keeps the newest SAVE_SEARCH_HISTORY_COUNT entries. For example, history a,b,c,d,e
            // plus a new f is stored as f##a##b##c##d, while saving c again gives c##a##b##d##e.
            sb.append(newList.take(SAVE_SEARCH_HISTORY_COUNT).joinToString(SPITE_SIR))
        }


        FnbKVCache.getInstance(ApplicationContainer.getApplication())
            .putString(FnbKVCache.DRAVORO_FNB_SEARCH_HISTORY_LIST, sb.toString())
    }

    /**
     * 查询历史搜索
     */
    private fun getSearchRecord(context: Context): List<String>? {
        // The stored string is split on SPITE_SIR and empty pieces are discarded; a missing key
        // returns null, and an empty stored string gives an empty list.
        val record = FnbKVCache.getInstance(context).getString(FnbKVCache.DRAVORO_FNB_SEARCH_HISTORY_LIST, null)
        LogUtil.d(TAG, "getSearchHistory：$record")
        record?.let {
            return it.split(SPITE_SIR).filter { s ->
                s.isNotEmpty()
            }
        }
        return null
    }

    companion object {
        private const val SPITE_SIR = "##"
        private const val SAVE_SEARCH_HISTORY_COUNT = 5
        private const val TAG = "DravoRoFnbSearchModel"
    }
}
