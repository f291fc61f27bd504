/*
 * A bar inflated from its own layout with three buttons: add-to-cart, book-now and sold-out.
 * Callers attach click actions through the two setters and switch between three display states.
 * Each state method sets the visibility of all three buttons, so the most recent call decides what
 * shows.
 */
package com.ralvonex.modules.activity_detail.view.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.annotation.StringRes
import com.dravoro.R
import com.dravoro.base_platform.util.DimenUtils
import com.dravoro.tracker.external.trackModule

/**
 * 活动详情底部操作区，立即购买，加入购物车
 */
class TTDBottomOperationView: LinearLayout {

    constructor(context: Context): this(context, null)

    constructor(context: Context, attributeSet: AttributeSet?) : this(context, attributeSet, 0)

    constructor(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int) : super(context, attributeSet, defStyleAttr) {
        // Inflation must come first, because the button references used below and in every method
        // are looked up among the children added here.
        LayoutInflater.from(context).inflate(R.layout.view_ttd_activity_detail_bottom_operation, this, true)
        setBackgroundColor(Color.WHITE)
        val padding = DimenUtils.getDp(7)
        // Only the left and right padding change; the top and bottom keep whatever the layout or
        // attributes already set.
        setPadding(padding, paddingTop, padding, paddingBottom)

        // 点击埋点
        addShoppingCart.trackModule("AddToCartBtn").trackClick()
        bookNow.trackModule("BookNowBtn").trackClick()
    }

    //设置加入购物车点击事件
    fun setAddShoppingCardClickListener(action: (view: View) -> Unit) {
        // The action receives the button itself rather than the click callback's view argument,
        // and calling this again replaces the previous listener.
        addShoppingCart.setOnClickListener { action(addShoppingCart) }
    }

    //设置立即购买点击事件
    fun setBookNowClickListener(action: (view: View) -> Unit) {
        bookNow.setOnClickListener{ action(bookNow) }
    }

    //显示正常状态的按钮
    fun showNormal() {
        addShoppingCart.visibility = VISIBLE
        bookNow.visibility = VISIBLE
        soldOut.visibility = GONE
    }

    //显示抢购中状态的按钮
    fun showSnatch() {
        // In the snatch state, book-now is the only visible button.
        bookNow.visibility = VISIBLE
        addShoppingCart.visibility = GONE
        soldOut.visibility = GONE
    }

    //显示售罄状态的按钮
    fun showSoldOut(@StringRes resId: Int) {
        soldOut.visibility = VISIBLE
        addShoppingCart.visibility = GONE
        bookNow.visibility = GONE
        // The sold-out text comes from the given string resource each time, so a caller can reuse
        // this state with different messages.
        soldOut.setText(resId)
    }
}
