/*
 * Maps a JSON response onto nested Gson-annotated data classes, each property bound to its
 * snake_case key through @SerializedName. The outer bean carries city and activity ids, two
 * display texts and a list of package-type groups. Each group carries a name, icon, type and
 * have_photo flag, plus its own list of package items. Each item holds prices, discount, title,
 * earliest reservation date, time and tag, and two lists of key/desc tags. All the classes hold
 * only data, with no methods or shared state.
 */
package com.ralvonex.modules.fnb_module.event_detail.model

import com.google.gson.annotations.SerializedName

/**
 * Every property except the have_photo flags is nullable. A missing key therefore leaves its
 * property null, and callers must check before use. The package items sit two levels deep, reached
 * through data and then through each group's list, and either list may itself be null. The
 * have_photo flag on the group and the one on each item are separate values, and the two are never
 * tied together.
 */
data class FnbPackageInfoBean(
    @SerializedName("city_id")
    val cityId: String?,
    @SerializedName("activity_id")
    val activityId: String?,
    @SerializedName("data")
    val data: List<FnbPackageTypeBean>?,
    @SerializedName("no_photo_text")
    val noPhotoText: String?,
    @SerializedName("fix_date_desc")
    val fixDateDesc: String?

){
    /**
     * package_id	受邀套餐包ID
     * package_type	套餐类型
     * have_photo	是否有图片，可控制列表是否显示图片
     * image_url	套餐图
     * sell_price	售卖价格
     * market_price	市场价格
     * discount	折扣
     * featured_tags	推荐标签
     * need_tags	必要标签
     * title	套餐标题
     * earliest_reserve_date	最早可预订日期
     * earliest_reserve_time	最早可预订时间
     * earliest_reserve_tag	最早可预订紧急标签
     */
    data class FnbPackageItemBean(
        @SerializedName("have_photo")
        val havePhoto:Boolean = false, //是否有图片，可控制列表是否显示图片
        @SerializedName("package_id")
        val packageId:String?, //受邀套餐包ID
        @SerializedName("package_type")
        val packageType:Int?,
        @SerializedName("sell_price")
        val sellPrice:String?,
        @SerializedName("image_url")
        val imageUrl:String?,
        @SerializedName("market_price")
        val marketPrice:String?,
        @SerializedName("discount")
        val discount:Int?,
        @SerializedName("featured_tags")
        val featuredTags: List<FnbPackageTag>?,
        @SerializedName("need_tags")
        val needTags: List<FnbPackageTag>?,
        @SerializedName("title")
        val title:String?,
        @SerializedName("earliest_reserve_date")
        val earliestReserveDate:String?,
        @SerializedName("earliest_reserve_time")
        val earliestReserveTime:String?,
        @SerializedName("earliest_reserve_tag")
        val earliestReserveTag:String?,
    )
    /**
     * key	标签类型
     * desc	描述信息
     */
    data class FnbPackageTag(
        @SerializedName("key")
        val key:String?,
        @SerializedName("desc")
        val desc:String?,
    )
    /**
     * default_name	默认套餐名
     * name	包类型展示名称
     * icon	包类型图标
     * type	套餐包类型
     * list	所属套餐列表
     */
   data class FnbPackageTypeBean(
       @SerializedName("have_photo")
       val havePhoto:Boolean = false,
       @SerializedName("default_name")
       val defaultName:String?,
       @SerializedName("name")
       val name:String?,
       @SerializedName("icon")
       val iconUrl:String?,
       @SerializedName("type")
       val type:Int?,
       @SerializedName("list")
       val list: List<FnbPackageItemBean>?
   )
}
