/*
 * Epoxy model for a full-width horizontal destination strip that can be fed from one of three
 * sources, each set by its own constructor. bind passes whichever source is non-null to the view,
 * checking groups first, then cities with their referral stats, then destination items. unbind
 * releases the view through the view's own unbind.
 */
package com.ralvonex.adapter;

import com.airbnb.epoxy.EpoxyModel;
import com.dravoro.base_library.net.netbeans.GroupsBean;
import com.dravoro.base_library.net.netbeans.ReferralStat;
import com.dravoro.order_external.order_list.bean.OrderListBean;
import com.ralvonex.R;
import com.ralvonex.search.bean.SearchResultBean;
import com.ralvonex.view.PopularDestinationHorizontalView;

import java.util.List;

public class PopularDestinationHorizontalModel extends EpoxyModel<PopularDestinationHorizontalView> {
    public GroupsBean groups;
    public List<SearchResultBean.CityItem> cities;
    public List<OrderListBean.DestinationItem> mDestinationItems;
    public ReferralStat referralStat;

    public PopularDestinationHorizontalModel(GroupsBean groups) {
        this.groups = groups;
    }

    public PopularDestinationHorizontalModel(List<SearchResultBean.CityItem> cities, ReferralStat referralStat) {
        this.cities = cities;
        this.referralStat = referralStat;
    }

    public PopularDestinationHorizontalModel(List<OrderListBean.DestinationItem> mDestinationItems, String title) {
        this.mDestinationItems = mDestinationItems;
    }

    @Override
    public int getDefaultLayout() {
        return R.layout.view_popular;
    }

    @Override
    public void bind(PopularDestinationHorizontalView object) {
        super.bind(object);
        // Each constructor sets one source, so at most one branch runs; if that source was passed
        // as null, nothing is bound.
        if (groups != null) {
            object.bindDataOnView(groups);
        } else if (cities != null) {
            object.bindDataOnView(cities, referralStat);
        } else if (mDestinationItems != null) {
            object.bindDataOnEmptyOrder(mDestinationItems);
        }
    }

    @Override
    public void unbind(PopularDestinationHorizontalView object) {
        super.unbind(object);
        object.unbind();
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Returning the full span count makes the strip occupy a whole row in a grid.
        return totalSpanCount;
    }

    @Override
    public boolean shouldSaveViewState() {
        return true;
    }
}
