/*
 * Plain data for one step: index, text fields and an isLast flag.
 */
package com.ralvonex.bean;

public class ProcessBean {
    public int index;
    public String title;
    public String desc;
    public String content;
    public boolean isLast;
}
