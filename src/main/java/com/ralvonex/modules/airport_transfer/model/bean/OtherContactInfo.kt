/*
 * Holds an extra contact's name and content, both as nullable strings.
 */
package com.ralvonex.modules.airport_transfer.model.bean

data class OtherContactInfo(
        val content: String?
        ,
        val name: String?
)
