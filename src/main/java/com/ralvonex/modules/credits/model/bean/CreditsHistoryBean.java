/*
 * Gson model of the credits history response. It holds summary totals, namely balance, locked,
 * expiring and in-transit credits and amounts, plus a list of individual credit entries. Each
 * entry may embed a hotel order detail under custom_info.order_info.
 */
package com.ralvonex.modules.credits.model.bean;

import com.google.gson.annotations.SerializedName;
import com.dravoro.network.http.bean.BaseResponseBean;
import com.dravoro.hotel_external.bean.HotelOrderDetail;

import java.util.List;

public class CreditsHistoryBean extends BaseResponseBean {
	@SerializedName("result") public ResultBean result;

	public static class ResultBean {
		/**
		 * The JSON key credits holds the entry list, while the singular key credit holds the total
		 * count.
		 */
		@SerializedName("credits") public List<CreditBean> creditList;
		@SerializedName("amount") public float amount;
		@SerializedName("credit") public int credits;
		@SerializedName("locked_credits") public int lockedCredits;
		/**
		 * Read from the expiring_credits key, which is the count of credits due to expire.
		 */
		@SerializedName("expiring_credits") public int expiredCredits;
		/**
		 * Kept as the raw string from expiring_time; no parsing is done here.
		 */
		@SerializedName("expiring_time") public String expiredTime;
		@SerializedName("current_limit") public int currentLimit;
		@SerializedName("amount_dec") public String amountDes;

		/**
		 * The in-transit figures come as a count, an amount and a text form, each under its own
		 * on_the_way key.
		 */
		@SerializedName("on_the_way_credit") public int creditsOnTheWay;

		@SerializedName("on_the_way_amount") public float amountOnTheWay;

		@SerializedName("on_the_way_amount_dec") public String amountOnTheWayDes;

		public static class CreditBean {
			@SerializedName("received") public String received;
			@SerializedName("used") public String used;
			@SerializedName("transaction") public String transaction;
			@SerializedName("origin_transaction") public String originTransaction;
			@SerializedName("create_time") public String createTime;
			@SerializedName("activity_template_id") public int templateId;
			@SerializedName("id") public int id;
			@SerializedName("order_refid") public String orderId;

			/**
			 * Optional nested object; it is null when the entry has no custom_info key.
			 */
			@SerializedName("custom_info") public CustomInfo customInfo;
		}

		/**
		 * Wraps the order_info object, which is mapped only as a hotel order detail.
		 */
		public static class CustomInfo {
			@SerializedName("order_info") public HotelOrderDetail orderDetail;

		}
	}
}
