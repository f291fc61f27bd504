package com.ralvonex.modules.events.seat;

import android.view.View;

import com.dravoro.tracker.external.KTracker;

/**
 * Tracking of the seat chooser page (Event_SeatSelect): each user action is sent as a custom
 * event of the page with the event's activity id, plus what the action carries (the hold time
 * left, the assign mode).
 */
public class EventSeatTracker {

    private static final String PAGE = "Event_SeatSelect";

    private final String activityId;

    public EventSeatTracker(String activityId) {
        this.activityId = activityId;
    }

    public void trackScreen() {
        KTracker.triggerCustomEvent(PAGE + ".Page_Show", "ActivityID", activityId);
    }

    public void trackCloseButton(View view, String remainingTime) {
        KTracker.triggerCustomEvent(PAGE + ".CloseBtn_Click", "ActivityID", activityId, "RemainingTime", remainingTime);
    }

    public void trackClickConfirm(View view, String remainingTime) {
        KTracker.triggerCustomEvent(PAGE + ".ConfirmBtn_Click", "ActivityID", activityId, "RemainingTime", remainingTime);
    }

    public void trackClickViewPrice(View view) {
        KTracker.triggerCustomEvent(PAGE + ".ViewPrice_Click", "ActivityID", activityId);
    }

    public void trackClickReassign(View view) {
        KTracker.triggerCustomEvent(PAGE + ".Reassign_Click", "ActivityID", activityId);
    }

    /**
     * autoAssignMode is the mode the page is in when the switch is tapped.
     */
    public void trackChangeMethod(boolean autoAssignMode, View view) {
        KTracker.triggerCustomEvent(PAGE + ".ChangeMethod_Click", "ActivityID", activityId,
                "From", autoAssignMode ? "Auto" : "Manual");
    }
}
