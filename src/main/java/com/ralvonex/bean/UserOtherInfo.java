/*
 * Holder of a viewtype, one general info entry and a list of per-traveler entries.
 */
package com.ralvonex.bean;

import com.ralvonex.net.paybean.PayGeneralOtherInfo;

import java.util.List;

public class UserOtherInfo {
    public int viewtype;

    public PayGeneralOtherInfo generalinfo;//用户其他信息

    public List<PayGeneralOtherInfo> individualists;//多个旅客信息
}
