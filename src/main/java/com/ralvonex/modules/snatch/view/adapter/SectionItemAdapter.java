/*
 * Shows a horizontal list of section details with a single selected position. Each time the
 * selected row is bound, and after each update, the selected detail is reported to the listener,
 * which drives the dependent list. A click on an available item moves the selection and rebinds
 * every row, and that bind reports the new choice. Items whose percentage is below 1 are shown as
 * sold out and cannot be chosen.
 */
package com.ralvonex.modules.snatch.view.adapter;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralvonex.R;
import com.ralvonex.modules.snatch.bean.SectionInventoryBean;

import java.util.List;

public class SectionItemAdapter extends RecyclerView.Adapter {
    /**
     * May be null; getItemCount then returns 0.
     */
    private List<SectionInventoryBean.SectionDetail> mDetails;
    /**
     * Starts at the first item. The position is kept across update() while still in range, so it
     * refers to whatever item now sits at that index; otherwise it falls back to the first item.
     */
    private int mSelectedPosition = 0;
    private OnSectionItemSelected mOnSectionItemSelected;

    public interface OnSectionItemSelected {
        public void onSectionItemSelected(SectionInventoryBean.SectionDetail detail);
    }

    public SectionItemAdapter(List<SectionInventoryBean.SectionDetail> details,OnSectionItemSelected onSectionItemSelected) {
        mDetails = details;
        mOnSectionItemSelected = onSectionItemSelected;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_lineup_section, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MyViewHolder viewHoder = (MyViewHolder) holder;
        final SectionInventoryBean.SectionDetail sectionDetail = mDetails.get(position);
        viewHoder.bindData(sectionDetail);
        // The selected style needs percentage above 0, so a sold-out item at the selected index is
        // drawn as unavailable, yet the listener below still reports it.
        if (mSelectedPosition == position && sectionDetail.percentage > 0) {
            viewHoder.setSelected();
        } else {
            if (sectionDetail.percentage < 1) {
                viewHoder.setUnable();
            } else {
                viewHoder.setNormal();
            }
        }

        // This runs on every bind of the selected row, so the listener can receive the same detail
        // several times, for example after notifyDataSetChanged or when the row is scrolled back
        // into view.
        if (mOnSectionItemSelected != null && mSelectedPosition == position) {
            mOnSectionItemSelected.onSectionItemSelected(sectionDetail);
        }

        // The click handler keeps the position from this bind; after each selection change, the
        // full rebind below installs fresh handlers.
        viewHoder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sold-out items and the already selected item ignore clicks.
                if(sectionDetail.percentage < 1){
                    return;
                }

                if (mSelectedPosition == position) {
                    return;
                }
                mSelectedPosition = position;
                // A full rebind repaints both the old and the new selection, and binding the new
                // one notifies the listener.
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDetails == null ? 0 : mDetails.size();
    }

    public void update(List<SectionInventoryBean.SectionDetail> details) {
        mDetails = details;
        // A null list keeps the current index.
        if (details != null && mSelectedPosition >= details.size()) {
            mSelectedPosition = 0;
        }
        notifyDataSetChanged();
        // The listener is only called when the selected index exists in the new list. A shorter
        // list falls back to the first item.
        if (mOnSectionItemSelected != null && details != null && details.size() > mSelectedPosition) {
            mOnSectionItemSelected.onSectionItemSelected(details.get(mSelectedPosition));
        }
    }

    private class MyViewHolder extends RecyclerView.ViewHolder {
        TextView name;
        TextView subName;

        public MyViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.item_section_tv_name);
            subName = itemView.findViewById(R.id.item_section_tv_subname);
        }

        public void bindData(SectionInventoryBean.SectionDetail detail) {
            name.setText(detail.name);
            // Below 1 the item shows the sold-out text; otherwise the remaining-tickets string
            // gets the percentage with a percent sign, for example 45 becomes "45%".
            if(detail.percentage < 1){
                subName.setText(subName.getResources().getString(R.string.lineup_sold_out_67));
            }else {
                subName.setText(subName.getContext().getResources().getString(R.string.lineup_ticket_remain_tickets,detail.percentage+"%"));
            }
        }

        /**
         * setNormal, setSelected and setUnable each set the background and both text colors, so a
         * recycled holder keeps no style from its previous row.
         */
        public void setNormal() {
            itemView.setBackgroundResource(R.drawable.shape_lineup_section_item_normal);
            name.setTextColor(name.getResources().getColor(R.color.use_coupon_dark_text_color));
            subName.setTextColor(subName.getResources().getColor(R.color.use_coupon_dark_text_color));
        }

        public void setSelected() {
            itemView.setBackgroundResource(R.drawable.shape_lineup_section_item_select);
            name.setTextColor(name.getResources().getColor(R.color.white));
            subName.setTextColor(subName.getResources().getColor(R.color.white));
        }

        public void setUnable() {
            itemView.setBackgroundResource(R.drawable.shape_lineup_section_item_unable);
            name.setTextColor(name.getResources().getColor(R.color.calendar_unuseful));
            subName.setTextColor(subName.getResources().getColor(R.color.calendar_unuseful));
        }
    }
}
