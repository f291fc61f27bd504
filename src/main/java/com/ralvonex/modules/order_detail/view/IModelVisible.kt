/*
 * Single-method contract for reporting whether a model is visible.
 */
package com.ralvonex.modules.order_detail.view

interface IModelVisible {
    fun isVisible(): Boolean
}
