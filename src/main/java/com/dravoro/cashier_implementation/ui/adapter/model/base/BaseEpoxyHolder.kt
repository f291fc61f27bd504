/*
 * Keeps the item view Epoxy passes to bindView, so subclasses can reach it after calling super.
 */
package com.dravoro.cashier_implementation.ui.adapter.model.base

import android.view.View

import androidx.annotation.CallSuper

import com.airbnb.epoxy.EpoxyHolder

open class BaseEpoxyHolder : EpoxyHolder() {
    lateinit var containerView: View

    @CallSuper
    override fun bindView(itemView: View) {
        containerView = itemView
    }
    
}
