/*
 * Static header row for the package option list, inflating one fixed layout with no bound data.
 */
package com.ralvonex.adapter.fnbActivity;

import com.airbnb.epoxy.SimpleEpoxyModel;
import com.ralvonex.R;

public class OptionTitleModel extends SimpleEpoxyModel {

    public OptionTitleModel() {
        super(R.layout.view_package_option_title);
    }
}
