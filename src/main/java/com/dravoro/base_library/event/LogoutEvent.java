/*
 * Declares a field-less class whose only member is a public no-argument constructor.
 */
package com.dravoro.base_library.event;

public class LogoutEvent {
    public LogoutEvent() {
    }
}
