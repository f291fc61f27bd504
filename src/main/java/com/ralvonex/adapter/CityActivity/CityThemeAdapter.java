/*
 * Fills an Epoxy list with one row per category, a divider line and a closing view-all row.
 */
package com.ralvonex.adapter.CityActivity;

import android.content.Context;

import com.airbnb.epoxy.EpoxyAdapter;
import com.dravoro.baselibrary.net.netbeans.NameItemBean;
import com.ralvonex.R;

import java.util.List;

public class CityThemeAdapter extends EpoxyAdapter {

    /**
     * Indices follow list order and view-all takes the next one: three categories give 0, 1, 2,
     * then the line, then view-all at 3. An empty list gives only the line and view-all at 0. Each
     * call appends rows.
     */
    public void bindDataOnView(List<NameItemBean> level_one,String cityId, Context context) {
        //先将分类加入列表
        for(int i = 0;i < level_one.size(); i++) {
            NameItemBean nameItemBean = level_one.get(i);
            addModel(new CityThemeItemModel(nameItemBean, context, cityId, i));
        }
        addModel(new CityLineModel());
        //加入查看全部分类
        NameItemBean allActivityBean = new NameItemBean();
        // "-1" is the type CityThemeItemModel checks to send a tap to all activities instead of
        // one category.
        allActivityBean.type = "-1";
        allActivityBean.name = context.getResources().getString(R.string.city_event_check_all_activity);
        addModel(new CityThemeItemModel(allActivityBean, context, cityId, level_one.size()));

    }
}
