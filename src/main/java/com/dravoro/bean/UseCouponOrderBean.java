/*
 * Describes an order response that can carry coupons, as nested holders of public fields with no
 * behaviour. It has a success flag, an mError with code and message, and an mResult. The mResult
 * groups pricing, credit and coupon amounts, the payment contact, the booked tickets and the
 * coupon list. Each booked ticket in turn holds its general extra info entries and its grouped
 * individual ones.
 */
package com.dravoro.bean;

import java.util.List;

public class UseCouponOrderBean {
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
		 * Unlike the other amount fields, which are Strings, this count is an int, so it reads as
		 * 0 when nothing assigns it.
		 */
		public int applicable_credits;
		public String credit_discount;
		
		public List<mBookTickets> book_tickets;
		public List<mCoupons> coupons;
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
		/**
		 * An array, not a List like the other collections in this bean.
		 */
		public String[] ticket_type_counts;
		public String total_counts;
		public String package_desc;
		/**
		 * Two levels of lists: each inner list is its own group of entries, whereas
		 * generalOtherInfos beside it is a single flat list.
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
	public class mCoupons {
		public String code;
		public String desc;
		public String end_date;
		public String usable;
		public String discount_desc;
		public String special_desc;
	}

}
