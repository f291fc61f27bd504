package com.dravoro.account_implementation.register.contract

import com.dravoro.account_implementation.account.account_delete.model.bean.AccountCloseInfo
import com.dravoro.account_implementation.common.bean.AccountExistResultBean
import com.dravoro.base_library.base.IBaseView

/**
 * A sign-up page that first checks whether the email or phone already has an account.
 */
interface RegisterContract : IBaseView {
    /**
     * No account uses it yet: sign-up goes on.
     */
    fun dealAccountNotExist(data: AccountExistResultBean)

    /**
     * An account uses it already: the user should log in instead.
     */
    fun showDialogAlertAlreadyHasAccount()

    /**
     * The account that uses it is being deleted and may be restored.
     */
    fun doAccountInDeletion(accountCloseInfo: AccountCloseInfo) {
    }
}
