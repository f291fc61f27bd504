/*
 * Request body for updating notification preferences, with one int per category-and-channel field.
 * Each field is 0 unless the caller assigns it.
 */
package com.dravoro.account_implementation.account.personal_center.notification_setting.model.bean;

import com.dravoro.network.http.bean.BasePostEntity;

public class UpdateNotificationPreferenceBean extends BasePostEntity {
    public int push_promo = 0;
    public int email_promo = 0;
    public int sms_promo = 0;
    public int push_remind = 0;
    public int email_remind = 0;
    public int sms_remind = 0;
    public int push_ticket = 0;
}
