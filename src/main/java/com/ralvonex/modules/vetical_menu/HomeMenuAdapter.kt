/*
 * Rebuilds the whole model list on each bindData call from one menu tree. The L1 title comes
 * first, then the loop walks the second-level entries in order and picks a row type by whether
 * each has children. Every clickable row gets its own IMenuClickListener from clickListener, which
 * routes its taps to the matching level callback of the one MenuClickListener passed in.
 */
package com.ralvonex.modules.vetical_menu

import android.content.Context
import com.airbnb.epoxy.EpoxyAdapter
import com.ralvonex.modules.category.main_category.view.widget.CategoryL3MenuItemModel_
import com.ralvonex.modules.category.main_category.view.widget.CategoryLineMarin16dpModel
import com.ralvonex.modules.category.main_category.view.widget.CategoryMenuL1TitleModel
import com.ralvonex.modules.category.main_category.view.widget.CategoryMenuTitleL2Model
import com.ralvonex.modules.category.main_category.view.widget.CategoryMenuTitleL2NoSubListModel
import com.ralvonex.modules.local.IMenuClickListener
import com.ralvonex.modules.local.bean.MenuItemBean
import com.ralvonex.view.rangeseekbar.Utils

/**
 * The home business-layer menu of one vertical, built from the business-layer models: the menu's
 * title row (L1), then each second-level entry — a group title followed by its third-level entries
 * when it has any, otherwise a single clickable row — with a 16dp-margin divider after each entry.
 */
class HomeMenuAdapter : EpoxyAdapter() {

    fun bindData(context: Context?, menuItemBean: MenuItemBean?, listener: MenuClickListener) {
        // Clears the old rows first, so binding again replaces the menu instead of appending to
        // it.
        removeAllModels()
        addModel(
            CategoryMenuL1TitleModel(context, clickListener { data, pos -> listener.onL1Click(data, pos) },
                menuItemBean, Utils.dp2px(context, 24f))
        )
        // When the bean or its second-level list is null, only the L1 title row is shown, and it
        // is still built with a possibly null bean.
        val l2List = menuItemBean?.sub_menu_list ?: return
        l2List.forEachIndexed { j, l2Bean ->
            val l3List = l2Bean.sub_menu_list
            // A null list and an empty list both give the single clickable row with no group under
            // it.
            if (l3List.isNullOrEmpty()) {
                addModel(CategoryMenuTitleL2NoSubListModel(context, clickListener { data, pos -> listener.onL2Click(data, pos) }, l2Bean, j))
            } else {
                addModel(CategoryMenuTitleL2Model(context, clickListener { data, pos -> listener.onL2Click(data, pos) }, l2Bean, j))
                // k restarts at 0 for every group, so an L3 position is its index inside its
                // group. The first entry of the second group reports 0, not its place in the
                // adapter.
                l3List.forEachIndexed { k, l3Bean ->
                    addModel(
                        CategoryL3MenuItemModel_()
                            .mContext(context)
                            .mPosition(k)
                            .mMenuItemBean(l3Bean)
                            .mOnClickListener(clickListener { data, pos -> listener.onL3Click(data, pos) })
                    )
                }
            }
            // Added after every second-level entry, the last one included.
            addModel(CategoryLineMarin16dpModel())
        }
    }

    private fun clickListener(handler: (MenuItemBean?, Int) -> Unit): IMenuClickListener = object : IMenuClickListener {
        override fun onClick(data: MenuItemBean?, pos: Int) {
            handler(data, pos)
        }

        // Scroll-idle events from the rows are ignored here.
        override fun scrollStateIdle() {}
    }
}
