/*
 * RecyclerView adapter that shows name and description pairs in the platform's two-line list item.
 * getDisplayInfo turns two parallel string lists into maps under the keys "name" and
 * "description". onBindViewHolder reads those same keys to fill text1 and text2, then calls
 * customViewStyle so a subclass can restyle each row.
 */
package com.ralvonex.adapter.JRPassModel;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RecyclerSimpleAdapter extends RecyclerView.Adapter<RecyclerSimpleAdapter.ViewHolder> {

    /**
     * Raw type: every element must be a Map from String to String, or the cast in onBindViewHolder
     * fails.
     */
    public List items;
    public Context context;

    public RecyclerSimpleAdapter(Context context, List<Map<String, String>> items) {
        this.context = context;
        this.items = items;
    }

    public static List<Map<String, String>> getDisplayInfo(List<String> names, List<String> details) {
        List<Map<String, String>> info = new ArrayList<>();
        if (names == null || details == null) return info;
        // Pairs items by index only up to the shorter list and skips any pair where either side is
        // empty. Names [A, "", C] with details [x, y] give size 2 and keep only {name=A,
        // description=x}.
        int size = Math.min(names.size(), details.size());
        for (int i = 0; i < size; i++) {
            if (!TextUtils.isEmpty(names.get(i)) && !TextUtils.isEmpty(details.get(i))) {
                Map<String, String> nameDetail = new HashMap<>(1);
                nameDetail.put("name", names.get(i));
                nameDetail.put("description", details.get(i));
                info.add(nameDetail);
            }
        }
        return info;
    }

    @Override
    @NonNull
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the stored context rather than the parent's.
        return new ViewHolder(LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Map<String, String> item = (Map<String, String>) items.get(position);
        // These keys must match the ones getDisplayInfo writes; a missing key yields null text.
        String name = item.get("name");
        String description = item.get("description");
        holder.mTextView1.setText(name);
        holder.mTextView2.setText(description);
        // Runs after both texts are set, so an override sees the final content.
        customViewStyle(holder);
    }

    // Hook for subclasses to restyle each bound row
    public void customViewStyle(ViewHolder holder) {

    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView mTextView1;
        public TextView mTextView2;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            mTextView1 = itemView.findViewById(android.R.id.text1);
            mTextView2 = itemView.findViewById(android.R.id.text2);
        }
    }
}
