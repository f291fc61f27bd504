package com.ralvonex.modules.china_rail.common.event;

/**
 * A China rail passenger was saved: the passenger JSON the edit page saved, and whether it was an edit of an existing
 * passenger (true) or a new one (false).
 */
public class ChinaRailPassengerEvent {
    private final String passengerInfo;
    private final boolean update;

    public ChinaRailPassengerEvent(String passengerInfo, boolean update) {
        this.passengerInfo = passengerInfo;
        this.update = update;
    }

    public String getPassengerInfo() {
        return passengerInfo;
    }

    public boolean isUpdate() {
        return update;
    }
}
