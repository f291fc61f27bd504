/*
 * Fills layout_descityeventslv_item rows from CityEventsBean.mResult entries with name, subname,
 * sell price and a struck-through market price with currency signs, plus a thumbnail, a
 * participant count and the is_instant icon. The constructor stores the caller's two typefaces and
 * builds the image display options once. getView looks up every child view with findViewById on
 * each call and rewrites all of them. Each visibility is set in both branches, so recycled rows
 * carry nothing over.
 */
package com.dravoro.adapter;

import android.content.Context;
import android.graphics.Paint;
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
import com.dravoro.bean.CityEventsBean;
import com.dravoro.utils.CommonUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.List;

public class CityEventsListViewAdapter extends MyBaseAdapter<CityEventsBean.mResult, ListView> {
	private Context ct;
	/**
	 * tf and tf65 are public and read on every getView, so replacing them affects only rows bound
	 * afterward.
	 */
	public Typeface tf;
	public Typeface tf65;
	public String participants;
	private DisplayImageOptions options; // DisplayImageOptions是用于设置图片显示的类
	
	public CityEventsListViewAdapter(Context ct, List<CityEventsBean.mResult> cities,Typeface tf,Typeface tf65) {
		super(ct, cities);
		this.ct=ct;
		options = CommonUtil.initImageLoader(ct);
		this.tf=tf;
		this.tf65=tf65;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if(convertView==null){
			convertView=View.inflate(context, R.layout.layout_descityeventslv_item, null);
		}
		TextView txpeople=(TextView)convertView.findViewById(R.id.laydce_txpeople);
		TextView txsubname=(TextView)convertView.findViewById(R.id.laydce_txsubname);
		TextView txname=(TextView)convertView.findViewById(R.id.laydce_txname);
		TextView txsellprice=(TextView)convertView.findViewById(R.id.laydce_txsell_price);
		TextView laydce_tvsign=(TextView)convertView.findViewById(R.id.laydce_tvsign);
		TextView txmarketprice=(TextView)convertView.findViewById(R.id.laydce_txsell_price2);
		TextView laysr_tvmarket=(TextView)convertView.findViewById(R.id.laydce_tvsign2);
		RelativeLayout laydce_lv2=(RelativeLayout)convertView.findViewById(R.id.laydce_lv2);
		
		ImageView ivimg=(ImageView)convertView.findViewById(R.id.laydce_ivimg);
		ImageView txinstant=(ImageView)convertView.findViewById(R.id.laydce_txinstant);
		txpeople.setTypeface(tf);
		txsubname.setTypeface(tf);
		txname.setTypeface(tf65);
		txsellprice.setTypeface(tf65);
		txmarketprice.setTypeface(tf);
		// Visibility is set in both branches so a recycled row cannot keep the previous item's
		// icon.
		if(lists.get(position).is_instant){
			txinstant.setVisibility(View.VISIBLE);
		}else{
			txinstant.setVisibility(View.GONE);
		}
		// Equal price strings hide the whole market-price block laydce_lv2; the match is exact, so
		// "10" and "10.0" leave it shown.
		if(lists.get(position).market_price.equals(lists.get(position).sell_price)){
			laydce_lv2.setVisibility(View.GONE);
		}else{
			laydce_lv2.setVisibility(View.VISIBLE);
		}
		CommonUtil.setByTextView(txmarketprice, lists.get(position).market_price);
		CommonUtil.setByTextView(txsubname, lists.get(position).subname);
		CommonUtil.setByTextView(txname, lists.get(position).name);
		CommonUtil.setByTextView(txsellprice, lists.get(position).sell_price);
		// CommonUtil.currencySymbol is read at bind time, so a change to it appears on each row as
		// it is next bound.
		CommonUtil.setByTextView(laydce_tvsign, CommonUtil.currencySymbol+" ");
		CommonUtil.setByTextView(laysr_tvmarket, CommonUtil.currencySymbol+" ");
		CommonUtil.setByImageView(lists.get(position).thumb_url, ivimg, options, imageLoader, animateFirstListener);
		// participants lives in a public field and is only overwritten; an empty value clears
		// the count view below so a recycled view shows no stale count.
		try {
			participants=lists.get(position).participants;
		} catch (Exception e) {
			
		}
		if(!TextUtils.isEmpty(participants)){
			// A value of "1000" shows "999+ " plus the peoplecount string; "999" shows "999 " plus
			// the string, taken again from the row itself.
			if((Integer.valueOf(participants)>999)){
				CommonUtil.setByTextView(txpeople, "999+ "+ct.getResources().getString(R.string.peoplecount));
				}else{
		CommonUtil.setByTextView(txpeople, lists.get(position).participants+" "+ct.getResources().getString(R.string.peoplecount));
		}
		}else{
			txpeople.setText("");
		}
		// OR-ing keeps the strike-through flag idempotent, so rebinding a recycled row leaves the
		// text unchanged.
		laysr_tvmarket.setPaintFlags(laysr_tvmarket.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);// 此句是给TextView中间加横线
		txmarketprice.setPaintFlags(txmarketprice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);// 此句是给TextView中间加横线

		return convertView;
	}

	
}
