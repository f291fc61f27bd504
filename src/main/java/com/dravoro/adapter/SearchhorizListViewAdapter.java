/*
 * Binds each SearchCityBean.mResult to a row from layout_searchhorizlv_item, showing the city name
 * in the given typeface and loading the thumbnail through CommonUtil with display options built
 * once in the constructor.
 */
package com.dravoro.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dravoro.R;
import com.dravoro.base.MyBaseAdapter;
import com.dravoro.bean.SearchCityBean;
import com.dravoro.utils.CommonUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.List;

public class SearchhorizListViewAdapter extends MyBaseAdapter<SearchCityBean.mResult, ListView> {
	private Context ct;
	private Typeface tf;
	private DisplayImageOptions options;

	public SearchhorizListViewAdapter(Context ct,
			List<SearchCityBean.mResult> cities, Typeface tf) {
		super(ct, cities);
		this.ct = ct;
		this.options = CommonUtil.initImageLoader(ct);
		this.tf = tf;
	}

	@Override
	public View getView(int position, View convertView,
			final ViewGroup parent) {
		View view = convertView;
		// A recycled convertView is reused as is; no holder is kept, so both views are looked up
		// again on every call.
		if (convertView == null) {
			view = View.inflate(context, R.layout.layout_searchhorizlv_item,
					null);
		}
		TextView txcityname = (TextView) view.findViewById(R.id.laysh_tvcity);
		ImageView ivimg = (ImageView) view.findViewById(R.id.laysh_ivimg);
		txcityname.setTypeface(tf);

		CommonUtil.setByTextView(txcityname, lists.get(position).name);
		// The loader, the options and the first-display listener are passed to the helper, which
		// takes the URL for this row's image view.
		CommonUtil.setByImageView(lists.get(position).thumb_url, ivimg, options, imageLoader, animateFirstListener);
		return view;
	}
}
