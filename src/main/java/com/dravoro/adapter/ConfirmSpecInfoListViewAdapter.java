/*
 * Builds the rows of an order-details form: each row shows a field name and an EditText whose text
 * is copied back into the row's mGeneralOtherInfos.content as the user types. Rows flagged
 * listFormat open an ActionSheetDialog of choices taken from the comma-separated typeHint, and
 * rows flagged dateFormat open one listing the next 90 days from getdate(). The row position
 * travels in the EditText tag, which the text watcher and touch listener read when they fire, so a
 * recycled view always writes to the row it currently shows. The two dialog fields stay null while
 * no dialog is open, which keeps to one dialog of each kind at a time.
 */
package com.dravoro.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dravoro.R;
import com.dravoro.base.MyBaseAdapter;
import com.dravoro.bean.ConfirmOrderBean;
import com.dravoro.view.dialog.ActionSheetDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class ConfirmSpecInfoListViewAdapter extends MyBaseAdapter<ConfirmOrderBean.mGeneralOtherInfos, ListView> {
	private Context ct;// 上下文对象
	private Typeface tf,tf65;
	/**
	 * Null while no dialog of that kind is open; each dialog sets its field back to null on a
	 * choice or on its negative button.
	 */
	private ActionSheetDialog asdlist,asddate;// popWindow对象
	/**
	 * Position of the row last touched. The list dialog writes into lists.get(pos), not into
	 * the row that owns the EditText.
	 */
	private int pos;
	/**
	 * Overwritten on every getView call, so it holds only the EditText bound last; the listeners
	 * use their own captured view instead.
	 */
	private EditText tv2;
	
	public ConfirmSpecInfoListViewAdapter (Context ct, List<ConfirmOrderBean.mGeneralOtherInfos> cities, Typeface tf,Typeface tf65) {
		super(ct, cities);
		this.ct = ct;
		this.tf = tf;
		this.tf65 = tf65;
	}
	@SuppressLint("NewApi")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.layout_confirmspecinfolv_item, null);
		}
		
		TextView tv1 = (TextView) convertView.findViewById(R.id.confirmspecinfo_rl_tv1);
		tv1.setTypeface(tf);
		tv2 = (EditText) convertView.findViewById(R.id.confirmspecinfo_rl_tv2);
		tv2.setTypeface(tf65);
		TextView tv3 = (TextView) convertView.findViewById(R.id.confirmspecinfo_rl_tv3);
		// The layout's original background (the divider) is saved in the tag on first use, so a
		// recycled view that lost it as the last row can get it back.
		if (tv3.getTag() == null) {
			tv3.setTag(tv3.getBackground());
		}
		//===========最后一个删除下分割线==========================
		int size = lists.size()-1;
		// Only the last row drops its divider: with 3 items, position 2 gets a null background and
		// positions 0 and 1 get the saved one.
		if( size == position){
			tv3.setBackground(null);
		} else {
			tv3.setBackground((Drawable) tv3.getTag());
		}
		
		// ========设置EditText获取焦点===========
		tv2.setFocusable(true);
		tv2.setFocusableInTouchMode(true);
		// Focus is asked for only when nothing in the list holds it.
		if (parent.findFocus() == null) {
			tv2.requestFocus();
		}
		
		//=========设置title内容=============================
		tv1.setText(lists.get(position).typeName);
		//==========设置提示所需内容===============================
		if (lists.get(position).listFormat) {
			// For list rows typeHint is "title,option1,option2,…": "Size,S,M" shows the hint
			// "Size" here, and S and M become the dialog's options.
			tv2.setHint(lists.get(position).typeHint.split(",")[0]);
		}else {
			tv2.setHint(lists.get(position).typeHint);
		}
		// Reset on every bind because the view may be recycled from another position.
		tv2.setTag(position);
		// One watcher is added per row view; it writes the text into the row whose position is
		// in the EditText's tag.
		if (convertView.getTag() == null) {
		// The Boolean is only a marker; any non-null tag skips adding a second watcher to this
		// view.
		convertView.setTag(Boolean.TRUE);
		final EditText et = tv2;
		et.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}
			@Override
			public void afterTextChanged(Editable s) {
				lists.get((Integer) et.getTag()).content = s.toString();
			}
		});
		}
		
		
		//=============监听edittext的点击事件，
		tv2.setOnTouchListener(new View.OnTouchListener () {
			@Override
			public boolean onTouch(final View v, MotionEvent event) {
				// Saved so the option listener below knows which row to store contentid in.
				pos = (Integer)v.getTag();
				//=================展示pop列表选项==============
				if (lists.get((Integer)v.getTag()).listFormat && asdlist == null) {
					final String[] split = lists.get((Integer)v.getTag()).typeHint.split(",");
					asdlist = new ActionSheetDialog(ct);
					asdlist.builder();
					asdlist.setTitle(split[0]);
					asdlist.setCancelable(false);
					asdlist.setCanceledOnTouchOutside(false);
					// Options start at split[1] because split[0] is the title.
					for(int i=1;i<split.length;i++){
						asdlist.addSheetItem(split[i], ActionSheetDialog.SheetItemColor.Orange, new ActionSheetDialog.OnSheetItemClickListener() {
							@Override
							public void onClick(int which) {
								((TextView) v).setText(split[which]);
								lists.get(pos).contentid = String.valueOf(which-1);
								asdlist = null;
							}
						});
					}
					asdlist.setNegativeButton(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							asdlist = null;
						}
					});
					asdlist.show();
				}
				//=================展示pop时间列表选项==============
				if (lists.get((Integer)v.getTag()).dateFormat && asddate == null) {
					final String[] months = getdate();
					asddate = new ActionSheetDialog(ct);
					asddate.builder();
					asddate.setTitle(ct.getResources().getString(R.string.confirmotheriteminfo_rl_tv2));
					asddate.setCancelable(false);
					asddate.setCanceledOnTouchOutside(false);
					for(int i=0;i<months.length;i++){
						asddate.addSheetItem(months[i], ActionSheetDialog.SheetItemColor.Orange, new ActionSheetDialog.OnSheetItemClickListener() {
							@Override
							public void onClick(int which) {
								((TextView) v).setText(months[which-1]);
								asddate = null;
							}
						});
					}
					asddate.setNegativeButton(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							asddate = null;
						}
					});
					asddate.show();
				}
				// Returning false leaves the touch unconsumed, so the EditText still takes focus
				// and places the cursor as usual.
				return false;
			}
		});
		
		return convertView;
	}

	
	public void getCountryNum () {
		
	}
	
	/**
	 * Returns 90 dates as "yyyy-MM-dd" strings, one per day, with index 0 being today and index 89
	 * being 89 days later, in the default time zone and locale.
	 */
	public String[] getdate() {
		Calendar c = Calendar.getInstance();
		String[] months = new String[90];
		StringBuilder date = new StringBuilder();
		String firstday = "";
		String lastday="";
		for (int i = 0; i < 90; i++) {
			months[i] = new SimpleDateFormat("yyyy-MM-dd").format(new Date(c.getTimeInMillis()));
			// The calendar is advanced only after formatting, which is why the first entry is the
			// current day.
			c.add(Calendar.DATE, 1);
			if (i == 0) {
				lastday = months[i];
			}
			if (i==months.length-1) {
				firstday = months[i];
			}
		}
		date.append(firstday);
		date.append(".");
		date.append(lastday);
		return months;
	}
}
