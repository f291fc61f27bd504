/*
 * Holds the action string for a shopping cart refresh.
 */
package com.dravoro.base.business.order.constant;

public class OrderConstants {
    public static final String ACTION_SHOPPING_CART_REFRESH = "action_shopping_cart_refresh";
}
