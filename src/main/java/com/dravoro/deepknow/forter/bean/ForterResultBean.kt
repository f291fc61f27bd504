/*
 * Response bean whose result holds the tracking configuration, possibly null.
 */
package com.dravoro.deepknow.forter.bean

import com.dravoro.network.http.bean.BaseResponseBean

data class ForterResultBean(val result: ForterMapping?) : BaseResponseBean()
