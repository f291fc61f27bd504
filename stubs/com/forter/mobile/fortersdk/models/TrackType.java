// Stand-in for the Forter SDK (com.forter.mobile.fortersdk, not on Maven Central): kinds of user
// action reported for fraud scoring.
package com.forter.mobile.fortersdk.models;

public enum TrackType {
    APP_ACTIVE,
    APP_PAUSE,
    ACCOUNT_LOGIN,
    ACCOUNT_LOGOUT,
    ADD_TO_CART,
    REMOVE_FROM_CART,
    SEARCH_QUERY,
    PAYMENT_INFO,
    SHARE
}
