// Stand-in for Google Analytics (Universal Analytics, com.google.android.gms.analytics;
// play-services-analytics-impl is not served by Maven Central): an internal promotion shown or clicked.
package com.google.android.gms.analytics.ecommerce;

import java.util.HashMap;
import java.util.Map;

public class Promotion {

    public static final String ACTION_CLICK = "click";
    public static final String ACTION_VIEW = "view";

    final Map<String, String> params = new HashMap<>();

    public Promotion setId(String id) {
        params.put("id", id);
        return this;
    }

    public Promotion setName(String name) {
        params.put("nm", name);
        return this;
    }

    /** The parameters under a prefix such as "&promo1". */
    public Map<String, String> build(String prefix) {
        Map<String, String> out = new HashMap<>();
        for (Map.Entry<String, String> e : params.entrySet()) {
            out.put(prefix + e.getKey(), e.getValue());
        }
        return out;
    }
}
