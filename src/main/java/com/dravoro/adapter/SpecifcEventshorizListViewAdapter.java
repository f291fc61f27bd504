/*
 * Binds each SpecifcActivityBean.Packages item to a row from layout_specifceventshorizlv_item,
 * labelling it with a fixed prefix and its 1-based position and showing the package's name and
 * subname.
 */
package com.dravoro.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.dravoro.R;
import com.dravoro.base.MyBaseAdapter;
import com.dravoro.bean.SpecifcActivityBean;

import java.util.List;

public class SpecifcEventshorizListViewAdapter extends MyBaseAdapter<SpecifcActivityBean.Packages, ListView> {

	/**
	 * Overwritten on every getView call with the bound position plus one; it carries nothing
	 * between rows.
	 */
	private int size;

	public SpecifcEventshorizListViewAdapter(Context ct, List<SpecifcActivityBean.Packages> cities) {
		super(ct, cities);
	}

	@Override
	public View getView(int position, View convertView, final ViewGroup parent) {
		View view = convertView;
		if (convertView == null) {
			view = View.inflate(context, R.layout.layout_specifceventshorizlv_item, null);
		}
		TextView tv1 = (TextView) view.findViewById(R.id.layse_tv1);
		TextView tv2 = (TextView) view.findViewById(R.id.layse_tv2);
		TextView tv3 = (TextView) view.findViewById(R.id.layse_tv3);
		// Position 0 yields the label prefix followed by 1, and position 2 the prefix followed by
		// 3.
		size = position + 1;
		tv1.setText("套餐" + size);
		tv2.setText(lists.get(position).name);
		tv3.setText(lists.get(position).subname);

		return view;
	}
}
