/*
 * Serializable holder for a single reason code, with no other fields.
 */
package com.ralvonex.net.netbeans.refund;

import java.io.Serializable;

public class mReasonMessage implements Serializable{
    public int reason_code;
}
