/*
 * Callback that tells the host a product's favorite state changed.
 */
package com.ralvonex.platform.wish.view

import com.ralvonex.platform.plan.bean.Products

interface WishCardEventListener {

    fun wishActionCallback(isFavorite: Boolean, products: Products)
}
