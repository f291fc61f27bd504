/*
 * Renders promotion coupons, one per row, showing the discount description, code, end date,
 * description and special description. getView inflates the item layout only when no recycled row
 * is passed in and sets tf on four of the text views. The usable flag picks the row's background
 * and discount colour: coupon_use with orange when usable, coupon_used with the speact_tvcityname
 * colour otherwise. Both branches set both values, so a recycled row never keeps the previous
 * coupon's look.
 */
package com.dravoro.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dravoro.R;
import com.dravoro.base.MyBaseAdapter;
import com.dravoro.bean.PromotionCouponLiseViewBean;
import com.dravoro.utils.CommonUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.List;

public class PromotionCouponListViewAdapter extends MyBaseAdapter<PromotionCouponLiseViewBean.Coupon, ListView> {
	
	private DisplayImageOptions options;
	private Context ct;
	private int used;
	private Typeface tf,tf65;
	public PromotionCouponListViewAdapter(Context ct, List<PromotionCouponLiseViewBean.Coupon> cities,Typeface tf,Typeface tf65) {
		super(ct, cities);
		this.ct=ct;
		this.options=CommonUtil.initImageLoader(ct);
		this.tf=tf;
		this.tf65=tf65;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if(convertView==null){
			convertView=View.inflate(context, R.layout.layout_promotioncoupon_item, null);
		}
		TextView coupon_discount_desc=(TextView) convertView.findViewById(R.id.coupon_discount_desc);
		TextView coupon_code=(TextView) convertView.findViewById(R.id.coupon_code);
		TextView coupon_end_date=(TextView) convertView.findViewById(R.id.coupon_end_date);
		TextView coupon_desc=(TextView) convertView.findViewById(R.id.coupon_desc);
		TextView coupon_special_desc=(TextView) convertView.findViewById(R.id.coupon_special_desc);
		RelativeLayout coupon_rl=(RelativeLayout) convertView.findViewById(R.id.coupon_rl);
		// The discount description is the only text view here without tf, so it keeps the typeface
		// from its layout.
		coupon_desc.setTypeface(tf);
		coupon_end_date.setTypeface(tf);
		coupon_code.setTypeface(tf);
		coupon_special_desc.setTypeface(tf);
		if(lists.get(position).usable){
			coupon_rl.setBackgroundDrawable(ct.getResources().getDrawable(R.drawable.coupon_use));
			coupon_discount_desc.setTextColor(ct.getResources().getColor(R.color.actionsheet_orange));
		}else{
			coupon_rl.setBackgroundDrawable(ct.getResources().getDrawable(R.drawable.coupon_used));
			coupon_discount_desc.setTextColor(ct.getResources().getColor(R.color.speact_tvcityname));
		}
		// The text fields are filled the same way whatever the usable state; only the background
		// and colour differ.
		CommonUtil.setByTextView(coupon_discount_desc, lists.get(position).discount_desc);
		CommonUtil.setByTextView(coupon_code, lists.get(position).code);
		CommonUtil.setByTextView(coupon_end_date, lists.get(position).end_date);
		CommonUtil.setByTextView(coupon_desc, lists.get(position).desc);
		CommonUtil.setByTextView(coupon_special_desc, lists.get(position).special_desc);
		
		return convertView;
	}

}
