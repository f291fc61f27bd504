/*
 * Plain holder of an activity's name and id, a cart entry id and a price.
 */
package com.ralvonex.bean;

public class RemoveCartBean {
    public String activityName;
    public String activityId;
    public String shoppingCartId;
    public double price;
}
