package com.ralvonex.adapter.orderList;

import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyModelWithView;
import com.ralvonex.R;
import com.ralvonex.adapter.CityActivity.CityThemeItemView;
import com.ralvonex.net.netbeans.RecentlyPurchasedBean;

/**
 * One recently purchased activity under the order list, on the destination page's activity card
 * (position 2 = order summary page for its click event).
 */
public class RecentlyPurchasedItemModel extends EpoxyModelWithView<CityThemeItemView> {

    private final RecentlyPurchasedBean.ResultBean.ActivityListBean mActivity;

    public RecentlyPurchasedItemModel(RecentlyPurchasedBean.ResultBean.ActivityListBean activity) {
        mActivity = activity;
    }

    @Override
    public void bind(CityThemeItemView view) {
        super.bind(view);
        view.bindDataOnView(mActivity, 2);
        view.setBackgroundResource(R.drawable.shape_rectangle_white_corner_8dp);
    }

    @Override
    public CityThemeItemView buildView(ViewGroup parent) {
        return new CityThemeItemView(parent.getContext());
    }
}
