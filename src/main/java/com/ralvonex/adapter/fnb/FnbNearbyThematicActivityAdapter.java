/*
 * Builds the themed nearby-activity list for the F&B vertical screen as Epoxy models: a header
 * from the result, then a divider, then one card per activity. Each card reports clicks to GTM and
 * Mixpanel.
 */
package com.ralvonex.adapter.fnb;

import android.content.Context;

import com.airbnb.epoxy.EpoxyAdapter;
import com.dravoro.base_library.net.netbeans.GroupItem;
import com.dravoro.base_library.net.netbeans.ReferralStat;
import com.ralvonex.adapter.fnbActivity.FnbActivityModel;
import com.ralvonex.adapter.fnbActivity.FnbNearbyDividerModel;
import com.ralvonex.adapter.fnbActivity.FnbNearbyThematicActivityHeaderModel;
import com.ralvonex.bean.FnbNearbyThematicActivityBean;
import com.ralvonex.constants.ScreenConstant;
import com.dravoro.eventtrack.ga.GTMUtils;
import com.ralvonex.utils.MixpanelUtil;
import com.ralvonex.view.FnbActivityView;

import java.util.List;

public class FnbNearbyThematicActivityAdapter extends EpoxyAdapter {

    public void bindData(Context context, FnbNearbyThematicActivityBean.ResultBean resultBean){
        // A null result adds nothing. bindData only appends, so calling it again without
        // clearAllData first leaves a second header, divider and set of cards in the list.
        if(resultBean != null){
            addModel(new FnbNearbyThematicActivityHeaderModel(resultBean));
            addModel(new FnbNearbyDividerModel());
            List<GroupItem> groupItems = resultBean.activity_fnbs;
            // The header and divider stay in the list even when the result has no activities.
            if (groupItems != null && !groupItems.isEmpty()){
                for (int i = 0; i < groupItems.size(); i++) {
                    addModel(new FnbActivityModel(groupItems.get(i), null, new FnbActivityView.ItemClickListener() {
                        @Override
                        public void onItemClickListener(int position, ReferralStat stat) {
                            // The reported value is the position passed in by the card view's
                            // listener, converted to a string.
                            GTMUtils.pushEvent(ScreenConstant.F_N_B_VERTICAL_SCREEN,"Theme List Activity Clicked" , String.valueOf(position));
                            MixpanelUtil.saveActivityVerticalCategory("Vertical Page Theme List Activity");
                            MixpanelUtil.saveActivityEntrancePath("F&B Vertical");
                        }
                    }));
                }
            }
        }
    }

    public void clearAllData(){
        removeAllModels();
    }
}
