/*
 * RecyclerView adapter that lists theme results between a leading and a trailing divider row and
 * reports taps on item rows. Positions 0 and count-1 get the divider layout, and each position
 * between them binds items[position - 1], checking its box when theme_generic_id equals
 * selectedGenericId. setDataChanged swaps in a new list and selection and rebinds everything. Taps
 * are passed to the OnItemSelectedListener if one is set.
 */
package com.ralvonex.adapter.fnb;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvonex.R;
import com.ralvonex.bean.FnbNearbyThematicActivityBean;

import java.util.List;

public class TypeSelectionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List items;
    private Context context;
    private int selectedGenericId;
    private OnItemSelectedListener itemSelectedListener;

    public TypeSelectionAdapter(List<FnbNearbyThematicActivityBean.ResultBean> items, Context context, int selectedGenericId) {
        this.items = items;
        this.context = context;
        this.selectedGenericId = selectedGenericId;
    }

    @Override
    public int getItemCount() {
        if (items == null) {
            return 0;
        }
        // Two extra rows hold the dividers, so a null list gives zero rows while an empty list
        // still gives the two dividers.
        return items.size() + 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 1 marks a divider and type 2 an item row; onCreateViewHolder inflates by these same
        // values.
        if (position == 0 || position == getItemCount() - 1) {
            return 1;
        }

        return 2;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case 1:
                // Divider rows show no data, so there is nothing to bind.
                break;
            case 2:
                final CategoryViewHolder categoryViewHolder = (CategoryViewHolder) holder;
                // The index is offset by one to skip the leading divider; for example, position 1
                // binds items[0].
                final FnbNearbyThematicActivityBean.ResultBean item = (FnbNearbyThematicActivityBean.ResultBean) items.get(position -1);

                categoryViewHolder.nameView.setText(item.theme_title);
                // Both states are set because a recycled holder keeps its previous checkbox state.
                if(item.theme_generic_id == selectedGenericId){
                    categoryViewHolder.selectCheckBox.setChecked(true);
                }else {
                    categoryViewHolder.selectCheckBox.setChecked(false);
                }
                // The listener is set again on every bind, so a recycled row reports the item it
                // currently shows rather than one from an earlier position.
                categoryViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The listener is optional and can be set after construction, so it is
                        // read only when the tap happens.
                        if(itemSelectedListener != null){
                            itemSelectedListener.onItemSelected(item);
                        }
                    }
                });
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        View itemView;
        switch (viewType) {
            case 1:
                itemView = LayoutInflater.from(context).inflate(R.layout.item_category_selection_divider, parent, false);
                viewHolder = new DividerViewHolder(itemView);
                break;
            case 2:
                itemView = LayoutInflater.from(context).inflate(R.layout.item_category_selection, parent, false);
                viewHolder = new CategoryViewHolder(itemView);
                break;
        }
        return viewHolder;
    }

    public static class CategoryViewHolder extends RecyclerView.ViewHolder {
        private final TextView nameView;
        public final CheckBox selectCheckBox;

        public CategoryViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.nameTv);
            selectCheckBox = itemView.findViewById(R.id.selectCb);
        }
    }

    public static class DividerViewHolder extends RecyclerView.ViewHolder {

        public DividerViewHolder(View itemView) {
            super(itemView);
        }
    }

    public void setDataChanged(List<FnbNearbyThematicActivityBean.ResultBean> items, int selectedGenericId) {
        this.items = items;
        this.selectedGenericId = selectedGenericId;
        // A full refresh is used because the row count, the divider positions and every check
        // state depend on the new list and selection.
        notifyDataSetChanged();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener itemSelectedListener){
        this.itemSelectedListener = itemSelectedListener;
    }

    public interface OnItemSelectedListener{
        void onItemSelected(FnbNearbyThematicActivityBean.ResultBean selectedItem);
    }
}
