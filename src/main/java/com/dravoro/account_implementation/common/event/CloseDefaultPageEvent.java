package com.dravoro.account_implementation.common.event;

/**
 * Posted when the link email has been sent; the default send screen closes. It has no fields.
 */
public class CloseDefaultPageEvent {
    public CloseDefaultPageEvent() {
        super();
    }
}
