package com.dravoro.tracker.external.type

import com.dravoro.tracker.external.KTracker

/**
 * Object types for page params ([KTracker.ObjectType] by name).
 */
enum class ParamType(val objectType: KTracker.ObjectType) {
    ACTIVITY(KTracker.ObjectType.ACTIVITY),
    COUNTRY(KTracker.ObjectType.COUNTRY),
    CITY(KTracker.ObjectType.CITY),
    CATEGORY(KTracker.ObjectType.CATEGORY),
    CATEGORY_TREE(KTracker.ObjectType.CATEGORY_TREE),
    PACKAGE_DETAIL(KTracker.ObjectType.PACKAGE_DETAIL),
    SHOPPING_CART(KTracker.ObjectType.SHOPPING_CART),
    ORDER(KTracker.ObjectType.ORDER),
    PAYMENT_CHANNEL(KTracker.ObjectType.PAYMENT_CHANNEL),
    THEME(KTracker.ObjectType.THEME),
    POI(KTracker.ObjectType.POI),
    BOOKING(KTracker.ObjectType.BOOKING),
    CUSTOM_KEY(KTracker.ObjectType.CUSTOM_KEY);

    fun toObjectId(id: Any?) = objectType.toObjectId(id)
}
