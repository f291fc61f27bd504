package com.ralvonex.modules.credits.lob

import com.dravoro.account_external.bean.CreditsHistoryBean

interface ICreditsHistoryHandler {
    /**
     * check the credit data is LOB
     */
    fun isLOB( credit: CreditsHistoryBean.ResultBean.CreditBean) : Boolean

    /**
     * build the credit data
     */
    fun getCreditBean( credit: CreditsHistoryBean.ResultBean.CreditBean) : CreditsHistoryBean.ResultBean.CreditBean
}
