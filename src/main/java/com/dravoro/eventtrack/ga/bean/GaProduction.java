/*
 * Fluent builder for one ecommerce product. Each setter stores a field and returns this so calls
 * can be chained, and getProduction turns the stored values into a Google Analytics Product.
 * Custom dimensions and metrics are held in index-keyed maps until that conversion.
 */
package com.dravoro.eventtrack.ga.bean;

import com.google.android.gms.analytics.ecommerce.Product;

import java.util.HashMap;
import java.util.Map;

public class GaProduction {

    private String brand;
    private String category;
    /**
     * Stored as an int and read back only through getCouponCode. getProduction copies neither this
     * field nor position or variant.
     */
    private int couponCode;
    private String id;
    private String name;
    private int position;
    private double price;
    private int quantity;
    private String variant;

    /**
     * Keyed by dimension index. A second value for the same index replaces the first, so each
     * index yields one dimension on the Product.
     */
    private Map<Integer, String> mCustomDimensionMap = new HashMap<>();
    private Map<Integer, Integer> mCustomMetric = new HashMap<>();

    public String getBrand() {
        return brand;
    }

    public String getCategory() {
        return category;
    }

    public int getCouponCode() {
        return couponCode;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getPosition() {
        return position;
    }

    public double getPrice() {
        return price;
    }

    public int getQuantity() {
        return quantity;
    }

    public String getVariant() {
        return variant;
    }

    public GaProduction setBrand(String brand) {
        this.brand = brand;
        return this;
    }

    public GaProduction setCategory(String category) {
        this.category = category;
        return this;
    }

    public GaProduction setCouponCode(int couponCode) {
        this.couponCode = couponCode;
        return this;
    }

    /**
     * Private, so dimensions can only be added from inside this class; like the public setters it
     * returns this.
     */
    private GaProduction setCustomDimension(int index, String value) {
        mCustomDimensionMap.put(index, value);
        return this;
    }

    /**
     * Follows the same overwrite rule as dimensions: setCustomMetric(3, 2) followed by
     * setCustomMetric(3, 5) leaves 5 at index 3.
     */
    public GaProduction setCustomMetric(int index, int value) {
        mCustomMetric.put(index, value);
        return this;
    }

    public GaProduction setId(String id) {
        this.id = id;
        return this;
    }

    public GaProduction setName(String name) {
        this.name = name;
        return this;
    }

    public GaProduction setPosition(int position) {
        this.position = position;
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

    public GaProduction setVariant(String variant) {
        this.variant = variant;
        return this;
    }

    /**
     * The Google Analytics product these fields describe, with every stored dimension and metric.
     */
    public Product getProduction() {
        // Builds a fresh Product on each call, so setter calls made afterwards do not reach a
        // Product already returned.
        Product product = new Product()
                .setId(id)
                .setName(name)
                .setCategory(category)
                .setBrand(brand)
                .setPrice(price)
                .setQuantity(quantity);
        // HashMap iteration order is unspecified, so dimensions and metrics are applied in no
        // fixed order. Each key is distinct, so the order does not change the resulting Product.
        for (Map.Entry<Integer, String> entry : mCustomDimensionMap.entrySet()) {
            product.setCustomDimension(entry.getKey(), entry.getValue());
        }
        for (Map.Entry<Integer, Integer> entry : mCustomMetric.entrySet()) {
            product.setCustomMetric(entry.getKey(), entry.getValue());
        }
        return product;
    }
}
