/*
 * Contract that supplies values and actions for the personal center. Most getters return String,
 * even flag-like ones, while a few return Boolean or nullable types. It also has actions that
 * clear the unread count, update the stored PreValue, request notifications and open a link.
 */
package com.dravoro.cs_flutter

interface PersonalCenterHandler {
    fun getCurrencyLabelName(): String
    fun getLanguageLabelName(): String
    fun isNewUserForCrossBorder(): String
    fun isShowGiftCardEntrance(): String
    fun isShowYSimCardEntrance(): String
    fun isShowChatOnlineEntrance(): String
    fun getGiftCardCount(): String
    /**
     * 获取用户地址PreValue
     */
    fun getUserPreValue(): String
    /**
     * 获取未评价的订单slug
     */
    fun getUnreviewedBookingRefNo(): String

    fun getNonOrganic(): Boolean

    fun getLoggedInHistory(): Boolean

    fun eventLogout(): String

    /**
     * 退出账号登录之前，需要清除
     */
    fun clearUnreadMessageCount()

    /**
     * 获取台湾儿童优惠券数量
     */
    fun getTwAdultCouponCount(): Int?
    /**
     * 更新当前的UserPreValue到Local
     */
    fun updateLocalPreValue(currentUserPreValue:String)
    /**
     * 更新当前的UserPreValue：参数不为空才更新
     */
    fun updateUserPreValue(currentUserPreValue:String)

    /**
     * 调用注册通知的接口
     */
    fun requestNotification()

    /**
     * android的版本
     * */
    fun getAndroidFlavorRegion():String

    /**
     * 戳戳群kakao连接，要求添加好友，
     * @param linkUrl link of kakao mock talk
     */
    fun addKakaoChannel(linkUrl: String):Boolean?

}
