package com.dravoro.galileo.schema_data_serializable

/**
 * Contract for payloads that carry a schema identifier and can render themselves as JSON.
 */
interface Serializable {
    /**
     * returns the schema name and version of the object.
     * */
    val schema: String

    fun toJson() : String
}
