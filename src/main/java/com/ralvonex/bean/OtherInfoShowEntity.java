/*
 * Serializable holder of a PayGeneralOtherInfo and its individualIndex, with no behavior.
 */
package com.ralvonex.bean;

import com.ralvonex.net.paybean.PayGeneralOtherInfo;

import java.io.Serializable;

public class OtherInfoShowEntity implements Serializable {
    public PayGeneralOtherInfo otherInfos;
    public int individualIndex;
}
