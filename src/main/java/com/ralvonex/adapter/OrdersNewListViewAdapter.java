/*
 * Binds the outer order list. Each row shows an order's reference and date, a nested ListView of
 * its tickets, and a price breakdown: paid amount, credit and coupon discounts, and total. getView
 * inflates a row once and caches its views in a ViewHolder. bindDataToView then sets visibility,
 * text and, for two currency labels, typeface on each bind, because a recycled row still carries
 * the previous order's state. A second total line in the pay currency appears only when its symbol
 * differs from the order currency's.
 */
package com.ralvonex.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dravoro.base_library.views.KTextView;
import com.dravoro.base.MyBaseAdapter;
import com.ralvonex.R;
import com.ralvonex.net.netbeans.OrdersBean;
import com.ralvonex.utils.CommonUtil;
import com.ralvonex.utils.StringUtil;
import com.dravoro.utils.Utility;
import java.util.List;

/**
 * 订单页面的订单列表的适配器，内嵌一个ListView，使用的数据也是外层订单的数据，也就是Orders对象
 */
public class OrdersNewListViewAdapter extends MyBaseAdapter<OrdersBean.Orders, ListView> {
	private Context ct;
	private Typeface tf, tf65;
	/**
	 * Replaced on every bind; it holds only the adapter of the most recently bound row.
	 */
	private OrdersNewListViewItemAdapter onlvia;
	private String username;
	private int pos;

	public OrdersNewListViewAdapter(Context ct, List<OrdersBean.Orders> cities, Typeface tf, Typeface tf65, String username) {
		super(ct, cities);
		this.ct = ct;
		this.tf = tf;
		this.tf65 = tf65;
		this.username = username;
	}
	/**
	 * Replaces the inherited lists reference and redraws every row.
	 */
	public void notifyDataChange(List<OrdersBean.Orders> cities) {
		this.lists = cities;
		notifyDataSetChanged();
	}
	private static class ViewHolder {
		TextView order_refid_tv;
		TextView order_refid;
		TextView create_date;
		ListView ordernew_lv;

		RelativeLayout ordernew_rlpay;
		TextView ordernew_rlpay_tv2, ordernew_rlpay_tv1, ordernew_rlpay_tv3;
		RelativeLayout rlcredit;// credit
		TextView rlcredit_tv1, 	credit_discount, rlcredit_rl_currency;

		RelativeLayout rlcoupon;
		TextView rlcoupon_tv1, 	coupon_discount, rlcoupon_rl_currency;

		TextView rltotal_rl_currency, rltotal_tv1, total_pay_price;
		KTextView total_paymoney;
		//这个总金额则是单纯的外层订单的合计费用，则不使用那个内层item的总金额
	}
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			// The row is inflated with no parent, so the ListView supplies the layout params when
			// it attaches it.
			convertView = View.inflate(context, R.layout.layout_orders_newitem, null);
			holder = new ViewHolder();

			holder.order_refid_tv = (TextView) convertView.findViewById(R.id.ordernew_ordersrl_order_refid_tv);
			holder.order_refid = (TextView) convertView.findViewById(R.id.ordernew_ordersrl_order_refid);//订单号
			holder.create_date = (TextView) convertView.findViewById(R.id.ordernew_ordersrl_create_date);//下单日期
			holder.ordernew_lv = (ListView) convertView.findViewById(R.id.ordernew_lv);

			holder.ordernew_rlpay = (RelativeLayout) convertView.findViewById(R.id.ordernew_rlpay);//实付
			holder.ordernew_rlpay_tv2 = (TextView) convertView.findViewById(R.id.ordernew_rlpay_tv2);
			holder.ordernew_rlpay_tv1 = (TextView) convertView.findViewById(R.id.ordernew_rlpay_tv1);//实付
			holder.ordernew_rlpay_tv3 = (TextView) convertView.findViewById(R.id.ordernew_rlpay_tv3);

			holder.rlcredit = (RelativeLayout) convertView.findViewById(R.id.ordernew_rlcredit);
			holder.rlcredit_tv1 = (TextView) convertView.findViewById(R.id.ordernew_rlcredit_tv1);//积分抵扣
			holder.rlcredit_rl_currency = (TextView) convertView.findViewById(R.id.ordernew_rlcredit_rl_currency);//货币
			holder.credit_discount = (TextView) convertView.findViewById(R.id.ordernew_rlcredit_rl_credit_discount);//积分抵扣费用

			holder.rlcoupon = (RelativeLayout) convertView.findViewById(R.id.ordernew_rlcoupon);
			holder.rlcoupon_tv1 = (TextView) convertView.findViewById(R.id.ordernew_rlcoupon_tv1);
			holder.rlcoupon_rl_currency = (TextView) convertView.findViewById(R.id.ordernew_rlcoupon_rl_currency);//优惠券的符号
			holder.coupon_discount = (TextView) convertView.findViewById(R.id.ordernew_rlcoupon_rl_coupon_discount);

			holder.rltotal_tv1 = (TextView) convertView.findViewById(R.id.ordernew_rltotal_tv1);
			holder.rltotal_rl_currency = (TextView) convertView.findViewById(R.id.ordernew_rltotal_rl_currency);
			holder.total_pay_price = (TextView) convertView.findViewById(R.id.ordernew_rltotal_rl_total_pay_price);
			holder.total_paymoney = (KTextView) convertView.findViewById(R.id.ordernew_rltotal_paymoney);

			// Most typefaces are fixed once at inflation. rltotal_rl_currency and
			// ordernew_rlpay_tv2 are overwritten per bind according to the currency symbol.
			holder.order_refid_tv.setTypeface(tf65);
			holder.order_refid.setTypeface(tf65);
			holder.create_date.setTypeface(tf);

			holder.ordernew_rlpay_tv1.setTypeface(tf65);
			holder.ordernew_rlpay_tv2.setTypeface(tf65);
			holder.ordernew_rlpay_tv3.setTypeface(tf65);

			holder.rlcredit_tv1.setTypeface(tf);
			holder.credit_discount.setTypeface(tf);
			holder.rlcredit_rl_currency.setTypeface(tf);

			holder.rlcoupon_tv1.setTypeface(tf);
			holder.coupon_discount.setTypeface(tf);
			holder.rlcoupon_rl_currency.setTypeface(tf);

			holder.rltotal_rl_currency.setTypeface(tf65);
			holder.rltotal_tv1.setTypeface(tf65);
			holder.total_pay_price.setTypeface(tf65);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		bindDataToView(holder, position);
		return convertView;
	}
	private void bindDataToView(final ViewHolder holder, final int position) {
		// Rejects a missing holder or a position outside the current list, e.g. after the list
		// shrinks.
		if (holder == null || position < 0 || position >= getCount())
			return;
		OrdersBean.Orders entity = lists.get(position);
		if (entity != null) {
			CommonUtil.setByTextView(holder.order_refid, entity.order_refid);
			CommonUtil.setByTextView(holder.create_date, ct.getResources().getString(R.string.order_ordersrl_create_date) + " " + CommonUtil.convertDateWithLocalTimeZone(entity.create_date, ct));
			// One ticket uses the single-item total string and more than one the plural string,
			// both formatted with the count. An empty ticket list also takes the single-item
			// string, with 0.
			int size = entity.tickets.size();
			if (size > 1) {
				holder.ordernew_rlpay_tv1.setText(ct.getString(R.string.ordernew_rlpay_tv1, size));
			} else {
				holder.ordernew_rlpay_tv1.setText(ct.getString(R.string.pay_second_version_total_item, size));
			}
			onlvia = new OrdersNewListViewItemAdapter(ct, entity.tickets, tf, tf65, username);
			// A fresh item adapter is built per bind, since the recycled row's nested list still
			// shows the previous order's tickets.
			holder.ordernew_lv.setAdapter(onlvia);
			// Called after setAdapter, so the height is computed from the new adapter's ticket
			// rows.
			Utility.setListViewHeightBasedOnChildren(holder.ordernew_lv);
			//外层实付信息
			double dcredit_discount = StringUtil.convertToDouble(entity.credit_discount,0.0);
			double dcoupon_discount = StringUtil.convertToDouble(entity.coupon_discount,0.0);
			// The paid row shows when either discount is positive. For example, credit "0" and
			// coupon "2.50" show the paid and coupon rows and hide the credit row.
			if (dcredit_discount > 0.0 || dcoupon_discount > 0.0) {
				holder.ordernew_rlpay.setVisibility(View.VISIBLE);//显示实付
			} else {
				holder.ordernew_rlpay.setVisibility(View.GONE);
			}
			CommonUtil.setByTextView(holder.ordernew_rlpay_tv3, StringUtil.formatePrice(entity.total_price));//实际付款

			if (dcredit_discount > 0.0) {
				holder.rlcredit.setVisibility(View.VISIBLE);//积分抵扣
			} else {
				holder.rlcredit.setVisibility(View.GONE);// 隐藏积分抵扣
			}
			if (!TextUtils.isEmpty(entity.credit_discount)) {
				holder.credit_discount.setText(StringUtil.formatePrice(entity.credit_discount));
			}
			if (dcoupon_discount > 0.0) {
				holder.rlcoupon.setVisibility(View.VISIBLE);//优惠券
			} else {
				holder.rlcoupon.setVisibility(View.GONE);// 隐藏优惠券
			}
			if (!TextUtils.isEmpty(entity.coupon_discount)) {
				holder.coupon_discount.setText(StringUtil.formatePrice(entity.coupon_discount));
			}
		}
		// A null order leaves the row with only the bindings done at inflation.
		if (entity == null)
			return;
		//下面判断本地的货币类型和服务端返回的货币类型是否一样
		//接口返回的货币类型
		String currency = entity.currency;
		//接口返回的货币类型和真正选择的货币类型
		String pay_currency = entity.user_pay_currency;
		//接口总金额
		String pay_amount = entity.user_total_pay_price;
		//本地的货币类型
		if(!TextUtils.isEmpty(currency)){
			currency = CommonUtil.getCurrencySymbol(currency);
		}
		//换算的货币类型
		if(!TextUtils.isEmpty(pay_currency)){
			pay_currency = CommonUtil.getCurrencySymbol(pay_currency);
		}
		//判断两种货币类型是否一样
		if(TextUtils.equals(currency, pay_currency)){
			holder.total_paymoney.setVisibility(View.GONE);
		}else{
			holder.total_paymoney.setVisibility(View.VISIBLE);
			holder.total_paymoney.setText(ct.getResources().getString(R.string.orderlv_confirm_pay)+" "+pay_currency+" "+StringUtil.formatePrice(pay_amount));
		}
		// The total always shows total_pay_price in the order currency, whatever the pay currency
		// is.
		CommonUtil.setByTextView(holder.total_pay_price, StringUtil.formatePrice(entity.total_pay_price));//合计费用
		//统一货币符号
		String currencySymbol = CommonUtil.getCurrencySymbol(entity.currency);
		if (!TextUtils.isEmpty(currencySymbol)){
			holder.rlcredit_rl_currency.setText( " "  + currencySymbol + " ");//积分抵扣
			holder.rlcoupon_rl_currency.setText( " "  + currencySymbol + " ");//优惠券
			// For ¥ the regular typeface is used with fake bold; every other symbol restores tf65
			// and clears the fake bold.
			if ("¥".equals(currencySymbol)){
				// Both the typeface and fake bold must be set in each branch; otherwise a recycled
				// row that last showed ¥ would keep its bold on a row in another currency.
				holder.rltotal_rl_currency.setTypeface(tf);//合计
				holder.ordernew_rlpay_tv2.setTypeface(tf);//实付
				TextPaint tp1 = holder.rltotal_rl_currency.getPaint();
				tp1.setFakeBoldText(true);//加粗
				TextPaint tp2 = holder.ordernew_rlpay_tv2.getPaint();
				tp2.setFakeBoldText(true);//加粗
			}else{
				holder.rltotal_rl_currency.setTypeface(tf65);//合计
				holder.ordernew_rlpay_tv2.setTypeface(tf65);//实付
				TextPaint tp1 = holder.rltotal_rl_currency.getPaint();
				tp1.setFakeBoldText(false);//取消加粗
				TextPaint tp2 = holder.ordernew_rlpay_tv2.getPaint();
				tp2.setFakeBoldText(false);//取消加粗
			}
			holder.rltotal_rl_currency.setText( " "  + currencySymbol + " ");//合计
			holder.ordernew_rlpay_tv2.setText( " "  + currencySymbol + " ");//实付
		}
	}



}
