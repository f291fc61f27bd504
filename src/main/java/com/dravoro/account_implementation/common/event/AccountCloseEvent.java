package com.dravoro.account_implementation.common.event;

/**
 * Posted when the sign-up flow has ended elsewhere; its remaining screens close. It has no fields.
 */
public class AccountCloseEvent {
    public AccountCloseEvent() {
        super();
    }
}
