package com.dravoro.account_external.eventbus;

/**
 * Event posted when the user has logged in (or registered and so logged in); subscribers refresh
 * what depends on the login state. The account module posts a subclass that carries the result.
 */
public class LoginEvent {
    public LoginEvent() {
        super();
    }
}
