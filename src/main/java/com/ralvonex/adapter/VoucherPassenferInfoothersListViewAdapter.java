/*
 * Shows each inner list of strings as its own nested ListView inside one row, with a line between
 * rows that is hidden after the last one. Every getView call builds a fresh
 * VoucherPassenferInfothersitemListViewAdapter for that row's inner list.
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
import com.dravoro.utils.Utility;
import java.util.List;

public class VoucherPassenferInfoothersListViewAdapter extends MyBaseAdapter<List<String>, ListView> {
    private Typeface tf;
    private Context ct;

    public VoucherPassenferInfoothersListViewAdapter(Context ct, List<List<String>> lists, Typeface tf) {
        super(ct, lists);
        this.ct = ct;
        this.tf = tf;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            convertView = View.inflate(context, R.layout.layout_voucherpassinfothers_item, null);
        }
        ListView lv = (ListView) convertView.findViewById(R.id.lv);
        TextView line = (TextView) convertView.findViewById(R.id.line);
        if (position == lists.size() - 1) {
            line.setVisibility(View.GONE);
        } else {
            line.setVisibility(View.VISIBLE);
        }

        VoucherPassenferInfothersitemListViewAdapter vpilva = new VoucherPassenferInfothersitemListViewAdapter(
                ct, lists.get(position), tf);
        lv.setAdapter(vpilva);
        // Called after the adapter is set, so the height helper works on the rows of the list just
        // bound.
        Utility.setListViewHeightBasedOnChildren(lv);
        return convertView;
    }

}
