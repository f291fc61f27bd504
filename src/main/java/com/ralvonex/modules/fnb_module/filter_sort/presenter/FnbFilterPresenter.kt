/*
 * Loads the filter option page for a vertical listing and hands the result to the view.
 * queryOption asks the model for a cancelable LiveData, observes it with the lifecycle owner, and
 * maps the loading, failure, other-error and success states onto the view's show methods. The
 * refresh flag is passed through unchanged. The loading flag persists between calls so that a
 * newer query can cancel one that is still in flight.
 */
package com.ralvonex.modules.fnb_module.filter_sort.presenter

import androidx.lifecycle.LifecycleOwner

import com.dravoro.base_platform.log.LogUtil
import com.dravoro.network.common.AbstractObserver
import com.dravoro.network.http.Resource
import com.dravoro.network.livedata.CancelableWithResourceLiveData
import com.ralvonex.modules.fnb_module.filter_sort.bean.FnbVerticalOptionPageBean
import com.ralvonex.modules.fnb_module.filter_sort.contract.FnbFilterContract
import com.ralvonex.modules.fnb_module.filter_sort.model.FnbFilterModelImpl
import com.ralvonex.modules.fnb_module.vertical.model.bean.FnbActivityCardListParamsBean

class FnbFilterPresenter(
    private val view: FnbFilterContract.IView,
    private val lifecycleOwner: LifecycleOwner
) : FnbFilterContract.IPresenter {

    /**
     * Set true when the observer sees the loading state and cleared on every final outcome;
     * queryOption reads it to decide whether the previous request must be cancelled.
     */
    private var loading = false
    private var request: CancelableWithResourceLiveData<FnbVerticalOptionPageBean>? = null
    private val model: FnbFilterModelImpl by lazy {
        createModel()
    }

    companion object {
        @JvmStatic
        private fun createModel(): FnbFilterModelImpl {
            return FnbFilterModelImpl()
        }
    }

    override fun queryOption(
        url: String?,
        queryParamsFnb: FnbActivityCardListParamsBean,
        refresh: Boolean
    ) {
        if (loading) {
            request?.cancel()
        }
        // Options are always queried for the first page: a params bean with page_no 3 is copied
        // with page_no 1, while one already at 1 is passed as is.
        request = model.queryVerticalOption(
            url,
            if (queryParamsFnb.page_no == 1) queryParamsFnb else queryParamsFnb.copy(page_no = 1)
        )
        request?.apply {
            // Observing through lifecycleOwner ties delivery to that owner's lifecycle; each call
            // attaches a new observer to the newly created request.
            observe(lifecycleOwner, object : AbstractObserver<FnbVerticalOptionPageBean>(null) {
                override fun dealFailed(resource: Resource<FnbVerticalOptionPageBean>): Boolean {
                    loading = false
                    view.showOptionError(refresh)
                    return true
                }

                override fun dealLoading() {
                    view.showOptionLoading(refresh)
                    loading = true
                }

                override fun dealOtherError(resource: Resource<FnbVerticalOptionPageBean>): Boolean {
                    loading = false
                    view.showOptionError(refresh)
                    return true
                }

                override fun dealSuccess(bean: FnbVerticalOptionPageBean) {
                    loading = false
                    // A success with a null result is shown as an option error.
                    bean.result?.apply {
                        LogUtil.i(
                            "FnbFilterPresenter", toString()
                        )
                        view.showOptionResults(this, refresh)
                    } ?: view.showOptionError(refresh)
                }
            })
        }

    }
}
