/*
 * Lists the selected add-on packages, each with its chosen unit counts, a total price and a delete
 * button. The constructor and updateBySelected both run filterSelected and then getPackageList.
 * After that, selectedCounts holds only packages whose counts sum above zero, and displayList
 * holds, in addonBean.result order, the packages found in that map. onBindViewHolder reads
 * displayList and selectedCounts together, so the two are always rebuilt as a pair. A delete tap
 * removes the package from selectedCounts, rebuilds displayList and passes the map to the
 * listener.
 */
package com.ralvonex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dravoro.eventtrack.ga.GTMUtils;
import com.dravoro.widget.price.PriceView;
import com.ralvonex.R;
import com.ralvonex.entity.PriceCountEntity;
import com.ralvonex.net.netbeans.booking.AddonBean;
import com.ralvonex.net.netbeans.booking.AddonPackage;
import com.ralvonex.net.netbeans.booking.UnitInfoEntity;
import com.ralvonex.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AddonSelectedAdapter extends RecyclerView.Adapter<AddonSelectedAdapter.AddonSelectedHolder> {

    /**
     * Optional; when null, a delete tap only changes the adapter's own state.
     */
    private OnAddonPackageDelete deleteListener;

    private Context context;
    private List<AddonPackage> displayList;
    private AddonBean addonBean;
    /**
     * The outer key is package_id and the inner map goes from price_id to count; after filtering
     * it never holds a package whose positive counts sum to zero.
     */
    private HashMap<String, HashMap<String, Integer>> selectedCounts;

    public AddonSelectedAdapter(Context context, AddonBean bean, HashMap<String, HashMap<String, Integer>> selectedCounts, OnAddonPackageDelete deleteListener) {
        this.context = context;
        this.addonBean = bean;
        this.selectedCounts = filterSelected(selectedCounts);
        this.displayList = getPackageList();
        this.deleteListener = deleteListener;
    }

    /**
     * Walks addonBean.result and keeps each package whose package_id is a key in selectedCounts,
     * so a null bean or null result gives an empty list and no rows.
     */
    private List<AddonPackage> getPackageList() {
        List<AddonPackage> list = new ArrayList<>();
        if (addonBean != null && addonBean.result != null) {
            for (AddonPackage addonPackage : addonBean.result
                    ) {
                if (selectedCounts.containsKey(addonPackage.package_id))
                    list.add(addonPackage);
            }
        }
        return list;
    }

    /**
     * Builds a new outer map but keeps the caller's inner maps by reference, and skips null or
     * negative counts when summing. Example: {A:{p1:2, p2:0}, B:{p1:0}, C:{p1:-1}} keeps only A,
     * and A's zero entry for p2 is still present.
     */
    private HashMap<String, HashMap<String, Integer>> filterSelected(HashMap<String, HashMap<String, Integer>> selectedCounts) {
        HashMap<String, HashMap<String, Integer>> temp = new HashMap<>();
        if (selectedCounts != null)
            for (String key : selectedCounts.keySet()) {
                HashMap<String, Integer> unitNums = selectedCounts.get(key);
                if (unitNums == null) {
                    continue;
                }
                int count = 0;
                for (Integer i : unitNums.values())
                    if (i != null && i > 0)
                        count += i;
                if (count > 0) {
                    temp.put(key, unitNums);
                }
            }
        return temp;
    }

    @Override
    public int getItemCount() {
        return displayList.size();
    }

    /**
     * Pass the latest counts here; notifyDataSetChanged then redraws the whole list.
     */
    public void updateBySelected(HashMap<String, HashMap<String, Integer>> selectedCounts) {
        this.selectedCounts = filterSelected(selectedCounts);
        this.displayList = getPackageList();
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(AddonSelectedHolder holder, int position) {
        // 数据绑定
        final AddonPackage addonPackage = displayList.get(position);
        holder.mTvPackageName.setText(addonPackage.package_name);

        ArrayList<PriceCountEntity> list = new ArrayList<>();
        StringBuilder sb = new StringBuilder();
        // Never null for a displayed package, since displayList only holds keys of selectedCounts.
        HashMap<String, Integer> map = selectedCounts.get(addonPackage.package_id);
        for (UnitInfoEntity.Unit unit : addonPackage.unit_info.units
                ) {
            // Counts may include zeros for units of a selected package; only units with a
            // positive count are listed.
            if (map.get(unit.price_id) != null && map.get(unit.price_id) > 0) {
                // Example: counts {p1:2, p2:1} build "2 x <name1>, 1 x <name2>, ", and the
                // trailing separator is cut below.
                sb.append(map.get(unit.price_id)).append(" x ").append(unit.price_name).append(", ");
                PriceCountEntity priceCountEntity = new PriceCountEntity();
                priceCountEntity.count = map.get(unit.price_id);
                priceCountEntity.price = unit.selling_price;
                list.add(priceCountEntity);
            }
        }
        // Drops the last two characters, the ", " after the final unit.
        holder.mTvUnits.setText(sb.subSequence(0, sb.length() - 2));

        // Each entry carries a count and a selling_price for StringUtils.getTotalPrice to combine.
        String totalPrice = StringUtils.getTotalPrice(list);
        holder.mPvTotal.setPriceNoFormat(totalPrice);

        holder.mImvTrash.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Removes the package from the adapter's filtered outer map, not from the map the
                // caller passed in; the listener receives this filtered map.
                selectedCounts.remove(addonPackage.package_id);
                // Only displayList is rebuilt here; this handler makes no notify call.
                displayList = getPackageList();
                GTMUtils.pushEvent("Booking Options 2 Screen", "Add On Packge Delete Button Clicked");
                if (deleteListener != null)
                    deleteListener.onAddonPackageDelete(selectedCounts, addonPackage);
            }
        });


    }

    @Override
    public AddonSelectedHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AddonSelectedHolder(LayoutInflater.from(context).inflate(R.layout.item_addon_selected, parent, false));
    }

    public interface OnAddonPackageDelete {
        public void onAddonPackageDelete(HashMap<String, HashMap<String, Integer>> selectedCounts, AddonPackage addonPackage);
    }

    /**
     * Holds the row views of item_addon_selected, looked up once so that binding only sets text,
     * price and the click listener.
     */
    public static class AddonSelectedHolder extends RecyclerView.ViewHolder {

        public TextView mTvPackageName, mTvUnits;
        public PriceView mPvTotal;
        public View mDivider;
        public ImageView mImvTrash;

        public AddonSelectedHolder(View itemView) {
            super(itemView);
            mDivider = itemView.findViewById(R.id.item_addon_divider);
            mTvPackageName = (TextView) itemView.findViewById(R.id.item_addon_tv_package_name);
            mTvUnits = (TextView) itemView.findViewById(R.id.item_addon_tv_units);
            mPvTotal = (PriceView) itemView.findViewById(R.id.item_addon_pv_total);
            mImvTrash = (ImageView) itemView.findViewById(R.id.item_addon_imv_trash);
        }
    }
}
