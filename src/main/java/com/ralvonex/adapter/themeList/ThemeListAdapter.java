/*
 * Fills an Epoxy adapter with activity cards from one of two sources. The first is a flat list of
 * GroupItems added as event list cards. The second is a theme response where only the sub-theme
 * whose generic_id matches the requested id is used, and its activities become city theme cards
 * that open the detail page on tap.
 */
package com.ralvonex.adapter.themeList;

import android.content.Context;
import android.text.TextUtils;

import com.airbnb.epoxy.EpoxyAdapter;
import com.dravoro.base_library.net.netbeans.GroupItem;
import com.ralvonex.bean.EventListBean;
import com.ralvonex.bean.ThemeListBean;
import com.ralvonex.modules.activity_detail_router.ActivityDetailRouter;
import com.ralvonex.view.citycard.CityFullBigCard;

import java.util.List;

public class ThemeListAdapter extends EpoxyAdapter {

    /**
     * A statusCode of 1 clears the models first. Any other value appends, so repeated calls add to
     * the existing cards. A null list adds nothing.
     */
    public void bindDataOnView(List<GroupItem> themelist, int statusCode) {
        if (statusCode == 1) {
            removeAllModels();
        }
        if (themelist != null) {
            for (int i = 0; i < themelist.size(); i++) {
                addModel(new ThemeListActivityCardModel(themelist.get(i)));
            }
        }
    }

    /**
     * Always clears first, so if no sub-theme matches or it has no activities, the adapter ends up
     * empty.
     */
    public void bindDataOnView(ThemeListBean themeListBean, String title, String mGenericId, Context context) {
        removeAllModels();
        if (themeListBean.result != null && themeListBean.result.size() > 0) {
            EventListBean.SubTheme subTheme = null;
            for (EventListBean.SubTheme sub : themeListBean.result) {//筛选

                // The numeric id is turned into a string to compare with mGenericId.
                // TextUtils.equals also accepts a null mGenericId, and the first match wins.
                if (TextUtils.equals(String.valueOf(sub.generic_id), mGenericId)) {
                    subTheme = sub;
                    break;
                }
            }
            if (subTheme != null) {
                List<GroupItem> data = subTheme.content.activitys;
                if (data != null) {
                    for (final GroupItem item : data) {
                        // Each listener captures its own item and the context passed in here, so a
                        // tap opens that item's detail page.
                        addModel(new CityThemeActivityCardModel(item, new CityThemeActivityCardModel.ClickListener() {
                            @Override
                            public void onClickListener(CityFullBigCard v, String imageUrl) {
                                ActivityDetailRouter.start(context, String.valueOf(item.id));
                            }
                        }));
                    }
                }
            }

        }
    }

}
