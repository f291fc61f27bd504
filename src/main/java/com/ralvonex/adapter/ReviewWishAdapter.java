/*
 * Feeds an AdapterView from a list of GroupItem held by reference: getCount and getItem read that
 * list directly, and item ids are the positions. getView reuses the recycled row or inflates
 * model_group_item, then asks the row to draw the item in its wish-list form.
 */
package com.ralvonex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.dravoro.base_library.net.netbeans.GroupItem;
import com.ralvonex.R;
import com.ralvonex.view.GroupItemView;

import java.util.List;

/**
 * 我的收藏列表适配器：每行一个 GroupItemView，以收藏样式绑定活动。
 */
public class ReviewWishAdapter extends BaseAdapter {

    private Context mContext;
    private List<GroupItem> mDataList;

    public ReviewWishAdapter(Context context, List<GroupItem> dataList) {
        mContext = context;
        mDataList = dataList;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the view asks for no rows.
        return mDataList == null ? 0 : mDataList.size();
    }

    @Override
    public Object getItem(int position) {
        return mDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GroupItemView groupItemView;
        if (convertView == null) {
            // The cast requires the root of model_group_item to be a GroupItemView; recycled rows
            // go through the same cast.
            groupItemView = (GroupItemView) LayoutInflater.from(mContext).inflate(R.layout.model_group_item, parent, false);
        } else {
            groupItemView = (GroupItemView) convertView;
        }
        groupItemView.setWishListItems(mDataList.get(position));
        return groupItemView;
    }
}
