/*
 * Builds the category page list as Epoxy models from a list of vertical entrances: for each
 * entrance it adds a title row, then a tag row when the entrance has children, then a divider
 * between entries. Each click listener extends the shared entrance click handler, running its
 * behaviour first and then pushing analytics events. bindData only appends models, so calling it a
 * second time adds another full copy after the existing ones.
 */
package com.ralvonex.modules.category.main_category.view.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.airbnb.epoxy.EpoxyAdapter;
import com.ralvonex.adapter.explore.VerticalEntranceConstant;
import com.ralvonex.bean.VerticalEntranceBean;
import com.ralvonex.biz.GTMBiz;
import com.ralvonex.constants.ScreenConstant;
import com.ralvonex.modules.activity_detail.view.recycler_model.ActivityLineModel;
import com.ralvonex.modules.category.common.VerticalEntranceClickListenerImpl;
import com.ralvonex.modules.category.main_category.presenter.CategoryPresenterImpl;
import com.ralvonex.modules.category.main_category.view.widget.CategoryTagModel;
import com.ralvonex.modules.category.main_category.view.widget.CategoryTitleModel;
import com.dravoro.eventtrack.ga.GTMUtils;
import com.ralvonex.utils.MixpanelUtil;

import java.util.List;

public class CategoryAdapter extends EpoxyAdapter {

    public void bindData(Context context, List<VerticalEntranceBean> data, CategoryPresenterImpl presenter) {
        for (int index = 0; index < data.size(); index++) {
            VerticalEntranceBean item = data.get(index);

            // super.onClick keeps the shared entrance navigation behaviour, and the analytics push
            // is added on top for the things_to_do type alone.
            CategoryTitleModel titleModel = new CategoryTitleModel(context, new VerticalEntranceClickListenerImpl(context) {
                @Override public void onClick(VerticalEntranceBean verticalEntranceBean) {
                    super.onClick(verticalEntranceBean);
                    if (TextUtils.equals(verticalEntranceBean.type, "things_to_do")) {
                        GTMUtils.pushEvent(ScreenConstant.CATEGORY_PAGE_CATEGORY, "Things To Do Clicked");
                    }
                }
            }, item);
            addModel(titleModel);

            // An entrance whose children list is null or empty gets no tag row, so only its title
            // and possibly a divider follow.
            if (item.children != null && item.children.size() > 0) {
                CategoryTagModel tagModel = new CategoryTagModel(context, new VerticalEntranceClickListenerImpl(context) {
                    @Override public void onClick(VerticalEntranceBean verticalEntranceBean) {
                        super.onClick(verticalEntranceBean);
                        //有些入口的child可以点击，有统计需要
                        if (VerticalEntranceConstant.isTravelService(verticalEntranceBean.type)) {
                            // One child click can fire several events: a travel service push, a
                            // template push together with a saved Mixpanel path, and a vertical
                            // page track whenever the type maps to a non-empty vertical type.
                            GTMUtils.pushEvent(ScreenConstant.CATEGORY_PAGE_CATEGORY, "Travel Service Clicked", GTMBiz.getGaTravelServiceLable(verticalEntranceBean.type));
                        }
                        if (TextUtils.equals(verticalEntranceBean.type, "template")) {
                            GTMUtils.pushEvent(ScreenConstant.CATEGORY_PAGE_CATEGORY, "Category Clicked",String.valueOf(verticalEntranceBean.id));
                            MixpanelUtil.saveThingsToDoPath("Category Page TTD Section Clicked");
                        }
                        String verticalType = MixpanelUtil.getVerticalType(verticalEntranceBean.type);
                        if (!TextUtils.isEmpty(verticalType)) {
                            MixpanelUtil.trackVerticalPage("Category Menu Page Vertical Section", verticalType);
                        }
                    }
                }, item.children);
                addModel(tagModel);
            }

            // No divider follows the last entry: with three entrances, lines are added only after
            // the first and the second.
            if (index < data.size() - 1) {
                addModel(new ActivityLineModel(0, 0));
            }
        }
    }



}
