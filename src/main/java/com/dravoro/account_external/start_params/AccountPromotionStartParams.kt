package com.dravoro.account_external.start_params

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * @param promotionCode 入参promotion的code
 */
@Parcelize
class AccountPromotionStartParams(val promotionType: PromotionType, val promotionCode: String?) : Parcelable
