/*
 * Epoxy row for one activity card. It holds the group item, an optional referral stat (null for
 * paged cards) and a click listener, and passes all three to FnbActivityView on each bind.
 */
package com.ralvonex.adapter.fnbActivity;

import com.airbnb.epoxy.EpoxyModel;
import com.dravoro.base_library.net.netbeans.GroupItem;
import com.dravoro.base_library.net.netbeans.ReferralStat;
import com.ralvonex.R;
import com.ralvonex.view.FnbActivityView;

public class FnbActivityModel extends EpoxyModel<FnbActivityView> {
    private GroupItem mGroupItem;
    private ReferralStat mStat;
    private FnbActivityView.ItemClickListener mItemClickListener;

    public FnbActivityModel(GroupItem groupItem, ReferralStat stat, FnbActivityView.ItemClickListener itemClickListener) {
        this.mGroupItem = groupItem;
        this.mStat = stat;
        this.mItemClickListener = itemClickListener;
    }

    @Override
    public void bind(FnbActivityView view) {
        super.bind(view);
        // The view receives the same listener instance on every rebind, so recycled views keep the
        // handler of the model they currently show.
        view.bindDataView(mGroupItem, mStat,mItemClickListener);
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.model_fnb_activity_card;
    }
}
