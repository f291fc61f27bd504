package com.ralvonex.modules.shopping_cart.implementation.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.dravoro.network.http.HttpServiceCreator
import com.dravoro.network.http.Resource
import com.dravoro.network.http.bean.BaseResponseBean
import com.ralvonex.modules.shopping_cart.implementation.model.api.ShoppingCartApi
import com.ralvonex.modules.shopping_cart.implementation.model.bean.ShoppingCartBean
import com.ralvonex.modules.shopping_cart.implementation.model.bean.ShoppingCartListBean
import com.ralvonex.modules.shopping_cart.implementation.model.bean.ShoppingCartRecommendActivityBean
import com.ralvonex.modules.shopping_cart.implementation.model.bean.post.DeleteShoppingCartPost
import com.ralvonex.modules.shopping_cart.implementation.model.bean.post.SelectShoppingCartPost

/**
 * Shopping cart page: loads the cart, deletes and selects items for checkout, and keeps the cart
 * of the last successful load (its flags decide which settlement page checkout opens).
 */
class ShoppingCartViewModel : ViewModel() {

    private val api: ShoppingCartApi by lazy { HttpServiceCreator.create(ShoppingCartApi::class.java) }

    /**
     * The cart of the last successful load.
     */
    @JvmField
    var shoppingCartBean: ShoppingCartListBean.Result = ShoppingCartListBean.Result()

    fun setShoppingCartBean(result: ShoppingCartListBean.Result) {
        shoppingCartBean = result
    }

    fun getShoppingCart(): LiveData<Resource<ShoppingCartBean>> = api.getShoppingCart()

    /**
     * @param activityIds activity ids joined by ","
     */
    fun getRecommendedActivity(activityIds: String): LiveData<Resource<ShoppingCartRecommendActivityBean>> =
        api.getRecommendedActivity(activityIds)

    fun deleteShoppingCart(shoppingCartIds: List<Int>): LiveData<Resource<BaseResponseBean>> =
        api.deleteShoppingCart(DeleteShoppingCartPost(shoppingCartIds.map { DeleteShoppingCartPost.Item(it) }))

    /**
     * Marks the given cart items as the ones to check out. Null when nothing is chosen, so no
     * request is sent.
     */
    fun selectShoppingCart(shoppingCartIds: List<Int>?): LiveData<Resource<BaseResponseBean>>? {
        if (shoppingCartIds.isNullOrEmpty()) return null
        return api.selectShoppingCart(SelectShoppingCartPost(shoppingCartIds.map { SelectShoppingCartPost.Item(it, null) }))
    }
}
