/*
 * Wraps six key/value pairs as map entries and passes them to MapEntries.ofEntries, returning
 * whatever map that call builds; the class is abstract and has only static members.
 */
package com.dravoro.account_implementation.account.personal_center.promotion.view.widget.epoxy_model;

import java.util.AbstractMap;
import java.util.Map;

public abstract class MapUtils2 {
    // Builds a map from six key/value pairs.
    public static Map mapOf(Object k1,Object v1,
                            Object k2,Object v2,
                            Object k3,Object v3,
                            Object k4,Object v4,
                            Object k5,Object v5,
                            Object k6,Object v6){
        // Entries go into a raw Map.Entry array in argument order, so any handling of duplicate
        // keys is left to MapEntries.ofEntries.
        return MapEntries.ofEntries(new Map.Entry[]{new AbstractMap.SimpleEntry<Object,Object>(k1,v1),
                new AbstractMap.SimpleEntry<Object,Object>(k2,v2),
                new AbstractMap.SimpleEntry<Object,Object>(k3,v3),
                new AbstractMap.SimpleEntry<Object,Object>(k4,v4),
                new AbstractMap.SimpleEntry<Object,Object>(k5,v5),
                new AbstractMap.SimpleEntry<Object,Object>(k6,v6)});
    }

}
