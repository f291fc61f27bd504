/*
 * Lists destination groups, each row holding the group name and a GridView of its cities backed by
 * DestinationnewGradeViewAdapter. Tapping a city starts CityActivity with the city id as a
 * "cityid" string extra. A ViewHolder kept in the row's tag saves the findViewById lookups when
 * rows are recycled.
 */
package com.dravoro.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.dravoro.R;
import com.dravoro.activity.CityActivity;
import com.dravoro.base.MyBaseAdapter;
import com.dravoro.bean.DestinationBean;
import com.dravoro.utils.CommonUtil;

import java.util.List;

public class DestinationListViewAdapter extends MyBaseAdapter<DestinationBean.mResult, ListView> {
	public Activity act;
	private Context ct;
	private Typeface tf,tf65;
	public DestinationListViewAdapter(Context ct, List<DestinationBean.mResult> cities,Typeface tf,Typeface tf65) {
		super(ct, cities);
		// The context must be an Activity, both for this cast and for startActivity in the click
		// listener.
		act = (Activity) ct;
		this.ct = ct;
		this.tf = tf;
		this.tf65 = tf65;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		//首次使用一个View填充当前的ListView当中的某一个Item
		if(convertView == null){
			//创建一个View，并且将其赋给ViewHolder
			convertView = View.inflate(context, R.layout.layout_destinationnewlistview, null);
			viewHolder = new ViewHolder();
			viewHolder.mTitleTV = (TextView) convertView.findViewById(R.id.desnlv_tvcity);
			viewHolder.mCountyGridView = (GridView) convertView.findViewById(R.id.desnlv_grid);
			//将当前填充的view保存到它的tag当中
			convertView.setTag(viewHolder);
		}else{//一旦是非首次，说明convertView已经有了
			//那么就取出其Tag当中包含的ViewHolder即可，无需下来又inflate
			viewHolder = (ViewHolder) convertView.getTag();
		}
		viewHolder.mTitleTV.setTypeface(tf);
		// The typeface is applied here, outside the null-convertView branch, so recycled rows get
		// it as well.
		bindDataToView(viewHolder,position);
		return convertView;
	}
	//将position位置对一个的实体给绑定到viewHolder的UI元素上
	private void bindDataToView(ViewHolder viewHolder,final int position){
		//如果你传递我过来的viewHolder是null，那么我还绑个P啊?
		//如果你传递过来的position < 0 或者 > 我的Count就和我没多大关系了
		if(viewHolder == null 
				|| (position < 0 
				|| position >= getCount())){
			// Out-of-range positions and a missing holder leave the row as it was, rather than
			// throwing from lists.get.
			return;
		}
		//否则取出这个人肯定是存在的
		DestinationBean.mResult entity = lists.get(position);
		CommonUtil.setByTextView(viewHolder.mTitleTV, entity.name);
		// A new grid adapter is built on every bind, so a recycled row always shows the cities of
		// its current group.
		viewHolder.mCountyGridView.setAdapter(new DestinationnewGradeViewAdapter(ct,entity.cities,tf,tf65));
		viewHolder.mCountyGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int pos, long id) {
				// position is the captured group row and pos is the tapped cell in that group's
				// grid; the lookup happens at click time, so it reads the current list contents.
				String citiesid = String.valueOf(lists.get(position).cities.get(pos).id);
				if (!TextUtils.isEmpty(citiesid)) {
					Intent i = new Intent(ct,CityActivity.class);
					i.putExtra("cityid", (String)citiesid);
					act.startActivity(i);
				}
			}
		});
		}
	private static class ViewHolder{//转身Java就明白了，static的类可以直接new出来了
		private TextView mTitleTV;
		private GridView mCountyGridView;
	}
}
