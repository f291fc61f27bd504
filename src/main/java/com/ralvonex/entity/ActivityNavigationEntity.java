package com.ralvonex.entity;

/**
 * One navigation entry: its label, its index and whether it is the current selection.
 */
public class ActivityNavigationEntity {
    public String  lable;
    public int     position;
    public boolean selected;

}
