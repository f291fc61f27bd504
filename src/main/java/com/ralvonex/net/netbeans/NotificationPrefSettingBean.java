package com.ralvonex.net.netbeans;

import com.dravoro.base_library.net.netbeans.DravoroBaseBean;

/**
 * Response of GET_NOTIFICATION_PREFERENCE_SETTING for the legacy HttpClient: one email/push/sms
 * channel set per category (promo, remind, ticket); a category absent from the payload stays null.
 */
public class NotificationPrefSettingBean extends DravoroBaseBean {

    private Result result;

    public Result getResult() {
        return result;
    }

    public static class Result {
        private Channels promo;
        private Channels remind;
        private Channels ticket;

        public Channels getPromo() {
            return promo;
        }

        public Channels getRemind() {
            return remind;
        }

        public Channels getTicket() {
            return ticket;
        }
    }

    /** The flags of one category; an unset flag reads as off. */
    public static class Channels {
        private boolean email;
        private boolean push;
        private boolean sms;

        public boolean isEmail() {
            return email;
        }

        public boolean isPush() {
            return push;
        }

        public boolean isSms() {
            return sms;
        }
    }
}
