/*
 * Binds theme items to ListView rows, where each item is either an activity or a city, as chosen
 * by its item_type. getView reuses the recycled row when one is given, looks up the row's views
 * and applies tf65 to the title and tf to the other text. It then branches on item_type. Activity
 * rows show location and fire icons, the city name and a participant count. City rows hide those
 * four views and fill only the name, description and image. Images load through a BitmapUtils
 * instance that the constructor builds once.
 */
package com.dravoro.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dravoro.R;
import com.dravoro.base.MyBaseAdapter;
import com.dravoro.bean.ThemesSubPageBean;
import com.dravoro.utils.CommonUtil;
import com.lidroid.xutils.BitmapUtils;

import java.util.List;

public class DiscoverySubPageListViewAdapter extends MyBaseAdapter<ThemesSubPageBean.Themeitems, ListView> {
	private BitmapUtils bitmapUtils;
	private Context ct;
	private String particip1;
	private String particip2;
	public Typeface tf65,tf;
	public DiscoverySubPageListViewAdapter(Context ct,
			List<ThemesSubPageBean.Themeitems> cities,Typeface tf,Typeface tf65) {
		super(ct, cities);
		this.ct=ct;
		this.tf=tf;
		this.tf65=tf65;
		// One BitmapUtils is shared by all rows; ARGB_8888 decodes images at four bytes per pixel.
		bitmapUtils=new BitmapUtils(ct);
		bitmapUtils.configDefaultBitmapConfig(Bitmap.Config.ARGB_8888);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A view is inflated only when no recycled row is passed in, so every branch below sets
		// visibility explicitly and undoes what an earlier row of the other type set.
		if(convertView==null){
			convertView=View.inflate(context, R.layout.layout_discory_subpage_item, null);
		}
		TextView sub_name=(TextView) convertView.findViewById(R.id.dis_sub_name);
		TextView city_name=(TextView) convertView.findViewById(R.id.dis_sub_city_name);
		TextView participants=(TextView) convertView.findViewById(R.id.dis_sub_participants);
		TextView description=(TextView) convertView.findViewById(R.id.dis_sub_description);
		ImageView sub_ivloc=(ImageView) convertView.findViewById(R.id.dis_sub_ivloc);
		ImageView sub_ivfire=(ImageView) convertView.findViewById(R.id.dis_sub_ivfire);
		ImageView img_url=(ImageView) convertView.findViewById(R.id.dis_sub_img_url);
		LinearLayout layout=(LinearLayout) convertView.findViewById(R.id.dis_sub_ll);
		sub_name.setTypeface(tf65);
		city_name.setTypeface(tf);
		participants.setTypeface(tf);
		description.setTypeface(tf);
		// The constant-first equals makes a null item_type match neither branch, so such a row
		// gets only its typefaces.
		if("activity".equals(lists.get(position).item_type)){
			sub_ivloc.setVisibility(View.VISIBLE);
			sub_ivfire.setVisibility(View.VISIBLE);
			city_name.setVisibility(View.VISIBLE);
			participants.setVisibility(View.VISIBLE);
			CommonUtil.setByTextView(sub_name, lists.get(position).activity.name);
			CommonUtil.setByTextView(city_name, lists.get(position).activity.city_name);
			CommonUtil.setByTextView(description, lists.get(position).description);
			CommonUtil.setByImageView(lists.get(position).activity.img_url, img_url, bitmapUtils);
			try{
				particip1 = lists.get(position).activity.participants;
			}catch(Exception e){}
			if (!TextUtils.isEmpty(particip1)) {
				// Counts above 999 are capped in the text; for example "1500" shows "999+ " plus
				// the peoplecount string, while "42" shows "42 " plus that string.
				if (Integer.valueOf(particip1) > 999) {
					CommonUtil.setByTextView(participants,"999+ "+ ct.getResources().getString(R.string.peoplecount));
				} else {
					CommonUtil.setByTextView(participants,lists.get(position).activity.participants+" "+ ct.getResources().getString(R.string.peoplecount));
				}
			} else {
				// An empty or null count clears the text, so a recycled row shows no count from
				// its previous item.
				participants.setText("");
			}
		}else if("city".equals(lists.get(position).item_type)){
			// City rows hide the icons, the city name and the participant count, even though the
			// city name and count text are still written below.
			sub_ivloc.setVisibility(View.GONE);
			sub_ivfire.setVisibility(View.GONE);
			city_name.setVisibility(View.GONE);
			participants.setVisibility(View.GONE);
			CommonUtil.setByTextView(sub_name, lists.get(position).city.name);
			CommonUtil.setByTextView(city_name, lists.get(position).city.city_name);
			CommonUtil.setByTextView(description, lists.get(position).description);
			CommonUtil.setByImageView(lists.get(position).city.img_url, img_url, bitmapUtils);
			try{
				particip2 = lists.get(position).city.participants;
			}catch(Exception e){}
			if (!TextUtils.isEmpty(particip2)) {
				if (Integer.valueOf(particip2) > 999) {
					CommonUtil.setByTextView(participants,"999+ "+ ct.getResources().getString(R.string.peoplecount));
				} else {
					CommonUtil.setByTextView(participants,lists.get(position).city.participants+" "+ ct.getResources().getString(R.string.peoplecount));
				}
			}
		}
		return convertView;
	}

}
