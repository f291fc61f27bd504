/*
 * Selectable tag entry; selected is a var, so its state can change in place.
 */
package com.ralvonex.modules.order_detail.view.widget.recommend

data class TagItem(val content: String, val tagId: Int, var selected: Boolean)
