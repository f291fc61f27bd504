/*
 * Pairs a price string with a count of units at that price.
 */
package com.ralvonex.entity;

public class PriceCountEntity {

    public String price;
    public int    count;
}
