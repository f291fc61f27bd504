/*
 * Epoxy adapter for the third-level list. bindData appends one item model per MenuItemBean,
 * passing its index as the position, plus a line model between neighbours. clearAll removes every
 * model.
 */
package com.ralvonex.modules.category.main_category.view.adapter;

import android.content.Context;

import com.airbnb.epoxy.EpoxyAdapter;
import com.ralvonex.modules.category.main_category.view.widget.CategoryL3MenuItemModel_;
import com.ralvonex.modules.category.main_category.view.widget.CategoryLineModel;
import com.ralvonex.modules.local.IMenuClickListener;
import com.ralvonex.modules.local.bean.MenuItemBean;

import java.util.List;

public class CategoryL3Adapter extends EpoxyAdapter {


    /**
     * Appends to any models already present, so call clearAll first when replacing the list. For 3
     * items it adds item, line, item, line, item: 5 models. An empty list adds nothing.
     */
    public void bindData(Context context, List<MenuItemBean> list, IMenuClickListener menuClickListener) {
        for (int i = 0; i < list.size(); i++) {
            addModel(new CategoryL3MenuItemModel_()
                    .mContext(context)
                    .mPosition(i)
                    .mMenuItemBean(list.get(i))
                    .mOnClickListener(menuClickListener)
            );

            // Divider between items, none after the last one
            if (i < list.size() - 1) {
                addModel(new CategoryLineModel());
            }

        }
    }

    /**
     * Removes both item and line models.
     */
    public void clearAll() {
        removeAllModels();
    }
}
