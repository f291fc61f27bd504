/*
 * Serializable holder of one refund request: booking and ticket references, a numeric reason code
 * and a free-text note.
 */
package com.ralvonex.net.netbeans.refund;

import java.io.Serializable;

public class RefundData implements Serializable {
    public String bookingRefNo;
    public String ticketNo;
    public int reasonCode;
    public String reasonNote;
}
