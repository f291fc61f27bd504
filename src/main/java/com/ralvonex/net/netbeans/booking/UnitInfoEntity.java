/*
 * Pricing rules for a package: per-unit price type, pax limits, prices, credits and stock, plus
 * whole-package pax and trip limits in PackagePax.
 */
package com.ralvonex.net.netbeans.booking;

import androidx.annotation.NonNull;

import java.io.Serializable;
import java.util.List;

public class UnitInfoEntity implements Serializable {
    public List<Unit> units;
    public PackagePax package_pax;

    public static class Unit implements Serializable, Comparable<Unit> {
        public String price_name;
        public int price_max_pax;
        public int price_min_pax;
        public int price_type;
        public String market_price;
        public long sku_id;
        public double credits ;
        /**
         * Set to 9999 at construction; a parsed value overrides it.
         */
        public int stock = 9999;
        public boolean required;
        public String price_id;
        public String selling_price;

        @Override
        public int compareTo(@NonNull Unit unit) {
            if (price_type == 7) {
                return unit.price_type == 7 ? 0 : 1;
            } else {
                return unit.price_type == 7 ? -1 : 0;
            }
        }
    }

    public static class PackagePax implements Serializable {

        public int package_min_pax;
        public int package_max_pax;
        public int package_min_trip;
        public int package_max_trip;

    }
}
