/*
 * Deprecated serializable holder for share data: a room id, texts, image and link references, a
 * per-channel ShareInfo text set and mini-program fields, plus string constants naming where a
 * share comes from. Most fields start as empty strings rather than null.
 */
package com.dravoro.base.business.common.bean;

import java.io.Serializable;

@Deprecated
public class ShareEntity implements Serializable {

    public long roomId = 0;
    public String referImage = "";
    public String title = "";
    public String body = "";
    public String code = "";
    public String referUrl = "";
    public String referBounds = "";
    public ShareInfo shareInfo = new ShareInfo();
    /**
     * Starts as the special-event origin; the FROM_ constants below are the other string values
     * this class defines.
     */
    public String SHARE_TYPE = FROM_SPECIAL_EVENT;
    /**
     * -1 is the starting value until a template id is set.
     */
    public int templateId = -1;
    /**
     * Unlike the text fields above, these start as null.
     */
    public String wx_app_id;
    public String share_path;
    public String wx_min_image_url;
    public static final String FROM_INVITE = "invite";
    public static final String FROM_POI_ACTIVITY_PACKAGE_PAGE = "poi";
    public static final String FROM_SPECIAL_EVENT = "special_event";
    public static final String FROM_CAMPAIGN = "campaign";
    public static final String FROM_FNB_DEALS_DISCOUNT_PAGE = "fnb_deals_discount_page";
    public static final String FROM_FNB_ACTIVITY_PACKAGE_PAGE = "fnb_activity_package_page";
    public static final String FROM_THEME_PARK = "theme_park";
    public static final String FROM_LIVE_STREAMING_REPAY = "from_live_streaming_repay";
    public static final String FROM_LIVE_STREAMING_SHOW = "from_live_streaming_show";

    public String program_type;

    /**
     * ShareInfo is a non-static inner class, so each instance holds a reference to its enclosing
     * ShareEntity, and serializing it also serializes that outer object.
     */
    @Deprecated
    public class ShareInfo implements Serializable {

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
        public String instagram = "";

    }

}
