/*
 * Wraps the list of banners returned under the result key.
 */
package com.ralvonex.view.recommend_banner

import com.dravoro.network.http.bean.BaseResponseBean

data class RecommendBannerBeanResult(
        var result: List<RecommendBannerBean>
) : BaseResponseBean()
