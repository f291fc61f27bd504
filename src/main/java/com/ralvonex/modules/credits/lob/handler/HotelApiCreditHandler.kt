/*
 * Rewrites the display text of hotel API credit history entries. isLOB accepts an entry whose
 * template id counts as hotel API or combo. getCreditBean fills the {activity_name} placeholder
 * with the hotel name from the entry's custom info. The router annotation registers the class as
 * an ICreditsHistoryHandler under the HotelApiCreditHandler key.
 */
package com.ralvonex.modules.credits.lob.handler

import com.dravoro.account_external.bean.CreditsHistoryBean
import com.dravoro.base.business.constant.ActivityTemplateIdConstants
import com.dravoro.base_library.common.GsonCreator
import com.dravoro.base_library.utils.GsonUtil
import com.dravoro.base_library.utils.StringUtils
import com.dravoro.hotel_external.bean.CustomInfo
import com.dravoro.hotel_external.bean.HotelOrderDetail
import com.ralvonex.modules.credits.lob.ICreditsHistoryHandler
import com.sankuai.waimai.router.annotation.RouterService

@RouterService(interfaces = [ICreditsHistoryHandler::class],key = ["HotelApiCreditHandler"])
class HotelApiCreditHandler:ICreditsHistoryHandler{
    override fun getCreditBean(credit: CreditsHistoryBean.ResultBean.CreditBean): CreditsHistoryBean.ResultBean.CreditBean {
        val originTransaction: String = credit.originTransaction

        // Without the placeholder the original text is copied unchanged, so transaction is set on
        // both paths. When no hotel name is found, the placeholder gets an empty string.
        if (originTransaction.contains("{activity_name}")){
            val activityName = getHotelOrderDetail(credit)?.hotelName ?: ""
            credit.transaction = StringUtils.getStringByPlaceHolder(credit.originTransaction,"activity_name",activityName)
        }else{
            credit.transaction = credit.originTransaction
        }
        return credit
    }


    fun getHotelOrderDetail(credit: CreditsHistoryBean.ResultBean.CreditBean): HotelOrderDetail?{
        // Reparses customInfo as CustomInfo through JSON. A null anywhere along
        // hotelApi.orderDetail returns null.
        val jsonString = GsonCreator.create().toJson(credit.customInfo)
        return GsonUtil.parseJson(jsonString, CustomInfo::class.java)?.hotelApi?.orderDetail
    }

    override fun isLOB(credit: CreditsHistoryBean.ResultBean.CreditBean): Boolean {
        return ActivityTemplateIdConstants.isHotelApiOrCombo(StringUtils.convertToInt(credit.templateId,0))
    }

}
