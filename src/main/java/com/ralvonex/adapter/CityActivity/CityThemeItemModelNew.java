/*
 * Epoxy model that builds a CityThemeItemView, binds a GroupItem to it with its position and gives
 * it the white 8dp rounded background.
 */
package com.ralvonex.adapter.CityActivity;

import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyModelWithView;
import com.dravoro.base_library.net.netbeans.GroupItem;
import com.ralvonex.R;

public class CityThemeItemModelNew extends EpoxyModelWithView<CityThemeItemView> {

    public GroupItem groupItem;
    public int position;

    public CityThemeItemModelNew(GroupItem groupItem, int position) {
        this.groupItem = groupItem;
        this.position = position;
    }

    @Override
    public void bind(CityThemeItemView cityThemeItemView) {
        super.bind(cityThemeItemView);
        // position only matters for click tracking: 0 logs under the city page, 1 under the
        // country page, other values log nothing.
        cityThemeItemView.bindDataOnView(groupItem, position);
        cityThemeItemView.setBackgroundResource(R.drawable.shape_rectangle_white_corner_8dp);
    }

    @Override
    public CityThemeItemView buildView(ViewGroup parent) {
        return new CityThemeItemView(parent.getContext());
    }
}
