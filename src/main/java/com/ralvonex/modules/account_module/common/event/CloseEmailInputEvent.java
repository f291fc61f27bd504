/*
 * Event type with no fields; only its class carries meaning.
 */
package com.ralvonex.modules.account_module.common.event;

public class CloseEmailInputEvent {

    public CloseEmailInputEvent() {

    }
}
