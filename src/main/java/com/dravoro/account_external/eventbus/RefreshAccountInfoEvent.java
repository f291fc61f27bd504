/*
 * Holds no fields; posting an instance is the whole signal it carries.
 */
package com.dravoro.account_external.eventbus;

public class RefreshAccountInfoEvent {
    public RefreshAccountInfoEvent() {
        super();
    }
}
