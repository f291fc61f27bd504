/*
 * Carries the success flag, challenge and gt that the phone screen serialises to JSON as the
 * captcha's first-step parameters.
 */
package com.ralvonex.modules.account_module.common.bean;

public class GeetestApi1Info {
    public String success;
    public String challenge;
    public String gt;

    public GeetestApi1Info(String success, String challenge, String gt) {
        this.success = success;
        this.challenge = challenge;
        this.gt = gt;
    }
}
