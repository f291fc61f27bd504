package com.dravoro.account_implementation.common.event;

/**
 * Posted when a social login has been linked; the phone-input screen of that flow closes. It has no fields.
 */
public class SocialLinkedEvent {
    public SocialLinkedEvent() {
        super();
    }
}
