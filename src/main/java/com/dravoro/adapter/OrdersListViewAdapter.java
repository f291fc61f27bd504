/*
 * Renders each order as one ListView row, using only the order's first ticket for the thumbnail,
 * package, price, start date, ticket-type counts and confirmation status. getView reuses the
 * recycled row, applies tf and tf65, then fills each part from lists.get(position). Credit and
 * coupon rows are shown only for positive discounts. The currency symbol is written into four
 * separate views. Several steps sit in try blocks that swallow exceptions, so a failure in one
 * part still lets the rest of the row bind. A confirmation status of 4 turns the status text into
 * a click target that opens one of two voucher screens.
 */
package com.dravoro.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dravoro.R;
import com.dravoro.base.MyBaseAdapter;
import com.dravoro.bean.OrdersBean;
import com.dravoro.userinfo.VouchersDetailsInfoActivity;
import com.dravoro.userinfo.VouchersDetailsPdfActivity;
import com.dravoro.utils.CommonUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.List;

public class OrdersListViewAdapter extends MyBaseAdapter<OrdersBean.Orders, ListView> {
	
	private DisplayImageOptions options;
	/**
	 * Holds the row index read from the clicked view's tag; it is written at the start of each
	 * click before the list is read.
	 */
	private int pos;
	private Typeface tf,tf65;
	private Context ct;
	public OrdersListViewAdapter(Context ct, List<OrdersBean.Orders> cities,Typeface tf,Typeface tf65) {
		super(ct, cities);
		this.ct=ct;
		this.options=CommonUtil.initImageLoader(ct);
		this.tf=tf;
		this.tf65=tf65;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if(convertView==null){
			convertView=View.inflate(context, R.layout.layout_orders_item, null);
		}	
		TextView order_refid_tv=(TextView) convertView.findViewById(R.id.order_ordersrl_order_refid_tv);
		TextView order_refid=(TextView) convertView.findViewById(R.id.order_ordersrl_order_refid);
		TextView create_date=(TextView) convertView.findViewById(R.id.order_ordersrl_create_date);
		order_refid_tv.setTypeface(tf65);
		order_refid.setTypeface(tf65);
		create_date.setTypeface(tf);
		
		ImageView thumb_url=(ImageView) convertView.findViewById(R.id.order_rltickets_thumb_url);
		TextView package_desc=(TextView) convertView.findViewById(R.id.order_rltickets_package_desc);
		TextView rltickets_currency=(TextView) convertView.findViewById(R.id.order_rltickets_currency);
		TextView ticket_price=(TextView) convertView.findViewById(R.id.order_rltickets_ticket_price);
		TextView ticket_type_counts=(TextView) convertView.findViewById(R.id.order_rltickets_ticket_type_counts);
		TextView start_time=(TextView) convertView.findViewById(R.id.order_rltickets_rltime_start_time);
		TextView ticket_confirm_status=(TextView) convertView.findViewById(R.id.order_rltickets_rltime_ticket_confirm_status);
		package_desc.setTypeface(tf);
		ticket_price.setTypeface(tf);
		ticket_type_counts.setTypeface(tf);
		start_time.setTypeface(tf);
		ticket_confirm_status.setTypeface(tf65);
		
		RelativeLayout rlcredit=(RelativeLayout) convertView.findViewById(R.id.order_rlcredit);
		TextView rlcredit_tv1=(TextView) convertView.findViewById(R.id.order_rlcredit_tv1);
		TextView rlcredit_rl_currency=(TextView) convertView.findViewById(R.id.order_rlcredit_rl_currency);
		TextView credit_discount=(TextView) convertView.findViewById(R.id.order_rlcredit_rl_credit_discount);
		rlcredit_tv1.setTypeface(tf);
		credit_discount.setTypeface(tf);
		
		RelativeLayout rlcoupon=(RelativeLayout) convertView.findViewById(R.id.order_rlcoupon);
		TextView rlcoupon_tv1=(TextView) convertView.findViewById(R.id.order_rlcoupon_tv1);
		TextView rlcoupon_rl_currency=(TextView) convertView.findViewById(R.id.order_rlcoupon_rl_currency);
		TextView coupon_discount=(TextView) convertView.findViewById(R.id.order_rlcoupon_rl_coupon_discount);
		rlcoupon_tv1.setTypeface(tf);
		coupon_discount.setTypeface(tf);
		
		TextView rltotal_tv1=(TextView) convertView.findViewById(R.id.order_rltotal_tv1);
		TextView rltotal_rl_currency=(TextView) convertView.findViewById(R.id.order_rltotal_rl_currency);
		TextView total_pay_price=(TextView) convertView.findViewById(R.id.order_rltotal_rl_total_pay_price);
		rltotal_tv1.setTypeface(tf);
		total_pay_price.setTypeface(tf65);
		
		
		// Image loading uses the options built in the constructor together with the imageLoader
		// and animateFirstListener that come from MyBaseAdapter.
		CommonUtil.setByImageView(lists.get(position).tickets.get(0).thumb_url, thumb_url, options, imageLoader, animateFirstListener);
		CommonUtil.setByTextView(order_refid, lists.get(position).order_refid);
		// Splitting on "T" keeps only the text before the first T, so a timestamp like
		// "<date>T<time>" shows just its date after the localized label.
		CommonUtil.setByTextView(create_date, ct.getResources().getString(R.string.order_ordersrl_create_date)+" "+lists.get(position).create_date.split("T")[0]);
		
		CommonUtil.setByTextView(package_desc, lists.get(position).tickets.get(0).package_desc);
		
		CommonUtil.setByTextView(ticket_price, lists.get(position).tickets.get(0).ticket_price);
		// The same split reduces the ticket's start time to its date part.
		CommonUtil.setByTextView(start_time, lists.get(position).tickets.get(0).start_time.split("T")[0]);
		String tickettypeinfo="";
		// Each ticket-type count gets a trailing comma, and the last one is removed after the
		// loop, e.g. "2 Adult,1 Child".
		for(int i=0;i<lists.get(position).tickets.get(0).ticket_type_counts.length;i++){
			// A failure while appending one entry is swallowed, so that entry is skipped and the
			// loop continues with the next one.
			try{
				tickettypeinfo=tickettypeinfo+lists.get(position).tickets.get(0).ticket_type_counts[i] + ",";
			}catch(Exception e){}
		}
		
		if(tickettypeinfo.endsWith(",")){
			tickettypeinfo=tickettypeinfo.substring(0, tickettypeinfo.length()-1);
		}
		CommonUtil.setByTextView(ticket_type_counts, tickettypeinfo);
		try{
			// Status 3 and unknown values fall to default, which clears the text, listener, tag
			// and click state a recycled row may still hold.
			switch (lists.get(position).tickets.get(0).ticket_confirm_status) {
			// Statuses 0, 1 and 2 differ only in their text; all three are gray and not clickable.
			case 0://0 未处理
				ticket_confirm_status.setText(ct.getResources().getString(R.string.order_ordersrl_order_handle));
				ticket_confirm_status.setClickable(false);
				ticket_confirm_status.setTextColor(ct.getResources().getColor(R.color.actionsheet_gray));
				break;
			case 1://1 取消
				ticket_confirm_status.setText(ct.getResources().getString(R.string.order_ordersrl_order_cancle));
				ticket_confirm_status.setClickable(false);
				ticket_confirm_status.setTextColor(ct.getResources().getColor(R.color.actionsheet_gray));
				break;
			case 2://2无效
				ticket_confirm_status.setText(ct.getResources().getString(R.string.order_ordersrl_order_invalid));
				ticket_confirm_status.setClickable(false);
				ticket_confirm_status.setTextColor(ct.getResources().getColor(R.color.actionsheet_gray));
				break;
				
			case 4://4 查看凭证
				ticket_confirm_status.setText(ct.getResources().getString(R.string.order_ordersrl_check_voucher));
				ticket_confirm_status.setClickable(true);
				ticket_confirm_status.setTextColor(ct.getResources().getColor(R.color.actionsheet_orange));
				// The position is stored on the view rather than read from the loop, so at click
				// time the listener resolves whichever row this recycled view was last bound to.
				ticket_confirm_status.setTag(position);
				// A new listener is attached on each bind and replaces any earlier one on this
				// view.
				ticket_confirm_status.setOnClickListener(new View.OnClickListener() {
					private Intent i;

					@Override
					public void onClick(View v) {
						pos=(Integer) v.getTag();
						// Only the exact voucher_type "Dravoro" opens the in-app detail screen;
						// every other type, including null, opens the PDF screen.
						if("Dravoro".equals(lists.get(pos).tickets.get(0).voucher.voucher_type)){
							// The in-app detail screen receives only the voucher number.
							i=new Intent(ct, VouchersDetailsInfoActivity.class);
							i.putExtra("voucher_number", lists.get(pos).tickets.get(0).voucher.voucher_number);
							ct.startActivity(i);
									
						}else{
							// The PDF screen receives both the PDF URL and the voucher number.
							i=new Intent(ct, VouchersDetailsPdfActivity.class);
							i.putExtra("voucher_pdf_url", lists.get(pos).tickets.get(0).voucher.voucher_pdf_url);
							i.putExtra("voucher_number", lists.get(pos).tickets.get(0).voucher.voucher_number);
							ct.startActivity(i);
						}
					}
				});
				break;
			default:
				ticket_confirm_status.setText("");
				ticket_confirm_status.setOnClickListener(null);
				ticket_confirm_status.setClickable(false);
				ticket_confirm_status.setTag(null);
				break;
			}
		}catch(Exception e){}
		//隐藏显示优惠券与积分
		
		//积分
		try{
			// Only a discount greater than zero shows the credit row; zero or negative values hide
			// it.
			if(lists.get(position).credit_discount>0){
				rlcredit.setVisibility(View.VISIBLE);
			}else{
				rlcredit.setVisibility(View.GONE);
			}
				
			// The amount text is written whether or not the row is visible.
			String creditdiscount=String.valueOf(lists.get(position).credit_discount);
			if(!TextUtils.isEmpty(creditdiscount)){
				credit_discount.setText(creditdiscount);
			}
		}catch(Exception e){}
		
		//优惠券
		try{
			// The coupon row follows the same rule: shown only for a discount above zero.
			if(lists.get(position).coupon_discount>0){
				rlcoupon.setVisibility(View.VISIBLE);
			}else{
				rlcoupon.setVisibility(View.GONE);
			}
			
			String coupondiscount=String.valueOf(lists.get(position).coupon_discount);
			if(!TextUtils.isEmpty(coupondiscount)){
				coupon_discount.setText(coupondiscount);
			}
		}catch(Exception e){}
		
		CommonUtil.setByTextView(total_pay_price, lists.get(position).total_pay_price);
		
		try{
			// The symbol comes from the order's currency code. The credit and coupon amounts are
			// padded on both sides, while the ticket price and total are padded only after the
			// symbol.
			String currencySymbol = CommonUtil.getCurrencySymbol(lists.get(position).currency);
			// With no symbol, the currency views are cleared.
			if(!TextUtils.isEmpty(currencySymbol)){
				rltickets_currency.setText(currencySymbol+" ");
				rlcredit_rl_currency.setText(" " + currencySymbol + " ");
				rlcoupon_rl_currency.setText(" " + currencySymbol + " ");
				rltotal_rl_currency.setText(currencySymbol + " ");
			}else{
				rltickets_currency.setText("");
				rlcredit_rl_currency.setText("");
				rlcoupon_rl_currency.setText("");
				rltotal_rl_currency.setText("");
			}
		}catch(Exception e){}
		
		return convertView;
	}

}
