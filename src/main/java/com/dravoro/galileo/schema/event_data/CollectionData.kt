/*
 * Describes a collection add or remove event with an id, a type and an item count, serialized to
 * JSON with a schema id at version 1.1.0. Instances come only from the nested Builder because the
 * constructor is private, and build copies whatever the setters last stored.
 */
package com.dravoro.galileo.schema.event_data

import com.google.gson.annotations.SerializedName
import com.dravoro.galileo.schema_data_serializable.Serializable

/**
 * 收藏信息
 *
 * - Schema: com.dravoro.galileo.CollectionData
 * - Version: 1.1.0
 *
 */
data class CollectionData private constructor(
    @SerializedName("collection_id")
    val collectionId: String?,
    @SerializedName("collection_type")
    val collectionType: String?,
    @SerializedName("collection_item_count")
    val collectionItemCount: Long?

) : Serializable {

    override val schema: String get() {
        return "com.dravoro.galileo.CollectionData:1.1.0"
    }

    override fun toJson(): String {
        return toJsonDisableHtmlEscaping(this)
    }

    class Builder {

        private var collectionId: String? = null
        /**
         * This is the only numeric field: a Long?, so leaving it unset passes null into the object
         * rather than zero.
         */
        private var collectionItemCount: Long? = null
        private var collectionType: String? = null

        fun build(): CollectionData {
            // Constructor order is id, type, count, unlike the alphabetical field order above.
            // Swapping id and type would still compile because both are String?.
            return CollectionData(
                collectionId,
                collectionType,
                collectionItemCount
            )
        }

        /**
         * [optional]添加/移除列表的id
         */
        fun collectionId(collectionId: String?): Builder {
            this.collectionId = collectionId
            return this
        }

        /**
         * [optional] 当前收藏/行程项数量
         */
        fun collectionItemCount(collectionItemCount: Long?): Builder {
            this.collectionItemCount = collectionItemCount
            return this
        }

        /**
         * [optional]添加类型
         */
        fun collectionType(collectionType: String?): Builder {
            this.collectionType = collectionType
            return this
        }

    }

}
