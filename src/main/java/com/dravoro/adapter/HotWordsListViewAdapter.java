/*
 * Shows a list of plain strings, one per row, in a single TextView drawn with the typeface given
 * to the constructor. getView inflates hotwordslv_item only when no recycled row is passed in. It
 * then writes the string at that position from the inherited list.
 */
package com.dravoro.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.dravoro.R;
import com.dravoro.base.MyBaseAdapter;
import com.dravoro.utils.CommonUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.List;

public class HotWordsListViewAdapter extends MyBaseAdapter<String, ListView> {
	private DisplayImageOptions options;
	private Typeface tf;
	public HotWordsListViewAdapter(Context ct, List<String> cities,Typeface tf) {
		super(ct, cities);
		this.options=CommonUtil.initImageLoader(ct);
		this.tf=tf;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if(convertView==null){
			convertView=View.inflate(context, R.layout.hotwordslv_item, null);
		}
		TextView tvtitle=(TextView) convertView.findViewById(R.id.layhw_tvtitle);
		// The typeface is set on every bind, since a recycled row keeps whatever the view last
		// had.
		tvtitle.setTypeface(tf);
		CommonUtil.setByTextView(tvtitle, lists.get(position));
		
		return convertView;
	}

}
