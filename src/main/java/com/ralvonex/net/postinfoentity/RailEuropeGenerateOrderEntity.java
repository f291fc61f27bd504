/*
 * Extends the order-generation payload with mailing info and a flag marking whether mailing is
 * needed.
 */
package com.ralvonex.net.postinfoentity;

import com.ralvonex.modules.pay.model.MailingInfo;

public class RailEuropeGenerateOrderEntity extends GenerateOrderEntity {
    public MailingInfo mailing_info;
    public boolean is_mailing_needed;
}
