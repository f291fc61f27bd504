/*
 * Shows one block per inner list of ConfirmOrderBean.mIndividualOtherInfos, each with a numbered
 * heading and a nested ListView bound to a new ConfirmOtherItemInfoListViewAdapter. The nested
 * list's height is set through Utility after its adapter is attached. After each bind the outer
 * adapter copies the inner adapter's OtherItemInfo_index, so that field reflects the block bound
 * last.
 */
package com.dravoro.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dravoro.R;
import com.dravoro.bean.ConfirmOrderBean;
import com.dravoro.utils.Utility;

import java.util.List;

public class ConfirmOtherInfoListViewAdapter extends BaseAdapter{
	public Context context;
	public List<List<ConfirmOrderBean.mIndividualOtherInfos>> lists;
	
	 /**
	  * Overwritten by every getView with the value from the inner adapter just created, so it
	  * depends on which row was bound most recently.
	  */
	 public  int OtherItemInfo_index;
	
private int size;
	private Typeface tf;
	private Typeface tf65;
	public ConfirmOtherInfoListViewAdapter(Context ct,List<List<ConfirmOrderBean.mIndividualOtherInfos>> individualOtherInfos,Typeface tf,Typeface tf65) {
		context=ct;
		lists=individualOtherInfos;
		this.tf=tf;
		this.tf65=tf65;
	}
	@SuppressLint("NewApi")
	@Override
	public View getView(int position, View convertView,
			ViewGroup parent) {
		if(convertView==null){
			convertView=View.inflate(context, R.layout.layout_confirmotherinfolv_item, null);
		}
		TextView tv1=(TextView)convertView.findViewById(R.id.confirmotherinfo_rl_tv1);
		ListView lv=(ListView)convertView.findViewById(R.id.confirmotherinfo_lv);
		tv1.setTypeface(tf65);
		// Headings are one-based: position 0 shows the confirmotherinfo_rl_tv1 string followed by
		// 1.
		size=position+1;
		tv1.setText(context.getResources().getString(R.string.confirmotherinfo_rl_tv1)+size);
		TextView tv3=(TextView)convertView.findViewById(R.id.confirmotherinfo_tv3);
		// This local hides the size field; it holds the last index, so only the final block loses
		// its tv3 background. A recycled view gets its original background back from the tag.
		int size=lists.size()-1;
		if(tv3.getTag(R.id.confirmotherinfo_tv3)==null)tv3.setTag(R.id.confirmotherinfo_tv3, tv3.getBackground());
		// With three blocks, size is 2, so only position 2 is drawn without the tv3 background.
		if(size==position)tv3.setBackground(null);
		else tv3.setBackground((Drawable) tv3.getTag(R.id.confirmotherinfo_tv3));
		// A fresh inner adapter is built on every bind, so inner rows and their listeners are
		// recreated whenever the outer row is rebound.
		ConfirmOtherItemInfoListViewAdapter coiilva = new ConfirmOtherItemInfoListViewAdapter(context, lists.get(position));
		lv.setAdapter(coiilva);
		// Runs after setAdapter so the helper works with this block's items rather than a recycled
		// row's old ones.
		Utility.setListViewHeightBasedOnChildren(lv);
		OtherItemInfo_index=coiilva.OtherItemInfo_index;
		return convertView;
	}

	@Override
	public int getCount() {
		return lists.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the whole inner list for that block, not a single info entry.
		Log.i("DestinationFragment", "在getItem中position的值："+position);
		return lists.get(position);
	}
	@Override
	public long getItemId(int position) {
		Log.i("DestinationFragment", "在getItemId中position的值："+position);
		return position;
	}
}
