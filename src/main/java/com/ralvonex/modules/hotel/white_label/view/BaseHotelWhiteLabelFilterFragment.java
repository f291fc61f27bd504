/*
 * Base for white-label filter fragments; popFragment pops the back stack only when a fragment
 * manager exists.
 */
package com.ralvonex.modules.hotel.white_label.view;

import com.dravoro.base.business.ui.BaseFragment;

public abstract class BaseHotelWhiteLabelFilterFragment extends BaseFragment {

    protected void popFragment() {
        if (getFragmentManager() != null) {
            getFragmentManager().popBackStack();
        }
    }
}
