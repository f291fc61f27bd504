/*
 * Backs a single-choice list of named entries that a typed substring can narrow. The constructor
 * clears the isSelected flags on the passed list, may mark one entry, and keeps that list as both
 * the full source and the first visible list. Each query builds a new visible list from allItems,
 * and publishResults swaps it in and reports its size through FilterListener. A row click clears
 * selection across the full list, marks the clicked entry, reports its name and full-list position
 * through SelectListener, then redraws.
 */
package com.ralvonex.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRadioButton;

import com.ralvonex.R;
import com.ralvonex.bean.ExtraInfoBean;
import com.ralvonex.bean.ExtraInfoCompareBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ExtraInfoAdapter extends BaseAdapter {
    public final List<ExtraInfoBean> allItems;
    /**
     * Rows shown; starts as the very list held by allItems and is replaced by each filter result,
     * so getView positions index this list, not allItems.
     */
    public List<ExtraInfoBean> filteredItems;
    public Context context;
    public SelectListener selectListener;
    public FilterListener filterListener;
    public MyFilter filter;


    /**
     * Any showPosition outside 0..size-1, such as -1, leaves every entry unselected; the flags are
     * changed on the caller's own entries.
     */
    public ExtraInfoAdapter(Context context, List<ExtraInfoBean> list, int showPosition, FilterListener filterListener, SelectListener selectListener) {
        clearSelected(list);
        //若存在选中则给他选上
        if (showPosition > -1 && showPosition < list.size()) {
            list.get(showPosition).isSelected = true;
        }


        this.filteredItems = list;
        this.allItems = list;
        this.context = context;
        this.filterListener = filterListener;
        this.selectListener = selectListener;
    }

    /**
     * Returns the first index whose itemName matches; with no match it returns 0, the same as a
     * match at the first entry, and with duplicate names the earliest one wins.
     */
    public final int findCurPosition(String name) {
        int index = 0;
        for (int i = 0; i < allItems.size(); i++) {
            if (TextUtils.equals(allItems.get(i).itemName, name)) {
                index = i;
                break;
            }
        }
        return index;
    }

    @Override
    public int getCount() {
        return filteredItems == null ? 0 : filteredItems.size();
    }

    public Filter getFilter() {
        if (filter == null) {
            filter = new MyFilter();
        }
        return filter;
    }

    @Override
    public Object getItem(int position) {
        return filteredItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_extra_info, parent, false);
            holder = new ViewHolder();
            holder.radioButton = convertView.findViewById(R.id.item_country_rbtn);
            holder.titleView = convertView.findViewById(R.id.item_country_title);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final ExtraInfoBean item = filteredItems.get(position);
        // Both branches are needed because a recycled row may still be checked from an earlier
        // entry.
        if (item.isSelected) {
            holder.radioButton.setChecked(true);
        } else {
            holder.radioButton.setChecked(false);
        }
        holder.titleView.setText(item.itemName);

        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing allItems rather than only the visible rows keeps a single selection
                // even when the earlier choice is filtered out of view.
                clearSelected(allItems);
                item.isSelected = true;
                if (selectListener != null) {
                    // The position reported is the entry's index in allItems, found by name, not
                    // the row index in the filtered list.
                    selectListener.onSelectListener(item.itemName, findCurPosition(item.itemName));
                }
                notifyDataSetChanged();
            }
        });
        return convertView;
    }

    public final void clearSelected(List<ExtraInfoBean> list) {
        for (ExtraInfoBean exchangeRateBean : list) {
            exchangeRateBean.isSelected = false;
        }
    }

    public class ViewHolder {
        public AppCompatRadioButton radioButton;
        public TextView titleView;
    }

    public class MyFilter extends Filter {
        @Override
        public FilterResults performFiltering(CharSequence prefix) {
            FilterResults results = new FilterResults();
            List<ExtraInfoBean> items = new ArrayList<>();
            List<ExtraInfoCompareBean> listTag = new ArrayList<>();
            //遍历
            for (ExtraInfoBean item : allItems) {
                //和目标匹配上
                String nameLowerCase = item.itemName.toLowerCase();
                int sort = nameLowerCase.indexOf(prefix.toString().toLowerCase());
                if (sort >= 0) {
                    ExtraInfoCompareBean email = new ExtraInfoCompareBean();
                    email.sort = sort;
                    email.mExtraInfoBean = item;
                    listTag.add(email);
                }
            }
            //根据 输入的字母首字母顶头位置 将 列表 从小到大做一个排序
            Collections.sort(listTag, new Comparator<ExtraInfoCompareBean>() {
                @Override
                public int compare(ExtraInfoCompareBean o1, ExtraInfoCompareBean o2) {
                    if (o1.sort > o2.sort) {
                        return 1;
                    } else if (o1.sort < o2.sort) {
                        return -1;
                    } else {
                        return 0;
                    }
                }
            });

            for (ExtraInfoCompareBean compareBean : listTag) {
                items.add(compareBean.mExtraInfoBean);
            }
            results.values = items;
            return results;
        }

        @Override
        public void publishResults(CharSequence constraint, FilterResults results) {
            // Only the visible list is replaced; allItems and the selection flags are untouched.
            filteredItems = (List<ExtraInfoBean>) results.values;
            refreshAndReportCount();
        }
    }

    public interface FilterListener {
        void onFilter(int count);
    }

    public interface SelectListener {
        void onSelectListener(String itemName, int pos);
    }

    public final void refreshAndReportCount() {
        notifyDataSetChanged();
        if (filterListener != null) {
            filterListener.onFilter(getCount());
        }
    }
}
