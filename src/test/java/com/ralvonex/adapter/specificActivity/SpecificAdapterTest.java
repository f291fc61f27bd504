/*
 * Binds a YSIM buy page that carries a campaign coupon through bindYSimData, then calls
 * redeemCompleted on the same adapter. The check reads use_status straight off the coupon bean the
 * page holds, expecting 1 once redeemed.
 */
package com.ralvonex.adapter.specificActivity;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.ralvonex.constants.ActivityTemplateIdConstants;
import com.ralvonex.net.netbeans.SpecifcActivityBean2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Job: a coupon redeemed on a YSIM activity page shows as redeemed. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SpecificAdapterTest {

    @Test
    public void redeemedCouponOfYsimPageShowsRedeemed() {
        // A YSIM buy page bound through bindYSimData, then its coupon redeemed
        SpecifcActivityBean2 page = new SpecifcActivityBean2();
        page.result = new SpecifcActivityBean2.ResultBean();
        // Both the template id and activity_type "ysim_buy" are set so the bean has the shape of a
        // YSIM buy page.
        page.result.template_id = ActivityTemplateIdConstants.TEMPLATE_ID_YSIM;
        page.result.activity_type = "ysim_buy";
        page.result.campaign_coupon = new SpecifcActivityBean2.ResultBean.CampaignCouponBean();
        SpecificAdapter adapter = new SpecificAdapter();
        adapter.bindYSimData(RuntimeEnvironment.getApplication(), page, null, null);
        adapter.redeemCompleted();
        assertEquals(1, page.result.campaign_coupon.use_status);
    }
}
