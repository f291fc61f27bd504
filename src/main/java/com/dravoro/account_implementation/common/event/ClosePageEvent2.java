package com.dravoro.account_implementation.common.event;

/**
 * Posted when the new password is set; the order-verify step of the forgot-password flow closes. It has no fields.
 */
public class ClosePageEvent2 {
    public ClosePageEvent2() {
        super();
    }
}
