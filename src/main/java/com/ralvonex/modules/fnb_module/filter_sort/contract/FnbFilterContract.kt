/*
 * Declares the contract for loading the filter and sort option list: the presenter side issues
 * queries, and the view side shows loading, error or results. Every method carries an
 * isFirstLoading flag defaulting to false, so the first load can be told apart from later ones.
 */
package com.ralvonex.modules.fnb_module.filter_sort.contract

import com.ralvonex.modules.fnb_module.filter_sort.bean.FnbVerticalOptionPageBean
import com.ralvonex.modules.fnb_module.vertical.model.bean.FnbActivityCardListParamsBean

class FnbFilterContract {
    /**
     * The two-argument queryOption forwards to the three-argument one with a null url, keeping the
     * given params and isFirstLoading.
     */
    interface IPresenter{
        /**
         *  获取操作列表数据
         */
        fun queryOption(url: String? = null, queryParamsFnb: FnbActivityCardListParamsBean, isFirstLoading: Boolean = false)

        /** The option list at the default option url. */
        fun queryOption(queryParamsFnb: FnbActivityCardListParamsBean, isFirstLoading: Boolean = false) =
            queryOption(null, queryParamsFnb, isFirstLoading)

    }

    interface IView {
        //展示error
        fun showOptionError(isFirstLoading: Boolean = false)
        //展示loading
        fun showOptionLoading(isFirstLoading: Boolean = false)
        //展示结果
        fun showOptionResults(result: FnbVerticalOptionPageBean.Result?, isFirstLoading: Boolean = false)
    }
}
