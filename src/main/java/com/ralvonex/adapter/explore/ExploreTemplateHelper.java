package com.ralvonex.adapter.explore;

import com.dravoro.eventtrack.ga.GTMUtils;
import com.dravoro.eventtrack.ga.bean.GaProduction;
import com.ralvonex.modules.local.bean.MenuItemBean;

/**
 * GA reporting for the home business-layer menu (HomeVerticalMenuBottomDialogFragment), built like the entrance events
 * of VerticalEntranceConstant: id = business_name, name = title, position as given.
 */
public class ExploreTemplateHelper {

    private ExploreTemplateHelper() {
    }

    /**
     * Sends one menu click event; a null bean sends nothing.
     */
    public static void pushClickMenuEntrance(int position, MenuItemBean bean, String category, String action) {
        if (bean == null) {
            return;
        }
        GaProduction production = new GaProduction();
        production.setId(bean.business_name);
        production.setName(bean.title);
        production.setPosition(position);
        GTMUtils.pushClickMenuEntrance(production, category, action);
    }
}
