/*
 * Holds one selectable day's date text, month, day, week value and selected state.
 */
package com.ralvonex.modules.china_rail.product.model;

public class SelectDayBean {
    public String dateStr;
    public int month;
    public int day;
    public int week;
    public boolean selected;
}
