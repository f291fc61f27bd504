/*
 * Plain holder for three Geetest strings; the constructor takes success, challenge, gt, which
 * differs from the field order.
 */
package com.dravoro.account_implementation.common.bean;

public class GeetestApi1Info {
    public String  challenge;
    public String  gt;
    public String  success;

    public GeetestApi1Info(String success, String challenge, String gt) {
        this.challenge = challenge;
        this.gt = gt;
        this.success = success;
    }
}
