/*
 * Holds a success flag with optional path and error text, and flattens them into a string-keyed
 * map.
 */
package com.example.imagegallerysaver

import java.util.HashMap

class SaveResultModel {
    var isSuccess: Boolean
    var filePath: String? = null
    var errorMessage: String? = null

    constructor(isSuccess: Boolean, filePath: String? = null, errorMessage: String? = null) {
        this.isSuccess = isSuccess
        this.filePath = filePath
        this.errorMessage = errorMessage
    }

    /**
     * A null path or message stays in the map as a null value.
     */
    fun toHashMap(): HashMap<String, Any?> {
        val map: HashMap<String, Any?> = HashMap()
        map["isSuccess"] = isSuccess
        map["filePath"] = filePath
        map["errorMessage"] = errorMessage
        return map
    }
}
