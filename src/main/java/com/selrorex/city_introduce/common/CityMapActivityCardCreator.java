/*
 * Builds the card model that FnbMapActivityAdapter asks its MapActivityCardModelCreator for. The
 * group item and its position are wrapped in a CityIntroduceMapActivityCardModel, which draws one
 * map activity card.
 */
package com.selrorex.city_introduce.common;

import android.content.Context;

import com.airbnb.epoxy.EpoxyModel;
import com.selrorex.city_introduce.recycler_model.CityIntroduceMapActivityCardModel;
import com.selrorex.city_introduce.recycler_view.CityIntroduceMapActivityCardView;
import com.dravoro.base_library.net.netbeans.GroupItem;
import com.dravoro.base_library.net.netbeans.ReferralStat;
import com.ralvonex.adapter.fnb.FnbMapActivityAdapter;

public class CityMapActivityCardCreator implements FnbMapActivityAdapter.MapActivityCardModelCreator {
    public Context context;

    public CityMapActivityCardCreator(Context context){
        this.context = context;
    }

    @Override
    public EpoxyModel<CityIntroduceMapActivityCardView> generateModel(GroupItem groupItem, int position) {
        // Each call returns a new model, so every item and position gets its own model instance.
        return new CityIntroduceMapActivityCardModel(groupItem,position,null, new CityIntroduceMapActivityCardView.ItemClickListener() {
            @Override
            public void onItemClickListener(int position, ReferralStat referralStat) {

            }
        });
    }
}
