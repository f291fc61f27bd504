/*
 * A response bean whose result is a PaySettlementInfo. The bean itself is also declared
 * Serializable.
 */
package com.ralvonex.net.netbeans;

import com.dravoro.base_library.net.netbeans.DravoroBaseBean;
import com.ralvonex.net.paybean.PaySettlementInfo;

import java.io.Serializable;

public class UseCouponBean extends DravoroBaseBean implements Serializable {
    public PaySettlementInfo result;
}
