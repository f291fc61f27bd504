/*
 * Shows the fixed menu title layout; SimpleEpoxyModel binds no data to it.
 */
package com.ralvonex.adapter.specificActivity;

import com.airbnb.epoxy.SimpleEpoxyModel;
import com.ralvonex.R;

public class MenuTitleModel extends SimpleEpoxyModel {
    public MenuTitleModel() {
        super(R.layout.view_menu_title);
    }
}
