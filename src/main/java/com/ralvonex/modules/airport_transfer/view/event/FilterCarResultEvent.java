package com.ralvonex.modules.airport_transfer.view.event;

/** Reply of the result screen to a FilterCarEvent: whether the filtered search found cars. */
public class FilterCarResultEvent {
    private final boolean haveResult;

    public FilterCarResultEvent(boolean haveResult) {
        this.haveResult = haveResult;
    }

    public boolean isHaveResult() {
        return haveResult;
    }
}
