/*
 * Serializable response bean for confirming an order. Its result carries totals and currency,
 * credit and coupon amounts, enabled and disabled coupon lists, payment parameters, contact
 * details and the booked tickets with their extra info. The outer bean and every nested class
 * implement Serializable. Because the nested classes are non-static, serializing any of them also
 * serializes its enclosing ConfirmOrderBean.
 */
package com.ralvonex.net.netbeans;

import com.dravoro.base_library.net.netbeans.DravoroBaseBean;

import java.io.Serializable;
import java.util.List;

public class ConfirmOrderBean extends DravoroBaseBean implements Serializable {
	public mResult result;
	public class mResult implements Serializable{
		public int applicable_credits;
		public String user_pay_total_price;
		public String user_pay_currency;
		public String total_credits;
		public String total_price;
		public String total_credits_cash;
		/**
		 * coupons and disableCoupons share the mCoupons type and differ only by which list holds
		 * the entry.
		 */
		public List<mCoupons> coupons;	//coupon object
		public List<mCoupons> disableCoupons;	//coupon object
		public String coupon_discount;	//price
		public String credit_discount;	//price
		public String id;
		public String total_saving;
		public String coupon_used;
		public String order_refid;
		public String alipay_string;
		/**
		 * Unlike most status-like fields here, this one is an int rather than a String.
		 */
		public int payment_status;
		public String credit_use_amount;
		public mPayContact pay_contact;
		public String currency;
		public mWxpay weixin_params;
		public List<mBookTickets> book_tickets;	//book ticket object
		/**
		 * The leading underscore is part of the field name, so the matching key must carry it too.
		 */
		public boolean _sms_open;
		public String mobile_verify_status;
		public String order_guid;

	}
	public class mCoupons implements Serializable{
		public String code;
		public String discount_desc;
		public String desc;
		public boolean coupon_checked;
		public String special_desc;
		public String usable;
		public String end_date;
	}
	public class mWxpay implements Serializable{
		public String appid;
		public String noncestr;
		public String timestamp;
		public String prepayid;
		public String sign;
		public String partnerid;
	}
	public class mBookTickets implements Serializable{
		public String ticket_price;
		public String package_desc;
		public String id;
		public List<mGeneralOtherInfos> generalOtherInfos;
		/**
		 * A list of lists of mIndividualOtherInfos, while generalOtherInfos is a flat list.
		 */
		public List<List <mIndividualOtherInfos> >individualOtherInfos;
		public String market_price;
		/**
		 * Counts are held as an array of Strings, not numbers.
		 */
		public String[]ticket_type_counts;
		public String total_counts;
	}
	public class mGeneralOtherInfos implements Serializable{
		public boolean dateFormat;
		public String typeId;
		public String id;
		public String content;
		public String contentid;
		public String typeName;
		public String typeHint;
		public String travelerNo;
		public boolean listFormat;
	}

	/**
	 * Same fields as mGeneralOtherInfos but a separate type, so values must be copied field by
	 * field to move between them.
	 */
	public class mIndividualOtherInfos implements Serializable{
		public boolean dateFormat;
		public String typeId;
		public String id;
		public String content;
		public String contentid;
		public String typeName;
		public String typeHint;
		public String travelerNo;
		public boolean listFormat;
	}
	public class mPayContact implements Serializable{
		public String mobile;
		public String firstName;
		public String pickupNeeded;
		public String country;
		public String title;
		public String travelCity;
		public String localContactNumber;
		public String travelCountry;
		public String city;
		public String travellerEmail;
		public String email;
		public String familyName;
	}
}
