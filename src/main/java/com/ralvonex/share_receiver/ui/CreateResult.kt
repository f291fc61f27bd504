package com.ralvonex.share_receiver.ui

/**
 * Idle is the state before any create attempt and is neither success nor failure.
 */
sealed class CreateResult {
    object Idle : CreateResult()
    object Success : CreateResult()

    /** @param message failure message; may be null */
    data class Fail(val message: String?, val errorCode: String? = null) : CreateResult()
}
