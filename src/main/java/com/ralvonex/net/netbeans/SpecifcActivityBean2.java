/*
 * Models one activity-detail response as plain fields that a JSON library fills by field name,
 * with @SerializedName used where a JSON key differs from the Java name. The top-level wrapper
 * holds one ResultBean, and the sibling nested classes model its sub-objects. A few helpers derive
 * values from the loaded fields: a related-activity lookup, hotel data gated by template id, a
 * conversion of recommendation entries into GroupItem cards, and banner URL assembly. Several
 * classes also implement Parcelable, and each of them writes and reads its fields in one matching
 * order so it can be rebuilt from a Parcel.
 */
package com.ralvonex.net.netbeans;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.dravoro.base.business.common.bean.MarkdownBean;
import com.dravoro.base.business.common.bean.ProcessBean;
import com.dravoro.base.business.constant.ActivityTemplateIdConstants;
import com.dravoro.base_library.net.netbeans.DetailHotelAvailableDateBean;
import com.dravoro.base_library.net.netbeans.GroupItem;
import com.dravoro.base_library.net.netbeans.DravoroBaseBean;
import com.dravoro.base_library.net.netbeans.ReferralStat;
import com.dravoro.base_library.net.netbeans.SpecPrice;
import com.ralvonex.bean.SpecifcEventsReviewBean;
import com.ralvonex.bean.SubScoreBean;
import com.ralvonex.modules.activity_detail.model.bean.ActivityDetailPromotion;
import com.ralvonex.modules.activity_detail.model.bean.SectionContentBean;
import com.ralvonex.modules.fnb_module.event_detail.model.FnbDishBean;
import com.ralvonex.modules.fnb_module.event_detail.model.FnbPackageInfoBean;
import com.ralvonex.net.netbeans.booking.SkuEntity;
import com.ralvonex.net.netbeans.order.ActivityPackagesBean;
import com.ralvonex.net.postinfoentity.BookingAddEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Wraps the activity payload in the result field on top of the shared base response bean.
 */
public class SpecifcActivityBean2 extends DravoroBaseBean {

    /**
     * Holds the whole activity payload; it stays null when the response has no result key, so
     * readers must check it before use.
     */
    public ResultBean result;

    public static class ResultBean {
        public int id;
        public String participate_desc;
        public String participants_format;
        public String title;
        public String city_name;
        public int city_id;
        public String summary;
        public String description;
        public boolean instant;

        public String transport_type;
        public String date_description;
        public int country_id;
        /**
         * Kept as a long, unlike the int id above, so package ids wider than 32 bits still fit.
         */
        public long best_package_id;
        public String country_name;
        public String redemption_type;
        public String ticket_type;
        public String voucher_type_desc;
        public String cancelation_type;
        public String confirmation_type;
        public String confirmation_details;
        public String how_to_use;
        public List<String> usage_images;
        public String insider_tips;
        public String inclusive_of;
        public String policy;
        public String other;
        public List<MarkdownBean> other_render_obj;
        public List<String> free_text_paths;
        public String banner_url;
        public String banner_alt;
        public String banner_desc;
        public String what_we_love;
        public List<MarkdownBean> additional_information_render_obj;
        public List<ImagesBean> images;
        public EligibilityHint eligibility_hint;
        //activity_type=ysim_buy 的卡ID =ysim_top_up的卡ID
        public List<RelativeType> related_activity;
        /**
         * Plain list of strings taken straight from the payload; nothing in this class reads it.
         */
        public List<String> ysim_iccid_list;
        public String hotspot_sharing;
        public String data_limit;
        public String internet_speed;
        public String voucher_usage;

        public AboutYsim about_ysim;
        public List<YsimMutilIcon> multi_language_icons;

        public String pick_up_location;

        public List<SkuEntity> spec;
        public List<List<Integer>> spec_levels;

        public float score;

        public boolean show_show_review_image;

        public boolean is_nsw_activity;
        public boolean is_open_ticket;

        public int template_id;

        public String language_desc;

        public int review_count;
        public int review_image_count;
        public List<SubScoreBean> review_sub_score_avg_list;

        public SrvInfo srv_info;

        public boolean favorite;
        public boolean published;

        @Deprecated
        public boolean flash_sale = false;

        public String recent_view_image_url;

        /**
         * Read through ReopenBean.isTemporarilyClosed and showTagInActivity; null when the key is
         * absent, so check it before calling either method.
         */
        @Nullable
        public ReopenBean reopen;

        public List<String> tag_names;
        public CampaignCouponBean campaign_coupon;
        public String duration_range;

        public ChatInfo chat_info;

        public String pick_up_procedure;

        public String card_type;
        public String group_size_type;

        public String transfer_ticket_type;
        public String transfer_group_type;
        public String meet_greet_type;
        public int participate;

        public List<PackageDetailEntry> fast_entry_list;

        public String card_duration;
        public String market_price;
        public String selling_price;
        public String transfer_redemption_process_type;
        public List<String> pickup_cities;

        public List<String> mailing_cities;

        public String no_waiting_inline_type;
        public String battery_life;
        public SpecPrice spec_price;
        public String preloaded_amount;
        public String address;
        public String address_desc;
        public String available_dates;

        public String device_usage;

        public String max_speed;

        public String supported_networks;
        public String sim_card_type;
        public String telecom_operator;

        public String max_connecting_devices;

        public String child_seats_on_request_type;

        public List<MarkdownBean> summary_render_obj;

        public List<MarkdownBean> how_to_use_render_obj;
        public List<MarkdownBean> what_we_love_render_obj;
        public List<MarkdownBean> inclusive_of_render_obj;
        public List<MarkdownBean> not_inclusive_of_render_obj;

        public List<MarkdownBean> insider_tips_render_obj;
        public String subtitle;
        public List<MarkdownBean> itinerary_render_obj;

        public List<String> published_language;
        /**
         * JSON key have_package_discount is bound to this camelCase field; without the annotation
         * the field would stay false.
         */
        @SerializedName("have_package_discount")
        public boolean havePackageDiscount;
        public String dine_in_or_take_away_type;

        public String reservation_or_walk_in_type;
        public String group_type;

        public ShareWxAppBean wx_app_share;

        public String provider;
        public String multi_language_menus_type;
        public PickupMailtoType pickup_mailto_type_info;
        public String coverage_area;
        public OnlineMenu online_menu;
        @Nullable
        public String rebate;
        public ThemeParkEntranceInfoBean.ThemeParkEntrance theme_park_entrance;

        public String dravoro_insider;
        public List<MarkdownBean> confirmation_details_render_obj;
        public int best_price_guarantee;
        public List<MarkdownBean> policy_render_obj;

        public ImageItem image_item;
        /**
         * Each entry builds its own image URLs through BannerV2Bean.getBannerUrl or
         * getBannerGalleryUrl.
         */
        public List<BannerV2Bean> act_banner_v_2_list;

        public String place_id;

        /**
         * Null when the response carries no packages, which is distinct from an empty list.
         */
        public @Nullable List<ActivityPackagesBean.Package> packages;

        public FnbRestaurantInfo fnb_restaurant_info;

        public String fnb_cost;

        public List<FnbRecommendation> fnb_recommendation;

        public List<FnbRecommendActivityBean> fnb_recommend_activities;

        public FnbOpeningHoursInfo fnb_opening_hours_info;

        public CityFnbMenu city_fnb_menu;

        public FnbReservationInfo fnb_reservation_info;

        public @Nullable List<RecommendActivitiesBean> recommend_activities;

        public List<PayResultRecommendBean.ResultBean.ActivitiesBean> related_activities;
        public List<PayResultRecommendBean.ResultBean.ActivitiesBean> related_and_recommend_activities;

        public String activity_type;

        public String city_seo;
        public String seo_url;
        public SeoBean seo;

        @Deprecated
        public ConcertInfo concert_info;

        public @Nullable List<ActivityDetailPromotion> promotions;

        /**
         * JSON key subarea is bound to district, so a search for subarea in Java code finds only
         * this annotation.
         */
        @SerializedName("subarea")
        public String district;

        public int activity_ticket_type;

        public String flow_limit;
        public String hot_state;

        /**
         * Boxed Boolean so three states stay apart: true, false, and null when the key is missing.
         */
        @SerializedName("use_section")
        @Nullable public Boolean useSection;
        @SerializedName("section_content")
        @Nullable public SectionContentBean sectionContent;

        public @Nullable String min_trip;

        @SerializedName("enable_translation_button")
        public boolean enableTranslationButton;

        /**
         * Bound from fnb_package_info; the Java name differs, so the annotation is required.
         */
        @SerializedName("fnb_package_info")
        public FnbPackageInfoBean fnbPackageInfo;

        public Map<String, String> card_tags;

        /**
         * Declared as ArrayList rather than List, so callers get an ArrayList from this field
         * without copying.
         */
        @SerializedName("dish_list")
        public ArrayList<FnbDishBean> dishList;

        public LatestBestReviewBean latest_best_review;

        public List<LatestBestReviewBean> latest_best_review_v2;

        public String activity_faq_url;

        public ShareActivityBean share_activity;

        public List<MarkdownBean> package_options_render_obj;

        public HotelMarkDown hotel_mark_down;

        /**
         * Source object for getHotelPackageAvaliableDate, which walks detail_hotel.hotel_info to
         * reach the package map.
         */
        public DetailHotel detail_hotel;

        public List<MarkdownBean> hotel_policy_mark_down_list;

        public String pickup_date_description;

        public List<PickLocation> pickup_location;

        public List<Destination> destinations;

        public String video_url;

        /**
         * Returns the id of the first related activity matching the given ysim type,
         * or an empty string if there is none.
         */
        public String getFirstYsimActivity(String ysimType) {
            // A null related_activity falls through to the empty-string return, the same result as
            // an empty list or no match.
            if (null != related_activity) {
                if (TextUtils.equals(ysimType, "ysim_top_up")) { //rechage
                    for (int i = 0; i < related_activity.size(); i++) {
                        // TextUtils.equals is null-safe, so an entry whose activity_type is null
                        // is skipped instead of throwing.
                        if (TextUtils.equals(related_activity.get(i).activity_type, "ysim_top_up")) {
                            return related_activity.get(i).activity_id;
                        }
                    }
                } else if (TextUtils.equals(ysimType, "ysim_buy")) {
                    for (int i = 0; i < related_activity.size(); i++) {
                        if (TextUtils.equals(related_activity.get(i).activity_type, "ysim_buy")) { //buy
                            return related_activity.get(i).activity_id;
                        }
                    }
                }
            }
            return "";
        }

        /**
         * Returns policy only when isHotelVoucher accepts template_id and null for every other
         * template, even when policy holds text. Callers must therefore null-check the result
         * regardless of the payload.
         */
        public String getHotelPolicy() {
            if (ActivityTemplateIdConstants.isHotelVoucher(template_id)) {
                return policy;
            } else {
                return null;
            }
        }

        /**
         * Returns null in any of three cases: the template is not a hotel voucher, detail_hotel is
         * missing, or hotel_info is missing. Each link is checked in order so that the final
         * dereference cannot throw. When all three are present, the map instance held by
         * hotel_info is returned directly, so changes to it affect this bean.
         */
        public Map<String, HotelPackageAvaliableInfo> getHotelPackageAvaliableDate(){
            if(ActivityTemplateIdConstants.isHotelVoucher(template_id)) {
                if(detail_hotel == null) {
                    return null;
                }
                if (detail_hotel.hotel_info == null) {
                    return null;
                }
                return detail_hotel.hotel_info.package_available_map;
            } else {
                return null;
            }
        }

        /**
         * String fields start as "" so a key missing from the payload leaves an empty string
         * rather than null; the markdown list has no default and may be null.
         */
        public static class EligibilityHint {
            public String title = "";
            public String icon = "";
            public String title_color = "";
            public String background_color = "";
            public String content = "";
            @Nullable public List<MarkdownBean> content_render_markdown_obj;
        }

        /**
         * Carries one campaign coupon; use_status is an int code kept as received.
         */
        public static class CampaignCouponBean {
            public String name;
            public String desc;
            public int use_status;
            public String code;
        }

        public static class SeoBean {
            public String title;
            public String description;
            public String keywords;
            public String top_keywords;
        }

        public static class ShareActivityBean {
            public String title;
            public String sub_title;
            public String image;
            public String url;
        }

        /**
         * Service block whose title and icon default to "" like EligibilityHint; only the markdown
         * list may stay null.
         */
        public static class SrvInfo {
            public String srv_title = "";//service title
            public String srv_icon = "";//service icon
            @Nullable public List<MarkdownBean> srv_content_render_markdown_obj;
        }

        /**
         * Width and height are strings as delivered, so numeric use requires parsing.
         */
        public static class UsageImage {
            public String image_url;
            public String image_alt;
            public String image_desc;
            public String width;
            public String height;
        }

        public static class ShareWxAppBean {
            public String wx_app_id;
            public String program_type;
            public String image_url;
            public String share_path;
        }

        /**
         * Has the same string width and height as UsageImage plus a full_image_url next to
         * image_url; neither URL is derived from the other here.
         */
        public static class ImagesBean {
            public String width;
            public String height;
            public String full_image_url;

            public String image_alt;
            public String image_desc;
            public String image_url;
        }

        /**
         * Groups banner images, typed as UsageImage, with usage images, typed as ImagesBean, even
         * though the two types hold overlapping fields.
         */
        public static class ImageItem {
            public List<UsageImage> banner;
            public List<ImagesBean> usage_images;
        }

        /**
         * String fields default to "" so the review UI can read them without null checks when keys
         * are absent; review_image and the translation fields have no default.
         */
        public static class LatestBestReviewBean {
            public int id;
            public String language;
            public String author = "";
            public String date = "";
            public int rating;
            public String avatar = "";
            public String content = "";
            public String review_from = "";
            public String package_name = "";
            public List<SpecifcEventsReviewBean.ResultBean.ReviewImageBean> review_image;
            public int like_count;
            public boolean has_liked;
            public String translate_content;
            public String translate_language;
            public boolean need_translate_button;
        }

        /**
         * Every field is annotated, so JSON keys can change without touching Java names.
         */
        public static class FnbRecommendActivityBean {

            @SerializedName("activity_id")
            public String activityId;
            /**
             * Boxed Integer, so a missing average_price is null; unboxing it into an int would
             * throw.
             */
            @SerializedName("average_price")
            public Integer averagePrice;
            @SerializedName("has_voucher")
            public boolean hasVoucher;
            @SerializedName("has_reservation")
            public boolean hasReservation;
            @SerializedName("location")
            public String location;
            @SerializedName("category")
            public List<String> category;
            @SerializedName("score")
            public float score;
            /**
             * The JSON key image_url_host is stored under the name imageUrl; the annotation, not
             * the field name, decides which key fills it.
             */
            @SerializedName("image_url_host")
            public String imageUrl;
            @SerializedName("title")
            public String title;
        }

        /**
         * Recommendation card data; getGroupItem maps it onto the shared GroupItem card model, and
         * several fields change name on the way.
         */
        public static class RecommendActivitiesBean {
            public int id;
            public String deep_link;
            public String video_url;
            public float score;
            public int template_id;
            public String title;
            public String subtitle;
            public long participate;
            public String participants_format;
            public boolean sold_out;
            public int city_id;
            public String city_name;
            public int instance;
            public boolean favorite;
            public String hot_state;
            public ReferralStat stat;
            public String sell_price;
            public String market_price;
            public String discount;
            public SpecPrice spec_price;
            public String image_url;
            public String start_time;
            public String review_total;
            public Map<String, String> card_tags;
            public DetailHotelAvailableDateBean detail_hotel;
            public List<GroupItem.CardTag> tags;

            public String url_seo;
            public String object_type;

            @SerializedName("from_price")
            public String fromPrice;
            @SerializedName("to_price")
            public String toPrice;

            /**
             * Builds a new GroupItem on every call, so edits to the result never flow back into
             * this bean. Renames on the way: sell_price becomes selling_price, title becomes name,
             * subtitle becomes subname and participate becomes participants.
             */
            public GroupItem getGroupItem() {
                GroupItem item = new GroupItem();
                item.id = id;
                item.sold_out = sold_out;
                item.city_name = city_name;
                item.favorite = favorite;
                item.hot_state = hot_state;
                String url = "https://res.dravoro.com/image/upload/q_65/c_scale,w_800/activities/";
                // image_url is a relative path appended to a fixed base that already carries
                // scaling segments, so a value that is already absolute would get the base
                // prepended again.
                item.image_url = url+image_url;
                // Any non-zero instance counts as instant: 1 gives true and 0 gives false, and a
                // negative value also gives true.
                if (instance == 0) {
                    item.instant = false;
                } else {
                    item.instant = true;
                }

                item.market_price = market_price;
                item.selling_price = sell_price;
                item.name = title;
                item.subname = subtitle;
                // participate is a long turned into plain digits, for example 1200 becomes "1200";
                // the formatted text travels separately in participants_format.
                item.participants = String.valueOf(participate);
                item.participants_format = participants_format;
                item.score = score;
                item.start_time = start_time;
                item.card_tags = card_tags;
                item.tags = tags;
                item.discount = discount;
                item.spec_price = spec_price;
                item.review_total = review_total;

                // Only a flag is copied: video is true when video_url is non-null and non-empty,
                // and the URL itself does not reach the GroupItem.
                if (TextUtils.isEmpty(video_url)) {
                    item.video = false;
                } else {
                    item.video = true;
                }
                // Every item built here gets the same fixed type string "2", whatever the source
                // data holds.
                item.type = "2";
                item.stat = stat;
                item.detail_hotel = detail_hotel;
                item.template_id = template_id;
                item.fromPrice = fromPrice;
                item.toPrice = toPrice;

                return item;
            }
        }
    }

    /**
     * Reopen state of an activity, with tag as an integer code read by the two helpers; it is
     * Parcelable so it can be passed between Android components.
     */
    public static class ReopenBean implements Parcelable {

        public String temporaryRemind;
        public int tag;
        public String date;
        public String remind;
        public boolean need_remind;

        /**
         * True only for tag 3; any other code, including the default 0, gives false.
         */
        public boolean isTemporarilyClosed() {
            return tag == 3;
        }

        /**
         * True for tag 2 or 3, so every bean that isTemporarilyClosed also shows its tag; codes 0,
         * 1 and 4 do not.
         */
        public boolean showTagInActivity() {
            return tag == 2 || tag == 3;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            // Parcel data is positional, so this order of tag, date, remind, need_remind and
            // temporaryRemind must match the Parcel constructor exactly; temporaryRemind goes last
            // even though it is declared first.
            parcel.writeInt(this.tag);
            parcel.writeString(this.date);
            parcel.writeString(this.remind);
            // The boolean is stored as a byte, 1 or 0, and the constructor turns any non-zero byte
            // back into true.
            parcel.writeByte(this.need_remind ? (byte) 1 : (byte) 0);
            parcel.writeString(this.temporaryRemind);
        }

        /**
         * Android finds this static CREATOR by name to rebuild instances and arrays from a Parcel;
         * removing or renaming it breaks unparcelling.
         */
        public static final Creator<ReopenBean> CREATOR = new Creator<ReopenBean>() {
            @Override
            public ReopenBean createFromParcel(Parcel in) {
                return new ReopenBean(in);
            }

            @Override
            public ReopenBean[] newArray(int size) {
                return new ReopenBean[size];
            }
        };

        /**
         * Reads fields in the same order writeToParcel wrote them; adding a field means inserting
         * it at the same position in both methods.
         */
        public ReopenBean(Parcel in) {
            this.tag = in.readInt();
            this.date = in.readString();
            this.remind = in.readString();
            this.need_remind = in.readByte() != 0;
            this.temporaryRemind = in.readString();
        }

        /**
         * The empty constructor lets the bean be created without a Parcel, as happens during JSON
         * binding.
         */
        public ReopenBean() {
        }
    }

    /**
     * Fields are private, so values arrive only through JSON binding and are read through the
     * getters; the two URL getters concatenate pieces of the stored URL.
     */
    public static class BannerV2Bean {
        private String width;
        private String pre_process;
        private String image_alt;
        private String image_desc;
        private String prefix;
        private String suffix;
        private int height;

        public String getWidth() {
            return width;
        }

        public String getPreProcess() {
            return pre_process;
        }

        public String getImageAlt() {
            return image_alt;
        }

        public String getImageDesc() {
            return image_desc;
        }

        public String getPrefix() {
            return prefix;
        }

        public String getSuffix() {
            return suffix;
        }

        public int getHeight() {
            return height;
        }

        /**
         * Joins prefix and suffix with nothing between them; for example prefix "a/" and suffix
         * "b.jpg" give "a/b.jpg".
         */
        public String getBannerGalleryUrl() {
            return getPrefix() + getSuffix();
        }

        /**
         * Inserts pre_process between prefix and suffix, so the same example with pre_process "p/"
         * gives "a/p/b.jpg".
         */
        public String getBannerUrl() {
            return getPrefix() + getPreProcess() + getSuffix();
        }

    }

    public static class HotelMarkDown {
        public List<MarkdownBean> hotel_booking_method_markdown_obj;
        public List<MarkdownBean> hotel_policy_markdown_obj;

    }

    /**
     * Only hotel_info is read by the helpers above; it may be absent, which
     * getHotelPackageAvaliableDate checks.
     */
    public static class DetailHotel {
        public HotelInfo hotel_info;

        public static class HotelInfo {
            public String days_ahead_description;
            public String star_description;
            public List<PublicUtilities> public_utilities;
            public List<Rooms> rooms;
            /**
             * Values are HotelPackageAvaliableInfo, the map returned by
             * getHotelPackageAvaliableDate for hotel voucher templates.
             */
            public Map<String, HotelPackageAvaliableInfo> package_available_map;
            public String available_start;
            public String available_end;
            /**
             * Each description carries a sort number, but this list is kept in payload order;
             * nothing here sorts it.
             */
            @SerializedName("how_to_use_desc")
            public List<HowToUseDescBean> howToUseDesc;


            public static class HowToUseDescBean {
                @SerializedName("description")
                public String description;
                @SerializedName("sort")
                public int sort;
            }
        }
    }

    /**
     * Room entry in hotel_info.rooms; bed types, images and facilities are separate small beans.
     */
    public static class Rooms {
        public String room_area;
        public String room_name;
        public List<RoomImgs> room_imgs;
        public List<Facilities> facilities;
        public List<BedTyoe> bed_type;
        public int max_person;
    }

    public static class BedTyoe {

        public String attr_name;

    }

    public static class RoomImgs {
        public String img_url;
    }

    public static class Facilities {
        public String icon_url;
        public String icon;
        public String attr_name;
    }

    /**
     * Same three fields as Facilities, used for hotel-wide utilities instead of per-room ones.
     */
    public static class PublicUtilities {
        public String icon_url;
        public String icon;
        public String attr_name;
    }

    /**
     * Serializable so the values in package_available_map can go through Java serialization; both
     * dates are strings as delivered.
     */
    public static class HotelPackageAvaliableInfo implements Serializable{
        public String available_start_date;
        public String available_end_date;
    }

    public static class CityFnbMenu {
        public String type;
        public String deep_link;
    }

    /**
     * Opening hours that can be passed as a Parcelable. It has only the Parcel constructor, and
     * the order in writeToParcel must match that constructor.
     */
    public static class FnbOpeningHoursInfo implements Parcelable {

        public String status;
        public String special_information;
        public List<String> closed_date_list;
        public String day_of_week;
        public List<TimeQuantumList> time_quantum_list;
        public AllWeekTimeQuantumMap all_week_time_quantum_map;

        public static final Creator<FnbOpeningHoursInfo> CREATOR
                = new Creator<FnbOpeningHoursInfo>() {
            @Override
            public FnbOpeningHoursInfo createFromParcel(Parcel source) {
                return new FnbOpeningHoursInfo(source);
            }

            @Override
            public FnbOpeningHoursInfo[] newArray(int size) {
                return new FnbOpeningHoursInfo[size];
            }
        };

        public FnbOpeningHoursInfo(Parcel in) {
            // Reads in write order: typed list, parcelable map, string list, then three strings; a
            // mismatch would shift every later field.
            this.time_quantum_list = in.createTypedArrayList(TimeQuantumList.CREATOR);
            // Passing this class's loader lets readParcelable find the nested CREATOR when it
            // rebuilds the weekly map.
            this.all_week_time_quantum_map = in.readParcelable(AllWeekTimeQuantumMap.class.getClassLoader());
            this.closed_date_list = in.createStringArrayList();
            this.special_information = in.readString();
            this.status = in.readString();
            this.day_of_week = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            // The typed list writes each element through TimeQuantumList.writeToParcel, which
            // pairs with createTypedArrayList in the constructor.
            parcel.writeTypedList(time_quantum_list);
            parcel.writeParcelable(all_week_time_quantum_map, i);
            parcel.writeStringList(closed_date_list);
            parcel.writeString(special_information);
            parcel.writeString(status);
            parcel.writeString(day_of_week);
        }
    }

    /**
     * JSON keys "1" to "7" are bound to Monday through Sunday fields, so the numeric day keys
     * never appear as Java names.
     */
    public static class AllWeekTimeQuantumMap implements Parcelable {

        @SerializedName("1")
        public TimeQuantumByWeek Mon;
        @SerializedName("2")
        public TimeQuantumByWeek Tue;
        @SerializedName("3")
        public TimeQuantumByWeek Wed;
        @SerializedName("4")
        public TimeQuantumByWeek Thur;
        @SerializedName("5")
        public TimeQuantumByWeek Fri;
        @SerializedName("6")
        public TimeQuantumByWeek Sat;
        @SerializedName("7")
        public TimeQuantumByWeek Sun;

        public static final Creator<AllWeekTimeQuantumMap> CREATOR
                = new Creator<AllWeekTimeQuantumMap>() {
            @Override
            public AllWeekTimeQuantumMap createFromParcel(Parcel source) {
                return new AllWeekTimeQuantumMap(source);
            }

            @Override
            public AllWeekTimeQuantumMap[] newArray(int size) {
                return new AllWeekTimeQuantumMap[size];
            }
        };

        public AllWeekTimeQuantumMap(Parcel in) {
            // Days are read Monday to Sunday, the same order writeToParcel writes them; reordering
            // either list swaps days.
            Mon = in.readParcelable(TimeQuantumByWeek.class.getClassLoader());
            Tue = in.readParcelable(TimeQuantumByWeek.class.getClassLoader());
            Wed = in.readParcelable(TimeQuantumByWeek.class.getClassLoader());
            Thur = in.readParcelable(TimeQuantumByWeek.class.getClassLoader());
            Fri = in.readParcelable(TimeQuantumByWeek.class.getClassLoader());
            Sat = in.readParcelable(TimeQuantumByWeek.class.getClassLoader());
            Sun = in.readParcelable(TimeQuantumByWeek.class.getClassLoader());
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeParcelable(Mon, i);
            parcel.writeParcelable(Tue, i);
            parcel.writeParcelable(Wed, i);
            parcel.writeParcelable(Thur, i);
            parcel.writeParcelable(Fri, i);
            parcel.writeParcelable(Sat, i);
            parcel.writeParcelable(Sun, i);
        }
    }

    public static class TimeQuantumByWeek implements Parcelable {
        /**
         * Time ranges for one weekday, built from TimeQuantumList entries.
         */
        public List<TimeQuantumList> regular;

        public static final Creator<TimeQuantumByWeek> CREATOR
                = new Creator<TimeQuantumByWeek>() {
            @Override
            public TimeQuantumByWeek createFromParcel(Parcel source) {
                return new TimeQuantumByWeek(source);
            }

            @Override
            public TimeQuantumByWeek[] newArray(int size) {
                return new TimeQuantumByWeek[size];
            }
        };

        public TimeQuantumByWeek(Parcel in) {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
        }
    }

    /**
     * One opening slot holding begin and end times as strings plus a closed flag.
     */
    public static class TimeQuantumList implements Parcelable {
        public String end_time;
        public String begin_time;
        public boolean is_closed;

        public static final Creator<TimeQuantumList> CREATOR
                = new Creator<TimeQuantumList>() {
            @Override
            public TimeQuantumList createFromParcel(Parcel source) {
                return new TimeQuantumList(source);
            }

            @Override
            public TimeQuantumList[] newArray(int size) {
                return new TimeQuantumList[size];
            }
        };

        public TimeQuantumList(Parcel in) {
            // Reads end_time before begin_time, matching the write order, which is the reverse of
            // how the fields read as a range.
            end_time = in.readString();
            begin_time = in.readString();
            is_closed = in.readByte() != 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeString(end_time);
            parcel.writeString(begin_time);
            // Stored as byte 1 or 0; the constructor treats any non-zero byte as closed.
            parcel.writeByte((byte) (is_closed ? 1 : 0));
        }

        @Override
        public int describeContents() {
            return 0;
        }
    }

    public static class FnbRecommendation {
        public String cover_image;
        public String article_title;
        public String article_subtitle;
        public String article_url;
    }

    public static class FnbRestaurantInfo {

        public String awards_earned;
        public ArrayList<String> awards_earned_list;
        public String why_should_try;
        public String must_eat_dishes;
    }

    /**
     * The entries getFirstYsimActivity scans; it matches activity_type and returns activity_id.
     */
    public static class RelativeType {
        public String activity_type; //ysim_buy;ysim_top_up;
        public String activity_id;
        public int template_id;
    }

    /**
     * Serializable so icon lists can go through Java serialization.
     */
    public static class YsimMutilIcon implements Serializable {
        public String icon_desc;
        public String icon_key;
    }

    public static class Destination {
        public int id;
        public String name;
    }

    public static class AboutYsim {
        public String question;
        public List<ProcessBean> questions;
        public List<MarkdownBean> about_obj;
        public List<MarkdownBean> ysim_other_obj;
    }

    public static class PickLocation {
        public String title;
        public String desc;
        public List<MarkdownBean> desc_render_obj;
    }

    /**
     * Implements both Serializable and Parcelable, so it can travel either way.
     */
    public static class PackageDetailEntry implements Serializable,Parcelable {
        public String title;
        public String sub_title;
        public String entry_type;

        public static final Creator<PackageDetailEntry> CREATOR = new Creator<PackageDetailEntry>() {
            @Override
            public PackageDetailEntry createFromParcel(Parcel in) {
                return new PackageDetailEntry(in);
            }

            @Override
            public PackageDetailEntry[] newArray(int size) {
                return new PackageDetailEntry[size];
            }
        };

        /**
         * The no-argument constructor allows creation without a Parcel, for example during JSON
         * binding.
         */
        public PackageDetailEntry() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            // Written in reverse declaration order of entry_type, sub_title and title, and the
            // Parcel constructor reads in that same reversed order.
            parcel.writeString(entry_type);
            parcel.writeString(sub_title);
            parcel.writeString(title);
        }

        public PackageDetailEntry(Parcel in) {
            this.entry_type = in.readString();
            this.sub_title = in.readString();
            this.title = in.readString();
        }
    }

    /**
     * Each category holds its dishes; languageType is an int field that appears at menu, category
     * and dish level.
     */
    public static class OnlineMenu {
        public List<MenuCategory> categories;
        public int menu_id;

        public int languageType;
    }

    public static class MenuCategory {
        public String name;
        public String local_name;
        public List<MenuDish> dishes;
        public String display_order;

        /**
         * Integer code for the category, kept as received; display_order here is a string, while
         * in MenuDish it is an int.
         */
        public int type;

        public int languageType;
    }

    public static class MenuDish {
        public String description;
        public String price;
        public String name;
        public String local_price;
        public String local_name;
        public String local_description;
        public String currency;
        public String local_currency;
        public String image_url;
        public String thumb_url;
        public int display_order;
        /**
         * Mutable UI state kept on the data bean; it starts false, so a fresh payload shows every
         * dish collapsed.
         */
        public boolean isExpand; // default false;

        public int languageType;
    }

    /**
     * Private fields filled by JSON binding and exposed read-only through getters.
     */
    public static class ChatInfo {
        private String chat_url;
        private boolean is_open_chat;

        public String getChatUrl() {
            return chat_url;
        }

        public boolean isOpenChat() {
            return is_open_chat;
        }
    }

    @Deprecated
    public static class ConcertInfo implements Serializable {
        public boolean is_show;
        public SelectionDetail selection_detail;
        public List<SeatEntity> seat_list;
    }

    /**
     * Identifies the chosen activity, arrangement and package ids as longs, with the selected
     * price items in sku_list.
     */
    public static class SelectionDetail implements Serializable {
        public long activity_id;
        public long arrangement_id;
        public long package_id;
        public List<BookingAddEntity.PriceItem> sku_list;
    }

    public static class SeatEntity implements Serializable {
        public String sub_zone_name;
        public String seat_desc;
    }

    /**
     * only_has_fnb_reservation is a separate flag from has_fnb_reservation, and both are read as
     * delivered.
     */
    public static class FnbReservationInfo {
        public boolean has_fnb_reservation;
        public FnbReservationItem fnb_reservation_item;
        public boolean only_has_fnb_reservation;
    }

    public static class FnbReservationItem {
        public List<TimeslotsInfos> timeslots_infos;
    }

    /**
     * Slots for one reservation date; people and limit are ints, while package_id is a string
     * here.
     */
    public static class TimeslotsInfos {
        public String time_zone;
        public String reservation_date;
        public int people;
        public List<TimeSlots> time_slots;
        public String package_id;
        public int limit;
    }

    /**
     * Reservation and arrangement ids are strings here, unlike the long ids in SelectionDetail;
     * inventory is the only numeric field.
     */
    public static class TimeSlots {
        public String reservation_id;
        public String arrangement_id;
        public String discount;
        public String timeslot_point;
        public int inventory;
    }
}
