package com.ralvonex.share_receiver.data

/**
 * Share / wishlist API contract constants
 */
object ShareConstants {
    /** favorites_id value for all favourites */
    const val ALL_FAVOURITES_ID = 0

    /** object_type value for social link saves */
    const val OBJECT_TYPE_SOCIAL_LINK = "social_link"
}
