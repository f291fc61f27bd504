package com.ralvonex.share_receiver.data

/**
 * Failure of a social link save, carrying the backend error code and message.
 */
class SaveSocialLinkException(
    val errorCode: String?,
    override val message: String?
) : Exception(message) {
}
