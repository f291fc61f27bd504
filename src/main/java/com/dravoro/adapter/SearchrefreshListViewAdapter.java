/*
 * Binds each SearchActivityBean.activities item to a row from layout_searchfreshlv_item. A row
 * shows the city, names and participant count, a sell price, and a second, struck-through market
 * price with their currency signs, plus a thumbnail. The row's views are looked up on every call
 * rather than cached. tf is used for most text and tf65 for the name and the sell price. The
 * market-price group is shown only when the two prices differ.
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
import com.dravoro.bean.SearchActivityBean;
import com.dravoro.utils.CommonUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.List;

public class SearchrefreshListViewAdapter extends MyBaseAdapter<SearchActivityBean.activities, ListView> {

	private Context ct;
	private Typeface tf, tf65;
	private DisplayImageOptions options;

	public SearchrefreshListViewAdapter(Context ct,
			List<SearchActivityBean.activities> cities, Typeface tf,Typeface tf65) {
		super(ct, cities);
		this.ct = ct;
		// Display options are built once and reused for every row's thumbnail.
		this.options = CommonUtil.initImageLoader(ct);
		this.tf = tf;
		this.tf65 = tf65;
	}

	@Override
	public View getView(int position, View convertView,
			final ViewGroup parent) {
		View view = convertView;
		if (convertView == null) {
			view = View.inflate(context, R.layout.layout_searchfreshlv_item,
					null);
		}
		TextView txcityname = (TextView) view
				.findViewById(R.id.laysr_txcity_name);
		TextView txpeople = (TextView) view.findViewById(R.id.laysr_txpeople);
		TextView txsubname = (TextView) view.findViewById(R.id.laysr_txsubname);
		TextView txname = (TextView) view.findViewById(R.id.laysr_txname);
		TextView txsellprice = (TextView) view.findViewById(R.id.laysr_txsell_price);
		TextView laysr_tvsign = (TextView) view.findViewById(R.id.laysr_tvsign);

		TextView txsellprice2 = (TextView) view.findViewById(R.id.laysr_txsell_price2);
		TextView laysr_tvsign2 = (TextView) view.findViewById(R.id.laysr_tvsign2);
		RelativeLayout laysr_lv2 = (RelativeLayout) view.findViewById(R.id.laysr_lv2);

		ImageView ivimg = (ImageView) view.findViewById(R.id.laysr_ivimg);
		ImageView view2 = (ImageView) view.findViewById(R.id.laysr_txinstant);

		txcityname.setTypeface(tf);
		txpeople.setTypeface(tf);
		txsubname.setTypeface(tf);
		txname.setTypeface(tf65);
		txsellprice.setTypeface(tf65);
		txsellprice2.setTypeface(tf);

		// Equal prices, or both missing, hide the second price group.
		if (TextUtils.equals(lists.get(position).market_price, lists.get(position).sell_price)) {
			laysr_lv2.setVisibility(View.GONE);
		} else {
			laysr_lv2.setVisibility(View.VISIBLE);
		}

		CommonUtil.setByTextView(txcityname, lists.get(position).city_name);
		CommonUtil.setByTextView(txsubname, lists.get(position).subname);
		CommonUtil.setByTextView(txname, lists.get(position).name);

		CommonUtil.setByTextView(txsellprice, lists.get(position).sell_price);
		// Each currency sign gets a trailing space so it stands apart from the price next to it.
		CommonUtil.setByTextView(laysr_tvsign, CommonUtil.currencySymbol + " ");
		CommonUtil.setByTextView(laysr_tvsign2, CommonUtil.currencySymbol + " ");

		CommonUtil.setByTextView(txsellprice2, lists.get(position).market_price);


		CommonUtil.setByImageView(lists.get(position).thumb_url, ivimg, options, imageLoader, animateFirstListener);

		// participants must parse as a decimal int; "1200" shows "999+ " plus the people-count
		// string, while "35" shows "35 " plus it.
		if (Integer.valueOf(lists.get(position).participants) > 999) {
			CommonUtil.setByTextView(txpeople, "999+ " + ct.getResources().getString(R.string.peoplecount));

		} else {
			CommonUtil.setByTextView(txpeople, lists.get(position).participants + " " + ct.getResources().getString(R.string.peoplecount));
		}

		// The strike-through flag is OR-ed onto the existing flags, so other paint flags survive
		// and setting it again on a recycled row changes nothing.
		laysr_tvsign2.setPaintFlags(laysr_tvsign2.getPaintFlags()
				| Paint.STRIKE_THRU_TEXT_FLAG);
		txsellprice2.setPaintFlags(txsellprice2.getPaintFlags()
				| Paint.STRIKE_THRU_TEXT_FLAG);

		return view;
	}
}
