/*
 * Has no fields, so only its class tells a receiver what happened.
 */
package com.dravoro.account_external.eventbus;

public class RefreshAccountLoginWaysEvent {
    public RefreshAccountLoginWaysEvent() {
        super();
    }
}
