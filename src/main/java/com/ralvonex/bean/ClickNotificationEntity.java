/*
 * Request body for DiscoveryApi.clickNotification, carrying a sign id and a type.
 */
package com.ralvonex.bean;

import com.ralvonex.dbentity.BaseEntity;

public class ClickNotificationEntity extends BaseEntity {
    public String sign_id;
    public String type;

}
