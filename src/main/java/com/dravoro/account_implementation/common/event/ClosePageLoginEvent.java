package com.dravoro.account_implementation.common.event;

/**
 * Posted when a login flow has finished; the login screens still open close. It has no fields.
 */
public class ClosePageLoginEvent {
    public ClosePageLoginEvent() {
        super();
    }
}
