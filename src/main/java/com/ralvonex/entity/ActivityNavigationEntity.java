/*
 * Holds one navigation entry's label text, label resource id, position and selection flag.
 */
package com.ralvonex.entity;

public class ActivityNavigationEntity {
    public String  lable;
    public int     lableResId;
    public int     position;
    public boolean selected;

}
