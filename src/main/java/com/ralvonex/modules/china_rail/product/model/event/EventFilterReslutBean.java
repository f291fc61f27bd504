/*
 * Empty marker event posted when the filter page's result button is pressed.
 */
package com.ralvonex.modules.china_rail.product.model.event;

public class EventFilterReslutBean {
    boolean filterHasData;
}
