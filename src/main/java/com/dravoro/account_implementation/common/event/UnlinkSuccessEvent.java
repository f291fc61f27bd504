package com.dravoro.account_implementation.common.event;

/**
 * Posted when a login way was unlinked from the account. It has no fields.
 */
public class UnlinkSuccessEvent {
    public UnlinkSuccessEvent() {
        super();
    }
}
