package com.dravoro.account_external.eventbus;

/**
 * Event posted when an email, phone or social login has been linked to the account; subscribers
 * reload the account's login ways. It has no fields.
 */
public class LinkSuccessEvent {
    public LinkSuccessEvent() {
        super();
    }
}
