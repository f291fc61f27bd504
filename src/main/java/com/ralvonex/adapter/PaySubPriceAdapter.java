/*
 * Renders settlement sub-price rows in a RecyclerView from a list of show entities that the caller
 * supplies. onCreateViewHolder inflates item_pay_subprice, and SubPriceViewHolder looks up its
 * views once. onBindViewHolder then sets, for each entity, the group title, the divider, the price
 * name, the info button and up to two PriceViews, and hands price styling to bindPrice. Holders
 * are recycled, so each bind sets visibility explicitly in both directions instead of relying on
 * layout defaults. Tapping the info button or the name opens a dialog with the item's description,
 * built with the adapter's Context.
 */
package com.ralvonex.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dravoro.R;
import com.dravoro.base_library.views.dialog.DravoroMaterialDialog;
import com.dravoro.widget.price.PriceView;
import com.ralvonex.net.paybean.PaySettlementInfo;
import com.ralvonex.view.SpaceDividerView;

import java.util.List;

public class PaySubPriceAdapter extends RecyclerView.Adapter<PaySubPriceAdapter.SubPriceViewHolder>{

    private Context context;
    /**
     * Stored exactly as passed; getItemCount treats a null list as zero rows, so onBindViewHolder
     * never reads from a null list.
     */
    private List<SettltmentSubPriceItemShowEntity> items;


    public PaySubPriceAdapter(Context context,List<SettltmentSubPriceItemShowEntity> items){
        this.items = items;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    /**
     * 根据是否有值、是否需要划价来设置PriceView
     */
    private void bindPrice(PriceView priceView,boolean isLogo,boolean isStrike,String currency,String value){
        // A struck-through price is drawn in normal weight at 14sp and an unstruck one in bold at
        // 16sp, so the old price reads smaller than the current one.
        if (isStrike) {
            priceView.setPriceStrike();
            priceView.setNormalFontStyle();
            priceView.setTextSizeSP(14);
        } else {
            priceView.setPriceUnStrike();
            priceView.setBoldFontStyle();
            priceView.setTextSizeSP(16);
        }

        // The two setters take currency and value in opposite order; callers pass is_discount as
        // isLogo, so discounted items go through setSubPrice.
        if (isLogo) {
            priceView.setSubPrice(currency, value);
        } else {
            priceView.setPrice(value, currency);
        }
    }


    @Override 
    public void onBindViewHolder(SubPriceViewHolder holder, int position) {
        SettltmentSubPriceItemShowEntity showEntity = items.get(position);


        // TextUtils.isEmpty treats both null and an empty string as empty, so either one hides the
        // title.
        if (TextUtils.isEmpty(showEntity.group_name)) {
            holder.mTvGroupName.setVisibility(View.GONE);
        } else {
            holder.mTvGroupName.setVisibility(View.VISIBLE);
            holder.mTvGroupName.setText(showEntity.group_name);
        }


        // Rows outside a group keep the divider, and so do grouped rows that carry a group name;
        // only grouped rows without a name lose it.
        if (TextUtils.isEmpty(showEntity.group_name) && showEntity.isInGroup) {
            //组内的所有元素隐藏分割线
            holder.mDividerView.setVisibility(View.GONE);
        }else{
            holder.mDividerView.setVisibility(View.VISIBLE);
        }

        // The price block shows when at least one of value and origin_value is non-empty, which
        // also means one of the three price branches below always runs. Otherwise the container is
        // hidden and the rest of the bind is skipped.
        if (showEntity.settltmentSubPriceItem != null &&
                (!TextUtils.isEmpty(showEntity.settltmentSubPriceItem.value)
              || !TextUtils.isEmpty(showEntity.settltmentSubPriceItem.origin_value))) {
            holder.mLlPriceInfo.setVisibility(View.VISIBLE);
        }else{
            holder.mLlPriceInfo.setVisibility(View.GONE);
            return;
        }
        holder.mTvPriceName.setText(showEntity.settltmentSubPriceItem.typename);
        // Listeners are cleared when there is no description, so a recycled holder does not keep
        // opening an earlier item's dialog.
        if (TextUtils.isEmpty(showEntity.settltmentSubPriceItem.description)) {
            holder.mIbtnInfos.setVisibility(View.GONE);
            holder.mIbtnInfos.setOnClickListener(null);
            holder.mTvPriceName.setOnClickListener(null);
        } else {
            holder.mIbtnInfos.setVisibility(View.VISIBLE);
            holder.mIbtnInfos.setOnClickListener(new DescriptionClickListener(showEntity.settltmentSubPriceItem.description));
            holder.mTvPriceName.setOnClickListener(new DescriptionClickListener(showEntity.settltmentSubPriceItem.description));
        }

        // When both prices are present, the origin view is struck through and the current view is
        // bold. For example, origin_value 120 and value 99 show 120 struck at 14sp and 99 at 16sp.
        if (!TextUtils.isEmpty(showEntity.settltmentSubPriceItem.value)
                && !TextUtils.isEmpty(showEntity.settltmentSubPriceItem.origin_value)) {
            holder.mOriginPriceView.setVisibility(View.VISIBLE);
            holder.mPriceView.setVisibility(View.VISIBLE);
            bindPrice(holder.mOriginPriceView,showEntity.settltmentSubPriceItem.is_discount,true,showEntity.settltmentSubPriceItem.origin_currency,showEntity.settltmentSubPriceItem.origin_value);
            bindPrice(holder.mPriceView,showEntity.settltmentSubPriceItem.is_discount,false,showEntity.settltmentSubPriceItem.currency,showEntity.settltmentSubPriceItem.value);
        } else if (!TextUtils.isEmpty(showEntity.settltmentSubPriceItem.value)){
            holder.mOriginPriceView.setVisibility(View.GONE);
            holder.mPriceView.setVisibility(View.VISIBLE);
            bindPrice(holder.mPriceView,showEntity.settltmentSubPriceItem.is_discount,false,showEntity.settltmentSubPriceItem.currency,showEntity.settltmentSubPriceItem.value);
        } else if (!TextUtils.isEmpty(showEntity.settltmentSubPriceItem.origin_value)){
            holder.mOriginPriceView.setVisibility(View.VISIBLE);
            holder.mPriceView.setVisibility(View.GONE);
            bindPrice(holder.mOriginPriceView,showEntity.settltmentSubPriceItem.is_discount,false,showEntity.settltmentSubPriceItem.origin_currency,showEntity.settltmentSubPriceItem.origin_value);
        }

    }

    @Override
    public SubPriceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SubPriceViewHolder(
                LayoutInflater.from(context).inflate(R.layout.item_pay_subprice,parent,false));
    }


    /**
     * Caches the row's child views so that binding does not repeat findViewById lookups.
     */
    public static class SubPriceViewHolder extends RecyclerView.ViewHolder{
        public SpaceDividerView mDividerView;
        public TextView mTvGroupName;
        public ImageButton mIbtnInfos;
        public PriceView mOriginPriceView;
        public PriceView mPriceView;
        public TextView mTvPriceName;
        public LinearLayout mLlPriceInfo;

        public SubPriceViewHolder(View itemView) {
            super(itemView);
            mDividerView = itemView.findViewById(R.id.item_subprice_divider);
            mTvGroupName = itemView.findViewById(R.id.item_subprice_tv_group_name);
            mTvPriceName = itemView.findViewById(R.id.item_subprice_tv_name);
            mIbtnInfos = itemView.findViewById(R.id.item_subprice_ibtn_info);
            mOriginPriceView = itemView.findViewById(R.id.item_subprice_origin_priceview);
            mPriceView = itemView.findViewById(R.id.item_subprice_priceview);
            mLlPriceInfo = itemView.findViewById(R.id.item_subprice_ll_price_info);
        }
    }

    /**
     * Wraps one sub-price item together with its grouping data; a null settltmentSubPriceItem
     * hides the price block.
     */
    public static class SettltmentSubPriceItemShowEntity{
        public PaySettlementInfo.SettltmentSubPriceItem settltmentSubPriceItem;
        public boolean isInGroup;
        public String group_name;
    }

    /**
     * Captures the description at bind time; onClick builds a dialog with that text and one
     * positive button whose listener is null.
     */
    private class DescriptionClickListener implements View.OnClickListener {
        private String description;

        public DescriptionClickListener(String description) {
            this.description = description;
        }

        @Override
        public void onClick(View v) {
            new DravoroMaterialDialog.Builder(context).content(description)
                    .positiveButton(context.getString(R.string.phonenumused_dialog_bt_enter), null)
                    .build().show();
        }
    }
}
