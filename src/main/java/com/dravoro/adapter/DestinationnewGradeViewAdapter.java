package com.dravoro.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dravoro.R;
import com.dravoro.base.MyBaseAdapter;
import com.dravoro.bean.DestinationBean;
import com.dravoro.utils.CommonUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.List;

/**
 * Fills each grid cell with one city's name and thumbnail, using the image options from
 * CommonUtil.initImageLoaderBig. DestinationListViewAdapter builds one of these for each group
 * row. A ViewHolder in the cell's tag caches the views, and bindDataToView does the per-position
 * binding.
 */
public class DestinationnewGradeViewAdapter extends MyBaseAdapter<DestinationBean.City, ListView>{
	/**
	 * Holds the city bound last and is overwritten on every bind, so it does not describe any one
	 * particular cell.
	 */
	public DestinationBean.City entity;
	private DisplayImageOptions options;
	public Context ct;
	public Activity act;
	private Typeface tf,tf65;
	public DestinationnewGradeViewAdapter(Context ct, List<DestinationBean.City> cities,Typeface tf,Typeface tf65) {
		super(ct, cities);
		options = CommonUtil.initImageLoaderBig(ct);
		// The cast throws ClassCastException unless the context is an Activity.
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
			convertView = View.inflate(context, R.layout.layout_destinationnewgradview, null);
			viewHolder = new ViewHolder();
			viewHolder.mCountyNameTV = (TextView) convertView.findViewById(R.id.desgv_name);
			viewHolder.mCountyImageView = (ImageView) convertView.findViewById(R.id.desgv_ivimg);
			viewHolder.mCountyLL = (TextView) convertView.findViewById(R.id.desgv_ll);
			//将当前填充的view保存到它的tag当中
			convertView.setTag(viewHolder);
		}else{//一旦是非首次，说明convertView已经有了
			//那么就取出其Tag当中包含的ViewHolder即可，无需下来又inflate
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// Set on every call, so recycled cells get the typeface too.
		viewHolder.mCountyNameTV.setTypeface(tf65);
		bindDataToView(viewHolder,position);
		return convertView;
	}
	//将position位置对一个的实体给绑定到viewHolder的UI元素上
	private void bindDataToView(ViewHolder viewHolder,int position){
		//如果你传递我过来的viewHolder是null，那么我还绑个P啊?
		//如果你传递过来的position < 0 或者 > 我的Count就和我没多大关系了
		if(viewHolder == null 
				|| (position < 0 
				|| position >= getCount())){
			// Positions outside 0..getCount()-1 return before lists.get, which would otherwise
			// throw.
			return;
		}
		//否则取出这个人肯定是存在的
		entity = lists.get(position);
		// A null entry skips binding, leaving the cell's name and image as they were last set.
		if(entity != null){
			CommonUtil.setByTextView(viewHolder.mCountyNameTV, entity.name);
			CommonUtil.setByImageView(entity.thumb_url, viewHolder.mCountyImageView, options, imageLoader, animateFirstListener);
		}
	}

	private static class ViewHolder{//转身Java就明白了，static的类可以直接new出来了
		private TextView mCountyNameTV,mCountyLL;
		private ImageView mCountyImageView;
	}
}
