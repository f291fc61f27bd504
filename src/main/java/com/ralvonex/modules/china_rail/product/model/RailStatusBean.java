/*
 * Pairs a date string with a flag saying whether that date is sold out.
 */
package com.ralvonex.modules.china_rail.product.model;

public class RailStatusBean {
    public String date;
    public boolean sold_out;
}
