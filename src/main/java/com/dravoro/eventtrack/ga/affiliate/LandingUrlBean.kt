/*
 * Response bean whose nullable result wraps a nullable landing_url string, so readers must check
 * both for null.
 */
package com.dravoro.eventtrack.ga.affiliate

import com.dravoro.network.http.bean.BaseResponseBean

data class LandingUrlBean(
    val result: Result?,
) : BaseResponseBean() {
    data class Result(val landing_url: String?)
}
