package com.dravoro.account_implementation.common.event;

/**
 * Posted when the password reset is done; the forgot-password entry screen closes. It has no fields.
 */
public class ClosePageEvent {
    public ClosePageEvent() {
        super();
    }
}
