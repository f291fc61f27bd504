/*
 * Lets the first registered handler that claims a credit entry rebuild it; entries that no handler
 * claims are returned unchanged.
 */
package com.ralvonex.modules.credits.lob

import com.dravoro.account_external.bean.CreditsHistoryBean

object CreditsHistoryManager {
    private val handlers: MutableSet<ICreditsHistoryHandler> = LinkedHashSet()

    @JvmStatic
    fun register(list: List<ICreditsHistoryHandler>) {
        // Each register call replaces all handlers; the linked set keeps list order, which decides
        // priority, and drops duplicates.
        handlers.clear()
        handlers.addAll(list)
    }

    @JvmStatic
    fun buildData(credit: CreditsHistoryBean.ResultBean.CreditBean): CreditsHistoryBean.ResultBean.CreditBean {
        var result: CreditsHistoryBean.ResultBean.CreditBean = credit
        for (handler in handlers) {
            if (handler.isLOB(credit)) {
                result = handler.getCreditBean(credit)
                break
            }
        }
        return result
    }
}
