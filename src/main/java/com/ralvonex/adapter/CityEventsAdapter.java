/*
 * ListView adapter for a city's event list, optionally led by a theme template row. When mTheme is
 * set, position 0 is the template and each later position p maps to mDataList entry p - 1; without
 * a theme, positions map straight through. Every row inflates one layout holding both a
 * GroupItemView and a TemplateItemView and shows only the one its position needs. Before binding,
 * each GroupItem gets the adapter's ReferralStat attached.
 */
package com.ralvonex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.dravoro.base_library.net.netbeans.ActivityListBeans;
import com.dravoro.base_library.net.netbeans.GroupItem;
import com.dravoro.base_library.net.netbeans.ReferralStat;
import com.ralvonex.R;
import com.ralvonex.view.GroupItemView;
import com.ralvonex.view.TemplateItemView;

import java.util.List;

public class CityEventsAdapter extends BaseAdapter {

    private Context mContext;
    private List<GroupItem> mDataList;
    private String mCityId;
    private String mGroupType;
    /**
     * A non-null theme adds the header row, so switching it through update shifts every data
     * position by one.
     */
    private ActivityListBeans.Template mTheme;
    private ReferralStat mStat;

    public CityEventsAdapter(Context context, List<GroupItem> dataList, String cityId, String group_type, ActivityListBeans.Template theme,
                             ReferralStat stat) {
        mContext = context;
        mDataList = dataList;
        mCityId = cityId;
        mGroupType = group_type;
        mTheme = theme;
        mStat = stat;
    }

    /**
     * Appends the new items to the existing list instead of replacing it, and replaces the group
     * type and theme, so the next redraw may gain or lose the header row.
     */
    public void update(List<GroupItem> dataList, String group_type, ActivityListBeans.Template theme) {
        mDataList.addAll(dataList);
        mGroupType = group_type;
        mTheme = theme;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        if (mTheme == null) {
            return mDataList == null ? 0 : mDataList.size();
        } else {
            // With a theme, the count is one more than the data size; for example, three items
            // give four rows, and a null list still yields the lone template row.
            return mDataList == null ? 1 : mDataList.size() + 1;
        }
    }

    @Override
    public Object getItem(int position) {
        // Positions past the end return null instead of throwing.
        if (position >= getCount()) {
            return null;
        }
        if (mTheme == null) {
            return mDataList.get(position);
        } else {
            if (position == 0) {
                return mTheme;
            }
            return mDataList.get(position - 1);
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_city_events, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.groupItemView = (GroupItemView) convertView.findViewById(R.id.city_event_item_groupitem);
            viewHolder.templateItemView = (TemplateItemView) convertView.findViewById(R.id.city_event_item_template);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        if (mTheme == null) {
            viewHolder.groupItemView.setVisibility(View.VISIBLE);
            viewHolder.templateItemView.setVisibility(View.GONE);

            GroupItem groupItem = mDataList.get(position);
            // Writes the shared stat onto the item itself, so the data object carries it after
            // binding.
            groupItem.stat = mStat;
            viewHolder.groupItemView.setItems(groupItem, mCityId, null, null, position, mGroupType, false);
        } else {
            if (position == 0) {
                viewHolder.groupItemView.setVisibility(View.GONE);
                viewHolder.templateItemView.setVisibility(View.VISIBLE);
                viewHolder.templateItemView.bindDataOnView(mTheme);
            } else {
                viewHolder.groupItemView.setVisibility(View.VISIBLE);
                viewHolder.templateItemView.setVisibility(View.GONE);

                GroupItem groupItem = mDataList.get(position - 1);
                groupItem.stat = mStat;
                // The row position is passed here, not the data index, so with a header the first
                // data row is passed 1.
                viewHolder.groupItemView.setItems(groupItem, mCityId, null, null, position, mGroupType, false);
            }
        }

        return convertView;
    }

    private class ViewHolder {
        public GroupItemView groupItemView;
        public TemplateItemView templateItemView;
    }
}
