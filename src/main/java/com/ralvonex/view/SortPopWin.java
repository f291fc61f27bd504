/*
 * A popup list of sort options with one highlighted choice, built through the nested Builder.
 * setArrays, setOnItemClickListener and setSelected fill the builder, and show() constructs the
 * popup without displaying it; showAttachView then positions it just above an anchor view and
 * displays it. The adapter reads the popup's items, selectedIndex and itemClickListener fields
 * directly, so changes to those fields affect rows drawn afterwards. Tapping a row dismisses the
 * popup first and then reports the position to the listener.
 */
package com.ralvonex.view;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.dravoro.base.business.util.CommonUtil;
import com.dravoro.base_library.utils.FontFacade;
import com.dravoro.base_library.utils.ScreenUtil;
import com.dravoro.base_library.views.KTextView;
import com.ralvonex.R;

public class SortPopWin extends PopupWindow {

	public String[] items;
	public ListView listView;
	public AdapterView.OnItemClickListener itemClickListener;
	public int selectedIndex;
	public View contentView;
	public Context context;

	public static class Builder {
		public Context mContext;
		public String[] items;
		public AdapterView.OnItemClickListener itemClickListener;
		/**
		 * Defaults to 0 when setSelected is not called, so the first row is highlighted.
		 */
		public int selectedIndex;

		public Builder(Context context) {
			this.mContext = context;
		}

		public Builder setArrays(String[] items) {
			this.items = items;
			return this;
		}

		public Builder setOnItemClickListener(AdapterView.OnItemClickListener itemClickListener) {
			this.itemClickListener = itemClickListener;
			return this;
		}

		public Builder setSelected(int selectedIndex) {
			this.selectedIndex = selectedIndex;
			return this;
		}

		/**
		 * Only builds the popup. Call showAttachView on the result to display it.
		 */
		public SortPopWin show() {
			return new SortPopWin(this);
		}
	}

	public SortPopWin(Builder builder) {
		super(builder.mContext);
		this.context = builder.mContext;
		this.selectedIndex = builder.selectedIndex;
		this.items = builder .items;
		contentView = LayoutInflater.from(context).inflate(R.layout.popwin_sort_menu, null);
		this.itemClickListener = builder.itemClickListener;
		listView = (ListView) contentView.findViewById(R.id.listview);
		listView.setAdapter(new SortAdapter());
		listView.setSelector(R.color.trans);
		setWidth(CommonUtil.dip2px(this.context, 210f));
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		// A non-null background combined with focusable and outside-touchable lets a touch outside
		// the popup dismiss it.
		setBackgroundDrawable(new BitmapDrawable());
		setFocusable(true);
		setOutsideTouchable(true);
		setContentView(contentView);
		update();

	}

	public class SortAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			// A null item array gives an empty list rather than an exception.
			return items == null ? 0 : items.length;
		}

		@Override
		public Object getItem(int position) {
			return items == null ? null : items[position];
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			ViewHolder viewHolder;
			if (convertView == null) {
				viewHolder = new ViewHolder();
				convertView = LayoutInflater.from(context)
						.inflate(R.layout.custom_spinner_item, null);
				viewHolder.textView = (KTextView) convertView.findViewById(android.R.id.text1);
				viewHolder.imageView = (ImageView) convertView.findViewById(R.id.image_view);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}

			// The selected row gets the image, the choice color and the 65S typeface. Every other
			// row is reset, so a recycled view does not keep an earlier row's highlight.
			if(position == selectedIndex){
				viewHolder.imageView.setVisibility(View.VISIBLE);
				viewHolder.textView.setTextColor(context.getResources().getColor(R.color.dialog_choice_icon_color));
				viewHolder.textView.setTypeface(FontFacade.get65STypeface());
			}else{
				viewHolder.imageView.setVisibility(View.GONE);
				viewHolder.textView.setTextColor(context.getResources().getColor(R.color.text_gray_color));
				viewHolder.textView.setTypeface(FontFacade.get45STypeface());
			}

			viewHolder.imageView.setVisibility(position == selectedIndex ? View.VISIBLE : View.GONE);
			viewHolder.textView.setText(getItem(position).toString());
			final View finalConvertView = convertView;
			// The click is handled on the row view itself, not through the ListView. The listener
			// receives listView as parent and the position as both position and id, which matches
			// getItemId.
			convertView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// dismiss runs before the callback, so the listener sees the popup already
					// closed.
					dismiss();
					if (itemClickListener != null) {
						itemClickListener.onItemClick(listView, finalConvertView, position, position);
					}
				}
			});
			return convertView;
		}
	}

	public class ViewHolder {
		public KTextView textView;
		public ImageView imageView;
	}

	public void showAttachView(View attachView){
		// Measuring with unspecified specs gives the content's natural width, which the centering
		// below needs.
		contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
		int[] mLocation = new int[2];
		attachView.getLocationOnScreen(mLocation);
		int[] testLocation = new int[2];
		// Centers the popup horizontally on the anchor. For example, an anchor at x=100 that is
		// 200 px wide, with content 300 px wide, gives 100 + 100 - 150 = 50.
		testLocation[0] = mLocation[0] + attachView.getWidth() / 2 - contentView.getMeasuredWidth() / 2;
		int screenHeight = ScreenUtil.getScreenHeight(attachView.getContext());
		int hasVirtualKey = ScreenUtil.getHasVirtualKey(attachView.getContext());
		// When getHasVirtualKey returns a nonzero value, that value replaces the screen height.
		if (hasVirtualKey != 0){
			screenHeight = hasVirtualKey;
		}
		// With bottom gravity, the y offset is measured from the screen's bottom edge. Height
		// minus the anchor's top, plus 5dp, therefore puts the popup's bottom 5dp above the
		// anchor. For example, height 2000, anchor top 1800 and 5dp of 15 px give 215.
		testLocation[1] = screenHeight - mLocation[1] + CommonUtil.dip2px(attachView.getContext(), 5f);
		showAtLocation(attachView, Gravity.BOTTOM | Gravity.START, testLocation[0], testLocation[1]);

	}

}
