/*
 * Epoxy adapter that adds one menu item model per MenuItemBean, giving each the context, its list
 * index and the shared click listener, with no dividers.
 */
package com.ralvonex.modules.category.main_category.view.adapter;

import android.content.Context;

import com.airbnb.epoxy.EpoxyAdapter;
import com.ralvonex.modules.category.main_category.view.widget.CategoryMenuItemModel_;
import com.ralvonex.modules.local.IMenuClickListener;
import com.ralvonex.modules.local.bean.MenuItemBean;

import java.util.List;

public class CategoryMenuAdapter extends EpoxyAdapter {


    /**
     * Appends to existing models, so call clearAll before binding a new list. The index i becomes
     * the position reported back on click.
     */
    public void bindData(Context context, List<MenuItemBean> list, IMenuClickListener menuClickListener) {
        for (int i = 0; i < list.size(); i++) {
            addModel(new CategoryMenuItemModel_()
                    .mContext(context)
                    .mPosition(i)
                    .mMenuItemBean(list.get(i))
                    .mOnClickListener(menuClickListener)
            );
        }
    }

    public void clearAll() {
        removeAllModels();
    }
}
