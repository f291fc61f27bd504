package com.dravoro.jsbridge

import org.json.JSONException

/**
 * Every native method should be implemented by this interface.
 */
interface JSCallNativeHandler {
    @Throws(JSONException::class)
    fun handle(
        methodName: String,
        arguments: Any? ,
        completeHandler: CompleteHandler
    )

    /**
     * Implement this function if you want to show a description for this native handler.
     * */
    fun handlerDesc(): String = ""
}
