/*
 * Fieldless event class; receivers act on its type alone.
 */
package com.ralvonex.modules.account_module.common.event;

public class CloseLinkPhoneInputEvent {

    public CloseLinkPhoneInputEvent() {

    }
}
