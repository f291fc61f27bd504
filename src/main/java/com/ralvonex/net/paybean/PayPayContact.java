/*
 * A Serializable holder of contact name parts, title, mobile, email and country strings.
 */
package com.ralvonex.net.paybean;

import java.io.Serializable;

/**
 * 支付的联系人信息
 */
public class PayPayContact implements Serializable {
    public String family_name;
    public String first_name;
    public String mobile;
    public String title;
    public String traveller_email;
    public String travel_country;
}
