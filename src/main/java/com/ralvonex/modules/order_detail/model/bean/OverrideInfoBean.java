/*
 * Serializable holder of five string fields that AirportTransferBean reaches through
 * override_info; it has no behaviour.
 */
package com.ralvonex.modules.order_detail.model.bean;

import java.io.Serializable;

public class OverrideInfoBean implements Serializable {

    public String activity_name;
    public String activity_en_name;
    public String android_support_version;
    public String activity_img_url;
    public String refund_status;
}
