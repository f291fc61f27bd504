/*
 * Builds an Epoxy list for the payment screen with one row per cart item whose insurance is
 * upgraded, removes rows by shopping cart id, and pushes the wait-payment flag into each row.
 * Every row gets the callbacks held when it was built, so a delete tap in any row reaches that
 * listener. setCallbacks only affects rows built after it is called.
 */
package com.ralvonex.modules.insurance.view.adapter;

import android.text.TextUtils;

import com.airbnb.epoxy.EpoxyAdapter;
import com.airbnb.epoxy.EpoxyModel;
import com.ralvonex.modules.insurance.view.widget.PayInsuranceActivityModel;
import com.ralvonex.net.paybean.PayShoppingcartItems;

import java.util.ArrayList;
import java.util.List;

public class PayInsuranceAdapter extends EpoxyAdapter {
    private onPayInsuranceCallbacks mCallbacks;

    public PayInsuranceAdapter(onPayInsuranceCallbacks callbacks) {
        mCallbacks = callbacks;
    }

    public void setCallbacks(onPayInsuranceCallbacks callbacks) {
        mCallbacks = callbacks;
    }
    public interface onPayInsuranceCallbacks{
        /**
         * 删除保险
         * @param cart
         */
        void deleteInsurance(PayShoppingcartItems cart);
    }

    /**
     * Returns the number of rows shown. A null or empty list returns 0 and leaves earlier rows in
     * place; otherwise old rows are cleared first. Items with no insurance_info, or not upgraded,
     * are skipped, so three items with one upgraded give 1.
     */
    public int bindData(List<PayShoppingcartItems> insurances, boolean isWaitPayment) {
        if (insurances == null || insurances.isEmpty()) {
            return 0;
        }
        removeAllModels();
        for (PayShoppingcartItems cart : insurances) {
            if (cart.insurance_info != null && cart.insurance_info.upgraded) {
                addModel(new PayInsuranceActivityModel(mCallbacks,cart,isWaitPayment));
            }
        }
        return models.size();
    }

    public void removeModel(String shoppingcartId) {
        if (TextUtils.isEmpty(shoppingcartId)) {
            return;
        }
        List<EpoxyModel<?>> waitingForRemoved = new ArrayList<>();
        for (EpoxyModel<?> model : models) {
            if (model instanceof PayInsuranceActivityModel) {
                if(TextUtils.equals(((PayInsuranceActivityModel)model).getShoppingcartId(),shoppingcartId)) {
                    waitingForRemoved.add(model);
                }
            }
        }
        // 先收集，再逐个移除，避免遍历 models 时修改它
        for(EpoxyModel<?> model : waitingForRemoved) {
            // Every row whose id matches is hidden, removed and notified, so rows that share an id
            // all go.
            hideModel(model);
            removeModel(model);
            notifyModelChanged(model);
        }
    }

    /**
     * Updates existing rows in place. A row only toggles its delete icon once it has been bound.
     */
    public void setWaitPaymentStatus(boolean isWaitPayment) {
        for (EpoxyModel<?> model : models) {
            if (model instanceof PayInsuranceActivityModel) {
                ((PayInsuranceActivityModel) model).setWaitPaymentStatus(isWaitPayment);
            }
        }
    }
}
