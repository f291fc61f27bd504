/*
 * Carries no data; its type alone serves as the message to subscribers.
 */
package com.dravoro.account_external.eventbus;

public class LoginSuccessEvent {

    public LoginSuccessEvent() {
        super();
    }
}
