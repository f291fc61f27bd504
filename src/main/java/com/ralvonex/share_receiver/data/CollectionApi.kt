/*
 * Retrofit endpoints for the share receiver: recommended collection names, the user's collections,
 * creating a collection, and verifying then saving a shared link. Every return type is nullable.
 */
package com.ralvonex.share_receiver.data

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * 收藏夹相关 Retrofit 接口。
 */
interface CollectionApi {

    /**
     * The paths start with a slash, so Retrofit resolves them from the host root of the base URL
     * and drops any base path.
     */
    @GET("/v1/usrcsrv/favorites/name/recommend")
    fun recommendNames(): HotNameRecommendResponse?

    @GET("/v2/platformbffsrv/favorites/my/list")
    fun list(): CollectionListResponse?

    /**
     * 创建收藏夹。
     */
    @POST("/v2/platformbffsrv/favorites/create")
    fun create(@Body body: CreateCollectionBody): CreateCollectionResponse?

    /**
     * 校验分享链接是否可用,social_link 以 query 形式传入。
     */
    @GET("/v2/platformbffsrv/wishlist/social_link/verify")
    fun checkSocialUrl(@Query("social_link") url: String): CheckSocialUrlResponse?

    @POST("/v2/platformbffsrv/wishlist/social_link/save")
    fun saveSocialLink(@Body body: SaveSocialLinkBody): SaveSocialLinkResponse?
}
