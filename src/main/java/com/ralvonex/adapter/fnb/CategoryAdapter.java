/*
 * ListView adapter that frames a list of theme results with one divider row above and one below.
 * Positions 0 and count-1 are dividers, and each position between them maps to items[position -
 * 1]. For example, three items give a count of five, with dividers at 0 and 4 and items 0 to 2 at
 * positions 1 to 3. A row's checkbox is checked when its theme_generic_id equals the
 * selectedGenericId given at construction.
 */
package com.ralvonex.adapter.fnb;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.ralvonex.R;
import com.ralvonex.bean.FnbNearbyThematicActivityBean;

import java.util.List;

public class CategoryAdapter extends BaseAdapter {
    private List items;
    private Context context;
    private int selectedGenericId;

    public CategoryAdapter(List<FnbNearbyThematicActivityBean.ResultBean> items, Context context, int selectedGenericId) {

        this.items = items;
        this.context = context;
        this.selectedGenericId = selectedGenericId;
    }

    @Override
    public int getCount() {
        // A null list shows nothing, not even the dividers, while an empty list still yields the
        // two divider rows.
        if (items == null) {
            return 0;
        }
        return items.size() + 2;
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Divider ids are their positions, and item rows use the bean's hash code.
        if (getItemViewType(position) == 1) {
            return position;
        }
        return ((FnbNearbyThematicActivityBean.ResultBean)items.get(position - 1)).hashCode();
    }

    @Override
    public int getItemViewType(int position) {
        // Type 1 marks a divider and type 2 an item row; getView switches on these same values.
        if (position == 0 || position == getCount() - 1) {
            return 1;
        }

        return 2;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View convert = null;
        switch (getItemViewType(position)) {
            case 1:
                // divider rows are always inflated fresh
                convert = LayoutInflater.from(context).inflate(R.layout.item_category_selection_divider, parent, false);
                return convert;

            case 2:

                CategoryViewHolder holder;
                if (convertView == null) {
                    convert = LayoutInflater.from(context).inflate(R.layout.item_category_selection, parent, false);
                    holder = new CategoryViewHolder();
                    holder.nameTv = convert.findViewById(R.id.nameTv);
                    holder.selectCb = convert.findViewById(R.id.selectCb);
                    convert.setTag(holder);

                } else {

                    // A convertView without a CategoryViewHolder tag, such as a divider row,
                    // cannot be reused, so a fresh item row is inflated instead.
                    if (!(convertView.getTag() instanceof CategoryViewHolder)) {
                        convert = LayoutInflater.from(context).inflate(R.layout.item_category_selection, parent, false);
                        holder = new CategoryViewHolder();
                        holder.nameTv = convert.findViewById(R.id.nameTv);
                        holder.selectCb = convert.findViewById(R.id.selectCb);
                        convert.setTag(holder);
                    } else {
                        convert = convertView;
                        holder = (CategoryViewHolder) convertView.getTag();
                    }
                }

                // The index is shifted by one to skip the leading divider.
                FnbNearbyThematicActivityBean.ResultBean item = (FnbNearbyThematicActivityBean.ResultBean) items.get(position -1);

                holder.nameTv.setText(item.theme_title);
                // Both branches are needed because a reused row keeps its previous checked state.
                if(item.theme_generic_id == selectedGenericId){
                    holder.selectCb.setChecked(true);
                }else {
                    holder.selectCb.setChecked(false);
                }
                return convert;


            default:
                return convertView;
        }
    }


    public static class CategoryViewHolder {
        public TextView nameTv;
        public CheckBox selectCb;
    }
}
