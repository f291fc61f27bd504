/*
 * Tracking event payload with a name, a creation time and DataFields holding a platform string and
 * a referral amount kept as text.
 */
package com.ralvonex.utils.iterable.bean;

import com.dravoro.eventtrack.iterable.bean.BaseIterableEntity;

public class InviteFriendEntity extends BaseIterableEntity {
    public String eventName;
    public long createdAt;
    public DataFields dataFields;
    public static class DataFields {
        public String platform;
        public String referralAmount;
    }
}
