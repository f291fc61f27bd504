/*
 * Checks that getQuantity on a voucher result with activity template id 13 and no voucher_details
 * returns its participants text.
 */
package com.ralvonex.net.netbeans;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class VoucherDetailBeanTest {

    /** An airport transfer voucher without voucher_details shows its participants. */
    @Test
    public void airportTransferWithoutDetailsFallsBackToParticipants() {
        VoucherDetailBean.ResultBean result = new VoucherDetailBean.ResultBean();
        result.activity_template_id = 13;
        result.participants = "2 Adults";
        assertEquals("2 Adults", result.getQuantity());
    }
}
