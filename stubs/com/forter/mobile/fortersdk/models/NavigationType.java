// Stand-in for the Forter SDK (com.forter.mobile.fortersdk, not on Maven Central): kinds of screen
// reported for fraud scoring.
package com.forter.mobile.fortersdk.models;

public enum NavigationType {
    APP,
    PRODUCT,
    SEARCH,
    CHECKOUT,
    ACCOUNT,
    HELP,
    CART
}
