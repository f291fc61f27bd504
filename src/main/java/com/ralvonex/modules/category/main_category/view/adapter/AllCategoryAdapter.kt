/*
 * Builds a flat list of Epoxy models from category menu items. Each top-level item gets a title
 * model, then a model for its sub-menu when that list is non-empty, then a divider before the next
 * item. For example, three items where only the middle one has no sub-menu give title, menu, line,
 * title, line, title, menu, which is seven models. Clicks at both levels follow the item's deep
 * link and push an analytics event labelled by level.
 */
package com.ralvonex.modules.category.main_category.view.adapter

import android.content.Context
import com.airbnb.epoxy.EpoxyAdapter
import com.dravoro.eventtrack.ga.GTMUtils
import com.dravoro.eventtrack.ga.constant.ScreenConstant
import com.ralvonex.modules.category.main_category.view.widget.CategoryLineModel
import com.ralvonex.modules.category.main_category.view.widget.CategoryMenuModel
import com.ralvonex.modules.category.main_category.view.widget.CategoryMenuTitleModel
import com.ralvonex.modules.local.IMenuClickListener
import com.ralvonex.modules.local.bean.MenuItemBean
import com.ralvonex.utils.deeplink.DeepLinkManager
import com.ralvonex.view.rangeseekbar.Utils

class AllCategoryAdapter : EpoxyAdapter() {

    /**
     * A null context skips navigation, but the analytics event is still pushed.
     */
    private fun getListener(context: Context?): IMenuClickListener {
        return object : IMenuClickListener {
            override fun onClick(menuItemBean: MenuItemBean, position: Int) {
                if (context != null) {
                        DeepLinkManager.newInstance(context).linkTo(menuItemBean.deep_link)
                }
                GTMUtils.pushEvent(ScreenConstant.CATEGORY_PAGE_CATEGORY,
                    "L1Category Clicked",
                    menuItemBean.business_name)
            }

            override fun scrollStateIdle() {}
        }
    }

    /**
     * Models are only added here and never removed, so each call appends after any models already
     * present.
     */
    fun bindData(context: Context?, categoryListBeanList: List<MenuItemBean>) {
        categoryListBeanList.forEachIndexed { index, t ->
            addModel(CategoryMenuTitleModel(context, getListener(context),t, Utils.dp2px(context, 16f)))
            if (t.sub_menu_list != null && t.sub_menu_list!!.isNotEmpty()) {
                addModel(CategoryMenuModel(context, t.sub_menu_list, object : IMenuClickListener {
                    override fun onClick(menuItemBean: MenuItemBean, position: Int) {
                        if (context != null) {
                            DeepLinkManager.newInstance(context).linkTo(menuItemBean.deep_link)
                        }
                        GTMUtils.pushEvent(ScreenConstant.CATEGORY_PAGE_CATEGORY,
                            "L2Category Clicked",
                            menuItemBean.business_name)
                    }

                    override fun scrollStateIdle() {}
                }))
            }
            // No divider is added after the last item, so lines appear only between items.
            if (index < categoryListBeanList.size - 1) {
                addModel(CategoryLineModel())
            }
        }

    }
}
