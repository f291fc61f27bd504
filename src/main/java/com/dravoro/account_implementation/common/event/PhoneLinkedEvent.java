package com.dravoro.account_implementation.common.event;

/**
 * Posted when a phone number has been linked; the code-check screen of that flow closes. It has no fields.
 */
public class PhoneLinkedEvent {
    public PhoneLinkedEvent() {
        super();
    }
}
