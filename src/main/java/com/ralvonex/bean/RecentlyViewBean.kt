/*
 * Models a response listing recently viewed items: RecentlyViewBean adds a nullable result list to
 * BaseResponseBean, and each RecentlyViewed entry nests one SpecPrice.
 */
package com.ralvonex.bean

import com.dravoro.network.http.bean.BaseResponseBean

/**
 * Because result is nullable, callers must handle a missing list as well as an empty one.
 */
data class RecentlyViewBean(
    var result: List<RecentlyViewed>?
) : BaseResponseBean() {

    /**
     * Every property is non-null; market_price and sell_price are strings, not numbers.
     */
    data class RecentlyViewed(
        val city_id: Int,
        val city_name: String,
        val currency: String,
        val discount: Int,
        val hot_state: String,
        val id: Int,
        val image_url: String,
        val image_url_host: String,
        val instance: Int,
        val market_price: String,
        val participants_format: String,
        val participate: Int,
        val published: Boolean,
        val review_total: Int,
        val score: Float,
        val sell_price: String,
        val sold_out: Boolean,
        val spec_price: SpecPrice,
        val start_time: String,
        val subtitle: String,
        val title: String,
        val url_seo: String,
        val video_url: String
    )

    /**
     * Pairs a desc text with an Int type code.
     */
    data class SpecPrice(
        val desc: String,
        val type: Int
    )
}
