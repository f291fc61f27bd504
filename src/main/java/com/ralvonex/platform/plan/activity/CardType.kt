package com.ralvonex.platform.plan.activity

/** The kind of card a map marker belongs to: a product or one of the user's orders. */
enum class CardType {
    Product,
    Order
}
