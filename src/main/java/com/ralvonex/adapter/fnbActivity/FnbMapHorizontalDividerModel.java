/*
 * Epoxy row that only inflates the map horizontal divider layout; it binds no data.
 */
package com.ralvonex.adapter.fnbActivity;

import com.airbnb.epoxy.EpoxyModel;
import com.dravoro.base_library.net.netbeans.GroupItem;
import com.dravoro.base_library.net.netbeans.ReferralStat;
import com.ralvonex.R;

public class FnbMapHorizontalDividerModel extends EpoxyModel {
    private GroupItem mGroupItem;
    private ReferralStat mStat;

    @Override
    protected int getDefaultLayout() {
        return R.layout.model_fnb_map_horizontal_divider_view;
    }
}
