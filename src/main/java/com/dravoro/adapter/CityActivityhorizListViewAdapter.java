/*
 * Binds each DestinationCityBean.Categories entry to a layout_descityhorizlv_item row that shows
 * only its name, in the tf65 typeface, and its thumbnail. Image display options are built once in
 * the constructor and reused for every row. The loader and the first-display listener come from
 * MyBaseAdapter.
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
import com.dravoro.bean.DestinationCityBean;
import com.dravoro.utils.CommonUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.List;

public class CityActivityhorizListViewAdapter extends MyBaseAdapter<DestinationCityBean.Categories, ListView> {

	private Typeface tf65;
	private DisplayImageOptions options; // DisplayImageOptions是用于设置图片显示的类
	
	public CityActivityhorizListViewAdapter(Context ct, List<DestinationCityBean.Categories> cities,Typeface tf65) {
		super(ct, cities);
		options = CommonUtil.initImageLoader(ct);
		this.tf65=tf65;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled view is reused as is; title, typeface and image are all rewritten on each
		// call, so nothing from the prior item remains.
		if(convertView==null){
			convertView=View.inflate(context, R.layout.layout_descityhorizlv_item, null);
		}
		TextView tvtitle=(TextView)convertView.findViewById(R.id.laydc_tvtitle);
		ImageView ivimg=(ImageView)convertView.findViewById(R.id.laydc_ivimg);
		CommonUtil.setByTextView(tvtitle, lists.get(position).name);
		tvtitle.setTypeface(tf65);
		CommonUtil.setByImageView(lists.get(position).thumb_url, ivimg, options, imageLoader, animateFirstListener);
		return convertView;
	}

	
}
