package com.ralvonex.modules.fnb_module.external.model

import androidx.lifecycle.MutableLiveData
import com.dravoro.base_platform.router.KRouter
import com.ralvonex.modules.fnb_module.vertical.model.bean.FnbActivityCardListBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Reservation cards of the F&B vertical page, queried through the activity card list model
 * service with the section's query string.
 */
class FnbReservationRepository {

    private val model: IKLookFnbActivityCardListModel by lazy {
        KRouter.get().getService(IKLookFnbActivityCardListModel::class.java, IKLookFnbActivityCardListModel.KEY_DRAVORO_FNB_ACTIVITY_CARD_LIST_MODEL)
    }

    /**
     * Posts INITIAL_LOADING, then the outcome state; returns the cards, or null when the query failed.
     * The (blocking) query runs on the IO dispatcher.
     */
    suspend fun queryReservationList(queryParam: String, loadingState: MutableLiveData<FnbLoadingStateInfo>): FnbActivityCardListBean.Result? {
        loadingState.postValue(FnbLoadingStateInfo(FnbLoadingState.INITIAL_LOADING))
        val result = withContext(Dispatchers.IO) {
            model.queryFnbActivityCardList(IKLookFnbActivityCardListModel.QueryFnbActivityCardListParam(queryParam))
        }
        return when (result) {
            is IKLookFnbActivityCardListModel.QueryFnbActivityCardListResult.Success -> {
                loadingState.postValue(FnbLoadingStateInfo(FnbLoadingState.INITIAL_LOAD_SUCCESS))
                result.activityCardList
            }
            is IKLookFnbActivityCardListModel.QueryFnbActivityCardListResult.Failed -> {
                val error = result.error
                loadingState.postValue(
                    if (error != null) FnbLoadingStateInfo(FnbLoadingState.INITIAL_LOAD_FAILED, error.code, error.tip)
                    else FnbLoadingStateInfo(FnbLoadingState.INITIAL_LOAD_NET_ERROR, "4448")
                )
                null
            }
        }
    }
}
