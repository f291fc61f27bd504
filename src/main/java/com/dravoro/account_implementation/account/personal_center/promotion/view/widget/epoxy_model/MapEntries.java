package com.dravoro.account_implementation.account.personal_center.promotion.view.widget.epoxy_model;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Builds a map from key/value entries, keeping the order they are given in; a later entry with
 * the same key replaces the earlier value.
 */
public final class MapEntries {

    private MapEntries() {
    }

    public static Map ofEntries(Map.Entry[] entries) {
        Map<Object, Object> map = new LinkedHashMap<>();
        if (entries != null) {
            for (Map.Entry entry : entries) {
                if (entry != null) {
                    map.put(entry.getKey(), entry.getValue());
                }
            }
        }
        return map;
    }
}
