/*
 * A static menu title row that inflates its layout without binding anything. It reports the menu
 * title string as its navigation title.
 */
package com.ralvonex.modules.activity_detail.view.recycler_model;

import com.airbnb.epoxy.SimpleEpoxyModel;
import com.ralvonex.R;
import com.ralvonex.modules.activity_detail.common.interfaces.INavigationModel;

public class MenuTitleModel extends SimpleEpoxyModel implements INavigationModel {

    public MenuTitleModel() {
        super(R.layout.view_menu_title);
    }

    @Override
    public int getNavigationTitleTextResId() {
        return R.string.menu_title;
    }
}
