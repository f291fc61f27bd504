/*
 * Renders credit transactions, one per row, with a title, an amount, a date and, for order-linked
 * entries, the order reference. getView first parses the row's used string into the used field.
 * That value picks the colour of the amount and, for order-linked rows, whether the used or the
 * received value is shown. Rows without an order reference hide the reference views and always
 * show received. The views are bound inside a try block that swallows exceptions.
 */
package com.dravoro.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.dravoro.R;
import com.dravoro.base.MyBaseAdapter;
import com.dravoro.bean.TotalCashBean;
import com.dravoro.utils.CommonUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.List;

public class PromotionCreditListViewAdapter extends MyBaseAdapter<TotalCashBean.Credits, ListView> {
	
	private DisplayImageOptions options;
	
	private int used;
	private Typeface tf,tf65;
	private Context ct;
	public PromotionCreditListViewAdapter(Context ct, List<TotalCashBean.Credits> cities,Typeface tf,Typeface tf65) {
		super(ct, cities);
		this.ct=ct;
		this.options=CommonUtil.initImageLoader(ct);
		this.tf=tf;
		this.tf65=tf65;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if(convertView==null){
			convertView=View.inflate(context, R.layout.layout_promotioncredit_item, null);
		}
		TextView credit_refid_tv=(TextView) convertView.findViewById(R.id.credit_refid_tv);
		TextView credit_refid=(TextView) convertView.findViewById(R.id.credit_refid);
		TextView create_date=(TextView) convertView.findViewById(R.id.credit_create_date);
		credit_refid_tv.setTypeface(tf);
		credit_refid.setTypeface(tf);
		create_date.setTypeface(tf);
		TextView total_pay_price=(TextView) convertView.findViewById(R.id.credit_total_pay_price);
		TextView titletv=(TextView) convertView.findViewById(R.id.credit_titletv);
		total_pay_price.setTypeface(tf);
		titletv.setTypeface(tf);
		try{
			// used is a field; if parsing fails (null or not an integer) it is reset to 0,
			// so this row is treated as received.
			used = Integer.valueOf(lists.get(position).used);
		}catch(Exception e){ used = 0; }		
		// A negative value marks a spend. For example "-50" parses to -50, so the amount is
		// coloured discovertitle and shows "-50". "0" or an unparsable value gives orange and the
		// received amount.
		if(used<0){
			total_pay_price.setTextColor(ct.getResources().getColor(R.color.discovertitle));
		}else{
			total_pay_price.setTextColor(ct.getResources().getColor(R.color.actionsheet_orange));
		}
		try{
			// An empty or null order_refid selects the branch without a reference. Both branches
			// set the reference visibility, so recycled rows do not keep stale reference views.
			if(!TextUtils.isEmpty(lists.get(position).order_refid)){
				credit_refid.setText(lists.get(position).order_refid);
				create_date.setText(lists.get(position).date);
				titletv.setText(lists.get(position).transaction);
				credit_refid.setVisibility(View.VISIBLE);
				credit_refid_tv.setVisibility(View.VISIBLE);
				// The same sign test picks the text: the raw used string for spends, received
				// otherwise.
				if(used<0){
					total_pay_price.setText(lists.get(position).used);
				}else{
					total_pay_price.setText(lists.get(position).received);
				}
			}else{
				titletv.setText(lists.get(position).transaction);
				// Rows without an order always show received, whatever used holds; only its colour
				// still follows the sign of used.
				total_pay_price.setText(lists.get(position).received);
				credit_refid.setVisibility(View.GONE);
				credit_refid_tv.setVisibility(View.GONE);
				create_date.setText(lists.get(position).date);
			}
		}catch(Exception e){}
		return convertView;
	}

}
