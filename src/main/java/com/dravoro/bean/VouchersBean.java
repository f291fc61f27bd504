/*
 * Holds one page of a voucher listing: the success flag, an mError, and an mResult whose paging
 * counters are kept as Strings beside the list of Vouchers entries for that page.
 */
package com.dravoro.bean;

import java.util.List;

public class VouchersBean {
	public mResult result;
	public mError error;
	public boolean success;
	
	public class mResult{
		public String all_row;
		public String current_page;
		public String total_page;
		public List<Vouchers> vouchers;
	}
	
	public class Vouchers{
		public String voucher_pdf_url;
		public String voucher_number;
		public String voucher_status;
		public String voucher_type;
		public String start_time;
		public String activity_thumb_url;
		public String activity_title;
		public String package_subtitle;
		public String package_title;
		public String address;
		public boolean print_voucher;
	}
	
	public class mError{
		public String code;
		public String message;
	}
}
