/*
 * Holds the detail response for one voucher: the success flag, an mError, and an mResult with the
 * activity, package, merchant and participant texts plus a QR image link.
 */
package com.dravoro.bean;

public class VouchersDetailsInfoBean {
	public mResult result;
	public mError error;
	public boolean success;
	public class mResult{
		public String start_time;
		public String activity_title;
		public String package_title;
		public String package_subtitle;
		public String recommended_number_desc;
		public String region_desc;
		public String duration_desc;
		public String transportation_desc;
		public String language_desc;
		public String terms_and_conditions;
		public String cancellation_desc;
		public String merchant_logo_url;
		public String merchant_name;
		public String merchant_email;
		public String merchant_phone;
		public String voucher_type;
		public String address;
		/**
		 * Coordinates are primitive doubles, so an unassigned value reads as 0.0 rather than null,
		 * unlike the String fields around them.
		 */
		public double latitude;
		public double longitude;
		public String voucher_number;
		public String participants;
		public String lead_person_name;
		public String qrcode_image_url;
		public String activity_thumb_url;
	}
	public class mError{
		public String code;
		public String message;
	}
}
