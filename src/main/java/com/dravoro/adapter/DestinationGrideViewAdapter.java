/*
 * Fills one cell per city with its name, its country and a thumbnail loaded through the image
 * loader and animation listener from MyBaseAdapter. A city with no country is drawn as a
 * separator: the title block is hidden and a line view is shown in its place. The two typefaces
 * are applied to the name and country text on each bind.
 */
package com.dravoro.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dravoro.R;
import com.dravoro.base.MyBaseAdapter;
import com.dravoro.bean.DestinationBean;
import com.dravoro.utils.CommonUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.List;

public class DestinationGrideViewAdapter extends MyBaseAdapter<DestinationBean.City ,ListView>{
	private DisplayImageOptions options;
	private Typeface tf,tf65;
	public DestinationGrideViewAdapter(Context ct,List<DestinationBean.City> cities,Typeface tf,Typeface tf65) {
		super(ct, cities);
		options = CommonUtil.initImageLoader(ct);
		// The cast throws ClassCastException unless the context is an Activity.
		Activity act =(Activity) ct;
		this.tf = tf;
		this.tf65 = tf65;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.layout_destination_item, null);
		}
		RelativeLayout lltitle = (RelativeLayout) convertView.findViewById(R.id.des_lltitle);
		TextView txname = (TextView) convertView.findViewById(R.id.des_name);
		txname.setTypeface(tf65);
		TextView tvcountry = (TextView) convertView.findViewById(R.id.deslay_tvcity);
		tvcountry.setTypeface(tf);
		TextView tvline = (TextView) convertView.findViewById(R.id.des_line);
		ImageView ivimg = (ImageView) convertView.findViewById(R.id.des_ivimg);
		CommonUtil.setByTextView(txname, lists.get(position).name);
		CommonUtil.setByTextView(tvcountry, lists.get(position).country);
		CommonUtil.setByImageView(lists.get(position).thumb_url, ivimg, options, imageLoader, animateFirstListener);
		
		if (lists.size()>0) {
			// Both visibilities are set on every bind because a recycled cell may come from the
			// other kind of row.
			if (lists.get(position).country == null) {
				lltitle.setVisibility(View.GONE);
				tvline.setVisibility(View.VISIBLE);
			}else {
				lltitle.setVisibility(View.VISIBLE);
				tvline.setVisibility(View.GONE);
			}
		}
		return convertView;
	}

}
