/*
 * Loads the account-deletion terms and moves the view through loading, content and failure states.
 * Unlike the other presenters, it uses AbstractObserver with only the network-error view, so the
 * loading state comes from view.showLoading rather than from a progress view.
 */
package com.dravoro.account_implementation.account.account_delete.presenter

import com.dravoro.account_implementation.account.account_delete.contract.AccountDeleteTermsContract
import com.dravoro.account_implementation.account.account_delete.model.AccountDeleteModelImpl
import com.dravoro.account_implementation.account.account_delete.model.bean.DeleteAccountTerms
import com.dravoro.network.common.AbstractObserver
import com.dravoro.network.http.Resource

class AccountDeleteTermsPresenterImpl(
    private val view: AccountDeleteTermsContract.IView,
) : AccountDeleteTermsContract.IPresenter {

    private val model: AccountDeleteModelImpl by lazy {
        AccountDeleteModelImpl()
    }

    override fun queryTerms() {
        model.getTermsForAccountDelete().observe(
            view.lifecycleOwner,
            object  : AbstractObserver<DeleteAccountTerms>(view.networkErrorView){
                override fun dealLoading() {
                    view.showLoading()
                }

                override fun dealSuccess(data: DeleteAccountTerms) {
                    // A missing result and missing markdown content both give an empty list, so
                    // showTerms never receives null.
                    view.showTerms(data.result?.markdownContent ?: emptyList())
                }

                // Both error paths show the same failure state and both return true, whatever
                // message the resource carries.
                override fun dealOtherError(resource: Resource<DeleteAccountTerms>): Boolean {
                    view.showQueryTermsFailed()
                    return true
                }

                override fun dealFailed(resource: Resource<DeleteAccountTerms>): Boolean {
                    view.showQueryTermsFailed()
                    return true
                }

            }
        )
    }


}
