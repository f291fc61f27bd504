package com.ralvonex.modules.snatch.date;

/**
 * The flash-sale event the user is queueing for in this process: set when the queue page opens, read by the
 * seat page (opened from the activity page, without the event id) to drop the event's entry data on give-up.
 */
public class EventDataManager {

    private static final EventDataManager INSTANCE = new EventDataManager();

    private String mCurEventId;

    private EventDataManager() {
    }

    public static EventDataManager getInstance() {
        return INSTANCE;
    }

    public void setCurEventId(String eventId) {
        mCurEventId = eventId;
    }

    public String getCurEventId() {
        return mCurEventId;
    }
}
