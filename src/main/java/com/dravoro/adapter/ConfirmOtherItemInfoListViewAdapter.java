/*
 * Binds each ConfirmOrderBean.mIndividualOtherInfos entry to a label and an editable field, and
 * writes what is typed back into that entry's content. Fields flagged listFormat open an
 * ActionSheetDialog on touch: the first comma-separated part of the hint is the title and the
 * other parts are the choices. Fields flagged dateFormat open a sheet of the 90 days from getdate.
 * Both sheets are held in fields and set back to null when an item or cancel is chosen, and only
 * then can a later touch open a new one. The constructor casts its Context to Activity to load two
 * fonts from assets.
 */
package com.dravoro.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dravoro.R;
import com.dravoro.base.MyBaseAdapter;
import com.dravoro.bean.ConfirmOrderBean;
import com.dravoro.view.dialog.ActionSheetDialog;
import com.dravoro.view.dialog.ActionSheetDialog.OnSheetItemClickListener;
import com.dravoro.view.dialog.ActionSheetDialog.SheetItemColor;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class ConfirmOtherItemInfoListViewAdapter extends MyBaseAdapter<ConfirmOrderBean.mIndividualOtherInfos, ListView> {
	private Context ct;
	private ActionSheetDialog asddate;
	private ActionSheetDialog asdlist;
	/**
	 * Set from the touched field's tag on each touch and read when a list choice is saved, so the
	 * choice goes to the row touched last.
	 */
	private int pos;
	public int OtherItemInfo_index;
	/**
	 * Reassigned on every getView, so it only ever refers to the field bound most recently.
	 */
	private EditText tv2;
	private Typeface tf65;
	private Typeface tf;
	
	public ConfirmOtherItemInfoListViewAdapter(Context ct, List<ConfirmOrderBean.mIndividualOtherInfos> cities) {
		super(ct, cities);
		this.ct=ct;
		// The cast throws ClassCastException when ct is not an Activity.
		Activity act=(Activity)ct;
		 tf= Typeface.createFromAsset(act.getAssets(),
				 "HYQiHei-45S.otf");
		 tf65= Typeface.createFromAsset(act.getAssets(),
				 "HYQiHei-65S.otf");
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = View.inflate(context,R.layout.layout_confirmotheriteminfolv_item, null);
		}
		final TextView tv1 = (TextView) convertView.findViewById(R.id.confirmotheriteminfo_rl_tv1);
		tv2 = (EditText) convertView.findViewById(R.id.confirmotheriteminfo_rl_tv2);
		// Any exception during binding is caught and dropped, leaving the row with whatever was
		// set before it was thrown.
		try {
			tv1.setText(lists.get(position).typeName);
			tv1.setTypeface(tf);
			tv2.setTypeface(tf65);
			if (lists.get(position).listFormat)
			{
				// List fields show only the text before the first comma as hint, e.g. "Size,S,M,L"
				// gives the hint "Size".
				tv2.setHint(lists.get(position).typeHint.split(",")[0]);
			}
			else
			{
				tv2.setHint(lists.get(position).typeHint);
			}
			final EditText field = tv2;
			// The tag holds the row position; a still-null tag marks a never-bound view, and
			// setting the tag on each bind moves the watcher's target to the new row.
			boolean firstBind = field.getTag() == null;
			tv2.setTag(position);
			// The watcher is added once per inflated view and writes into the row currently
			// bound to that field.
			if (firstBind) tv2.addTextChangedListener(new TextWatcher() {
				
				 @Override
				public void onTextChanged(CharSequence s, int start, int before,
						int count) {
				}
				 
				@Override
				public void beforeTextChanged(CharSequence s, int start, int count,
						int after) {
				}
				 
				@Override
				public void afterTextChanged(Editable s) {
					// Reads the current tag rather than a captured position, so after recycling
					// the text lands in the row now shown.
					lists.get((Integer) field.getTag()).content=s.toString();
				 }
				 });
			// A new touch listener replaces the previous one on each bind; returning false lets
			// the EditText still handle the touch itself.
			tv2.setOnTouchListener(new OnTouchListener() {
				
				@Override
				public boolean onTouch(final View v, MotionEvent event) {
					
						pos=(Integer) v.getTag();
					
					// A sheet opens only when none is open; asdlist stays non-null until an item
					// or cancel clears it.
					if (lists.get((Integer)v.getTag()).listFormat&&asdlist== null){
						final String[] split = lists.get((Integer)v.getTag()).typeHint.split(",");
						// 创建ActionSheetDialog对象
						asdlist = new ActionSheetDialog(ct);
						asdlist.builder();
						asdlist.setTitle(split[0]);
						asdlist.setCancelable(false);
						asdlist.setCanceledOnTouchOutside(false);
						// 添加子菜单项
						for (int i = 1; i < split.length; i++) {
							OnSheetItemClickListener l = new OnSheetItemClickListener() {
									@Override
									public void onClick(int which) {
										final int a=which;
										TextView tempView = ((TextView) v);
										tempView.setText(split[a]);
										// which indexes split directly, so which 1 shows split[1]
										// ("S" for "Size,S,M,L") and stores contentid "0"; the
										// setText also fires the TextWatcher, which copies "S"
										// into content.
										lists.get(pos).contentid=String.valueOf(a-1);
										asdlist=null;
									}
								};
							asdlist.addSheetItem(split[i],
									SheetItemColor.Orange,
									l);
						}
						// 添加取消按钮
						asdlist.setNegativeButton(new OnClickListener() {
									@Override
									public void onClick(View v) {
										asdlist=null;
									}
								});
						// 显示子菜单
						asdlist.show();
					}
					if (lists.get((Integer)v.getTag()).dateFormat&&asddate== null){
						// Blocks the soft keyboard so the date can only be chosen from the sheet,
						// and only applies to the touched field.
						((TextView) v).setInputType(InputType.TYPE_NULL);
						final String[] months = getdate();
						// 创建ActionSheetDialog对象
						asddate = new ActionSheetDialog(ct);
						asddate.builder();
						asddate.setTitle(ct.getResources().getString(R.string.confirmotheriteminfo_rl_tv2));
						asddate.setCancelable(false);
						asddate.setCanceledOnTouchOutside(false);
						// 添加子菜单项
						for (int i = 0; i < months.length; i++) {
							OnSheetItemClickListener l = new OnSheetItemClickListener() {
									@Override
									public void onClick(int which) {
										// Unlike the list sheet, which is shifted down by one here
										// because months has no title entry, so which 1 shows
										// months[0], today's date.
										final int a =which-1;
										TextView tempView = ((TextView) v);
										tempView.setText(months[a]);
										asddate=null;
									}
								};
							asddate.addSheetItem(months[i],
									SheetItemColor.Orange,
									l);
						}
						// 添加取消按钮
						asddate.setNegativeButton(new OnClickListener() {
									@Override
									public void onClick(View v) {
										asddate=null;
									}
								});
						// 显示子菜单
						asddate.show();
					}
					
					return false;
				}
			});
		} catch (Exception e) {
		}

		return convertView;
	}
	
	/**
	 * Returns 90 strings in yyyy.MM.dd form, starting with today by the device clock and default
	 * time zone, each one day later; Calendar.add rolls month and year ends over.
	 */
	public String[] getdate()
	{
		final Calendar c = Calendar.getInstance();
		String[] months = new String[90];
		// 从今天起连续90天的日期
		StringBuilder date=new StringBuilder();
		String firstday="";
		String lastday="";
		for(int i=0;i<90;i++){  
	        months[i] =new SimpleDateFormat("yyyy.MM.dd").format(new Date(c.getTimeInMillis()));  
	        c.add(Calendar.DAY_OF_MONTH, 1);
	        if(i==0) lastday=months[i];
	        if(i==months.length-1)  firstday=months[i];
		}
		date.append(firstday);
		date.append("-");
		date.append(lastday);
		return months;
	}
}
