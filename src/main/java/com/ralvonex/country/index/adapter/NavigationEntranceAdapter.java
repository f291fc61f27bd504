/*
 * Fills an EpoxyAdapter with one MenuItemModel_ per menu bean, all sharing one item width chosen
 * from the city and the item count, and one click listener. bindData only appends models, so
 * clearAll must run before binding a new list or the old items stay.
 */
package com.ralvonex.country.index.adapter;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyAdapter;
import com.dravoro.base.business.util.CommonUtil;
import com.dravoro.base_library.utils.ScreenUtil;
import com.ralvonex.modules.local.IMenuClickListener;
import com.ralvonex.modules.local.bean.MenuItemBean;

import java.util.List;

public class NavigationEntranceAdapter extends EpoxyAdapter {

    public static final String SINGAPORE_CITY_ID = "6";

    /**
     * The width is the screen width less 80 dp, divided by 3 for city id "6", by 4 for up to eight
     * items, and by 4.4 for more. With 840 px left that gives 280, 210 or 190 (840 / 4.4 = 190.9,
     * truncated). A null city id skips the first case.
     */
    public void bindData(Context context, @Nullable String mCityId, @NonNull List<MenuItemBean> menuItemBeans, IMenuClickListener mOnClickListener) {
        int width;
        if (SINGAPORE_CITY_ID.equals(mCityId)) {
            width = (int) (ScreenUtil.getScreenWidth(context) - CommonUtil.dp2px(context, 80.0F)) / 3;
        } else if (menuItemBeans.size() <= 8) {
            width = (int) (ScreenUtil.getScreenWidth(context) - CommonUtil.dp2px(context, 80.0F)) / 4;
        } else {
            width = (int) ((int) (ScreenUtil.getScreenWidth(context) - CommonUtil.dp2px(context, 80.0F)) / 4.4);
        }
        // Each model gets its list index as mPosition, which is what the click listener reports
        // back.
        for (int i = 0; i < menuItemBeans.size(); i++) {
            addModel(new MenuItemModel_()
                    .mContext(context)
                    .mWidth(width)
                    .mPosition(i)
                    .mMenuItemBean(menuItemBeans.get(i))
                    .mOnClickListener(mOnClickListener)
            );
        }
    }

    public void clearAll() {
        removeAllModels();
    }
}
