/*
 * Binds each DestinationCityBean.Activities entry to a layout_descitylv_item row in a ListView,
 * reusing a recycled view when the list passes one in. The constructor keeps the caller's two
 * typefaces and builds the image display options once through CommonUtil.initImageLoader. getView
 * then looks up the row's views and writes name, subname, sell and market price and currency signs
 * through CommonUtil.setByTextView. It loads the thumbnail with the imageLoader and
 * animateFirstListener from MyBaseAdapter. The participant count, the is_instant icon and the
 * market-price block are set in every branch, so a recycled row keeps nothing from its previous
 * item.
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
import com.dravoro.bean.DestinationCityBean;
import com.dravoro.utils.CommonUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.List;

public class CityActivityListViewAdapter extends MyBaseAdapter<DestinationCityBean.Activities, ListView> {
	private Context ct;
	private Typeface tf;
	private Typeface tf65;
	private String participants;
	private DisplayImageOptions options; // DisplayImageOptions是用于设置图片显示的类
	
	/**
	 * ct is kept so getView can read the peoplecount string; tf styles people count, subname and
	 * market price, and tf65 styles name and sell price.
	 */
	public CityActivityListViewAdapter(Context ct, List<DestinationCityBean.Activities> cities,Typeface tf,Typeface tf65) {
		super(ct, cities);
		this.ct=ct;
		options = CommonUtil.initImageLoader(ct);
		this.tf=tf;
		this.tf65=tf65;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A view is inflated only when none is recycled; every child below is looked up and
		// rewritten on each call, so a reused row shows only the current item.
		if(convertView==null){
			convertView=View.inflate(context, R.layout.layout_descitylv_item, null);
		}
		TextView txpeople=(TextView)convertView.findViewById(R.id.laydc_txpeople);
		TextView txsubname=(TextView)convertView.findViewById(R.id.laydc_txsubname);
		TextView txname=(TextView)convertView.findViewById(R.id.laydc_txname);
		TextView txsellprice=(TextView)convertView.findViewById(R.id.laydc_txsell_price);
		TextView laydc_tvsign=(TextView)convertView.findViewById(R.id.laydc_tvsign);
		TextView txmarketprice=(TextView)convertView.findViewById(R.id.laydc_txsell_price2);
		TextView laysr_tvmarket=(TextView)convertView.findViewById(R.id.laydc_tvsign2);
		RelativeLayout laydc_lv2=(RelativeLayout)convertView.findViewById(R.id.laydc_lv2);
		
		ImageView ivimg=(ImageView)convertView.findViewById(R.id.laydc_ivimg);
		ImageView txinstant=(ImageView)convertView.findViewById(R.id.laydc_txinstant);
		txpeople.setTypeface(tf);
		txsubname.setTypeface(tf);
		txname.setTypeface(tf65);
		txsellprice.setTypeface(tf65);
		txmarketprice.setTypeface(tf);
		CommonUtil.setByTextView(txmarketprice, lists.get(position).market_price);
		CommonUtil.setByTextView(laysr_tvmarket, CommonUtil.currencySymbol+" ");
		CommonUtil.setByTextView(laydc_tvsign, CommonUtil.currencySymbol+" ");
		CommonUtil.setByTextView(txsubname, lists.get(position).subname);
		CommonUtil.setByTextView(txname, lists.get(position).name);
		CommonUtil.setByTextView(txsellprice, lists.get(position).sell_price);
		CommonUtil.setByImageView(lists.get(position).thumb_url, ivimg, options, imageLoader, animateFirstListener);
		// OR-ing the flag leaves it set if it is already present, so rebinding a recycled row
		// changes nothing.
		laysr_tvmarket.setPaintFlags(laysr_tvmarket.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);// 此句是给TextView中间加横线
		txmarketprice.setPaintFlags(txmarketprice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);// 此句是给TextView中间加横线
		// participants is a field, not a local, so it is cleared before each read, and a row
		// whose value is null or empty gets an empty txpeople.
		participants=null;
		try {
			participants=lists.get(position).participants;
		} catch (Exception e) {
			
		}
		if(!TextUtils.isEmpty(participants)){
			// Counts above 999 are capped: "1500" shows "999+ " plus the peoplecount string, while
			// "42" shows "42 " plus that string.
			if((Integer.valueOf(participants)>999)){
				CommonUtil.setByTextView(txpeople, "999+ "+ct.getResources().getString(R.string.peoplecount));
				}else{
		CommonUtil.setByTextView(txpeople, participants+" "+ct.getResources().getString(R.string.peoplecount));
		}
		}else{
			txpeople.setText("");
		}
		// Both branches set visibility, because a recycled row may still carry the previous item's
		// icon state.
		if(lists.get(position).is_instant){
			txinstant.setVisibility(View.VISIBLE);
		}else{
			txinstant.setVisibility(View.GONE);
		}
		laydc_tvsign.setText(CommonUtil.currencySymbol+" ");
		// The struck-through block laydc_lv2 is hidden when both price strings are equal; the
		// comparison is on strings, so "10" and "10.0" count as different and the block stays
		// visible.
		if(lists.get(position).market_price.equals(lists.get(position).sell_price)){
			laydc_lv2.setVisibility(View.GONE);
		}else{
			laydc_lv2.setVisibility(View.VISIBLE);
		}
		return convertView;
	}

	
}
