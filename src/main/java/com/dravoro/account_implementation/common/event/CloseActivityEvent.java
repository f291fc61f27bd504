package com.dravoro.account_implementation.common.event;

/**
 * Posted when registration has finished; the screens of the register flow close. It has no fields.
 */
public class CloseActivityEvent {
    public CloseActivityEvent() {
        super();
    }
}
