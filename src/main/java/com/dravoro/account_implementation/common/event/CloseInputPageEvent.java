package com.dravoro.account_implementation.common.event;

/**
 * Posted when the link email has been sent; the email-input screen closes. It has no fields.
 */
public class CloseInputPageEvent {
    public CloseInputPageEvent() {
        super();
    }
}
