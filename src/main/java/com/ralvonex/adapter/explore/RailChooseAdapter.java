/*
 * Builds the rail list with one RailChooseModel per bean in list order, each given the same click
 * listener; a null list leaves the adapter empty.
 */
package com.ralvonex.adapter.explore;

import com.airbnb.epoxy.EpoxyAdapter;
import com.ralvonex.bean.VerticalEntranceBean;
import com.ralvonex.modules.category.common.VerticalEntranceClickListenerImpl;

import java.util.List;

public class RailChooseAdapter extends EpoxyAdapter {

    public void bindData(List<VerticalEntranceBean> verticalEntranceBeans, VerticalEntranceClickListenerImpl clickListener) {
        if (verticalEntranceBeans != null) {
            for (int i = 0; i < verticalEntranceBeans.size(); i++) {
                addModel(new RailChooseModel(verticalEntranceBeans.get(i), clickListener));
            }
        }
    }
}
