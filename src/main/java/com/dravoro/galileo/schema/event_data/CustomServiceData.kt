/*
 * Holds the optional customer-service event fields as one immutable value, which can only be built
 * through the nested Builder because the constructor is private. Callers chain Builder setters,
 * each storing a nullable string, then call build(), which passes every stored value to the
 * constructor in declaration order. The result reports a fixed schema identifier and produces JSON
 * through toJsonDisableHtmlEscaping. Each property is written under the snake_case key from its
 * Gson SerializedName annotation.
 */
package com.dravoro.galileo.schema.event_data

import com.google.gson.annotations.SerializedName
import com.dravoro.galileo.schema_data_serializable.Serializable

/**
 * All nineteen properties are nullable Strings, so any subset may be absent. The SerializedName
 * value, not the Kotlin name, is the JSON key, so renaming a property leaves the output unchanged
 * while editing an annotation changes it.
 */
data class CustomServiceData private constructor(
    @SerializedName("booking_reference_id") val bookingReferenceId: String?,
    @SerializedName("question_text_id") val questionTextId: String?,
    @SerializedName("faq_id") val faqId: String?,
    @SerializedName("contact_reason_code") val contactReasonCode: String?,
    @SerializedName("question_type") val questionType: String?,
    @SerializedName("interaction_id") val interactionId: String?,
    @SerializedName("card_source_type") val cardSourceType: String?,
    @SerializedName("card_content_id") val cardContentId: String?,
    @SerializedName("extension_item") val extensionItem: String?,
    @SerializedName("feedback_result") val feedbackResult: String?,
    @SerializedName("business_name") val businessName: String?,
    @SerializedName("chatbot_session_id") val chatbotSessionId: String?,
    @SerializedName("chatbot_turn_id") val chatbotTurnId: String?,
    @SerializedName("button_name") val buttonName: String?,
    @SerializedName("answer_status") val answerStatus: String?,
    @SerializedName("question_content") val questionContent: String?,
    @SerializedName("suggestion_type") val suggestionType: String?,
    @SerializedName("popup_content_type") val popupContentType: String?,
    @SerializedName("network_error_type") val networkErrorType: String?,
) : Serializable {
    /**
     * Returns the same constant on every read, so it is identical for every instance whichever
     * fields are set.
     */
    override val schema: String get() {
        return "com.dravoro.galileo.CustomServiceData:1.2.0"
    }

    /**
     * Delegates to toJsonDisableHtmlEscaping, the same path DeepLinkData uses.
     */
    override fun toJson(): String {
        return toJsonDisableHtmlEscaping()
    }

    /**
     * A new Builder starts with every field null, so calling build() at once yields an instance
     * whose properties are all null.
     */
    class Builder() {
        private var bookingReferenceId: String? = null
        private var questionTextId: String? = null
        private var faqId: String? = null
        private var contactReasonCode: String? = null
        private var questionType: String? = null
        private var interactionId: String? = null
        private var cardSourceType: String? = null
        private var cardContentId: String? = null
        private var extensionItem: String? = null
        private var feedbackResult: String? = null
        private var businessName: String? = null
        private var chatbotSessionId: String? = null
        private var chatbotTurnId: String? = null
        private var buttonName: String? = null
        private var answerStatus: String? = null
        private var questionContent: String? = null
        private var suggestionType: String? = null
        private var popupContentType: String? = null
        private var networkErrorType: String? = null
        /**
         * Each setter assigns its argument and returns this same Builder through apply, so calls
         * chain. Setting a field twice keeps the last value, and passing null clears an earlier
         * one.
         */
        fun bookingReferenceId(bookingReferenceId: String?) = apply { this.bookingReferenceId = bookingReferenceId }
        fun questionTextId(questionTextId: String?) = apply { this.questionTextId = questionTextId }
        fun faqId(faqId: String?) = apply { this.faqId = faqId }
        fun contactReasonCode(contactReasonCode: String?) = apply { this.contactReasonCode = contactReasonCode }
        fun questionType(questionType: String?) = apply { this.questionType = questionType }
        fun interactionId(interactionId: String?) = apply { this.interactionId = interactionId }
        fun cardSourceType(cardSourceType: String?) = apply { this.cardSourceType = cardSourceType }
        fun cardContentId(cardContentId: String?) = apply { this.cardContentId = cardContentId }
        fun extensionItem(extensionItem: String?) = apply { this.extensionItem = extensionItem }
        fun feedbackResult(feedbackResult: String?) = apply { this.feedbackResult = feedbackResult }
        fun businessName(businessName: String?) = apply { this.businessName = businessName }
        fun chatbotSessionId(chatbotSessionId: String?) = apply { this.chatbotSessionId = chatbotSessionId }
        fun chatbotTurnId(chatbotTurnId: String?) = apply { this.chatbotTurnId = chatbotTurnId }
        fun buttonName(buttonName: String?) = apply { this.buttonName = buttonName }
        fun answerStatus(answerStatus: String?) = apply { this.answerStatus = answerStatus }
        fun questionContent(questionContent: String?) = apply { this.questionContent = questionContent }
        fun suggestionType(suggestionType: String?) = apply { this.suggestionType = suggestionType }
        fun popupContentType(popupContentType: String?) = apply { this.popupContentType = popupContentType }
        fun networkErrorType(networkErrorType: String?) = apply { this.networkErrorType = networkErrorType }
        /**
         * Arguments are positional and all have the type String?, so reordering them here or in
         * the constructor still compiles but writes values under the wrong JSON keys. For example,
         * swapping the first two would put bookingReferenceId under question_text_id. Later setter
         * calls do not change an instance that is already built.
         */
        fun build() = CustomServiceData(
            bookingReferenceId,
            questionTextId,
            faqId,
            contactReasonCode,
            questionType,
            interactionId,
            cardSourceType,
            cardContentId,
            extensionItem,
            feedbackResult,
            businessName,
            chatbotSessionId,
            chatbotTurnId,
            buttonName,
            answerStatus,
            questionContent,
            suggestionType,
            popupContentType,
            networkErrorType,
        )
    }
}
