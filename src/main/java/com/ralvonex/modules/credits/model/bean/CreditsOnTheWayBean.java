/*
 * Gson model of the in-transit credits list returned by queryCreditsOnTheWay. It holds the page
 * position, the total and one entry per pending credit.
 */
package com.ralvonex.modules.credits.model.bean;

import com.google.gson.annotations.SerializedName;
import com.dravoro.network.http.bean.BaseResponseBean;

import java.util.List;

public class CreditsOnTheWayBean extends BaseResponseBean {

	/**
	 * Has no SerializedName, so Gson matches it to the result key by its field name.
	 */
	public ResultBean result;

	public static class ResultBean {
		@SerializedName("credits") public List<CreditBean> credits;
		@SerializedName("current_limit") public int currentLimit;
		@SerializedName("current_page") public int currentPage;
		@SerializedName("total") public int total;

		public static class CreditBean {
			@SerializedName("supplier_order_id") public String supplierOrderId;
			@SerializedName("transaction") public String transaction;
			/**
			 * credit_count arrives and is kept as a string rather than a number.
			 */
			@SerializedName("credit_count") public String creditCount;
			@SerializedName("create_time") public String createTime;
		}
	}
}
