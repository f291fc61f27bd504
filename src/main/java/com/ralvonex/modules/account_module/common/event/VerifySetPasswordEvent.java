/*
 * Event carrying an int outcome. The source-only EventType annotation marks it for lint as 0 for
 * success or 1 for failure, but the constructor itself takes any int.
 */
package com.ralvonex.modules.account_module.common.event;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class VerifySetPasswordEvent {

    @Retention(RetentionPolicy.SOURCE)
    @IntDef({EventType.SUCESS, EventType.FAILED})
    public @interface EventType{
        int SUCESS = 0;//成功
        int FAILED = 1;//失败
    }

    private int mEventType;

    public VerifySetPasswordEvent(int eventType) {
        this.mEventType = eventType;
    }

    @EventType
    public int getEventType() {
        return mEventType;
    }
}
