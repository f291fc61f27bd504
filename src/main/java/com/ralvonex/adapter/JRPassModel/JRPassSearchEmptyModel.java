/*
 * Epoxy model with no data or bind logic that only inflates the view_jrpass_search_no_result
 * layout.
 */
package com.ralvonex.adapter.JRPassModel;

import com.airbnb.epoxy.SimpleEpoxyModel;
import com.ralvonex.R;

public class JRPassSearchEmptyModel extends SimpleEpoxyModel {

    public JRPassSearchEmptyModel() {
        super(R.layout.view_jrpass_search_no_result);
    }
}
