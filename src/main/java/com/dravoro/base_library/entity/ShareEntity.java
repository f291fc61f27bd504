/*
 * Holds what one share needs: an image, title, body, code, link, bounds, per-platform texts in
 * ShareInfo, and mini-program fields. The content fields start as empty strings, while wx_app_id,
 * share_path, wx_min_image_url and program_type start as null.
 */
package com.dravoro.base_library.entity;

import java.io.Serializable;

public class ShareEntity implements Serializable{

    public static final String FROM_INVITE = "invite";
    public static final String FROM_THEME_PARK = "theme_park";
    public static final String FROM_SPECIAL_EVENT = "special_event";



    public String referImage = "";
    public String title = "";
    public String body = "";
    public String code = "";
    public String referUrl = "";
    public String referBounds = "";
    public ShareInfo shareInfo = new ShareInfo();
    public String wx_app_id;
    public String share_path;
    public String wx_min_image_url;
    /**
     * Defaults to FROM_SPECIAL_EVENT; FROM_INVITE and FROM_THEME_PARK are the other values
     * declared above.
     */
    public String SHARE_TYPE = FROM_SPECIAL_EVENT;
    public String program_type;
    public int templateId = -1;

    /**
     * Inner, not static, so serializing a ShareInfo on its own also writes its enclosing
     * ShareEntity.
     */
    public class ShareInfo implements Serializable  {
        public String twitter = "";
        public String other = "";
        public String email = "";
        public String facebook = "";
        public String line = "";
        public String wechat = "";
        public String messenger = "";
        public String kakaotalk = "";
        public String sms = "";
        public String whatsapp = "";
        public String wechat_circle = "";
        public String weibo = "";
    }
}
