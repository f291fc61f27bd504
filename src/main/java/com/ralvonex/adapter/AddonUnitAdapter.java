/*
 * Shows the units of one add-on package, each with a price, a name and a plus/minus stepper, and
 * enforces per-unit and package-wide limits on the stepper buttons. selectedNums maps price_id to
 * count, and selectedCount is its sum; both are recomputed in the constructor and in
 * updateBySelect and read by onBindViewHolder. A stepper change first goes through
 * BeforePriceCountChange, which may veto it, and is then reported through OnPriceCountChange
 * together with this adapter and countView. The adapter never writes selectedNums itself, so new
 * counts arrive only through updateBySelect. Rows reuse SkuUnitAdapter's holder and the
 * item_sku_unit layout.
 */
package com.ralvonex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dravoro.base_library.utils.StringUtils;
import com.ralvonex.R;
import com.ralvonex.net.netbeans.booking.AddonPackage;
import com.ralvonex.net.netbeans.booking.UnitInfoEntity;
import com.ralvonex.net.netbeans.order.PriceListBean;
import com.ralvonex.view.viewpage.AddAndSubView;

import java.util.HashMap;
import java.util.List;

public class AddonUnitAdapter extends RecyclerView.Adapter<SkuUnitAdapter.SkuUnitHolder> {


    private BeforePriceCountChange beforeChangeListener;
    private OnPriceCountChange priceChangeListener;

    /**
     * Not read here; it is passed to the price listener with each change.
     */
    private TextView countView;

    private Context context;
    private List<UnitInfoEntity.Unit> units;
    private HashMap<String, Integer> selectedNums;
    private AddonPackage addonPackage;

    /**
     * Package-wide cap on the sum of counts; once selectedCount reaches it, every add button is
     * disabled.
     */
    private int maxSelectable;

    /**
     * Sum of all non-null counts in selectedNums, kept in step with it by countSelected.
     */
    private int selectedCount;


    public interface OnPriceCountChange {
        public void onPriceChange(AddonPackage addonPackage, String priceId, int count, AddonUnitAdapter adapter, TextView countView);
    }

    public interface BeforePriceCountChange {
        /**
         * Return false to reject the change; with no listener, every change is allowed.
         */
        public boolean beforePriceCountChange(View view, AddonPackage addonPackage, String priceId, int count);
    }

    public AddonUnitAdapter(Context context, TextView countView, List<UnitInfoEntity.Unit> units, HashMap<String, Integer> selectedNums, AddonPackage addonPackage, int maxSelectable, OnPriceCountChange priceChangeListener, BeforePriceCountChange beforeChangeListener) {

        this.context = context;
        this.units = units;
        // A null map becomes an empty one, so lookups in onBindViewHolder need no null check.
        this.selectedNums = selectedNums == null ? new HashMap<String, Integer>() : selectedNums;
        this.addonPackage = addonPackage;
        this.priceChangeListener = priceChangeListener;
        this.beforeChangeListener = beforeChangeListener;
        this.maxSelectable = maxSelectable;

        this.selectedCount = countSelected();
        this.countView = countView;
    }


    /**
     * Adds every non-null value, zeros and negatives included; the null check still guards the
     * call, although the constructor and updateBySelect never leave the map null.
     */
    private int countSelected() {
        if (selectedNums == null) return 0;
        int i = 0;
        for (Integer count : selectedNums.values()) {
            if (count != null)
                i += count;
        }
        return i;
    }

    @Override
    public int getItemCount() {

        return units == null ? 0 : units.size();
    }

    /**
     * Replaces the counts, recomputes the total and rebinds every row, so button states follow the
     * new sum.
     */
    public void updateBySelect(HashMap<String, Integer> selectedNums) {
        this.selectedNums = selectedNums == null ? new HashMap<String, Integer>() : selectedNums;
        this.selectedCount = countSelected();
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(SkuUnitAdapter.SkuUnitHolder holder, int position) {
        //动态设置number框
        UnitInfoEntity.Unit unit = units.get(position);
        // An unparseable price becomes -1, so only a price that parses to exactly 0 shows the free
        // label.
        double price = StringUtils.convertToDouble(unit.selling_price, -1);
        if (price == 0) {
            holder.mPriceView.setText(context.getString(R.string.free_to_get_voucher));
        } else {
            holder.mPriceView.setPrice(unit.selling_price);
        }

        holder.mTvName.setText(unit.price_name);

        // The listeners below read the unit from this tag, which each bind overwrites, so a
        // recycled holder reports the unit it currently shows.
        holder.mAddAndSubView.setTag(unit);
        holder.mAddAndSubView.setOnNumChangeListener(new AddAndSubView.OnNumChangeListener() {
            @Override
            public void onNumChange(View view, int currentNum, PriceListBean.Price tempPriceBean) {
                UnitInfoEntity.Unit unit = (UnitInfoEntity.Unit) view.getTag();
                if (priceChangeListener != null) {
                    priceChangeListener.onPriceChange(addonPackage, unit.price_id, currentNum, AddonUnitAdapter.this, countView);
                }
            }
        });

        holder.mAddAndSubView.setBeforeNumChangeListener(new AddAndSubView.BeforeNumChangeListener() {
            @Override
            public boolean beforeNumChange(View view, int currentNum, PriceListBean.Price tempPriceBean) {
                UnitInfoEntity.Unit unit = (UnitInfoEntity.Unit) view.getTag();
                boolean changeState = true;
                if (beforeChangeListener != null) {
                    changeState = beforeChangeListener.beforePriceCountChange(view, addonPackage, unit.price_id, currentNum);
                }
                return changeState;
            }
        });

        // 处理售罄
        if (unit.stock < 1) {
            holder.mAddAndSubView.setVisibility(View.GONE);
            holder.mTvSoldOut.setVisibility(View.VISIBLE);
            holder.mTvName.setTextColor(context.getResources().getColor(R.color.calendar_unuseful));
            holder.mPriceView.setCurrencyTextColor(context.getResources().getColor(R.color.calendar_unuseful));
            holder.mPriceView.setNumberTextColor(context.getResources().getColor(R.color.calendar_unuseful));
        } else {
            holder.mAddAndSubView.setVisibility(View.VISIBLE);
            holder.mTvSoldOut.setVisibility(View.GONE);
            holder.mTvName.setTextColor(context.getResources().getColor(R.color.use_coupon_dark_text_color));
            holder.mPriceView.setCurrencyTextColor(context.getResources().getColor(R.color.use_coupon_gray_text_color));
            holder.mPriceView.setNumberTextColor(context.getResources().getColor(R.color.use_coupon_gray_text_color));
        }
        // 设置初始数值, 最小值, 按钮是否可操作.
        holder.mAddAndSubView.init(unit.required, unit.price_min_pax);

        // A price_id with no entry counts as 0.
        int currentCount = selectedNums.get(unit.price_id) != null ? selectedNums.get(unit.price_id) : 0;
        holder.mAddAndSubView.setNum(currentCount, null);

        if (unit.required) {
            // 必选的需要显示 "必选"
            // 同时加减按钮的状态需要根据数值改变
            holder.mTvMustBuy.setVisibility(View.VISIBLE);
            holder.mTvLeastBuy.setVisibility(View.GONE);
            // Required units cannot go below price_min_pax; with a minimum of 2, minus is disabled
            // at 2 and enabled at 3.
            if (currentCount <= unit.price_min_pax) {
                holder.mAddAndSubView.updateSubBtnStyle(false);
            } else {
                holder.mAddAndSubView.updateSubBtnStyle(true);
            }
        } else {
            // 不是必选的可能会有最少购买数量. 大于 1 的会出现提示
            holder.mTvMustBuy.setVisibility(View.GONE);
            // Example: a minimum of 3 shows the hint at counts of 3 or more, while a minimum of 1
            // never shows it.
            if (currentCount >= unit.price_min_pax && unit.price_min_pax > 1) {
                holder.mTvLeastBuy.setVisibility(View.VISIBLE);
                holder.mTvLeastBuy.setText(context.getResources().getString(R.string.order_3_unit_at_least, unit.price_min_pax));
            } else {
                // 没有大于 1 的限制数量不展示
                holder.mTvLeastBuy.setVisibility(View.GONE);

            }
            // Optional units can drop to 0, so minus is enabled for any positive count.
            if (currentCount > 0) {
                holder.mAddAndSubView.updateSubBtnStyle(true);
            } else {
                holder.mAddAndSubView.updateSubBtnStyle(false);
            }
        }

        // Example: maxSelectable 5 with counts {p1:3, p2:2} gives selectedCount 5, which disables
        // add on every row. Add is also disabled once this unit reaches price_max_pax.
        if (selectedCount < maxSelectable && currentCount < unit.price_max_pax) {
            holder.mAddAndSubView.updateAddBtnStyle(true);
        } else {
            holder.mAddAndSubView.updateAddBtnStyle(false);
        }
    }

    @Override
    public SkuUnitAdapter.SkuUnitHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return new SkuUnitAdapter.SkuUnitHolder(LayoutInflater.from(context).inflate(R.layout.item_sku_unit, parent, false));

    }

}
