/*
 * Lists the items of a theme, showing each activity's name, subname and participant count, and
 * loading its image from a URL with xUtils BitmapUtils. Views are inflated only when no recycled
 * convertView is supplied, and all four fields are rebound on each call.
 */
package com.dravoro.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dravoro.R;
import com.dravoro.base.MyBaseAdapter;
import com.dravoro.bean.ThemesBean;
import com.lidroid.xutils.BitmapUtils;

import java.util.List;

public class DiscoverAdapterForThemeItems extends MyBaseAdapter<ThemesBean.Items, ListView> {
	private Context ct;
	private BitmapUtils bitmapUtils;
	public DiscoverAdapterForThemeItems (Context ct, List<ThemesBean.Items> items) {
		super(ct, items);
		this.ct = ct;
		bitmapUtils = new BitmapUtils(ct);
		// ARGB_4444 stores 2 bytes per pixel against 4 for ARGB_8888, halving bitmap memory at the
		// cost of colour depth.
		bitmapUtils.configDefaultBitmapConfig(Bitmap.Config.ARGB_4444);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.layout_items_item, null);
		}
		TextView txname = (TextView) convertView.findViewById(R.id.lii_txname);
		TextView txpeople = (TextView) convertView.findViewById(R.id.lii_txpeople);
		TextView txsubname = (TextView) convertView.findViewById(R.id.lii_txsubname);
		ImageView ivimg = (ImageView) convertView.findViewById(R.id.lii_ivimg);
		
		// The count is joined directly to the peoplecount string, so 12 participants shows "12"
		// followed by that resource text.
		txpeople.setText(lists.get(position).activity.participants  + ct.getResources().getString(R.string.peoplecount)); 
		txname.setText(lists.get(position).activity.name);
		txsubname.setText(lists.get(position).activity.subname);
		
		// BitmapUtils loads the image by URL into this view; the request is reissued each time a
		// recycled row is bound.
		bitmapUtils.display(ivimg, lists.get(position).activity.img_url);
		
		return convertView;
	}

}
