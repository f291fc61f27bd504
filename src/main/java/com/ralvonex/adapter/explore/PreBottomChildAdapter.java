/*
 * Fills an Epoxy adapter with one RailChooseModel per entrance bean, in list order, all sharing
 * one click listener; a null list adds nothing.
 */
package com.ralvonex.adapter.explore;

import com.airbnb.epoxy.EpoxyAdapter;
import com.ralvonex.bean.VerticalEntranceBean;
import com.ralvonex.modules.category.common.VerticalEntranceClickListenerImpl;

import java.util.List;

public class PreBottomChildAdapter extends EpoxyAdapter {

    public void bindData(List<VerticalEntranceBean> verticalEntranceBeans, VerticalEntranceClickListenerImpl clickListener) {
        if (verticalEntranceBeans != null) {
            for (int i = 0; i < verticalEntranceBeans.size(); i++) {
                addModel(new RailChooseModel(verticalEntranceBeans.get(i), clickListener));
            }
        }
    }
}
