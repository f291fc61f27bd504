/*
 * Holds one review submission event as an immutable record of sixteen nullable fields, which Gson
 * writes under the snake_case keys given by @SerializedName. Instances come only from the nested
 * Builder, because the constructor is private and @ConsistentCopyVisibility keeps the generated
 * copy private as well. Callers chain setter calls on a Builder, each storing one value and
 * returning that same Builder, then call build(), which passes every stored value to the
 * constructor. Any field left unset stays null.
 */
package com.dravoro.galileo.schema.event_data

import com.google.gson.annotations.SerializedName
import com.dravoro.galileo.schema_data_serializable.Serializable

/**
 * @property questionTextId Question content Text ID
 * @property tagTextId Review tag text ID
 * @property subBookingRefNo Sub booking reference number
 * @property bookingRefNo Booking reference number
 * @property questionId Review Question ID
 * @property displayQuestionText Review question content text
 * @property destinationCityIdList Destination ID list
 * @property optionTextId Option text ID
 * @property feedbackTextIdList Text ID list
 * @property optionTextIdList Option text ID list
 */
@ConsistentCopyVisibility
data class ReviewSubmissionData private constructor(
    @SerializedName(value = "question_text_id")
    val questionTextId: String?,
    @SerializedName(value = "question_type")
    val questionType: String?,
    @SerializedName(value = "tag_text_id")
    val tagTextId: String?,
    @SerializedName(value = "sub_booking_ref_no")
    val subBookingRefNo: String?,
    @SerializedName(value = "booking_ref_no")
    val bookingRefNo: String?,
    @SerializedName(value = "question_id")
    val questionId: String?,
    @SerializedName(value = "display_question_text")
    val displayQuestionText: String?,
    @SerializedName(value = "destination_city_id_list")
    val destinationCityIdList: String?,
    @SerializedName(value = "option_name")
    val optionName: String?,
    @SerializedName(value = "option_text_id")
    val optionTextId: String?,
    @SerializedName(value = "list_index")
    val listIndex: Long?,
    @SerializedName(value = "sr_data")
    val srData: String?,
    @SerializedName(value = "card_index")
    val cardIndex: Long?,
    @SerializedName(value = "rating_score")
    val ratingScore: Long?,
    @SerializedName(value = "feedback_text_id_list")
    val feedbackTextIdList: String?,
    @SerializedName(value = "option_text_id_list")
    val optionTextIdList: String?,
) : Serializable {
    /**
     * The getter returns the same fixed string for every instance, whatever its field values. The
     * string is the qualified type name, then a colon, then a version.
     */
    override val schema: String
        get() = "com.dravoro.galileo.ReviewSubmissionData:1.3.0"

    /**
     * JSON text comes entirely from the toJsonDisableHtmlEscaping extension, so any serialization
     * settings live there rather than in this class.
     */
    override fun toJson(): String {
        return this.toJsonDisableHtmlEscaping()
    }

    /**
     * Holds mutable state with no synchronization, so a Builder shared across threads can mix
     * their values. build() may be called any number of times, and each call copies the current
     * values into a new instance.
     */
    class Builder {
        /**
         * Every Builder field starts as null and only changes through its matching setter, so a
         * bare Builder().build() yields an instance with all sixteen fields null.
         */
        private var questionTextId: String? = null

        private var questionType: String? = null

        private var tagTextId: String? = null

        private var subBookingRefNo: String? = null

        private var bookingRefNo: String? = null

        private var questionId: String? = null

        private var displayQuestionText: String? = null

        private var destinationCityIdList: String? = null

        private var optionName: String? = null

        private var optionTextId: String? = null

        private var listIndex: Long? = null

        private var srData: String? = null

        private var cardIndex: Long? = null

        private var ratingScore: Long? = null

        private var feedbackTextIdList: String? = null

        private var optionTextIdList: String? = null

        /**
         * Passes each field by name, which keeps the mapping correct whatever the parameter order.
         * A field added to the data class must also be added here and to the Builder, or it can
         * never be set.
         */
        fun build(): com.dravoro.galileo.schema.event_data.ReviewSubmissionData = ReviewSubmissionData(
            questionTextId = this.questionTextId,
            questionType = this.questionType,
            tagTextId = this.tagTextId,
            subBookingRefNo = this.subBookingRefNo,
            bookingRefNo = this.bookingRefNo,
            questionId = this.questionId,
            displayQuestionText = this.displayQuestionText,
            destinationCityIdList = this.destinationCityIdList,
            optionName = this.optionName,
            optionTextId = this.optionTextId,
            listIndex = this.listIndex,
            srData = this.srData,
            cardIndex = this.cardIndex,
            ratingScore = this.ratingScore,
            feedbackTextIdList = this.feedbackTextIdList,
            optionTextIdList = this.optionTextIdList
        )

        /**
         * Assignment is unconditional, so a later call overrides an earlier one. For example,
         * questionTextId("a") followed by questionTextId(null) leaves the value null at build().
         */
        fun questionTextId(questionTextId: String?): Builder {
            this.questionTextId = questionTextId
            return this
        }

        fun questionType(questionType: String?): Builder {
            this.questionType = questionType
            return this
        }

        fun tagTextId(tagTextId: String?): Builder {
            this.tagTextId = tagTextId
            return this
        }

        fun subBookingRefNo(subBookingRefNo: String?): Builder {
            this.subBookingRefNo = subBookingRefNo
            return this
        }

        fun bookingRefNo(bookingRefNo: String?): Builder {
            this.bookingRefNo = bookingRefNo
            return this
        }

        fun questionId(questionId: String?): Builder {
            this.questionId = questionId
            return this
        }

        fun displayQuestionText(displayQuestionText: String?): Builder {
            this.displayQuestionText = displayQuestionText
            return this
        }

        /**
         * Like feedbackTextIdList and optionTextIdList, this takes a single String, so the caller
         * must encode any list into one string before setting it.
         */
        fun destinationCityIdList(destinationCityIdList: String?): Builder {
            this.destinationCityIdList = destinationCityIdList
            return this
        }

        fun optionName(optionName: String?): Builder {
            this.optionName = optionName
            return this
        }

        fun optionTextId(optionTextId: String?): Builder {
            this.optionTextId = optionTextId
            return this
        }

        /**
         * No range check is applied, so negative or very large indices pass straight through to
         * the built instance.
         */
        fun listIndex(listIndex: Long?): Builder {
            this.listIndex = listIndex
            return this
        }

        fun srData(srData: String?): Builder {
            this.srData = srData
            return this
        }

        fun cardIndex(cardIndex: Long?): Builder {
            this.cardIndex = cardIndex
            return this
        }

        /**
         * No bounds are enforced on the score, so the caller must keep it within whatever scale
         * the consumer expects.
         */
        fun ratingScore(ratingScore: Long?): Builder {
            this.ratingScore = ratingScore
            return this
        }

        fun feedbackTextIdList(feedbackTextIdList: String?): Builder {
            this.feedbackTextIdList = feedbackTextIdList
            return this
        }

        fun optionTextIdList(optionTextIdList: String?): Builder {
            this.optionTextIdList = optionTextIdList
            return this
        }
    }
}
