/*
 * Shows one saved credit card per row, with card type and number in the given typeface and a radio
 * button that mirrors the bean's checked flag. Rows are recycled by inflating only when no
 * convertView is passed in.
 */
package com.dravoro.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dravoro.R;
import com.dravoro.base.MyBaseAdapter;
import com.dravoro.bean.CreditCartBean;
import com.dravoro.utils.CommonUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.List;

public class CreditCardAdapter extends MyBaseAdapter<CreditCartBean.cReditcards, ListView>{
	private DisplayImageOptions options;
	private Typeface tf;
	
	public CreditCardAdapter (Context ct, List<CreditCartBean.cReditcards> cities, Typeface tf) {
		super(ct, cities);
		this.options = CommonUtil.initImageLoader(ct);
		this.tf = tf;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.layout_creditcardlv_item, null);
		}
		RelativeLayout layout = (RelativeLayout) convertView.findViewById(R.id.creditcardlv_rl);
		TextView creditcardlv_rl_tv1 = (TextView) convertView.findViewById(R.id.creditcardlv_rl_tv1);
		TextView creditcardlv_rl_tv2 = (TextView) convertView.findViewById(R.id.creditcardlv_rl_tv2);
		RadioButton creditcardlv_rb = (RadioButton) convertView.findViewById(R.id.creditcardlv_rb);
		
		creditcardlv_rl_tv1.setTypeface(tf);
		creditcardlv_rl_tv2.setTypeface(tf);
		CommonUtil.setByTextView(creditcardlv_rl_tv1, lists.get(position).card_type);
		CommonUtil.setByTextView(creditcardlv_rl_tv2, lists.get(position).credit_card_number);
		// The checked flag on the bean is the only source of the radio state, so changing the
		// selection means updating the beans and redrawing the list.
		creditcardlv_rb.setChecked(lists.get(position).checked);
		// With clicking turned off, the radio button never toggles itself, and its look always
		// stays in step with the data.
		creditcardlv_rb.setClickable(false);
		
		return convertView;
	}

}
