/*
 * Builds and edits the partial refund list out of Epoxy models. bindData lays out a reason row,
 * the refundable units and the add-on units from a ticket, and the other methods later insert or
 * remove hint rows next to the section titles. Hint rows are tracked in fields, so each is added
 * at most once and can be found again. Add-on hints are keyed by the add-on's index in
 * ticket.add_on_list, which is also its index in addOnTitleModels. bindData must run before the
 * hint methods because it creates the collections they use.
 */
package com.ralvonex.adapter.applyRefund;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.airbnb.epoxy.EpoxyAdapter;
import com.airbnb.epoxy.EpoxyModel;
import com.dravoro.base.business.recycle_model.ActivitySectionModel;
import com.dravoro.order_external.order_detail.bean.OrderDetailBean;
import com.dravoro.order_external.order_list.bean.OrderListBean;
import com.ralvonex.R;
import com.ralvonex.biz.OrderBiz;
import com.ralvonex.entity.AddAndSubBtnStates;
import com.ralvonex.net.netbeans.order.PriceListBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class ApplyRefundAdapter extends EpoxyAdapter {
    public Context context;
    /**
     * Hint rows under each add-on title, keyed by add-on index. A removed hint leaves its key
     * mapped to null rather than deleting the key.
     */
    public HashMap<Integer, SubUnitCountHintModel> addOnLimitHintModels;
    /**
     * One title model per add-on, in add_on_list order, so an index from getAddOnTitleModelIndex
     * selects the matching title.
     */
    public List<AddOnItemTitleModel> addOnTitleModels;
    public OrderDetailBean.Ticket ticket;
    public AddAndSubBtnStates btnStates;
    /**
     * Anchors for inserting hint rows right below the section titles. Each stays null when
     * bindData does not build its section.
     */
    public RefundItemTitleModel refundUnitsTitleModel;
    public RefundItemTitleModel addOnsTitleModel;
    /**
     * Null whenever the hint is not shown; a non-null value blocks a second insert.
     */
    public AddOnSelectAllHintModel addOnSelectAllHintModel;
    public SubUnitCountHintModel packageLimitHintModel;


    /**
     * The reason row is always added. Units are added only when isAllRefundTicket returns false
     * and there are refundable units, with a line between neighbours, so 3 units give unit, line,
     * unit, line, unit. Add-ons are built only inside that branch, so a ticket without refundable
     * units shows no add-ons even if add_on_list has entries.
     */
    public void bindData(OrderDetailBean.Ticket ticket, Context context, AdapterListener listener, AddAndSubBtnStates btnStates, String currency) {
        addOnTitleModels = new ArrayList<>();
        addOnLimitHintModels = new HashMap<>();
        this.btnStates = btnStates;
        this.ticket = ticket;
        this.context = context;
        addModel(new RefundReasonModel(context, listener, ticket.ticket_confirm_cancel_able));
        if (!OrderBiz.isAllRefundTicket(ticket.refundable_units, ticket.ticket_confirm_cancel_able, this.ticket.activity_template_id)) {
            List<OrderDetailBean.Unit> refundableUnits = ticket.refundable_units;
            if (refundableUnits != null && refundableUnits.size() > 0) {
                addModel(refundUnitsTitleModel = new RefundItemTitleModel(context.getString(R.string.partial_refund_refund_units_title)));
                for (int index = 0; index < refundableUnits.size(); index++) {
                    addModel(new UnitRefundItemModel(refundableUnits.get(index), context, listener, btnStates, currency));
                    if (index < refundableUnits.size() - 1) {
                        addModel(new RefundLineModel());
                    }
                }
                List<OrderListBean.AddOnBean> addOnBeans = ticket.add_on_list;
                if (addOnBeans != null && addOnBeans.size() > 0) {
                    addModel(addOnsTitleModel = new RefundItemTitleModel(this.context.getString(R.string.partial_refund_add_ons_title)));
                    // Each add-on contributes its name title, then a line and its units separated
                    // by lines. A section divider separates add-ons but is not added after the
                    // last one.
                    for (int addOnIndex = 0; addOnIndex < addOnBeans.size(); addOnIndex++) {
                        AddOnItemTitleModel addOnItemTitleModel = new AddOnItemTitleModel(addOnBeans.get(addOnIndex).name);
                        addModel(addOnItemTitleModel);
                        addOnTitleModels.add(addOnItemTitleModel);
                        List<OrderDetailBean.Unit> addOnRefundableUnits = addOnBeans.get(addOnIndex).normal_units;
                        if (addOnRefundableUnits != null && addOnRefundableUnits.size() > 0) {
                            addModel(new RefundLineModel());
                            for (int index = 0; index < addOnRefundableUnits.size(); index++) {
                                addModel(new AddOnRefundItemModel(addOnRefundableUnits.get(index), context, listener, btnStates, currency));
                                if (index < addOnRefundableUnits.size() - 1) {
                                    addModel(new RefundLineModel());
                                }
                            }
                        }
                        if (addOnIndex < addOnBeans.size() - 1) {
                            addModel(new ActivitySectionModel());
                        }
                    }
                }
            }
        }
    }

    /**
     * Page scrolling is switched off through the listener while every row is rebound, then
     * switched back on. Each unit model re-reads counts and button flags from the
     * AddAndSubBtnStates it was built with.
     */
    public void updateBtnStates(AddAndSubBtnStates states, AdapterListener listener) {
        btnStates = states;
        if (listener != null) {
            listener.canScrollPage(false);
        }
        notifyDataSetChanged();
        if (listener != null) {
            listener.canScrollPage(true);
        }
    }


    //不足售卖条件提示model的start
    public void addPackageLimitHintModel(int leastNum) {
        // Inserts only when the units title is in the adapter and no package hint exists yet.
        // Repeat calls therefore keep the first leastNum until removePackageLimitHintModel clears
        // the field.
        if (getModelPosition(refundUnitsTitleModel) != -1 && packageLimitHintModel == null) {
            packageLimitHintModel = new SubUnitCountHintModel(leastNum, context);
            insertModelAfter(packageLimitHintModel, refundUnitsTitleModel);
        }
    }

    /**
     * Clearing the field lets the next addPackageLimitHintModel insert a new hint.
     */
    public void removePackageLimitHintModel() {
        removeModel(packageLimitHintModel);
        packageLimitHintModel = null;
    }

    public void addAddOnPackageLimitHintModel(String SkuId, int leastNum) {
        // position is the add-on index, or Integer.MAX_VALUE when no add-on owns the SKU; in that
        // case the size check below skips the insert.
        int position = getAddOnTitleModelIndex(SkuId);
        if (addOnTitleModels.size() > position) {
            EpoxyModel addOnTitleModel = addOnTitleModels.get(position);
            // A non-null map entry means this add-on already shows a hint, so a second one is
            // never added.
            if (getModelPosition(addOnTitleModel) != -1 && addOnLimitHintModels.get(position) == null) {
                SubUnitCountHintModel addOnLimitedHintModel = new SubUnitCountHintModel(leastNum, context);
                insertModelAfter(addOnLimitedHintModel, addOnTitleModel);
                addOnLimitHintModels.put(position, addOnLimitedHintModel);
            }
        }
    }

    public void removeAddOnPackageLimitHintModel(String SkuId) {
        int position = getAddOnTitleModelIndex(SkuId);
        removeModel(addOnLimitHintModels.get(position));
        // Stores null instead of removing the key, which is why unSettlementToNext skips null
        // entries.
        addOnLimitHintModels.put(position, null);
    }

    public void removeAllAddOnPackageLimitHintModel() {
        // Removes every tracked add-on hint from the adapter, then empties the map so later adds
        // start fresh.
        for (Map.Entry<Integer, SubUnitCountHintModel> hintModel : addOnLimitHintModels.entrySet()) {
            removeModel(hintModel.getValue());
        }
        addOnLimitHintModels.clear();
    }

    public void addAddOnSelectAllHintModel() {
        if (getModelPosition(addOnsTitleModel) != -1 && addOnSelectAllHintModel == null) {
            addOnSelectAllHintModel = new AddOnSelectAllHintModel();
            insertModelAfter(addOnSelectAllHintModel, addOnsTitleModel);
        }
    }

    public void removeAddOnSelectAllHintModel() {
        removeModel(addOnSelectAllHintModel);
        addOnSelectAllHintModel = null;
    }

    /**
     * Scans every add-on's normal_units for a matching sku_id and skips add-ons whose list is
     * null. The break leaves only the inner loop, so the highest matching index wins: a SKU found
     * in add-ons 0 and 2 returns 2.
     */
    public int getAddOnTitleModelIndex(String SkuId) {
        int position = Integer.MAX_VALUE;
        if (ticket == null || ticket.add_on_list == null) {
            return position;
        }
        for (int index = 0; index < ticket.add_on_list.size(); index++) {
            if (ticket.add_on_list.get(index).normal_units == null) {
                continue;
            }
            for (int j = 0; j < ticket.add_on_list.get(index).normal_units.size(); j++) {
                if (TextUtils.equals(ticket.add_on_list.get(index).normal_units.get(j).sku_id, SkuId)) {
                    position = index;
                    break;
                }
            }
        }
        return position;
    }

    //不足售卖条件提示model的end

    public interface AdapterListener {
        /**
         * updateBtnStates calls this with false before it rebinds all rows and with true
         * afterwards.
         */
        void canScrollPage(boolean can);

        void onClickRefundReason();

        void otherDescriptionTextChange(String description);

        void onUnitChangeClick(String skuId, int count, PriceListBean.Price price);

        /**
         * Its result is returned from the unit model's before-change hook, where true intercepts
         * the count change.
         */
        boolean beforeUnitCountChange(String skuId, int count, View v);

        /**
         * unSettlementToNext passes an adapter model position here.
         */
        void scrollTo(int itemY);
    }

    /**
     * 检查下，不能再减了model的处理，滚动到底，变红
     */
    public boolean unSettlementToNext(AdapterListener adapterListener) {
        // The main-unit hint takes priority: if it is in the adapter, only that hint is
        // highlighted and scrolled to.
        int position = getModelPosition(packageLimitHintModel);
        if (position != -1) {
            packageLimitHintModel.updateBackground();
            if (adapterListener != null) {
                adapterListener.scrollTo(position);
            }
            return true;
        } else {
            Map<Integer, SubUnitCountHintModel> result = addOnLimitHintModels;
            // Copying into a TreeMap walks the add-on hints in ascending add-on index. Every
            // non-null hint is highlighted, and the first one reached becomes the scroll target:
            // with hints at 2 and 0, both turn highlighted and the list scrolls to the one at 0.
            TreeMap<Integer, SubUnitCountHintModel> treeMap = new TreeMap<Integer, SubUnitCountHintModel>(result);
            if (treeMap.size() > 0) {
                SubUnitCountHintModel subUnitCountHintModel = null;
                for (Map.Entry<Integer, SubUnitCountHintModel> stringObjectEntry : treeMap.entrySet()) {
                    Map.Entry entry = (Map.Entry) stringObjectEntry;
                    SubUnitCountHintModel tempModel = (SubUnitCountHintModel) entry.getValue();
                    if (tempModel == null) {
                        continue;
                    }
                    tempModel.updateBackground();
                    if (subUnitCountHintModel == null) {
                        subUnitCountHintModel = tempModel;
                        int position1 = getModelPosition(subUnitCountHintModel);
                        // Scrolls only if that first hint is still in the adapter.
                        if (adapterListener != null && position1 != -1) {
                            adapterListener.scrollTo(position1);
                        }
                    }
                }
                // True only when at least one entry still holds a hint.
                return subUnitCountHintModel != null;
            }
        }
        // Reached when the package hint is absent and the add-on hint map is empty.
        return false;
    }

}
