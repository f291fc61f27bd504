/*
 * Plain holder of package name, title, double price, date and number.
 */
package com.ralvonex.bean;

public class NormalInfoBean {
    public String packagename;
    public String title;
    public double price;
    public String date;
    public String number;

}
