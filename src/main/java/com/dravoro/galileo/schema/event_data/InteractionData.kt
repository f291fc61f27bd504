/*
 * Holds the optional attributes of one interaction event as an immutable record and gives them a
 * JSON form and a schema tag. The constructor is private, so code outside the class creates
 * instances only through the nested Builder: set any subset of values, then call build(). Every
 * property is nullable and left null unless its setter was called. When Gson serializes an
 * instance, the @SerializedName annotations supply the snake_case keys in place of the Kotlin
 * property names.
 */
package com.dravoro.galileo.schema.event_data

import com.google.gson.annotations.SerializedName
import com.dravoro.galileo.schema_data_serializable.Serializable

/**
 * Parameter order matters because build() passes its values by position. Most parameters share the
 * type String?, so a reordering here still compiles but shifts values into the wrong properties
 * and JSON keys.
 */
data class InteractionData private constructor(
    @SerializedName("landing_url")
    val landingUrl: String?,
    @SerializedName("action_type")
    val actionType: String?,
    @SerializedName("button_name")
    val buttonName: String?,
    @SerializedName("text_id_list")
    val textIdList: String?,
    @SerializedName("popup_content_type")
    val popupContentType: String?,
    @SerializedName("popup_close_type")
    val popupCloseType: String?,
    @SerializedName("option_name")
    val optionName: String?,
    @SerializedName("update_content")
    val updateContent: String?,
    @SerializedName("image_url")
    val imageUrl: String?,
    @SerializedName("announcement_id")
    val announcementId: String?,
    @SerializedName("content_id")
    val contentId: String?,
    @SerializedName("content_type")
    val contentType: String?,
    @SerializedName("option_category")
    val optionCategory: String?,
    @SerializedName("text_id")
    val textId: String?,
    @SerializedName("traveler_info_status")
    val travelerInfoStatus: String?,
    @SerializedName("package_viewmode")
    val packageViewmode: String?,
    @SerializedName("frontend_id")
    val frontendId: String?,
    @SerializedName("frontend_id_list")
    val frontendIdList: String?,
    @SerializedName("list_index")
    val listIndex: Long?,
    @SerializedName("list_length")
    val listLength: Long?,
    @SerializedName("is_notification_guide_displayed")
    val isNotificationGuideDisplayed: String?,
    @SerializedName("invoke_system_notification")
    val invokeSystemNotification: String?,
    @SerializedName("system_notification_status")
    val systemNotificationStatus: String?,
    @SerializedName("push_channel")
    val pushChannel: String?,
    @SerializedName("push_source")
    val pushSource: String?,
    @SerializedName("push_id")
    val pushId: String?,
    @SerializedName("system_permission_type")
    val systemPermissionType: String?
): Serializable{

    // Each setter changes this one mutable object, so a Builder shared across threads needs
    // outside coordination. A Builder can be reused: build() takes a snapshot of the current
    // values into vals, so setter calls made afterwards do not change instances that were already
    // built.
    class Builder {
        private var landingUrl: String? = null
        private var actionType: String? = null
        private var buttonName: String? = null
        private var textIdList: String? = null
        private var popupContentType: String? = null
        private var popupCloseType: String? = null
        private var optionName: String? = null
        private var updateContent: String? = null
        private var imageUrl: String? = null
        private var announcementId: String? = null
        private var contentId: String? = null
        private var contentType: String? = null
        private var optionCategory: String? = null
        private var textId: String? = null
        private var travelerInfoStatus: String? = null
        private var packageViewmode: String? = null
        private var frontendId: String? = null
        private var frontendIdList: String? = null
        /**
         * listIndex and listLength are the only numeric fields. Nothing checks that they agree, so
         * an index of 5 with a length of 3 is built as given.
         */
        private var listIndex: Long? = null
        private var listLength: Long? = null
        private var isNotificationGuideDisplayed: String? = null
        private var invokeSystemNotification: String? = null
        private var systemNotificationStatus: String? = null
        private var pushChannel: String? = null
        private var pushSource: String? = null
        private var pushId: String? = null
        private var systemPermissionType: String? = null

        /**
         * Every setter follows the same pattern: apply stores the argument and returns this same
         * Builder, so calls can chain. If a setter runs twice, the last value wins. Passing null
         * clears a value set earlier, and the field is then left unset in the result.
         */
        fun landingUrl(landingUrl: String?): Builder = apply { this.landingUrl = landingUrl }
        fun actionType(actionType: String?): Builder = apply { this.actionType = actionType }
        fun buttonName(buttonName: String?): Builder = apply { this.buttonName = buttonName }
        fun textIdList(textIdList: String?): Builder = apply { this.textIdList = textIdList }
        fun popupContentType(popupContentType: String?): Builder = apply { this.popupContentType = popupContentType }
        fun popupCloseType(popupCloseType: String?): Builder = apply { this.popupCloseType = popupCloseType }
        fun optionName(optionName: String?): Builder = apply { this.optionName = optionName }
        fun updateContent(updateContent: String?): Builder = apply { this.updateContent = updateContent }
        fun imageUrl(imageUrl: String?): Builder = apply { this.imageUrl = imageUrl }
        fun announcementId(announcementId: String?): Builder = apply { this.announcementId = announcementId }
        fun contentId(contentId: String?): Builder = apply { this.contentId = contentId }
        fun contentType(contentType: String?): Builder = apply { this.contentType = contentType }
        fun optionCategory(optionCategory: String?): Builder = apply { this.optionCategory = optionCategory }
        fun textId(textId: String?): Builder = apply { this.textId = textId }
        fun travelerInfoStatus(travelerInfoStatus: String?): Builder = apply { this.travelerInfoStatus = travelerInfoStatus }
        fun packageViewmode(packageViewmode: String?): Builder = apply { this.packageViewmode = packageViewmode }
        fun frontendId(frontendId: String?): Builder = apply { this.frontendId = frontendId }
        fun frontendIdList(frontendIdList: String?): Builder = apply { this.frontendIdList = frontendIdList }
        fun listIndex(listIndex: Long?): Builder = apply { this.listIndex = listIndex }
        fun listLength(listLength: Long?): Builder = apply { this.listLength = listLength }
        fun isNotificationGuideDisplayed(isNotificationGuideDisplayed: String?): Builder = apply { this.isNotificationGuideDisplayed = isNotificationGuideDisplayed }
        fun invokeSystemNotification(invokeSystemNotification: String?): Builder = apply { this.invokeSystemNotification = invokeSystemNotification }
        fun systemNotificationStatus(systemNotificationStatus: String?): Builder = apply { this.systemNotificationStatus = systemNotificationStatus }
        fun pushChannel(pushChannel: String?): Builder = apply { this.pushChannel = pushChannel }
        fun pushSource(pushSource: String?): Builder = apply { this.pushSource = pushSource }
        fun pushId(pushId: String?): Builder = apply { this.pushId = pushId }
        fun systemPermissionType(systemPermissionType: String?): Builder = apply { this.systemPermissionType = systemPermissionType }

        /**
         * Arguments are positional and must follow the constructor's order exactly. For example,
         * swapping textIdList and popupContentType here would still compile, but each value would
         * then be serialized under the other's key. A Builder with no setters called produces an
         * instance whose 27 properties are all null.
         */
        fun build(): InteractionData = InteractionData(
            landingUrl, actionType, buttonName, textIdList, popupContentType,
            popupCloseType, optionName, updateContent, imageUrl,
            announcementId, contentId, contentType, optionCategory, textId,
            travelerInfoStatus, packageViewmode, frontendId, frontendIdList,
            listIndex, listLength, isNotificationGuideDisplayed,
            invokeSystemNotification, systemNotificationStatus, pushChannel,
            pushSource, pushId, systemPermissionType
        )
    }

    // The getter returns the same constant on every call, whatever the field values are. The
    // string pairs a type name with a version number after the colon.
    override val schema: String get() {
        return "com.dravoro.galileo.InteractionData:1.14.0"
    }

    // Serialization is handed entirely to toJsonDisableHtmlEscaping. How null properties are
    // written, or whether they are left out, depends on that helper's configuration and not on
    // this class.
    override fun toJson(): String {
        return this.toJsonDisableHtmlEscaping()
    }
}
