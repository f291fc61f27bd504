/*
 * Binds one string per row into tv1 with the given typeface, reusing the inflated row when the
 * ListView passes one back. VoucherPassenferInfoothersListViewAdapter uses it for each of its
 * nested lists.
 */
package com.ralvonex.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.dravoro.base.MyBaseAdapter;
import com.ralvonex.R;
import com.ralvonex.utils.CommonUtil;

import java.util.List;

public class VoucherPassenferInfothersitemListViewAdapter extends MyBaseAdapter<String, ListView> {

    private Typeface tf;

    public VoucherPassenferInfothersitemListViewAdapter(Context ct, List<String> lists, Typeface tf) {
        super(ct, lists);
        this.tf = tf;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.layout_voucherpassinfotherstv_item, null);
        }
        TextView tv1 = (TextView) convertView.findViewById(R.id.tv1);
        TextView tv2 = (TextView) convertView.findViewById(R.id.tv2);
        CommonUtil.setByTextView(tv1, lists.get(position));
        // The typeface is applied on every call, so a reused row gets it as well.
        tv1.setTypeface(tf);
        return convertView;
    }

}
