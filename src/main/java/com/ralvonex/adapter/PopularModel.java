/*
 * Epoxy model that inflates view_popular, whose root must be a PopularView, and hands its
 * GroupsBean to that view on every bind.
 */
package com.ralvonex.adapter;

import com.airbnb.epoxy.EpoxyModel;
import com.dravoro.baselibrary.net.netbeans.GroupsBean;
import com.ralvonex.R;
import com.ralvonex.view.PopularView;

public class PopularModel extends EpoxyModel<PopularView> {

    private GroupsBean mGroupsBean;

    public PopularModel(GroupsBean bean) {
        super();
        this.mGroupsBean = bean;
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.view_popular;
    }

    @Override
    public void bind(PopularView view) {
        super.bind(view);
        view.bindDataOnView(mGroupsBean);
    }
}
