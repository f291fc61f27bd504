/*
 * Shows one top-level category item as an icon, a name and a checkbox. bindDataOnView fills it
 * from a NameItemBean and may be called again on the same view, so on each call it sets the icon
 * and name gravity afresh. Taps on the root report the bound bean to the OnTopLevelSelect
 * listener, while select and unselect change only the checkbox.
 */
package com.dravoro.baselibrary.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dravoro.baselibrary.R;
import com.dravoro.baselibrary.net.netbeans.NameItemBean;
import com.dravoro.base_library.views.KTextView;

/**
 * 一级分类城市view
 * 
 */
public class TopLevelView extends  LinearLayout{
	public TopLevelView(Context context) {
		this(context,null);
	}

	public TopLevelView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}



	public TopLevelView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		 LayoutInflater.from(context).inflate(R.layout.view_top_level,this,true);
		mImvIcon = (ImageView) findViewById(R.id.imv_icon);
		mTvName = (KTextView) findViewById(R.id.tv_name);
		// The layout's own gravity, kept so that binding any type other than "-1" can undo the
		// centering applied for type "-1".
		mNameGravity = mTvName.getGravity();
		mLlRoot = (LinearLayout) findViewById(R.id.ll_root);
		mCheckBox = (CheckBox)findViewById(R.id.item_cb_select);
	}

	private ImageView mImvIcon;
	private KTextView mTvName;
	private int mNameGravity;
	private LinearLayout mLlRoot;
	private CheckBox mCheckBox;
	private OnTopLevelSelect mOnTopLevelSelect;

	public void bindDataOnView(final NameItemBean levelone,boolean isSelect) {
		// Type "-1" shows a text-only centered item; the icon is hidden, and other types restore it on
		// rebinding.
		if (TextUtils.equals(levelone.type,"-1")) {
			mImvIcon.setVisibility(GONE);
			mTvName.setGravity(Gravity.CENTER);
			mTvName.setText(getLevelonetitle(levelone));
		} else {
			mImvIcon.setVisibility(VISIBLE);
			mTvName.setGravity(mNameGravity);
			mTvName.setText(getLevelonetitle(levelone));
			// The type picks the icon; unlisted types, including null, fall back to
			// icon_transfer_wifi.
			mImvIcon.setImageResource(getIconResource(levelone.type));
		}
		/**
		 * 点击区域
		 */
		mLlRoot.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// The listener is replaced on each bind and reports the bean from the latest bind;
				// it reads mOnTopLevelSelect at tap time, so a listener set after binding still
				// gets the event.
				if (mOnTopLevelSelect != null) {
					mOnTopLevelSelect.onTopLevelSelect(levelone);
				}
			}
		});
		// Checked state is set on every bind, and the one-argument overload passes false, so
		// rebinding clears an earlier check.
		mCheckBox.setChecked(isSelect);
	}
	public void bindDataOnView(final NameItemBean levelone) {
		bindDataOnView(levelone,false);
	}


	public void setmOnTopLevelSelect(OnTopLevelSelect onTopLevelSelect) {
		mOnTopLevelSelect = onTopLevelSelect;
	}

	public static String getLevelonetitle(NameItemBean levelone) {
		// name must not be null, because StringBuilder's String constructor throws
		// NullPointerException for null; the result is a copy of name.
		StringBuilder sb = new StringBuilder(levelone.name);
		return sb.toString();
	}

	/**
	 * 根据分类类型返回图标：1 景点, 2 当地游, 3 活动, 4 美食, 其他为接送/WiFi
	 * @param type
	 * @return
	 */
	private int getIconResource(String type) {
		return TextUtils.equals(type,"1") ? R.drawable.icon_attractions
				: (TextUtils.equals(type,"2") ? R.drawable.icon_local_tours
						: (TextUtils.equals(type,"3") ? R.drawable.icon_activities
								: (TextUtils.equals(type,"4") ? R.drawable.icon_food : R.drawable.icon_transfer_wifi)));
	}

	/**
	 * 点击city分类事件
	 * 
	 */
	public interface OnTopLevelSelect {
		void onTopLevelSelect(NameItemBean levelOne);
	}


	/**
	 * Only the checkbox changes; OnTopLevelSelect is not called.
	 */
	public void select() {
		mCheckBox.setChecked(true);
	}
	
	public void unselect() {
		mCheckBox.setChecked(false);
	}
}
