/*
 * Gathers product attributes through chained setters and turns them into either a Google Analytics
 * ecommerce Product or a Firebase Analytics item Bundle. Both converters follow the same rules:
 * empty strings, a price of zero or less and a quantity of zero are left out, and every stored
 * custom dimension and metric is copied. Each call builds a fresh Product or Bundle from the
 * current fields, so one instance can be changed and converted again.
 */
package com.ralvonex.bean;

import android.os.Bundle;
import android.text.TextUtils;

import com.google.android.gms.analytics.ecommerce.Product;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class GaProduction {

    private String id;
    private String name;
    private String category;
    private String brand;
    private String variant;
    private double price;
    private int quantity;
    private int couponCode;
    private int position;
    /**
     * Custom dimensions keyed by index. Because this is a HashMap, putting a second value under
     * the same index replaces the first, and the order in which the converters copy the entries is
     * not defined.
     */
    private Map<Integer, String> mCustomDimensionMap = new HashMap<>();
    /**
     * Custom metrics keyed by index, holding integer values; a repeated index keeps only the last
     * value.
     */
    private Map<Integer, Integer> mCustomMetric = new HashMap<>();

    /**
     * Each setter returns this so a product can be built in one expression, e.g. new
     * GaProduction().setId(id).setName(name).setPrice(9.9).getBundle().
     */
    public GaProduction setId(String id) {
        this.id = id;

        return this;
    }

    public GaProduction setName(String name) {
        this.name = name;

        return this;
    }

    public GaProduction setCategory(String category) {
        this.category = category;

        return this;
    }

    public GaProduction setBrand(String brand) {
        this.brand = brand;

        return this;
    }

    public GaProduction setVariant(String variant) {
        this.variant = variant;

        return this;
    }

    public GaProduction setPrice(double price) {
        this.price = price;

        return this;
    }

    public GaProduction setQuantity(int quantity) {
        this.quantity = quantity;

        return this;
    }

    public GaProduction setCouponCode(int couponCode) {
        this.couponCode = couponCode;

        return this;
    }

    public GaProduction setPosition(int position) {
        this.position = position;

        return this;
    }

    private GaProduction setCustomDimension(int custom_dimension_index, String custom_dimension_value) {
        mCustomDimensionMap.put(custom_dimension_index, custom_dimension_value);

        return this;
    }

    /**
     * Stores an integer under the given index. Calling it again with the same index replaces the
     * earlier value instead of adding a second entry.
     */
    public GaProduction setCustomMetric(int custom_dimension_index, int custom_dimension_value) {
        mCustomMetric.put(custom_dimension_index, custom_dimension_value);

        return this;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCategory() {
        return category;
    }

    public String getBrand() {
        return brand;
    }

    public String getVariant() {
        return variant;
    }

    public double getPrice() {
        return price;
    }

    public int getQuantity() {
        return quantity;
    }

    public int getCouponCode() {
        return couponCode;
    }

    public int getPosition() {
        return position;
    }

    /**
     * Builds a new Product and sets only the values that are present: non-empty id, name, category
     * and brand, a price above 0 and a nonzero quantity. For example, price 0 and quantity 0 leave
     * both unset on the Product.
     */
    public Product getProduction() {
        Product product = new Product();
        if (!TextUtils.isEmpty(id)) {
            product.setId(id);
        }

        if (!TextUtils.isEmpty(name)) {
            product.setName(name);
        }

        // A price of 0 or below is left out, so a free item sends no price at all rather than a
        // zero.
        if (price > 0) {
            product.setPrice(price);
        }

        if (!TextUtils.isEmpty(category)) {
            product.setCategory(category);
        }

        if (!TextUtils.isEmpty(brand)) {
            product.setBrand(brand);
        }

        // Only zero is skipped, so a negative quantity is still passed on.
        if (quantity != 0) {
            product.setQuantity(quantity);
        }

        // The entries come back through raw Map.Entry, so they are cast; the keys were stored as
        // Integer and values as String, which makes the casts hold.
        Iterator dimensionIterator = mCustomDimensionMap.entrySet().iterator();
        Map.Entry dimensionEntry;
        while (dimensionIterator.hasNext()) {
            dimensionEntry = (Map.Entry) dimensionIterator.next();
            product.setCustomDimension((int) dimensionEntry.getKey(), (String) dimensionEntry.getValue());
        }


        Iterator metricIterator = mCustomMetric.entrySet().iterator();
        Map.Entry metricEntry;
        while (metricIterator.hasNext()) {
            metricEntry = (Map.Entry) metricIterator.next();
            product.setCustomMetric((int) metricEntry.getKey(), (int) metricEntry.getValue());
        }

        return product;
    }

    /**
     * Applies the same filtering as getProduction but writes Firebase item parameter keys into a
     * Bundle.
     */
    public Bundle getBundle() {
        Bundle bundle = new Bundle();
        if (!TextUtils.isEmpty(id)) {
            bundle.putString(FirebaseAnalytics.Param.ITEM_ID, id);
        }

        if (!TextUtils.isEmpty(name)) {
            bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, name);
        }

        if (price > 0) {
            bundle.putDouble(FirebaseAnalytics.Param.PRICE, price);
        }

        if (!TextUtils.isEmpty(category)) {
            bundle.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, category);
        }

        if (!TextUtils.isEmpty(brand)) {
            bundle.putString(FirebaseAnalytics.Param.ITEM_BRAND, brand);
        }

        if (quantity != 0) {
            bundle.putInt(FirebaseAnalytics.Param.QUANTITY, quantity);
        }


        Iterator dimensionIterator = mCustomDimensionMap.entrySet().iterator();
        Map.Entry dimensionEntry;
        while (dimensionIterator.hasNext()) {
            dimensionEntry = (Map.Entry) dimensionIterator.next();
            // Each dimension key is "dimension" followed by its index, e.g. index 3 becomes
            // "dimension3"; metrics below use "metric" followed by the index in the same way.
            bundle.putString("dimension" + dimensionEntry.getKey(), (String) dimensionEntry.getValue());
        }


        Iterator metricIterator = mCustomMetric.entrySet().iterator();
        Map.Entry metricEntry;
        while (metricIterator.hasNext()) {
            metricEntry = (Map.Entry) metricIterator.next();
            // Metric values were stored from int arguments, so none is null and the unboxing cast
            // cannot throw.
            bundle.putInt("metric" + metricEntry.getKey(), (int) metricEntry.getValue());
        }

        return bundle;
    }
}
