/*
 * Request body holding a SIM card's ICCID and PUK code for binding.
 */
package com.dravoro.account_external.bean;

public class BindSimcardPost {

    public String iccid;
    public String puk_code;
}
