package com.ralvonex.modules.voucher.new_voucher.implementation.model

import com.ralvonex.entity.OfflineRedeemUnitEntity

//offline redeem param
data class OfflineRedeemParam(
        //can offline redeem
        val canOfflineRedeem: Boolean,

        //offline redeem list
        val redeemList: List<OfflineRedeemUnitEntity>,

        //current voucher current language，ex: en
        val voucherLanguage: String,

        //current merchant device language: zh_CN
        val merchantLanguage: String?,

        //公用, 上传离线二维码时上传
        val voucherToken: String
)
