/*
 * Shopping cart screen that only sets activity_shopping_cart as its content in the base activity's
 * initView hook.
 */
package com.ralvonex.modules.shopping_cart.implementation.view

import android.os.Bundle
import com.dravoro.base.business.ui.AbsBusinessActivity
import com.ralvonex.R

class ShoppingCartActivity : AbsBusinessActivity() {

    override fun initView(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_shopping_cart);
    }
}
