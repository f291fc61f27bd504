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

    /**
     * The five things-to-do template entrances (tours, food, transfer, activities & experiences,
     * attractions), which tracking reports under the one type "template".
     */
    public static boolean isFiveTemplate(String type) {
        if (type == null) {
            return false;
        }
        switch (type) {
            case VerticalEntranceConstant.THINGS_TO_DO_TOURS:
            case VerticalEntranceConstant.THINGS_TO_DO_BEST_FOOD_MUST_EATS:
            case VerticalEntranceConstant.THINGS_TO_DO_TRANSFER:
            case VerticalEntranceConstant.THINGS_TO_DO_ACTIVITIES_EXPERIENCES:
            case VerticalEntranceConstant.THINGS_TO_DO_ATTRACTIONS:
                return true;
            default:
                return false;
        }
    }
}
