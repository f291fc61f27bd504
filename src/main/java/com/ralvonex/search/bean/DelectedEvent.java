/*
 * Removal event: one chip in filterTabBean, or every chip when delectAll is true.
 */
package com.ralvonex.search.bean;

public class DelectedEvent {

    public FilterTabBiz filterTabBean;
    public boolean delectAll = false;
}
