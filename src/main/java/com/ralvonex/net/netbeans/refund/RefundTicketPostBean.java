/*
 * Serializable response bean whose result reports the refund outcome as the single integer
 * refund_status. The inner class serializes together with its outer bean.
 */
package com.ralvonex.net.netbeans.refund;

import com.dravoro.base_library.net.netbeans.DravoroBaseBean;

import java.io.Serializable;

public class RefundTicketPostBean extends DravoroBaseBean implements Serializable {
	public mResult result;

	public class mResult implements Serializable {
		public int refund_status;
	}
}
