/*
 * Pushes cashier screen events through GTMUtils.pushEvent, all under the "Cashier Screen"
 * category: pay SDK initialisation, a payment method being clicked and the pay-now button. The two
 * click events label the selected method with getPaymentNameIndex.
 */
package com.dravoro.cashier_implementation.common.biz;

import android.text.TextUtils;

import com.dravoro.cashier_implementation.model.bean.CheckoutResultBean;
import com.dravoro.eventtrack.ga.GTMUtils;
import com.dravoro.widget.treelist.Node;

import java.text.MessageFormat;
import java.util.List;

public class CashierGTMBiz {
    private static final String TAG = "CashierGTMBiz";

    public static void initPaySDK(String sdkName) {
        GTMUtils.pushEvent("Cashier Screen", "Cashier Page init pay sdk", sdkName);
    }

    public static void paymentMethodClicked(Node currentSelected, List<CheckoutResultBean.MethodsBean> paymentInfo) {
        String paymentlabel = getPaymentNameIndex(currentSelected, paymentInfo);
        GTMUtils.pushEvent("Cashier Screen", "Payment Method Clicked", paymentlabel);
    }

    public static void startPayNow(Node currentSelected, List<CheckoutResultBean.MethodsBean> paymentInfo) {
        String paymentlabel = getPaymentNameIndex(currentSelected, paymentInfo);
        GTMUtils.pushEvent("Cashier Screen", "Cashier Page Pay Now Button Clicked", paymentlabel);
    }

    /**
     * Label is "name,position" with position counted from 1 among top-level methods, the last
     * match winning; a sub-option not found at top level gives "name,0". A null node, or a node
     * whose bean is not a MethodsBean, yields an empty string.
     */
    public static String getPaymentNameIndex(Node checkdNode, List<CheckoutResultBean.MethodsBean> paymentInfo){
        if (checkdNode == null){
            return "";
        }


        CheckoutResultBean.MethodsBean chceckData = null;
        Object checkedObject = checkdNode.bean;
        if (checkedObject instanceof CheckoutResultBean.MethodsBean){
            chceckData = (CheckoutResultBean.MethodsBean) checkedObject;
        }
        if (chceckData == null) {
            return "";
        }

        int position = -1;
        for (int i = 0; i < paymentInfo.size(); i++){
            CheckoutResultBean.MethodsBean mummyDatum = paymentInfo.get(i);
            if (TextUtils.equals(mummyDatum.method_key, chceckData.method_key)){
                position = i;
            }
        }
        return MessageFormat.format("{0},{1}", chceckData.name, position + 1);
    }


}
