/*
 * Epoxy model that carries one GroupItem and its ReferralStat into a FnbMapActivityView card. The
 * data is fixed at construction, while the click listener is set afterwards and may stay null.
 * Both are pushed into the view on each bind, so the listener has to be set before the model is
 * bound for it to take effect.
 */
package com.ralvonex.adapter.fnbActivity;

import com.airbnb.epoxy.EpoxyModel;
import com.dravoro.base_library.net.netbeans.GroupItem;
import com.dravoro.base_library.net.netbeans.ReferralStat;
import com.ralvonex.R;
import com.ralvonex.view.FnbMapActivityView;

public class FnbMapActivityModel extends EpoxyModel<FnbMapActivityView> {

    public GroupItem groupItem;
    public ReferralStat referralStat;
    public FnbMapActivityView.ItemClickListener itemClickListener;

    public FnbMapActivityModel(GroupItem groupItem, ReferralStat referralStat) {
        this.groupItem = groupItem;
        this.referralStat = referralStat;
    }

    @Override
    public int getDefaultLayout() {
        return R.layout.model_fnb_map_activity_card;
    }

    public void setItemClickListener(FnbMapActivityView.ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public void bind(FnbMapActivityView view) {
        super.bind(view);
        // Data and listener are both pushed on every bind because Epoxy may hand this model a view
        // last used by another model.
        view.bindDataView(groupItem, referralStat);
        view.setOnItemClickListener(itemClickListener);
    }

}
