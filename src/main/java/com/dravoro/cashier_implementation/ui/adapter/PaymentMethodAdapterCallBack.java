/*
 * Events that a payment-method list reports: choosing a method together with its tree node,
 * toggling card management, deleting by method key, and the TossLocal click.
 */
package com.dravoro.cashier_implementation.ui.adapter;

import com.dravoro.cashier_implementation.model.bean.CheckoutResultBean;
import com.dravoro.widget.treelist.Node;

public interface PaymentMethodAdapterCallBack {
    void changePaymentType(CheckoutResultBean.MethodsBean methodbean, Node node);

    void onManageCreditCardsClick(boolean isEditMode);
    void onPaymentMethodDeleteClick(String methodKey);
    void onTossLocalClick();
}
