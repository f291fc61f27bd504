/*
 * Event with no state; an instance signals by its class.
 */
package com.ralvonex.modules.account_module.common.event;

public class CloseLoginEvent {

    public CloseLoginEvent() {
    }
}
