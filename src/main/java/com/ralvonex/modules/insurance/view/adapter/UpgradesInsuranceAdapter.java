/*
 * Lays out the upgrade-selection list as one header row, one checkable row per cart item and a
 * closing save row, and reads the user's choices back from those rows. Selected guids come only
 * from rows that are bound and checked, and the agreement state comes from the save row.
 * updateSaveButton must run after each check change, for example from the callbacks, to keep the
 * button in step. All rows share the callbacks given at construction.
 */
package com.ralvonex.modules.insurance.view.adapter;

import android.text.TextUtils;

import com.airbnb.epoxy.EpoxyAdapter;
import com.airbnb.epoxy.EpoxyModel;
import com.ralvonex.modules.insurance.view.widget.UpgradesActivityModel;
import com.ralvonex.modules.insurance.view.widget.UpgradesInfoSaveModel;
import com.ralvonex.modules.insurance.view.widget.UpgradesMeanModel;
import com.ralvonex.net.paybean.PayShoppingcartItems;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class UpgradesInsuranceAdapter extends EpoxyAdapter {
    private onUpgradesInsuranceCallbacks mCallbacks;
    private UpgradesInfoSaveModel mSaveButtonModel;

    public UpgradesInsuranceAdapter(onUpgradesInsuranceCallbacks callbacks) {
        mCallbacks = callbacks;
    }

    public interface onUpgradesInsuranceCallbacks {
        /**
         * 每项是否被check改变
         * @param ischeck
         */
        void onItemCheckedChangedListener(boolean ischeck);

        /**
         * 点击了保存按钮
         */
        void onSaveClickListener();

        /**
         * 点击了 mean 栏目
         */
        void onMeanSectionClick();

        /**
         * 保单同意选中状态改变
         */
        void onAgreeCheckedChangeListener();
    }


    /**
     * 绑定数据
     *
     * @param insurances
     * @param selectedInsuranceGuid
     */
    public void bindData(List<PayShoppingcartItems> insurances, ArrayList<String> selectedInsuranceGuid) {
        // Models are appended without clearing first, so a second call duplicates the rows and
        // replaces mSaveButtonModel with the newest save row. insurances must be non-null for the
        // loop.
        addModel(new UpgradesMeanModel(mCallbacks));
        for (PayShoppingcartItems activityCart: insurances) {
            addModel(new UpgradesActivityModel(activityCart, selectedInsuranceGuid, mCallbacks));
        }
        // The agree box starts checked when any guid was preselected. A list of two guids gives
        // true; null or empty gives false.
        boolean haveSeleted = selectedInsuranceGuid != null && !selectedInsuranceGuid.isEmpty();
        mSaveButtonModel = new UpgradesInfoSaveModel(haveSeleted, mCallbacks);
        addModel(mSaveButtonModel);
    }

    /**
     * 获取被选中的项
     */
    public Set<String> getSelectedActivityModel() {
        // The Set drops duplicate guids. Unchecked or unbound rows report an empty string and are
        // skipped.
        Set<String> selectedInsuranceGuid = new HashSet<>();
        for (EpoxyModel<?> model : models) {
            if (model instanceof UpgradesActivityModel) {
                String guid = ((UpgradesActivityModel)model).getShoppingcartGuid();
                if(TextUtils.isEmpty(guid)) {
                    continue;
                }
                selectedInsuranceGuid.add(guid);
            }
        }
        return selectedInsuranceGuid;
    }

    /**
     * 获取保单同意按钮选中与否
     */
    public boolean getSaveCheckStatus() {
        // Reads as false before bindData and while the save row is unbound.
        if(mSaveButtonModel != null) {
            return mSaveButtonModel.getCheckStatus();
        }
        return false;
    }

    /**
     * Enables the save button only when at least one row is checked and the terms are agreed.
     */
    public void updateSaveButton() {
        // For example, two rows checked with the terms unchecked gives false.
        setSaveButtonStatus(!getSelectedActivityModel().isEmpty() && getSaveCheckStatus());
    }

    /**
     * 设置保存按钮是否可点击
     * @param enabled
     */
    public void setSaveButtonStatus(boolean enabled) {
        // Does nothing until bindData has created the save row.
        if(mSaveButtonModel != null) {
            mSaveButtonModel.setSaveButtonStatus(enabled);
        }
    }
}
