/*
 * Binds an activity card straight to a WifiActivityView. It passes the group item and referral
 * stat to the view and registers exposure and click tracking for the card under "Activity_LIST".
 * Each card spans the full width of the grid.
 */
package com.ralvonex.adapter.wifiDetailActivity;

import com.airbnb.epoxy.EpoxyModel;
import com.dravoro.base_library.net.netbeans.GroupItem;
import com.dravoro.base_library.net.netbeans.ReferralStat;
import com.dravoro.tracker.external.KTracker;
import com.ralvonex.R;
import com.ralvonex.view.WifiActivityView;

public class WifiActivityViewModel extends EpoxyModel<WifiActivityView> {

    public GroupItem groupItem;
    public ReferralStat referralStat;
    /**
     * Both gridRow and gridColumn go only to tracking as the reported position and do not affect
     * layout.
     */
    public int gridRow;
    public int gridColumn;

    public WifiActivityViewModel(GroupItem groupItem, ReferralStat referralStat,int gridRow, int gridColmn) {
        this.groupItem = groupItem;
        this.referralStat = referralStat;
        this.gridRow = gridRow;
        this.gridColumn = gridColmn;
    }

    @Override
    public int getDefaultLayout() {
        return R.layout.model_wifi_activity_view;
    }

    @Override
    public void bind(WifiActivityView view) {
        super.bind(view);
        view.bindDataOnView(groupItem, referralStat);
        // groupItem must not be null, since its id becomes the tracked object id.
        KTracker.trackModule(view, "Activity_LIST")
                .setPosition(gridRow, gridColumn)
                .setObjectId(KTracker.ObjectType.ACTIVITY, String.valueOf(groupItem.id))
                .trackExposure()
                .trackClick();
    }

    /**
     * Returning the whole span count gives each card a full row in a grid layout.
     */
    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        return totalSpanCount;
    }
}
