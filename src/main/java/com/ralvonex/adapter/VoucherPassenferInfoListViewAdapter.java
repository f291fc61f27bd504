/*
 * Lists passenger detail strings in a ListView, one text row each, with a line dividing the rows.
 * When the separate individual list is not empty, the last row also carries a close control and an
 * open control. Only one of them is visible at a time, and they swap on tap. Each tap is reported
 * to the ListItemClickHelp callback with action code 1 or 2. Row views are reused, and their
 * lookups are cached as a ViewHolder in each row's tag.
 */
package com.ralvonex.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dravoro.base.MyBaseAdapter;
import com.ralvonex.R;
import com.ralvonex.utils.CommonUtil;
import com.ralvonex.view.viewpage.ListItemClickHelp;

import java.util.List;

public class VoucherPassenferInfoListViewAdapter extends MyBaseAdapter<String, ListView> {
    private ListItemClickHelp callback;
    private List<List<String>> individual;
    private Typeface tf;
    /**
     * Refers to the holder of the row handled by the latest getView call. The click listeners
     * capture their own copy, so later calls do not change which row they update.
     */
    private ViewHolder holder;

    public static class ViewHolder {
        RelativeLayout rl;
        TextView tv1;
        TextView tv2;
        TextView line;
        RelativeLayout creditcard_rl_rbclose;
        RelativeLayout creditcard_rl_rbopen;
    }

    public VoucherPassenferInfoListViewAdapter(Context ct, List<String> lists, List<List<String>> individual, Typeface tf, ListItemClickHelp callback) {
        super(ct, lists);
        this.individual = individual;
        this.callback = callback;
        this.tf = tf;
    }

    @Override
    public View getView(int position, View convertView, final ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.layout_voucherpassinfo_item, null);
            holder = new ViewHolder();
            holder.tv1 = (TextView) convertView.findViewById(R.id.tv1);
            holder.tv2 = (TextView) convertView.findViewById(R.id.tv2);
            holder.line = (TextView) convertView.findViewById(R.id.line);
            holder.rl = (RelativeLayout) convertView.findViewById(R.id.rl);
            holder.creditcard_rl_rbclose = (RelativeLayout) convertView.findViewById(R.id.creditcard_rl_rbclose);
            holder.creditcard_rl_rbopen = (RelativeLayout) convertView.findViewById(R.id.creditcard_rl_rbopen);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // 线
        if (position == lists.size() - 1 && individual.size() == 0) {
            holder.line.setVisibility(View.GONE);
        } else if (position < lists.size() - 1) {
            holder.line.setVisibility(View.VISIBLE);
        }
        CommonUtil.setByTextView(holder.tv1, lists.get(position));
        holder.tv1.setTypeface(tf);
        // Both controls are tagged with the row position, for example 3 for the fourth row, so
        // code that reads the tag can tell which row was tapped.
        holder.creditcard_rl_rbclose.setTag(position);
        holder.creditcard_rl_rbopen.setTag(position);
        if (position == lists.size() - 1 && individual.size() > 0) {
            // 开启和关闭
            final View view = convertView;
            final int p = position;
            final ViewHolder h = holder;
            // Shows the close control and line unless the open control is already visible. This
            // lets a reused last row keep its toggled state across getView calls.
            if (h.creditcard_rl_rbopen.getVisibility() != View.VISIBLE) {
                h.creditcard_rl_rbclose.setVisibility(View.VISIBLE);
                h.line.setVisibility(View.VISIBLE);
            }
            // Tapping close sends code 1, then shows the open control and hides the line; tapping
            // open sends code 2 and reverses both changes.
            holder.creditcard_rl_rbclose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callback.onClick(view, parent, p, 1);
                    h.creditcard_rl_rbclose.setVisibility(View.GONE);
                    h.creditcard_rl_rbopen.setVisibility(View.VISIBLE);
                    h.line.setVisibility(View.GONE);
                }
            });
            holder.creditcard_rl_rbopen.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callback.onClick(view, parent, p, 2);
                    h.creditcard_rl_rbclose.setVisibility(View.VISIBLE);
                    h.creditcard_rl_rbopen.setVisibility(View.GONE);
                    h.line.setVisibility(View.VISIBLE);
                }
            });
        } else {
            // Every row except the last hides the close control, and so does the last row when
            // individual is empty.
            holder.creditcard_rl_rbclose.setVisibility(View.GONE);
        }
        return convertView;
    }

}
