/*
 * Activity override data shared by airport transfer bookings and ticket extra fields, all as
 * strings.
 */
package com.dravoro.order_external.order_detail.bean;

import java.io.Serializable;

public class OverrideInfoBean implements Serializable {
    public String android_support_version;
    public String activity_name;
    public String activity_en_name;
    public String refund_status;
    public String activity_img_url;

}
