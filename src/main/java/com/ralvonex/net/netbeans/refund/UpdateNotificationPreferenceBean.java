/*
 * Post body with opt-in flags for push, email and SMS, each split into promo and remind, plus a
 * push ticket flag; every flag starts at 0.
 */
package com.ralvonex.net.netbeans.refund;

import com.ralvonex.net.postinfoentity.BasePostEntity;

public class UpdateNotificationPreferenceBean extends BasePostEntity{
    public int push_promo = 0;
    public int email_promo = 0;
    public int sms_promo = 0;
    
    public int push_remind = 0;
    public int email_remind = 0;
    public int sms_remind = 0;
    
    
    public int push_ticket = 0;
}
