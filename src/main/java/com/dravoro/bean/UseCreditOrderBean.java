/*
 * Describes an order response after credit is applied, with the same shape as the coupon variant
 * except that mResult has no coupon list. It has a success flag, an mError and an mResult with
 * pricing, credit and coupon amounts, the payment contact and the booked tickets. All nested types
 * are holders of public fields with no behaviour.
 */
package com.dravoro.bean;

import java.util.List;

public class UseCreditOrderBean {
	public mResult result;
	public mError error;
	public boolean success;
	public class mResult{
		public mPayContact pay_contact;
		public String id;
		public String order_refid;
		public String order_guid;
		public int payment_status;
		public String total_price;
		public String user_pay_currency;
		public String user_pay_total_price;
		public String currency;
		public String credit_use_amount;
		public String alipay_string;
		
		public String coupon_used;
		public String coupon_discount;
		public String total_credits;
		public String total_credits_cash;
		/**
		 * An int, so it reads as 0 when nothing assigns it, while the other amounts here are
		 * Strings.
		 */
		public int applicable_credits;
		public String credit_discount;
		public List<mBookTickets> book_tickets;
	}
	public class mError{
		public String code;
		public String message;
	}
	
	public class mPayContact {
		
		public String familyName;
		
		public String firstName;
		
		public String mobile;
		
		public String localContactNumber;
		
		public String email;
		
		public String city;
		
		public String country;
		
		public String travelCity;
		
		public String travelCountry;
		
		public String travellerEmail;
		
		public String pickupNeeded;
		
		public String title;
	}
	
	public class mBookTickets {
		public String id;
		public String ticket_price;
		public String market_price;
		public String[] ticket_type_counts;
		public String total_counts;
		public String package_desc;
		/**
		 * Outer list of groups, each inner list holding that group's entries; generalOtherInfos
		 * beside it is flat.
		 */
		public List<List<mIndividualOtherInfos>> individualOtherInfos;
		public List<mGeneralOtherInfos> generalOtherInfos;
	}
	public class mGeneralOtherInfos {
		public String id;
		public String typeId;
		public String typeName;
		public String typeHint;
		public String travelerNo;
		public String content;
		public boolean dateFormat;
		public boolean listFormat;
		
	}
	/**
	 * Has the same fields as mGeneralOtherInfos but is a separate type, so a value of one cannot
	 * be assigned to the other.
	 */
	public class mIndividualOtherInfos {
		public String id;
		public String typeId;
		public String typeName;
		public String typeHint;
		public String travelerNo;
		public String content;
		public boolean dateFormat;
		public boolean listFormat;
	}

}
