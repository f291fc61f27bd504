/*
 * Defines an immutable chatbot event payload whose nullable properties are filled through a nested
 * Builder and then turned into JSON. Callers create a Builder, call any subset of its chainable
 * setters, and then call build(), which passes each stored value to the private constructor of
 * ChatBotData. The resulting object reports a fixed schema identifier and serializes itself by
 * handing the whole instance to toJsonDisableHtmlEscaping. The Builder holds the only mutable
 * state; a built object keeps only the String and Long values it was given.
 */
package com.dravoro.galileo.schema.event_data

import com.google.gson.annotations.SerializedName
import com.dravoro.galileo.schema_data_serializable.Serializable

data class ChatBotData private constructor(
    @SerializedName("chatbot_session_id")
    val chatbotSessionId: String?,
    @SerializedName("model_provider")
    val modelProvider: String?,
    @SerializedName("invocation_id")
    val invocationId: String?,
    @SerializedName("product_id")
    val productId: String?,
    @SerializedName("action_type")
    val actionType: String?,
    @SerializedName("suggestion_type")
    val suggestionType: String?,
    @SerializedName("category_id")
    val categoryId: Long?,
    @SerializedName("poi_id")
    val poiId: Long?,
    @SerializedName("question_id")
    val questionId: String?,
    @SerializedName("city_id")
    val cityId: Long?,
    @SerializedName("request_id")
    val requestId: String?,
    @SerializedName("panel_mode")
    val panelMode: String?,
    @SerializedName("country_id")
    val countryId: Long?,
    @SerializedName("question_content")
    val questionContent: String?,
    @SerializedName("conversation_method")
    val conversationMethod: String?,
    @SerializedName("ai_session_id")
    val aiSessionId: String?,
    @SerializedName("query")
    val query: String?,
    @SerializedName("gps_status")
    val gpsStatus: String?,
    @SerializedName("click_content")
    val clickContent: String?,
    @SerializedName("destination_id")
    val destinationId: String?,
    @SerializedName("landing_url")
    val landingUrl: String?,
    @SerializedName("page_source")
    val pageSource: String?,
    @SerializedName("tab_text_id")
    val tabTextId: String?,
    @SerializedName("page_context_state")
    val pageContextState: String?,
    @SerializedName("sr_data")
    val srData: String?,
    @SerializedName("voice_record_duration")
    val voiceRecordDuration: Long?,
    @SerializedName("is_new_chatbot_session")
    val isNewChatbotSession: String?,
    @SerializedName("tag_index")
    val tagIndex: Long?,
    @SerializedName("tag_length")
    val tagLength: Long?,
    @SerializedName("chatbot_seq")
    val chatbotSeq: Long?,
    @SerializedName("respond_duration")
    val respondDuration: Long?,
    @SerializedName("chatbot_respond_status")
    val chatbotRespondStatus: String?,
    @SerializedName("chatbot_availability")
    val chatbotAvailability: String?,
    @SerializedName("last_invocation_id")
    val lastInvocationId: String?,
    @SerializedName("time_to_first_token")
    val timeToFirstToken: Long?,
    @SerializedName("tool_name")
    val toolName: String?,
    @SerializedName("button_name")
    val buttonName: String?,
    @SerializedName("popup_content_type")
    val popupContentType: String?,
    @SerializedName("feedback_text_id")
    val feedbackTextId: String?,
    @SerializedName("feedback_text_id_list")
    val feedbackTextIdList: String?,
    @SerializedName("chatbot_answer_mode")
    val chatbotAnswerMode: String?,
) : Serializable {

    // A getter that returns a constant, so every instance reports the same schema name and version
    // string no matter which fields are set. The part after the colon is the version segment of
    // that identifier.
    override val schema: String
        get() = "com.dravoro.galileo.ChatBotData:1.14.0"

    // Fulfils the Serializable contract by passing the whole instance to
    // toJsonDisableHtmlEscaping, not a selection of fields, so every constructor property is
    // visible to that helper.
    override fun toJson(): String {
        return toJsonDisableHtmlEscaping(this)
    }

    // A mutable accumulator for the 41 values, separate from any built object. build() can be
    // called more than once, and each call makes a new ChatBotData from the values held at that
    // moment. Setter calls made afterwards do not alter objects that were already built.
    class Builder {
            /**
             * Every field starts as null, so any value whose setter is never called reaches the
             * built object as null.
             */
            private var chatbotSessionId: String? = null
            private var modelProvider: String? = null
            private var invocationId: String? = null
            private var productId: String? = null
            private var actionType: String? = null
            private var suggestionType: String? = null
            private var categoryId: Long? = null
            private var poiId: Long? = null
            private var questionId: String? = null
            private var cityId: Long? = null
            private var requestId: String? = null
            private var panelMode: String? = null
            private var countryId: Long? = null
            private var questionContent: String? = null
            private var conversationMethod: String? = null
            private var aiSessionId: String? = null
            private var query: String? = null
            private var gpsStatus: String? = null
            private var clickContent: String? = null
            private var destinationId: String? = null
            private var landingUrl: String? = null
            private var pageSource: String? = null
            private var tabTextId: String? = null
            private var pageContextState: String? = null
            private var srData: String? = null
            private var voiceRecordDuration: Long? = null
            /**
             * Held as a String rather than a Boolean, so the caller supplies the exact text that
             * ends up in the event; nothing here converts true or false.
             */
            private var isNewChatbotSession: String? = null
            private var tagIndex: Long? = null
            private var tagLength: Long? = null
            private var chatbotSeq: Long? = null
            private var respondDuration: Long? = null
            private var chatbotRespondStatus: String? = null
            private var chatbotAvailability: String? = null
            private var lastInvocationId: String? = null
            private var timeToFirstToken: Long? = null
            private var toolName: String? = null
            private var buttonName: String? = null
            private var popupContentType: String? = null
            private var feedbackTextId: String? = null
            /**
             * A single String, not a collection, so any list of ids must already be joined into
             * one string before it is passed in.
             */
            private var feedbackTextIdList: String? = null
            private var chatbotAnswerMode: String? = null

            /**
             * Each setter stores its argument and returns this Builder through apply, which allows
             * chains such as Builder().chatbotSessionId("s1").chatbotSeq(2L).build(). Calling the
             * same setter twice keeps the last value, and passing null clears a value set earlier.
             */
            fun chatbotSessionId(chatbotSessionId: String?)
                = apply { this.chatbotSessionId = chatbotSessionId }

            fun modelProvider(modelProvider: String?)
                = apply { this.modelProvider = modelProvider }

            fun invocationId(invocationId: String?)
                = apply { this.invocationId = invocationId }

            fun productId(productId: String?)
                = apply { this.productId = productId }

            fun actionType(actionType: String?)
                = apply { this.actionType = actionType }

            fun suggestionType(suggestionType: String?)
                = apply { this.suggestionType = suggestionType }

            fun categoryId(categoryId: Long?)
                = apply { this.categoryId = categoryId }

            fun poiId(poiId: Long?)
                = apply { this.poiId = poiId }

            fun questionId(questionId: String?)
                = apply { this.questionId = questionId }

            fun cityId(cityId: Long?)
                = apply { this.cityId = cityId }

            fun requestId(requestId: String?)
                = apply { this.requestId = requestId }

            fun panelMode(panelMode: String?)
                = apply { this.panelMode = panelMode }

            fun countryId(countryId: Long?)
                = apply { this.countryId = countryId }

            fun questionContent(questionContent: String?)
                = apply { this.questionContent = questionContent }

            fun conversationMethod(conversationMethod: String?)
                = apply { this.conversationMethod = conversationMethod }

            fun aiSessionId(aiSessionId: String?)
                = apply { this.aiSessionId = aiSessionId }

            fun query(query: String?)
                = apply { this.query = query }

            fun gpsStatus(gpsStatus: String?)
                = apply { this.gpsStatus = gpsStatus }

            fun clickContent(clickContent: String?)
                = apply { this.clickContent = clickContent }

            fun destinationId(destinationId: String?)
                = apply { this.destinationId = destinationId }

            fun landingUrl(landingUrl: String?)
                = apply { this.landingUrl = landingUrl }

            fun pageSource(pageSource: String?)
                = apply { this.pageSource = pageSource }

            fun tabTextId(tabTextId: String?)
                = apply { this.tabTextId = tabTextId }

            fun pageContextState(pageContextState: String?)
                = apply { this.pageContextState = pageContextState }

            fun srData(srData: String?)
                = apply { this.srData = srData }

            /**
             * Long values are stored exactly as given. The Builder does no unit conversion or
             * range check, so zero or negative durations pass through unchanged.
             */
            fun voiceRecordDuration(voiceRecordDuration: Long?)
                = apply { this.voiceRecordDuration = voiceRecordDuration }

            fun isNewChatbotSession(isNewChatbotSession: String?)
                = apply { this.isNewChatbotSession = isNewChatbotSession }

            fun tagIndex(tagIndex: Long?)
                = apply { this.tagIndex = tagIndex }

            fun tagLength(tagLength: Long?)
                = apply { this.tagLength = tagLength }

            fun chatbotSeq(chatbotSeq: Long?)
                = apply { this.chatbotSeq = chatbotSeq }

            fun respondDuration(respondDuration: Long?)
                = apply { this.respondDuration = respondDuration }

            fun chatbotRespondStatus(chatbotRespondStatus: String?)
                = apply { this.chatbotRespondStatus = chatbotRespondStatus }

            fun chatbotAvailability(chatbotAvailability: String?)
                = apply { this.chatbotAvailability = chatbotAvailability }

            fun lastInvocationId(lastInvocationId: String?)
                = apply { this.lastInvocationId = lastInvocationId }

            fun timeToFirstToken(timeToFirstToken: Long?)
                = apply { this.timeToFirstToken = timeToFirstToken }

            fun toolName(toolName: String?)
                = apply { this.toolName = toolName }

            fun buttonName(buttonName: String?)
                = apply { this.buttonName = buttonName }

            fun popupContentType(popupContentType: String?)
                = apply { this.popupContentType = popupContentType }

            fun feedbackTextId(feedbackTextId: String?)
                = apply { this.feedbackTextId = feedbackTextId }

            fun feedbackTextIdList(feedbackTextIdList: String?)
                = apply { this.feedbackTextIdList = feedbackTextIdList }

            fun chatbotAnswerMode(chatbotAnswerMode: String?)
                = apply { this.chatbotAnswerMode = chatbotAnswerMode }

            /**
             * Every stored value is passed by name, so the order of the arguments does not matter.
             * Because no constructor parameter has a default, leaving a parameter out of this call
             * fails compilation instead of quietly producing null.
             */
            fun build() = ChatBotData(
                chatbotSessionId = chatbotSessionId,
                modelProvider = modelProvider,
                invocationId = invocationId,
                productId = productId,
                actionType = actionType,
                suggestionType = suggestionType,
                categoryId = categoryId,
                poiId = poiId,
                questionId = questionId,
                cityId = cityId,
                requestId = requestId,
                panelMode = panelMode,
                countryId = countryId,
                questionContent = questionContent,
                conversationMethod = conversationMethod,
                aiSessionId = aiSessionId,
                query = query,
                gpsStatus = gpsStatus,
                clickContent = clickContent,
                destinationId = destinationId,
                landingUrl = landingUrl,
                pageSource = pageSource,
                tabTextId = tabTextId,
                pageContextState = pageContextState,
                srData = srData,
                voiceRecordDuration = voiceRecordDuration,
                isNewChatbotSession = isNewChatbotSession,
                tagIndex = tagIndex,
                tagLength = tagLength,
                chatbotSeq = chatbotSeq,
                respondDuration = respondDuration,
                chatbotRespondStatus = chatbotRespondStatus,
                chatbotAvailability = chatbotAvailability,
                lastInvocationId = lastInvocationId,
                timeToFirstToken = timeToFirstToken,
                toolName = toolName,
                buttonName = buttonName,
                popupContentType = popupContentType,
                feedbackTextId = feedbackTextId,
                feedbackTextIdList = feedbackTextIdList,
                chatbotAnswerMode = chatbotAnswerMode,
            )
        }
}
