package com.ralvonex.modules.voucher.offline_redeem.epoxy_model;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A reset confirm row has no quantity and no language left, as a new one. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class RedeemUnitConfirmModelTest {

    @Test
    public void resetClearsTheQuantityAndLanguage() {
        RedeemUnitConfirmModel_ model = new RedeemUnitConfirmModel_().quantityInfo("2 x Adult").currentLanguage("en_US");
        model.reset();
        assertEquals("", model.quantityInfo());
        assertEquals("", model.currentLanguage());
    }
}
