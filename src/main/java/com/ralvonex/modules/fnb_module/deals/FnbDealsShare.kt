/*
 * Builds share data for the deals page: a link with tracking query parameters chosen by share
 * scene, and a share entity assembled from a page share bean and an optional mini-program bean.
 * The only state kept is the last city id passed to initShare.
 */
package com.ralvonex.modules.fnb_module.deals

import com.dravoro.base.business.common.bean.ShareEntity
import com.dravoro.cs_share.bean.WxShareEntity
import com.ralvonex.modules.fnb_module.external.model.FnbShareBean
import com.ralvonex.modules.fnb_module.external.model.FnbWxAppShareBean
import kotlin.jvm.JvmStatic

object FnbDealsShare {
    private var shareCityId = 0
    
    
    /**
     * Any scene other than 0 or 1, such as 2 or -1, gets the referral campaign parameters.
     */
    @JvmStatic
    fun getShareUrl(shareEntity: ShareEntity, scene: Int): String {
        // scene 0: WeChat session, scene 1: WeChat moments
        return when (scene) {
            0 -> {
                "${shareEntity.referUrl}?utm_campaign=ww_social_ps_fnb-deals-share_ao&utm_medium=social&utm_source=wechat"
            }
            1 -> {
                "${shareEntity.referUrl}?utm_campaign=ww_social_ps_fnb-deals-share_ao&utm_medium=social&utm_source=wechat-moments"
            }
            else -> {
                "${shareEntity.referUrl}?utm_campaign=ww_referral_ps_fnb-deals-share_ao&utm_medium=r-website&utm_source=open-phone-native"
            }
        }
    }
    
    @JvmStatic
    fun initShare(shareCityId: Int, pageShareBean: FnbShareBean?, wxShare: FnbWxAppShareBean?, pageIHTSpm: String): com.dravoro.cs_share.bean.ShareEntity? {
        // Stored before the null check, so the city id is recorded even when null is returned.
        this.shareCityId = shareCityId
        // Returns null whenever no page share bean is given, even if wxShare is present; null text
        // fields become empty strings.
        pageShareBean?.let {
            val entity = com.dravoro.cs_share.bean.ShareEntity()
            entity.title = it.title ?: ""
            entity.shareInfo = it.subTitle ?: ""
            entity.shareUrl = it.url ?: ""
            entity.imageUrl = it.imageUrl ?: ""
            entity.sourcePageIHTSpm = pageIHTSpm
            // The mini-program entity is attached only when wxShare is non-null.
            wxShare?.let { bean ->
                val wxEntity = WxShareEntity()
                wxEntity.appId = bean.wxAppId ?: ""
                wxEntity.miniSharePath = bean.sharePath ?: ""
                wxEntity.miniImageUrl = bean.imageUrl ?: ""
                wxEntity.miniProgramType = bean.programType ?: ""
                entity.wxShareEntity = wxEntity
            }
            return entity
        }
        return null
    }
}
