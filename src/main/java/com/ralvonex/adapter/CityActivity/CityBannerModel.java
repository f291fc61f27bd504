/*
 * Epoxy model that shows a list of banner entries in one BannerListView row inflated from
 * item_city_banner; each bind passes the stored list straight to the view's bindDataOnView.
 */
package com.ralvonex.adapter.CityActivity;

import com.airbnb.epoxy.EpoxyModel;
import com.dravoro.base_library.net.netbeans.BannerEntity;
import com.ralvonex.R;
import com.ralvonex.view.BannerListView;

import java.util.List;

public class CityBannerModel extends EpoxyModel<BannerListView> {
    public List banners;

    public CityBannerModel(List<BannerEntity> banners) {
        this.banners = banners;
    }

    @Override
    public int getDefaultLayout() {
        return R.layout.item_city_banner;
    }

    @Override
    public void bind(BannerListView view) {
        super.bind(view);
        view.bindDataOnView(banners);
    }
}
