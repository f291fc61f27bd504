package com.ralvonex.share_receiver.data

/**
 * Outcome of saving a social link to the user's wishlist.
 */
sealed class SaveStatus {
    /** Saved successfully. */
    object Saved : SaveStatus()

    /**
     * Duplicate link. Use [errorCode] to choose a dialog branch.
     */
    data class Duplicate(val errorCode: String?, val message: String?) : SaveStatus()
}
