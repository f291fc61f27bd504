/*
 * Expandable list group for one country; it passes the title and the city list straight to the
 * ExpandableGroup constructor as the header and its children.
 */
package com.dravoro.baselibrary.net.netbeans.destination;

import com.dravoro.base_library.net.netbeans.destination.AllCityBean;
import com.dravoro.base_library.views.ExpandableRecycleView.models.ExpandableGroup;

import java.util.List;

public class DestinationCountryBean extends ExpandableGroup<AllCityBean.City> {

    public DestinationCountryBean(String title, List<AllCityBean.City> items) {
        super(title, items);
    }

}
