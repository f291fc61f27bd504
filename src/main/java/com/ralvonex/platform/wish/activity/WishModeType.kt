package com.ralvonex.platform.wish.activity

/** What the wish map shows: the user's wishlist, or products to explore around them. */
enum class WishModeType {
    Wish,
    Explore
}
