/*
 * Shows purchasable units as rows, each with a price, a name and a quantity stepper, and turns the
 * stepper's plus and minus buttons on or off based on the current selection. selectedNums maps
 * price ids to chosen counts. selectedTotal adds up those counts, skipping ids in excludedKeys,
 * and is compared with maxSelectable so that adding stops once the cap is reached. Callers push a
 * new selection through updateBySelect, which recomputes the total and rebinds all rows. Quantity
 * changes go to the two listeners passed in, not to this adapter.
 */
package com.ralvonex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dravoro.base_library.utils.StringUtils;
import com.dravoro.widget.price.PriceView;
import com.ralvonex.R;
import com.ralvonex.net.netbeans.booking.UnitInfoEntity;
import com.ralvonex.view.viewpage.AddAndSubView;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

public class SkuUnitAdapter extends RecyclerView.Adapter<SkuUnitAdapter.SkuUnitHolder> {
    /**
     * A raw List, so each bind casts its element to UnitInfoEntity.Unit.
     */
    public List                                   units;
    public int                                    selectedTotal;
    public int                                    maxSelectable;
    public Context                                context;
    public AddAndSubView.OnNumChangeListener      onNumChangeListener;
    public AddAndSubView.BeforeNumChangeListener  beforeNumChangeListener;
    public HashMap<String, Integer>               selectedNums;
    public HashSet<String>                        excludedKeys;


    public SkuUnitAdapter(Context context, HashSet<String> excludedKeys, List<UnitInfoEntity.Unit> units, HashMap<String, Integer> selectedNums, int maxSelectable, AddAndSubView.OnNumChangeListener onNumChangeListener, AddAndSubView.BeforeNumChangeListener beforeNumChangeListener) {
        this.context = context;
        // Sorts the caller's list in place using Unit's natural ordering. A null list fails here,
        // before any field is set.
        Collections.sort(units);
        this.units = units;
        this.onNumChangeListener = onNumChangeListener;
        this.beforeNumChangeListener = beforeNumChangeListener;
        this.selectedNums = selectedNums;
        this.maxSelectable = maxSelectable;
        this.excludedKeys = excludedKeys;
        selectedTotal = computeSelectedTotal();
    }

    /**
     * Sums the selected counts, skipping excluded ids and null counts. For example, {a:2, b:3,
     * c:1} with c excluded gives 5, and a null map gives 0.
     */
    private int computeSelectedTotal() {
        if (selectedNums == null) return 0;
        int selectedTotal = 0;
        for (String priceId : selectedNums.keySet()) {
            if (excludedKeys != null && excludedKeys.contains(priceId)) {
                continue;
            }

            Integer selectedNum = selectedNums.get(priceId);
            if (selectedNum != null) {
                selectedTotal += selectedNum;
            }
        }

        return selectedTotal;
    }

    @Override
    public int getItemCount() {
        if (units == null) {
            return 0;
        } else {
            return units.size();
        }
    }

    /**
     * The total is recomputed before notifyDataSetChanged, so every rebound row checks its plus
     * button against the new total.
     */
    public void updateBySelect(HashMap<String, Integer> selectedNums, HashSet<String> excludedKeys) {
        this.selectedNums = selectedNums;
        this.excludedKeys = excludedKeys;
        selectedTotal = computeSelectedTotal();
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(SkuUnitHolder holder, int position) {
        UnitInfoEntity.Unit unit = (UnitInfoEntity.Unit) units.get(position);
        // The fallback of -1 means a price that cannot be parsed is never shown as free. Only a
        // price that parses to exactly zero shows the free-voucher text.
        if (StringUtils.convertToDouble(unit.selling_price, -1) == 0) {
            holder.mPriceView.setText(context.getString(R.string.free_to_get_voucher));
        } else {
            holder.mPriceView.setPrice((unit.selling_price));
        }
        holder.mTvName.setText(unit.price_name);
        // Each stepper carries its unit as the view tag, while every row shares the same two
        // listener objects.
        holder.mAddAndSubView.setTag(unit);
        holder.mAddAndSubView.setOnNumChangeListener(onNumChangeListener);
        holder.mAddAndSubView.setBeforeNumChangeListener(beforeNumChangeListener);

        // INVISIBLE rather than GONE hides the first row's divider but keeps its space in the
        // layout.
        if (position == 0) {
            holder.mDivider.setVisibility(View.INVISIBLE);
        } else {
            holder.mDivider.setVisibility(View.VISIBLE);
        }
        // A stock below 1 means sold out. The row is greyed and the stepper hidden, and the early
        // return skips all quantity logic. The must-buy label can still show for a required unit.
        if (unit.stock < 1) {
            holder.mAddAndSubView.setVisibility(View.GONE);
            holder.mTvSoldOut.setVisibility(View.VISIBLE);
            holder.mTvName.setTextColor(context.getResources().getColor(R.color.calendar_unuseful));
            holder.mPriceView.setCurrencyTextColor(context.getResources().getColor(R.color.calendar_unuseful));
            holder.mPriceView.setNumberTextColor(context.getResources().getColor(R.color.calendar_unuseful));
            if (unit.required) {
                holder.mTvMustBuy.setVisibility(View.VISIBLE);
            } else {
                holder.mTvMustBuy.setVisibility(View.GONE);
            }
            holder.mTvLeastBuy.setVisibility(View.GONE);
            return;
        } else {
            // Visibility and colours are reset here because a recycled row may still hold the
            // sold-out styling.
            holder.mAddAndSubView.setVisibility(View.VISIBLE);
            holder.mTvSoldOut.setVisibility(View.GONE);
            holder.mTvName.setTextColor(context.getResources().getColor(R.color.use_coupon_dark_text_color));
            holder.mPriceView.setCurrencyTextColor(context.getResources().getColor(R.color.use_coupon_gray_text_color));
            holder.mPriceView.setNumberTextColor(context.getResources().getColor(R.color.use_coupon_gray_text_color));
        }
        // Units of price type 7 show no quantity controls
        if (unit.price_type == 7) {
            // This return also skips setting the stepper's count and button states for this unit.
            holder.mAddAndSubView.setVisibility(View.GONE);
            holder.mTvLeastBuy.setVisibility(View.GONE);
            holder.mTvMustBuy.setVisibility(View.GONE);
            return;
        } else {
            holder.mAddAndSubView.setVisibility(View.VISIBLE);
        }
        int current = 0;
        // init runs before setNum so the stepper knows whether the unit is required and what its
        // minimum is before the count is set.
        holder.mAddAndSubView.init(unit.required, unit.price_min_pax);

        // A price id with no entry in the map counts as 0.
        if (selectedNums.get(unit.price_id) != null) {
            current = selectedNums.get(unit.price_id);
        }
        holder.mAddAndSubView.setNum(current, null);

        // For a required unit, minus is off at or below the minimum. With a minimum of 2, a count
        // of 2 disables minus and a count of 3 enables it.
        if (unit.required) {
            holder.mTvMustBuy.setVisibility(View.VISIBLE);
            holder.mTvLeastBuy.setVisibility(View.GONE);
            if (current <= unit.price_min_pax) {
                holder.mAddAndSubView.updateSubBtnStyle(false);
            } else {
                holder.mAddAndSubView.updateSubBtnStyle(true);
            }
        } else {
            holder.mTvMustBuy.setVisibility(View.GONE);
            // The at-least note appears only when the minimum is above 1 and already reached. With
            // a minimum of 3, a count of 3 shows it and a count of 0 hides it.
            if (current >= unit.price_min_pax && unit.price_min_pax > 1) {
                holder.mTvLeastBuy.setVisibility(View.VISIBLE);
                holder.mTvLeastBuy.setText(context.getResources().getString(R.string.order_3_unit_at_least, unit.price_min_pax));
            } else {
                holder.mTvLeastBuy.setVisibility(View.GONE);
            }

            // An optional unit can be reduced all the way to zero, so minus is off only at zero.
            if (current <= 0) {
                holder.mAddAndSubView.updateSubBtnStyle(false);
            } else {
                holder.mAddAndSubView.updateSubBtnStyle(true);
            }
        }
        // Plus is off when the overall cap is reached or this unit hits its own maximum. With
        // maxSelectable 5 and a total of 5, plus is disabled on every row.
        if (selectedTotal >= maxSelectable || current >= unit.price_max_pax) {
            holder.mAddAndSubView.updateAddBtnStyle(false);
        } else {
            holder.mAddAndSubView.updateAddBtnStyle(true);
        }
    }

    @Override
    public SkuUnitHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new

                SkuUnitHolder(LayoutInflater.from(context).inflate(R.layout.item_sku_unit, parent, false));
    }

    /**
     * Looks up the row's seven views once, so binds don't repeat findViewById.
     */
    public static class SkuUnitHolder

            extends RecyclerView.ViewHolder {
        public PriceView       mPriceView;
        public TextView        mTvName;
        public AddAndSubView   mAddAndSubView;
        public View            mDivider;
        public TextView        mTvSoldOut;
        public TextView        mTvMustBuy;
        public TextView        mTvLeastBuy;

        public SkuUnitHolder(View itemView) {
            super(itemView);
            mPriceView = (PriceView) itemView.findViewById(R.id.amount_priceview);
            mTvName = (TextView) itemView.findViewById(R.id.amount_tv_name);
            mAddAndSubView = (AddAndSubView) itemView.findViewById(R.id.amount_add_sub_view);
            mDivider = itemView.findViewById(R.id.amount_divider);
            mTvSoldOut = (TextView) itemView.findViewById(R.id.amount_tv_sold_out);
            mTvMustBuy = (TextView) itemView.findViewById(R.id.amount_tv_mustbuy);
            mTvLeastBuy = (TextView) itemView.findViewById(R.id.amount_tv_select_least);
        }
    }
}
