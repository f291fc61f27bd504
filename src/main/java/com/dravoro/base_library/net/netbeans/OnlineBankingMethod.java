/*
 * Model of online banking support: support and refundable flags plus a list of methods, where each
 * method holds details and each detail holds selectable items with id, name and icon.
 */
package com.dravoro.base_library.net.netbeans;

import java.util.List;

public class OnlineBankingMethod {

    public boolean is_support;
    public boolean refundable;
    public List<PaymentMethod> method_list;

    /**
     * Nested classes are static, so each can be created without an OnlineBankingMethod instance,
     * and CreditCartBean refers to PaymentMethodDetailItem directly.
     */
    public static class PaymentMethod {
        public String name;
        public String type;
        public List<PaymentMethodDetail> details;
        public boolean is_warn;
    }

    public static class PaymentMethodDetail {
        public String type;
        public String key;
        public List<PaymentMethodDetailItem> items;
    }

    public static class PaymentMethodDetailItem {
        public String id;
        public String name;
        public String icon;
    }
}
