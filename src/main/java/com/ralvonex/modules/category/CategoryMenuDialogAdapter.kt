/*
 * Builds the Epoxy rows for one category node in the bottom sheet: a title row for the node
 * itself, then a row for each direct child that has no sub-list of its own, each followed by a
 * 16dp-margin divider. bindData is the only entry point, and it sends a tracking event each time
 * the rows are built. Every row's listener forwards the tapped bean and its position to the one
 * callback passed in.
 */
package com.ralvonex.modules.category

import android.content.Context
import com.airbnb.epoxy.EpoxyAdapter
import com.dravoro.tracker.external.KTracker
import com.ralvonex.modules.category.main_category.view.widget.CategoryLineMarin16dpModel
import com.ralvonex.modules.category.main_category.view.widget.CategoryMenuL1TitleModel
import com.ralvonex.modules.local.IMenuClickListener
import com.ralvonex.modules.local.bean.MenuItemBean
import com.ralvonex.view.rangeseekbar.Utils

class CategoryMenuDialogAdapter : EpoxyAdapter() {
    fun bindData(
        context: Context?,
        menuItemBean: MenuItemBean?,
        menuClickCallback: (menuItemBean: MenuItemBean?, position: Int) -> Unit
    ) {
        // The title row receives a 24dp gap already converted to pixels.
        val currentPx = Utils.dp2px(context, 24f)
        addModel(
            CategoryMenuL1TitleModel(
                context,
                object : IMenuClickListener {
                    override fun onClick(menuItemBean: MenuItemBean, position: Int) {
                        menuClickCallback.invoke(menuItemBean, position)
                    }

                    // Scroll-idle notifications are ignored for these rows.
                    override fun scrollStateIdle() {}
                },
                menuItemBean,
                currentPx
            )
        )

        val marinMenuL1List: MutableList<MenuItemBean> = mutableListOf()
        menuItemBean?.let { marinMenuL1List.add(it) }

        // Sent once per bindData call, when the rows are built rather than on a tap; a missing
        // deep link is sent as an empty string.
        KTracker.triggerCustomEvent(
            "AllCategoriesLayer.CategoryLayer_LIST",
            "LinkURL",
            menuItemBean?.deep_link ?: "",
            "CategroyLevel",
            "L3",
            "object_id",
            "categorytree_${menuItemBean?.business_name}"
        )
        // A null bean or a null child list counts as zero children, leaving only the title row.
        val l1Size: Int = menuItemBean?.sub_menu_list?.size ?: 0
        if (l1Size > 0) {
            menuItemBean?.sub_menu_list?.indices?.forEach { j ->
                val l2Bean = menuItemBean.sub_menu_list!![j]
                // Children whose sub-list is null or empty get a row; children with their own
                // sub-list produce neither a row nor a divider. For children [A without a
                // sub-list, B with one, C without], the rows are title, A, divider, C, divider.
                val l2BeanL3Size: Int = l2Bean.sub_menu_list?.size ?: 0

                // L2 实体
                if (l2BeanL3Size <= 0) {
                    addModel(
                        CategoryMenuDialogL2Model(
                            context,
                            object : IMenuClickListener {
                                override fun onClick(menuItemBean: MenuItemBean, position: Int) {
                                    menuClickCallback.invoke(menuItemBean, position)
                                }

                                override fun scrollStateIdle() {}
                            },
                            l2Bean,
                            j
                        )
                    )
                }

                // L2 分隔线
                if (l2BeanL3Size <= 0 && j < menuItemBean.sub_menu_list!!.size - 1) {
                    // Skipped for the last child, so that the closing divider below is not
                    // doubled.
                    addModel(CategoryLineMarin16dpModel())
                }

                // 如果是 L2 列表的最后一个，并且最后一个无 L3 才一起添加一根 margin 16dp 的分隔线
                if (j == menuItemBean.sub_menu_list!!.size - 1) {
                    // For a last child without its own sub-list one closing divider is added after
                    // it, so the list ends on one line.
                    if (menuItemBean.sub_menu_list?.get(j)?.sub_menu_list?.size ?: 0 <= 0) {
                        addModel(CategoryLineMarin16dpModel())
                    }
                }
            }
        }
    }
}
