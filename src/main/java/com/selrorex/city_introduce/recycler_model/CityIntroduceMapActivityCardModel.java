/*
 * A model whose bound view is CityIntroduceMapActivityCardView itself, with no separate holder.
 * bind forwards the group item, position, referral stat and click listener to bindDataView, which
 * does the drawing.
 */
package com.selrorex.city_introduce.recycler_model;

import com.airbnb.epoxy.EpoxyModel;
import com.selrorex.city_introduce.recycler_view.CityIntroduceMapActivityCardView;
import com.dravoro.base_library.net.netbeans.GroupItem;
import com.dravoro.base_library.net.netbeans.ReferralStat;
import com.ralvonex.R;

public class CityIntroduceMapActivityCardModel extends EpoxyModel<CityIntroduceMapActivityCardView> {

    public GroupItem groupItem;
    public final CityIntroduceMapActivityCardView.ItemClickListener itemClickListener;
    public final ReferralStat referralStat;
    public int position;

    public CityIntroduceMapActivityCardModel(GroupItem groupItem,int position,  ReferralStat calenderEntity, CityIntroduceMapActivityCardView.ItemClickListener itemClickListener) {
        this.groupItem = groupItem;
        this.referralStat = calenderEntity;
        this.itemClickListener = itemClickListener;
        this.position = position;
    }

    @Override
    public int getDefaultLayout() {
        // Epoxy inflates this layout and passes its root to bind, so the layout's root view must
        // be a CityIntroduceMapActivityCardView.
        return R.layout.model_city_introduce_map_activity_card;
    }

    @Override
    public void bind(CityIntroduceMapActivityCardView holder) {
        holder.bindDataView(groupItem,position, referralStat, itemClickListener);
    }

}
