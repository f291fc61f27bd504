/*
 * Shows one credit transaction per row. Each row parses its "used" value to choose the amount's
 * colour and which amount string to show. Rows that carry an order reference also show a block
 * with that reference and the date, and other rows hide it. Both the parse and the text binding
 * swallow exceptions, so a bad row still renders.
 */
package com.dravoro.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dravoro.R;
import com.dravoro.base.MyBaseAdapter;
import com.dravoro.bean.TotalCashBean;
import com.dravoro.utils.CommonUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.List;

public class CreditListViewAdapter extends MyBaseAdapter<TotalCashBean.Credits, ListView>{
	private DisplayImageOptions options;
	private Typeface tf,tf65;
	private Context ct;
	/**
	 * Shared across getView calls, holding the parsed value of the row bound last; it is only
	 * meaningful within a single getView.
	 */
	private int used;
	public CreditListViewAdapter (Context ct, List<TotalCashBean.Credits> cities, Typeface tf, Typeface tf65 ) {
		super(ct, cities);
		this.ct = ct;
		this.options = CommonUtil.initImageLoader(ct);
		this.tf = tf;
		this.tf65 = tf65;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.layout_credit_item, null);
		}
		TextView credit_refid_tv = (TextView) convertView.findViewById(R.id.credit_creditsrl_credit_refid_tv);
		TextView credit_refid = (TextView) convertView.findViewById(R.id.credit_creditsrl_credit_refid);
		TextView create_date = (TextView) convertView.findViewById(R.id.credit_creditsrl_create_date);
		credit_refid_tv.setTypeface(tf);
		credit_refid.setTypeface(tf);
		create_date.setTypeface(tf);
		
		TextView rltotal_tv1 = (TextView) convertView.findViewById(R.id.credit_rltotal_tv1);
		TextView total_pay_price = (TextView) convertView.findViewById(R.id.credit_rltotal_rl_total_pay_price);
		RelativeLayout credit_creditsrl = (RelativeLayout) convertView.findViewById(R.id.credit_creditsrl);
		rltotal_tv1.setTypeface(tf);
		total_pay_price.setTypeface(tf65);
		
		// a row whose "used" value does not parse must not inherit the previous row's value
		used = 0;
		try {
			// Integer.valueOf throws on null, empty or decimal text such as "-12.5", which leaves
			// used at 0, so the row is treated as non-negative.
			used = Integer.valueOf(lists.get(position).used);
		} catch (Exception e) {
		}
		// Negative amounts take the discovertitle colour and all others take actionsheet_green;
		// for example "-30" parses to -30 and picks the first.
		if (used<0) {
			total_pay_price.setTextColor(ct.getResources().getColor(R.color.discovertitle));
		}else {
			total_pay_price.setTextColor(ct.getResources().getColor(R.color.actionsheet_green));
		}
		try {
			// With an order reference, the amount shown follows the sign: used for a negative
			// value, received otherwise. Without a reference the block is hidden and received is
			// always shown.
			if (!TextUtils.isEmpty(lists.get(position).order_refid)) {
				credit_creditsrl.setVisibility(View.VISIBLE);
				credit_refid.setText(lists.get(position).order_refid);
				create_date.setText(lists.get(position).date);
				rltotal_tv1.setText(lists.get(position).transaction);
				if (used<0) {
					total_pay_price.setText(lists.get(position).used);
				}else {
					total_pay_price.setText(lists.get(position).received);
				}
			}else {
				// GONE rather than INVISIBLE, so the hidden block takes no space in a recycled
				// row.
				credit_creditsrl.setVisibility(View.GONE);
				rltotal_tv1.setText(lists.get(position).transaction);
				total_pay_price.setText(lists.get(position).received);
			}
		} catch (Exception e) {
		}
		
		return convertView;
	}

}
