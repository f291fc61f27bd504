/*
 * Holds the parsed response of the post-payment recommendations: result carries the service,
 * review and referral banners, the order's city and the list of activity cards. Fields with
 * snake_case names match their JSON keys by name under Gson's default naming, and groupType,
 * fromPrice and toPrice take their keys from SerializedName. No method here does more than return
 * or set a field, apart from the instant-voucher check that turns the int instance into a boolean.
 */
package com.ralvonex.net.netbeans;

import com.dravoro.base_library.net.netbeans.GroupItem;
import com.dravoro.base_library.net.netbeans.ReferralStat;
import com.dravoro.base_library.net.netbeans.SpecPrice;
import com.dravoro.network.http.bean.BaseResponseBean;
import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Map;

/**
 * Recommendations shown after a payment: the service banner, the review and referral banners, the city of the
 * order and the activity cards. The card bean {@link ResultBean.ActivitiesBean} is the activity card of every
 * recommend list of the app (related activities, shopping cart, order detail, fnb search).
 */
public class PayResultRecommendBean extends BaseResponseBean {
    /**
     * Stays null when the response carries no result object, so callers of getResult check before
     * reading into it.
     */
    public ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    /**
     * Gson leaves a nested object or list null when its key is missing from the JSON, so each of
     * these fields may be null.
     */
    public static class ResultBean {
        public SrvInfo srv_info;
        public ReviewBanner review_banner;
        public ReferralBanner referral_banner;
        public CityBean city;
        /**
         * Keeps the order of the JSON array and may be null or empty.
         */
        public List<ActivitiesBean> activities;
        /** Referral tracking of the recommendations (PaymentResultActivity keeps it as the page's referral stat). */
        public ReferralStat stat;

        public CityBean getCity() {
            return city;
        }

        public List<ActivitiesBean> getActivities() {
            return activities;
        }

        public static class CityBean {
            /**
             * Defaults to 0 when the key is missing, so a 0 here cannot be told apart from an
             * absent city.
             */
            public int city_id;
            public String city_name;

            public int getCity_id() {
                return city_id;
            }
        }

        /**
         * One card shape is shared by several lists, so renaming a field here changes the JSON key
         * it reads for every list that deserializes into this class.
         */
        public static class ActivitiesBean {
            public int id;
            public String deep_link;
            public String video_url;
            /**
             * Defaults to 0 when absent, so a missing score reads the same as a zero score.
             */
            public float score;
            public int template_id;
            public String title;
            public String subtitle;
            /**
             * The raw count and its string form in participants_format arrive separately, and
             * neither is derived from the other here.
             */
            public long participate;
            public String participants_format;
            public boolean sold_out;
            public int city_id;
            public String city_name;
            /** non-zero: the voucher is issued instantly */
            public int instance;
            public boolean favorite;
            public String hot_state;
            public ReferralStat stat;
            /**
             * Prices and the discount arrive as strings and are handed on unparsed; nothing here
             * does arithmetic on them.
             */
            public String sell_price;
            public String market_price;
            public String discount;
            public SpecPrice spec_price;
            public String image_url;
            public String start_time;
            public String review_total;
            /**
             * Tags arrive in two shapes side by side, a key-to-text map and a list of card tag
             * objects, and neither is built from the other.
             */
            public Map<String, String> card_tags;
            public List<GroupItem.CardTag> tags;
            /**
             * JSON "group_type" lands in a camelCase field, so the annotation is needed for Gson
             * to find it.
             */
            @SerializedName("group_type")
            public String groupType;
            public String url_seo;
            public String object_type;

            @SerializedName("from_price")
            public String fromPrice;
            @SerializedName("to_price")
            public String toPrice;

            public int getId() {
                return id;
            }

            /**
             * The public setters let code overwrite parsed values after deserialization, so a
             * card's fields may no longer match the server's response.
             */
            public void setId(int id) {
                this.id = id;
            }

            public String getDeep_link() {
                return deep_link;
            }

            public String getVideo_url() {
                return video_url;
            }

            public void setVideo_url(String video_url) {
                this.video_url = video_url;
            }

            public float getScore() {
                return score;
            }

            public void setScore(float score) {
                this.score = score;
            }

            public int getTemplate_id() {
                return template_id;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getSubtitle() {
                return subtitle;
            }

            public void setSubtitle(String subtitle) {
                this.subtitle = subtitle;
            }

            public String getParticipants_format() {
                return participants_format;
            }

            public boolean isSold_out() {
                return sold_out;
            }

            public void setSold_out(boolean sold_out) {
                this.sold_out = sold_out;
            }

            public int getCity_id() {
                return city_id;
            }

            public void setCity_id(int city_id) {
                this.city_id = city_id;
            }

            public String getCity_name() {
                return city_name;
            }

            public void setCity_name(String city_name) {
                this.city_name = city_name;
            }

            public int getInstance() {
                return instance;
            }

            public void setInstance(int instance) {
                this.instance = instance;
            }

            /**
             * Any non-zero value counts as instant: 1 or 2 gives true, while 0 (also the value
             * when the key is missing) gives false.
             */
            public boolean isInstant() {
                return instance != 0;
            }

            /**
             * Delegates to isInstant, so changing the rule there changes both answers.
             */
            public boolean isVoucherOutInstantly() {
                return isInstant();
            }

            public ReferralStat getStat() {
                return stat;
            }

            public String getSell_price() {
                return sell_price;
            }

            public void setSell_price(String sell_price) {
                this.sell_price = sell_price;
            }

            public String getMarket_price() {
                return market_price;
            }

            public void setMarket_price(String market_price) {
                this.market_price = market_price;
            }

            public String getDiscount() {
                return discount;
            }

            public SpecPrice getSpec_price() {
                return spec_price;
            }

            public void setSpec_price(SpecPrice spec_price) {
                this.spec_price = spec_price;
            }

            public String getImage_url() {
                return image_url;
            }

            public void setImage_url(String image_url) {
                this.image_url = image_url;
            }

            public String getStart_time() {
                return start_time;
            }

            public String getReview_total() {
                return review_total;
            }

            public String getUrl_seo() {
                return url_seo;
            }

            public void setUrl_seo(String url_seo) {
                this.url_seo = url_seo;
            }
        }
    }

    /**
     * Has no getters, so readers use the public banner_url and deep_link fields directly; both are
     * null when the key is absent.
     */
    public static class SrvInfo {
        public String banner_url;
        public String deep_link;
    }

    /**
     * All five fields are plain strings read straight from the JSON and are null when missing.
     */
    public static class ReviewBanner {
        public String title;
        public String content;
        public String button_title;
        public String image_url;
        public String review_url;
    }

    /**
     * Only a title and a subtitle; they are null when the server sends no referral banner text.
     */
    public static class ReferralBanner {
        public String title;
        public String sub_title;
    }
}
