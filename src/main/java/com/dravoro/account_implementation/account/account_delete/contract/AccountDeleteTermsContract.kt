/*
 * MVP contract for the closure terms screen. The presenter queries them, and the view shows
 * loading and then either the markdown terms or a failure state.
 */
package com.dravoro.account_implementation.account.account_delete.contract

import com.dravoro.base.business.common.bean.MarkdownBean
import com.dravoro.base_library.base.IBaseView

interface AccountDeleteTermsContract {
    interface IPresenter {
        fun queryTerms()
    }

    interface IView : IBaseView {
        fun showTerms(terms: List<MarkdownBean>)
        fun showLoading()
        fun showQueryTermsFailed()
    }
}
