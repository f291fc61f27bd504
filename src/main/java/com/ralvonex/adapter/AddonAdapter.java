/*
 * Binds the add-on packages of a booking screen to list rows. Each row shows prices and stock
 * state, a checkbox, an expandable detail area holding a nested AddonUnitAdapter, and optional
 * markdown text. Three pieces of state work together: selectedCounts maps package_id to per-unit
 * counts and is the caller's own map when one is given; selectedPackageIds holds the checked
 * packages; expandedPackageIds holds the packages whose markdown is open. The nested adapters call
 * beforePriceCountChange to validate a proposed count and then onPriceChange to store it. After a
 * checkbox or count change, getUnitSelected sends the counts of checked packages only to the
 * listener.
 */
package com.ralvonex.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.dravoro.base.business.common.bean.MarkdownBean;
import com.dravoro.base.business.widget.markdownview.CommonLinkClickableSpanClickedListener;
import com.dravoro.base.business.widget.markdownview.DravoroMarkdownView;
import com.dravoro.base_library.utils.StringUtils;
import com.dravoro.eventtrack.ga.GTMUtils;
import com.dravoro.multilanguage.external.util.LanguageUtils;
import com.dravoro.widget.price.PriceView;
import com.ralvonex.R;
import com.ralvonex.net.netbeans.booking.AddonPackage;
import com.ralvonex.net.netbeans.booking.UnitInfoEntity;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class AddonAdapter extends RecyclerView.Adapter<AddonAdapter.AddonHolder> implements AddonUnitAdapter.OnPriceCountChange, AddonUnitAdapter.BeforePriceCountChange {
    private List<AddonPackage> packages;
    /**
     * package_id -> unit/price id -> chosen count. Entries are kept when a package is unchecked,
     * so re-checking it restores the earlier counts.
     */
    private HashMap<String, HashMap<String, Integer>> selectedCounts;
    private HashSet<String> selectedPackageIds;
    private HashSet<String> expandedPackageIds;
    private OnSelectCountChange selectListener;
    private Context context;

    public AddonAdapter(Context context, List<AddonPackage> packages, HashMap<String, HashMap<String, Integer>> selectedCounts, OnSelectCountChange selectListener) {
        this.context = context;
        this.packages = packages;
        this.selectedCounts = selectedCounts == null ? new HashMap<String, HashMap<String, Integer>>() : selectedCounts;
        this.selectListener = selectListener;
        selectedPackageIds = new HashSet<>();
        expandedPackageIds = new HashSet<>();
        // Pre-checks each package whose stored counts add up to more than zero. For example, {A:0,
        // B:2} is checked, while {A:0} is not.
        if (packages != null) {
            for (AddonPackage aPackage : packages) {
                if (this.selectedCounts.containsKey(aPackage.package_id)) {
                    int allCount = 0;
                    HashMap<String, Integer> counts = this.selectedCounts.get(aPackage.package_id);
                    for (Integer i : counts.values()) {
                        allCount += i;
                    }
                    if (allCount > 0) {
                        selectedPackageIds.add(aPackage.package_id);
                    }
                }

            }
        }

    }

    @Override
    public AddonHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AddonHolder(LayoutInflater.from(context).inflate(R.layout.item_addon, parent, false));
    }

    @Override
    public void onBindViewHolder(final AddonHolder holder, int position) {
        final AddonPackage addonPackage = packages.get(position);
        holder.mTvPackageName.setText(addonPackage.package_name);
        double sell = StringUtils.convertToDouble(addonPackage.sell_price, 0.0);
        // A sell price that is missing or unparsable also converts to 0.0 and is shown as free.
        if (sell == 0.0d) {
            holder.mPvSell.setText(context.getString(R.string.free_to_get_voucher));
            holder.mPvMarket.setVisibility(View.GONE);
        } else {
            double market = StringUtils.convertToDouble(addonPackage.market_price, 0.0);
            holder.mPvSell.setPrice(addonPackage.sell_price);
            // The market price is shown only when it is higher than the sell price. Sell 80 with
            // market 100 shows both, while a market price of 80 is hidden.
            if (market <= sell) {
                holder.mPvMarket.setVisibility(View.GONE);
            } else {
                holder.mPvMarket.setVisibility(View.VISIBLE);
                holder.mPvMarket.setText(StringUtils.formateThousandth(addonPackage.market_price));
            }
        }
        // getMinStock returns -1 when there are no schedule entries, so such a package is shown as
        // sold out even when has_stocks is true.
        if (addonPackage.has_stocks && getMinStock(addonPackage) > 0) {
            holder.mTvPackageName.setTextColor(context.getResources().getColor(R.color.use_coupon_dark_text_color));
            holder.mPvSell.setCurrencyTextColor(context.getResources().getColor(R.color.use_coupon_unuse_text_color));
            holder.mPvSell.setNumberTextColor(context.getResources().getColor(R.color.use_coupon_unuse_text_color));
            holder.mPvMarket.setNumberTextColor(context.getResources().getColor(R.color.use_coupon_gray_text_color));
            holder.mCbSelect.setVisibility(View.VISIBLE);
            holder.mTvSoldOut.setVisibility(View.GONE);
            // The listener is cleared first so that setChecked during binding does not fire the
            // listener a recycled holder kept from an earlier package.
            holder.mCbSelect.setOnCheckedChangeListener(null);
            if (selectedPackageIds.contains(addonPackage.package_id)) {
                holder.mCbSelect.setChecked(true);
                showDetail(addonPackage, holder);
            } else {
                holder.mCbSelect.setChecked(false);
                hideDetail(addonPackage, holder);
            }
        } else {
            holder.mTvPackageName.setTextColor(context.getResources().getColor(R.color.calendar_unuseful));
            holder.mPvSell.setCurrencyTextColor(context.getResources().getColor(R.color.calendar_unuseful));
            holder.mPvSell.setNumberTextColor(context.getResources().getColor(R.color.calendar_unuseful));
            holder.mPvMarket.setNumberTextColor(context.getResources().getColor(R.color.calendar_unuseful));
            holder.mLlDetail.setVisibility(View.GONE);
            holder.mCbSelect.setVisibility(View.GONE);
            holder.mTvSoldOut.setVisibility(View.VISIBLE);
        }
        holder.mCbSelect.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    GTMUtils.pushEvent("Booking Options 2 Screen","Add On Package Option Selected");
                    selectedPackageIds.add(addonPackage.package_id);
                    // Checking a package collapses any open markdown and resets "view more". A
                    // package that was expanded, unchecked and checked again starts collapsed.
                    showDetail(addonPackage, holder);

                    if (addonPackage.package_option_render_obj != null && !addonPackage.package_option_render_obj.isEmpty()) {
                        holder.mTvViewMore.setVisibility(View.VISIBLE);
                    }
                    clearMarkdown(holder);
                    expandedPackageIds.remove(addonPackage.package_id);
                } else {
                    // Unchecking only hides the detail. The package's counts stay in
                    // selectedCounts but are left out of getUnitSelected.
                    selectedPackageIds.remove(addonPackage.package_id);
                    hideDetail(addonPackage, holder);
                }
                if (selectListener != null) {
                    selectListener.onSelectCountChange(getUnitSelected());
                }
            }
        });


        // Recycled holders start with the markdown cleared; an already expanded package scrolled
        // back into view has its markdown rendered again with the button hidden.
        if (addonPackage.package_option_render_obj != null && !addonPackage.package_option_render_obj.isEmpty()) {
            boolean alreadyExpanded = expandedPackageIds.contains(addonPackage.package_id);
            if (alreadyExpanded) {
                holder.mTvViewMore.setVisibility(View.GONE);
            } else {
                holder.mTvViewMore.setVisibility(View.VISIBLE);
            }
            clearMarkdown(holder);
            if (alreadyExpanded) {
                renderMarkdown(holder, addonPackage);
            }

        } else {
            holder.mTvViewMore.setVisibility(View.GONE);
            clearMarkdown(holder);
        }
        holder.mTvViewMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GTMUtils.pushEvent("Booking Options 2 Screen","Add On Package View More Clicked");
                // Recording the expansion lets onBindViewHolder render the markdown again when the
                // row is rebound.
                expandedPackageIds.add(addonPackage.package_id);
                holder.mTvViewMore.setVisibility(View.GONE);
                renderMarkdown(holder, addonPackage);
            }
        });
    }

    @Override
    public int getItemCount() {
        return packages == null ? 0 : packages.size();
    }

    /**
     * Builds the result by walking selectedCounts, so a checked package with no stored counts is
     * absent. The inner maps are the adapter's own objects, not copies.
     */
    public HashMap<String, HashMap<String, Integer>> getUnitSelected() {
        HashMap<String, HashMap<String, Integer>> result = new HashMap<>();
        for (String packageId : selectedCounts.keySet()) {
            if (selectedPackageIds.contains(packageId)) {
                result.put(packageId, selectedCounts.get(packageId));
            }
        }
        return result;
    }

    public static class AddonHolder extends RecyclerView.ViewHolder {
        public TextView mTvPackageName;
        public PriceView mPvSell;
        public PriceView mPvMarket;
        public RecyclerView mRvUnits;
        public CheckBox mCbSelect;
        public TextView mTvSoldOut;
        public LinearLayout mLlDetail;
        public TextView mTvViewMore;
        public LinearLayout mLlMarkdown;
        public View mLimitDivider;
        public TextView mTvLimit;


        public AddonHolder(View itemView) {
            super(itemView);
            mTvPackageName = itemView.findViewById(R.id.item_addon_packagename);
            mPvSell = itemView.findViewById(R.id.item_addon_sell_price);
            mPvMarket = itemView.findViewById(R.id.item_addon_market_price);
            mTvViewMore = itemView.findViewById(R.id.item_addon_view_more);
            mLlMarkdown = itemView.findViewById(R.id.item_addon_ll_markdown_content);
            mLimitDivider = itemView.findViewById(R.id.item_addon_tv_quantity_limit_divider);
            mTvLimit = itemView.findViewById(R.id.item_addon_tv_quantity_limit);
            mRvUnits = itemView.findViewById(R.id.item_addon_recycleview);
            // Each holder gets its own layout manager once; showDetail replaces only the nested
            // adapter.
            RecyclerView.LayoutManager manager = new LinearLayoutManager(mRvUnits.getContext());
            mRvUnits.setLayoutManager(manager);
            mCbSelect = itemView.findViewById(R.id.item_addon_cb);
            mTvSoldOut = itemView.findViewById(R.id.item_addon_tv_soldout);
            mLlDetail = itemView.findViewById(R.id.item_addon_ll_detail);
        }
    }

    @Override
    public void onPriceChange(AddonPackage addonPackage, String unitId, int count, AddonUnitAdapter adapter, TextView mTvLimit) {
        // This package's map is created on the first count change and put back under its
        // package_id.
        HashMap<String, Integer> counts = selectedCounts.get(addonPackage.package_id);
        if (counts == null) {
            counts = new HashMap<>();
        }
        counts.put(unitId, count);
        selectedCounts.put(addonPackage.package_id, counts);
        final HashMap<String, Integer> finalMap = counts;
        final AddonUnitAdapter finalAdapter = adapter;
        // Posting defers updateBySelect to a later pass of the view's message queue instead of
        // running it inside this callback.
        mTvLimit.post(new Runnable() {
            @Override
            public void run() {
                finalAdapter.updateBySelect(finalMap);
            }
        });
        if (selectListener != null) {
            selectListener.onSelectCountChange(getUnitSelected());
        }
        updateLimitColor(addonPackage, mTvLimit);
    }


    private void updateLimitColor(AddonPackage addonPackage, TextView limit) {
        // The limit row is visible only when package_min_pax is greater than 1, as set in
        // showDetail; otherwise nothing is recolored.
        if (limit.getVisibility() == View.VISIBLE) {
            HashMap<String, Integer> priceIdCount = selectedCounts.get(addonPackage.package_id);
            int total = 0;
            if (priceIdCount != null) {
                Set<String> priceIds = priceIdCount.keySet();
                for (String priceId : priceIds) {
                    int count = priceIdCount.get(priceId);
                    total += count;
                }
            }
            // For example, with a minimum of 3 and counts {A:1, B:1}, the total is 2 and the error
            // background is shown; {A:2, B:1} turns it white.
            if (total >= addonPackage.unit_info.package_pax.package_min_pax) {
                limit.setBackgroundColor(context.getResources().getColor(R.color.white));
            } else {
                limit.setBackgroundColor(context.getResources().getColor(R.color.package_min_pax_error_bg_color));
            }
        }
    }

    @Override
    public boolean beforePriceCountChange(View view, AddonPackage addonPackage, String priceId, int count) {
        // Checks run in order and stop at the first failure, which shows a Snackbar and rejects
        // the change. The order is: the unit's minimum, only for required units; the unit's
        // maximum; the unit's stock; the package maximum; then the smallest schedule stock. A
        // negative count is rejected without any message.
        if (count < 0) {
            return false;
        }

        // The view's tag must hold the Unit being changed.
        UnitInfoEntity.Unit unit = (UnitInfoEntity.Unit) view.getTag();
        String lang = LanguageUtils.languageService().getCurrentLanguageSymbol();

        // A required unit with a minimum of 1 cannot go down to 0, while an optional unit can.
        if (unit.required && count < unit.price_min_pax) {
            String warnMsg = context.getResources().getString(R.string.addsubview_greater_min, unit.price_min_pax);//大于最低数量
            // In English an "s" is added when the limit is more than 1, for example a limit of 2
            // gives the plural message.
            warnMsg = (unit.price_min_pax > 1 && LanguageUtils.isEnLanguage(lang)) ? warnMsg + "s" : warnMsg;
            Snackbar.make(view, warnMsg, Snackbar.LENGTH_LONG).show();
            return false;
        }
        if (count > unit.price_max_pax) {
            String warnMsg = context.getResources().getString(R.string.addsubview_greater_max, unit.price_max_pax);
            warnMsg = (unit.price_max_pax > 1 && LanguageUtils.isEnLanguage(lang)) ? warnMsg + "s" : warnMsg;

            Snackbar.make(view, warnMsg, Snackbar.LENGTH_LONG).show();
            return false;
        }
        if (count > unit.stock) {
            String warnMsg = context.getResources().getString(R.string.order_3_unit_inventory_out);//库存不足
            Snackbar.make(view, warnMsg, Snackbar.LENGTH_LONG).show();

            return false;
        }

        HashMap<String, Integer> cpriceCountSelected = selectedCounts.get(addonPackage.package_id);
        int totalPackageCount = 0;
        if (cpriceCountSelected != null) {
            Set<String> keys = cpriceCountSelected.keySet();
            // The total uses the proposed count for this price_id and the stored counts for the
            // others. Example: stored {A:2, B:1}, changing B to 3 gives 5. A price_id not yet in
            // the map adds its proposed count.
            for (String key : keys) {

                if (TextUtils.equals(key, unit.price_id)) {
                    totalPackageCount += count;
                } else {
                    totalPackageCount += cpriceCountSelected.get(key);
                }
            }
        }
        if (cpriceCountSelected == null || !cpriceCountSelected.containsKey(unit.price_id)) {
            totalPackageCount += count;
        }
        if (totalPackageCount > addonPackage.unit_info.package_pax.package_max_pax) {
            Snackbar.make(view, context.getResources().getString(R.string.order_3_most_select, addonPackage.unit_info.package_pax.package_max_pax), Snackbar.LENGTH_LONG).show();

            return false;
        }
        // For example, schedule stocks of 5 and 3 give a limit of 3, so a total of 4 is rejected.
        // When getMinStock returns -1, any positive total is rejected.
        if (totalPackageCount > getMinStock(addonPackage)) {
            String warnMsg = context.getResources().getString(R.string.order_3_unit_inventory_out);//库存不足
            Snackbar.make(view, warnMsg, Snackbar.LENGTH_LONG).show();

            return false;
        }
        return true;
    }

    /**
     * Returns the smallest stock across schedule_extra, or -1 when the list is null or empty. For
     * example, stocks 5, 3 and 7 give 3.
     */
    private int getMinStock(AddonPackage addonPackage) {
        int minStock = -1;
        List<AddonPackage.ScheduleExtra> addonPackageScheduleExtra = addonPackage.schedule_extra;
        if (addonPackageScheduleExtra != null) {
            for (AddonPackage.ScheduleExtra scheduleExtra : addonPackageScheduleExtra) {
                if (minStock == -1) {
                    minStock = scheduleExtra.stock;
                } else {
                    if (scheduleExtra.stock < minStock) {
                        minStock = scheduleExtra.stock;
                    }
                }
            }
        }
        return minStock;
    }

    private void renderMarkdown(AddonHolder holder, AddonPackage addonPackage) {
        // Existing views are removed first, so rendering twice does not duplicate the content. One
        // markdown view is added per bean, each at full width.
        holder.mLlMarkdown.removeAllViews();
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        for (MarkdownBean bean : addonPackage.package_option_render_obj) {
            DravoroMarkdownView view = new DravoroMarkdownView(context);
            view.bindDataOnView(bean);
            view.setLinkClickableSpanClickedListener(new CommonLinkClickableSpanClickedListener());
            holder.mLlMarkdown.addView(view, params);
        }
        holder.mLlMarkdown.setVisibility(View.VISIBLE);
    }

    private void clearMarkdown(AddonHolder holder) {
        holder.mLlMarkdown.removeAllViews();
        holder.mLlMarkdown.setVisibility(View.GONE);
    }

    private void showDetail(AddonPackage addonPackage, AddonHolder holder) {

        holder.mLlDetail.setVisibility(View.VISIBLE);
        // A minimum of 1 or less needs no hint, so both the limit text and its divider are hidden.
        if (addonPackage.unit_info.package_pax.package_min_pax > 1) {
            holder.mLimitDivider.setVisibility(View.VISIBLE);
            holder.mTvLimit.setVisibility(View.VISIBLE);
            String limitStr = context.getResources().getString(R.string.order_3_lest_select, addonPackage.unit_info.package_pax.package_min_pax);
            SpannableString spannableString = new SpannableString(limitStr);
            // The first occurrence of the number in the formatted text is colored. For example, a
            // minimum of 3 in "Select at least 3" colors the "3". No span is added when the number
            // is not in the text.
            int startIndex = limitStr.indexOf(String.valueOf(addonPackage.unit_info.package_pax.package_min_pax));
            int endIndex = startIndex + String.valueOf(addonPackage.unit_info.package_pax.package_min_pax).length();
            if (startIndex != -1) {
                spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.markdown_special_title)), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            holder.mTvLimit.setText(spannableString);
        } else {
            holder.mLimitDivider.setVisibility(View.GONE);
            holder.mTvLimit.setVisibility(View.GONE);
        }

        int minStock = getMinStock(addonPackage);

        // A new nested adapter is built each time the detail is shown, using this package's count
        // map (null until a count is first stored) and its smallest schedule stock. This adapter
        // is passed as both the validation callback and the change callback.
        AddonUnitAdapter unitAdapter = new AddonUnitAdapter(context, holder.mTvLimit, addonPackage.unit_info.units, selectedCounts.get(addonPackage.package_id), addonPackage, minStock, this, this);
        holder.mRvUnits.setAdapter(unitAdapter);
        updateLimitColor(addonPackage, holder.mTvLimit);
    }

    private void hideDetail(AddonPackage addonPackage, AddonHolder holder) {
        // The nested adapter and the stored counts are left in place; only the area is hidden.
        holder.mLlDetail.setVisibility(View.GONE);
    }

    public interface OnSelectCountChange {
        /**
         * Receives package_id -> unit counts for the checked packages only.
         */
        void onSelectCountChange(HashMap<String, HashMap<String, Integer>> result);
    }
}
