/*
 * Shows the entries of the currently selected section in a vertical list, each with its name, an
 * optional price, and either its remaining percentage or a sold-out label. The whole list is
 * replaced through update when a different section is chosen.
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
import com.ralvonex.view.PriceView;

import java.util.List;

public class SectionListItemAdapter extends RecyclerView.Adapter {
    /**
     * May be null; getItemCount then returns 0.
     */
    private List<SectionInventoryBean.SectionInfo> mSections;

    public SectionListItemAdapter(List<SectionInventoryBean.SectionInfo> sections) {
        mSections = sections;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_lineup_section_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MyViewHolder myViewHolder = (MyViewHolder) holder;
        myViewHolder.bindDataOnView(mSections.get(position));
    }

    public void update(List<SectionInventoryBean.SectionInfo> sections) {
        mSections = sections;
        // Replaces the list reference and rebinds every row; no per-item diff is done.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mSections == null ? 0 : mSections.size();
    }

    private class MyViewHolder extends RecyclerView.ViewHolder {
        TextView mTvName;
        PriceView mPriceView;

        TextView mTvSoldOut;
        TextView mTvRemainLable;
        TextView mTvPercent;

        public MyViewHolder(View itemView) {
            super(itemView);
            mTvName = itemView.findViewById(R.id.item_section_tv_name);
            mPriceView = itemView.findViewById(R.id.item_section_pv);
            mTvSoldOut = itemView.findViewById(R.id.item_section_tv_soldout);
            mTvRemainLable = itemView.findViewById(R.id.item_section_tv_remain_lable);
            mTvPercent = itemView.findViewById(R.id.item_section_tv_remain_percent);
        }

        void bindDataOnView(SectionInventoryBean.SectionInfo info) {
            mTvName.setText(info.name);
            // A missing price makes the price view INVISIBLE rather than GONE, so it keeps its
            // space in the row.
            if (info.price != null) {
                mPriceView.setVisibility(View.VISIBLE);
                mPriceView.setPrice(info.price.value, info.price.currency);
            } else {
                mPriceView.setVisibility(View.INVISIBLE);
            }

            // Both branches set every view's visibility and color, because holders are recycled
            // between available and sold-out rows. A percentage of 0 or less shows the sold-out
            // label and greys out the name and price.
            if (info.percentage > 0) {
                mTvName.setTextColor(mTvName.getResources().getColor(R.color.use_coupon_dark_text_color));
                mTvPercent.setVisibility(View.VISIBLE);
                // Appends the sign directly, for example 30 is shown as "30%".
                mTvPercent.setText(info.percentage + "%");
                mTvRemainLable.setVisibility(View.VISIBLE);
                mTvSoldOut.setVisibility(View.GONE);
                mPriceView.setCurrencyTextColorRes(R.color.dialog_choice_icon_color);
                mPriceView.setNumberTextColorRes(R.color.dialog_choice_icon_color);
            } else {
                mTvName.setTextColor(mTvName.getResources().getColor(R.color.use_coupon_gray_text_color));
                mTvPercent.setVisibility(View.INVISIBLE);
                mTvRemainLable.setVisibility(View.INVISIBLE);
                mTvSoldOut.setVisibility(View.VISIBLE);
                mPriceView.setCurrencyTextColorRes(R.color.use_coupon_gray_text_color);
                mPriceView.setNumberTextColorRes(R.color.use_coupon_gray_text_color);
            }
        }
    }
}
