/*
 * Serializable share data: title, code, body, a referral URL and image, a share type string, and
 * ShareInfo with one string for each share channel. The two static strings give the
 * "special_event" and "invite" source labels.
 */
package com.dravoro.baselibrary.entity;

import java.io.Serializable;

public class ShareEntity implements Serializable {

    public static final String from_special_event = "special_event";
    public static final String from_invite = "invite";
    public ShareInfo shareInfo;
    public String title;
    public String code;
    public String body;
    public String referUrl;
    public String referImage;


    public String SHARE_TYPE;

    /**
     * Because ShareInfo is an inner class, it holds a hidden reference to its ShareEntity.
     * Serializing a ShareInfo therefore also writes out that outer entity.
     */
    public class ShareInfo implements Serializable {
        public String line;
        public String messenger;
        public String facebook;
        public String email;
        public String wechat;
        public String wechat_circle;
        public String weibo;
        public String whatsapp;
        public String sms;
        public String other;
        public String kakaotalk;
        public String twitter;

    }
}
