package com.ralvonex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRadioButton;

import com.ralvonex.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Single-choice list of strings with a text filter (FilterableStringListDialog). Rows use the
 * radio-button row of ExtraInfoAdapter; the selected index is always an index into the full list.
 */
public class FilterableStringAdapter extends BaseAdapter {

    private final Context context;
    private final List<String> allItems;
    /** Indexes into allItems of the rows shown. */
    private final List<Integer> shown = new ArrayList<>();
    private int selectedIndex;

    public FilterableStringAdapter(Context context, List<String> items, int selectedIndex) {
        this.context = context;
        this.allItems = items == null ? new ArrayList<String>() : items;
        this.selectedIndex = selectedIndex;
        filter("");
    }

    /**
     * Shows the items that contain the text, ignoring case; an empty text shows all of them.
     */
    public void filter(String text) {
        String key = text == null ? "" : text.toLowerCase();
        shown.clear();
        for (int i = 0; i < allItems.size(); i++) {
            String item = allItems.get(i);
            if (key.isEmpty() || (item != null && item.toLowerCase().contains(key))) {
                shown.add(i);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * @return index into the full list of the chosen item, or the initial index if none was picked
     */
    public int getSelectedIndex() {
        return selectedIndex;
    }

    @Override
    public int getCount() {
        return shown.size();
    }

    @Override
    public String getItem(int position) {
        return allItems.get(shown.get(position));
    }

    @Override
    public long getItemId(int position) {
        return shown.get(position);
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
        final int index = shown.get(position);
        holder.radioButton.setChecked(index == selectedIndex);
        holder.titleView.setText(allItems.get(index));
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedIndex = index;
                notifyDataSetChanged();
            }
        });
        return convertView;
    }

    static class ViewHolder {
        AppCompatRadioButton radioButton;
        TextView titleView;
    }
}
