/*
 * Lists the answer choices of one package extra-info as single-choice rows. The constructor builds
 * the storage key and the choice list. Each bind checks the row whose position matches the index
 * held in the shared SkuSelectionManager. A tap on the row or on its radio button stores the new
 * index, redraws every row and tells the optional listener. Indexes count from 0 over the list
 * without the hint's first item.
 */
package com.ralvonex.modules.booking_module.view.widget.sku;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvonex.R;
import com.ralvonex.net.netbeans.order.ActivityPackagesBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Answers of one extra info of a package in SkuView_V2's detail panel (item_sku_detail rows, as
 * the booking page's SkuDialog lists them): the hint's comma-separated items after the first; the
 * choice is stored in the SkuSelectionManager under "packageId,infoId".
 */
public class SkuPackageAdapter extends RecyclerView.Adapter<SkuPackageAdapter.ViewHolder> {

    public interface OnItemSelectedListener {
        void onItemSelected(int position);
    }

    /**
     * Example: package "p1" with info id 4 gives "p1,4". The manager holds the chosen index under
     * this key for all adapters of that manager.
     */
    private final String key;
    private final SkuSelectionManager selectionManager;
    private final List<String> hints = new ArrayList<>();
    private OnItemSelectedListener onItemSelectedListener;

    public SkuPackageAdapter(String packageId, ActivityPackagesBean.SkuOtherInfo info, SkuSelectionManager selectionManager) {
        this.key = packageId + "," + info.id;
        this.selectionManager = selectionManager;
        // Example: hint "Size,S,M" gives the rows "S" and "M", so index 0 means "S". A null hint,
        // or one without a comma, gives no rows.
        String[] hintArray = info.hint == null ? new String[0] : info.hint.split(",");
        for (int i = 1; i < hintArray.length; i++) {
            hints.add(hintArray[i]);
        }
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.onItemSelectedListener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sku_detail, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Cleared before setChecked, so checking a recycled row does not fire the listener left
        // from its last bind and store a selection.
        holder.radioButton.setOnCheckedChangeListener(null);
        holder.name.setText(hints.get(position));
        Integer selected = selectionManager.getOtherInfo(key);
        // A null value means nothing is chosen yet, and then no row is checked.
        holder.radioButton.setChecked(selected != null && selected == position);
        // The position is read at click time, since the bound position may be stale after the list
        // changes.
        holder.root.setOnClickListener(v -> select(holder.getAdapterPosition()));
        holder.radioButton.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                select(holder.getAdapterPosition());
            }
        });
    }

    private void select(int position) {
        // A holder no longer in the list reports NO_POSITION; such a tap stores nothing.
        if (position == RecyclerView.NO_POSITION) return;
        selectionManager.putOtherInfo(key, position);
        // Every row is redrawn so that the previously checked radio button is unchecked, which
        // keeps one choice per key.
        notifyDataSetChanged();
        if (onItemSelectedListener != null) {
            onItemSelectedListener.onItemSelected(position);
        }
    }

    @Override
    public int getItemCount() {
        return hints.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final View root;
        final TextView name;
        final CompoundButton radioButton;

        ViewHolder(View itemView) {
            super(itemView);
            root = itemView.findViewById(R.id.item_sku_detail_root);
            name = itemView.findViewById(R.id.item_sku_detail_name);
            radioButton = itemView.findViewById(R.id.item_sku_rbtn_select);
        }
    }
}
