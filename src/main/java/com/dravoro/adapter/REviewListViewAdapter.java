/*
 * Binds each AllWishBean.mResult in the inherited list to a row inflated from
 * layout_reviewlv_item, and caches the row's views in a ViewHolder kept in the row's tag. getView
 * fills in the participant count, names, prices, currency symbol and thumbnail. It shows the
 * market-price group only when the two prices differ, and shows one of two favourite icons. Both
 * icons forward clicks to the ListItemClickHelp callback with the row view, parent, position and
 * the clicked icon's id, so the callback can tell the two icons apart. exceedsCount caps large
 * participant counts at "999+".
 */
package com.dravoro.adapter;

import android.content.Context;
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
import com.dravoro.bean.AllWishBean;
import com.dravoro.utils.CommonUtil;
import com.dravoro.view.viewpage.ListItemClickHelp;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.List;

public class REviewListViewAdapter extends MyBaseAdapter<AllWishBean.mResult, ListView> {

	public Context ct;
	/**
	 * Receives clicks on both favourite icons, through the listeners set at the end of getView.
	 */
	private ListItemClickHelp callback;
	private Typeface tf, tf65;
	private DisplayImageOptions options;

	public REviewListViewAdapter(Context ct,
			List<AllWishBean.mResult> cities, ListItemClickHelp callback,
			Typeface tf, Typeface tf65) {
		super(ct, cities);
		this.ct = ct;
		this.callback = callback;
		this.tf = tf;
		this.tf65 = tf65;

		// Display options are built once here and passed to every displayImage call in getView.
		options = CommonUtil.initImageLoader(ct);

	}

	/**
	 * Shared across getView calls: each call first points it at the current row's holder, and the
	 * listeners at the end read the icons from it, so that order must stay.
	 */
	private ViewHolder holder;

	@Override
	@SuppressWarnings("deprecation")
	public View getView(final int position, View convertView,
			final ViewGroup parent) {
		View view = convertView;

		if (convertView == null) {
			view = View.inflate(context, R.layout.layout_reviewlv_item, null);

			holder = new ViewHolder();

			holder.txpeople = (TextView) view.findViewById(R.id.review_txpeople);
			holder.txsubname = (TextView) view
					.findViewById(R.id.review_txsubname);
			holder.txname = (TextView) view.findViewById(R.id.review_txname);

			holder.txcurrency = (TextView) view.findViewById(R.id.review_tvsign);
			holder.txsellprice = (TextView) view
					.findViewById(R.id.review_txsell_price);

			holder.ivimg = (ImageView) view.findViewById(R.id.review_ivimg);
			holder.ivfavourite = (ImageView) view
					.findViewById(R.id.review_ivfavourite);
			holder.ivfavourited = (ImageView) view
					.findViewById(R.id.review_ivfavourited);
			holder.txmarketprice = (TextView) view.findViewById(R.id.review_txsell_price2);
			holder.tvmarket = (TextView) view.findViewById(R.id.review_tvsign2);
			holder.review_lv2 = (RelativeLayout) view.findViewById(R.id.review_lv2);

			// The tag carries the holder, so a recycled convertView takes the else branch and
			// skips every findViewById lookup.
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}

		// 销售价和市场价样式
		if (TextUtils.equals(lists.get(position).market_price, lists.get(position).sell_price)) {
			// TextUtils.equals is also true when both prices are null, so a row with neither price
			// hides the group too.
			holder.review_lv2.setVisibility(View.GONE);
		} else {
			holder.review_lv2.setVisibility(View.VISIBLE);
		}
		holder.txmarketprice.setTypeface(tf);
		holder.tvmarket.setTypeface(tf);

		// Any failure below is swallowed, and the remaining fields keep whatever the recycled row
		// showed.
		try {

			// Empty fields are cleared, so a reused row does not show the previous item's text.
			if (!TextUtils.isEmpty(lists.get(position).market_price)) {
				holder.txmarketprice.setText(lists.get(position).market_price);
			} else {
				holder.txmarketprice.setText("");
			}
			// The symbol is only written when non-empty; an empty symbol leaves whatever this
			// recycled view showed before.
			if (!TextUtils.isEmpty(CommonUtil.currencySymbol)) {
				holder.tvmarket.setText(CommonUtil.currencySymbol);
			}

			if (!TextUtils.isEmpty(lists.get(position).participants)) {

				// For example "1500" shows "999+ " plus the people-count string, while "42" shows
				// "42 " plus it.
				if (exceedsCount(lists.get(position).participants)) {
					holder.txpeople.setText("999+ "
							+ ct.getResources().getString(R.string.peoplecount));

				} else {
					holder.txpeople
							.setText(lists.get(position).participants
									+ " "
									+ ct.getResources().getString(
											R.string.peoplecount));
				}
			} else {
				holder.txpeople.setText("");
			}

			if (!TextUtils.isEmpty(lists.get(position).subname)) {
				holder.txsubname.setText(lists.get(position).subname);
			} else {
				holder.txsubname.setText("");
			}

			if (!TextUtils.isEmpty(lists.get(position).name)) {
				holder.txname.setText(lists.get(position).name);
			} else {
				holder.txname.setText("");
			}

			if (!TextUtils.isEmpty(lists.get(position).sell_price)) {
				holder.txsellprice.setText(lists.get(position).sell_price);
			} else {
				holder.txsellprice.setText("");
			}

			if (!TextUtils.isEmpty(lists.get(position).thumb_url)) {
				imageLoader.displayImage(lists.get(position).thumb_url,
						holder.ivimg, options, animateFirstListener);
			} else {
				// A null URI is still handed to the loader, so this image view gets a new request
				// for the row instead of being skipped; what appears then is set by options.
				imageLoader.displayImage(null, holder.ivimg, options,
						animateFirstListener);
			}

			holder.txcurrency.setText(CommonUtil.currencySymbol);

			// Exactly one of the two icons is visible, so the visible one tells whether the item
			// is a favourite.
			if (lists.get(position).is_favourite) {

				holder.ivfavourited.setVisibility(View.VISIBLE);
				holder.ivfavourite.setVisibility(View.GONE);
			} else {
				holder.ivfavourite.setVisibility(View.VISIBLE);
				holder.ivfavourited.setVisibility(View.GONE);

			}
			holder.ivfavourite.setTag(position);
			holder.ivfavourited.setTag(position);

		} catch (Exception e) {
		}

		// view1 and p are final copies the anonymous listeners can capture; the icon ids read
		// below let each listener report which icon was clicked.
		final View view1 = view;
		final int p = position;
		final int one = holder.ivfavourite.getId();
		holder.ivfavourite.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				callback.onClick(view1, parent, p, one);
			}
		});

		final int two = holder.ivfavourited.getId();
		holder.ivfavourited.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				callback.onClick(view1, parent, p, two);
			}
		});

		return view;
	}

	/**
	 * Returns true when s is a count above 999: "1000" gives true, "999" and "-5" give false,
	 * "12345678901" overflows int so the catch sends it to the digit check and gives true, and
	 * "abc" gives false.
	 */
	private static boolean exceedsCount(String s) {
		try {
			return Integer.valueOf(s) > 999;
		} catch (NumberFormatException e) {
			// Only digits too many for an int reach here as a count, and they are over 999.
			return s.matches("\\d+");
		}
	}

	public static class ViewHolder {

		TextView txpeople, txsubname, txname, txcurrency, txsellprice, tvmarket;
		ImageView ivimg, ivfavourite, ivfavourited;
		TextView txmarketprice;
		RelativeLayout review_lv2;
	}

}
