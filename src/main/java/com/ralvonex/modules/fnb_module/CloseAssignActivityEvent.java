/*
 * Event object carrying one int, a fragment hash code, set at construction.
 */
package com.ralvonex.modules.fnb_module;

public class CloseAssignActivityEvent {

    public int fragmentHashCode;

    public CloseAssignActivityEvent(int fragmentHashCode) {
        this.fragmentHashCode = fragmentHashCode;
    }
}
