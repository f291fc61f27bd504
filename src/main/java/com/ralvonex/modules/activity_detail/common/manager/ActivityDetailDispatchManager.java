/*
 * Chooses which detail fragment to show for an activity's template id. The checks run in order:
 * Y-sim, then hotel voucher, then food and beverage, and anything else gets the normal detail
 * fragment. If an id matched more than one check, the earlier one would win.
 */
package com.ralvonex.modules.activity_detail.common.manager;

import androidx.fragment.app.Fragment;

import com.ralvonex.constants.ActivityTemplateIdConstants;
import com.ralvonex.modules.activity_detail.view.NormalActivityDetailFragment;
import com.ralvonex.modules.activity_detail.view.YsimActivityDetailFragment;
import com.ralvonex.modules.fnb_module.event_detail.view.FnbEventDetailsFragment;
import com.ralvonex.modules.hotel.event_detail.view.HotelEventDetailsFragment;

/**
 * 底层根据每个活动的 TemplateID 来加载不同的页面
 *
 */
public class ActivityDetailDispatchManager {

    /**
     * Returns a fresh fragment from the chosen class's newInstance on every call.
     */
    public static Fragment getFragmentAccordingTemplate(int templateId){

        if(ActivityTemplateIdConstants.isYSim(templateId)){ //Y-sim 的样式
            return YsimActivityDetailFragment.newInstance();
        }
        else if(ActivityTemplateIdConstants.isHotelVoucher(templateId)){ //Hotel Vouchers
            return HotelEventDetailsFragment.newInstance();
        }
        else if(ActivityTemplateIdConstants.isFnb(templateId)){ //Food and beverage
            return FnbEventDetailsFragment.newInstance();
        }
        else{
            return NormalActivityDetailFragment.newInstance();
        }

    }
}
