/*
 * Holds the payload of the rail entrance response as nested public-field classes under ResultBean:
 * reviews with an image summary, banners, popular routes grouped by name, hot destination
 * stations, day strings, notifications, questions and articles. The classes carry data only, and
 * nothing here validates or fills defaults, so any list or object missing from the response stays
 * null. Only the hot-destination station type can be passed through a Parcel.
 */
package com.ralvonex.modules.china_rail.common.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.dravoro.network.http.bean.BaseResponseBean;
import com.ralvonex.bean.SpecifcEventsReviewBean;

import java.util.List;

public class ChinaRailEntranceBean extends BaseResponseBean {

    /**
     * All entrance content sits under this one object, and it stays null when the response has no
     * result.
     */
    public ResultBean result;

    public static class ResultBean {

        /**
         * Field names follow the response's snake_case keys and have no name annotations, so a
         * name-based binder fills a field only on an exact match, and renaming one leaves it null.
         */
        public ReviewInfoBean review_info;
        public List<BannersBean> banners;
        public List<PopularRouteBean> popular_route;
        public HotDestinationBean hot_destination;
        public List<String> days;
        public List<NotificationInfosBean> notification_infos;
        public List<QuestionsBean> questions;
        public List<ArticlesBean> articles;

        public static class ReviewInfoBean {

            public ReviewListInfoBean review_list_info;
            public ReviewImageInfoBean review_image_info;
            public boolean should_show;

            public static class ReviewListInfoBean {

                public float score;
                public int total;
                public int current_page;
                public int limit;
                public boolean is_translate;
                public List<ItemBean> item;

                public static class ItemBean {

                    public int id;
                    public int rating;
                    public boolean has_liked;
                    public int like_count;
                    public String content;
                    public boolean has_reply;
                    public boolean has_admin_display_info;
                    public ReplyBean reply;
                    public boolean need_translate_button;
                    public String translate_language;
                    public int author_id;
                    public String author;
                    public String avatar;
                    public int activity_id;
                    public int ticket_id;
                    public String package_name;
                    /**
                     * This reuses the image type of another review response, so any change to that
                     * class changes how these images bind.
                     */
                    public List<SpecifcEventsReviewBean.ResultBean.ReviewImageBean> review_image;
                    public String translate_content;
                    public String date;
                    public String language;

                    public static class ReplyBean {
                        public int id;
                        public String content;
                        public String translate_content;
                        public String language;
                        public String translate_language;
                        public String review_time;
                    }
                }
            }

            public static class ReviewImageInfoBean {
                public int reviews_count;
                public int image_total_count;
                /**
                 * The element type is left open, so entries are not bound to a bean class and
                 * callers must check or cast each one.
                 */
                public List<?> review_images_info;
            }
        }

        public static class BannersBean {

            public String url;
        }

        public static class PopularRouteBean {

            public String name;
            public boolean slected;
            public List<RoutesBean> routes;

            public static class RoutesBean {

                public String duration;
                public String image_url;
                public String from_station_code;
                public String from_station;
                public String to_station_code;
                public String to_station;
                /**
                 * duration is text while this is an int, so sorting or arithmetic on route length
                 * should use this field.
                 */
                public int duration_minute;
                /**
                 * The price is kept as a String next to its currency string, so no numeric
                 * rounding applies until a caller parses it.
                 */
                public String price;
                public String currency;
            }
        }

        public static class HotDestinationBean {
            public List<StationsBean> stations;

            /**
             * Parcelable, so a station can travel in an Intent or Bundle; no other nested type
             * here can.
             */
            public static class StationsBean implements Parcelable {

                public String code;
                public String first_lang;
                public String second_lang;


                /**
                 * Declaring the Parcel constructor removes the implicit one, so this empty
                 * constructor is what binders and callers use to create a blank station.
                 */
                public StationsBean() {
                }

                @Override
                public int describeContents() {
                    // No file descriptors are written, so no content flags are reported.
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    // The write order must match the read order in the Parcel constructor: code,
                    // first_lang, second_lang.
                    dest.writeString(this.code);
                    dest.writeString(this.first_lang);
                    dest.writeString(this.second_lang);
                }

                protected StationsBean(Parcel in) {
                    this.code = in.readString();
                    this.first_lang = in.readString();
                    this.second_lang = in.readString();
                }

                /**
                 * Android looks up this static CREATOR field by name to rebuild stations from a
                 * Parcel.
                 */
                public static final Parcelable.Creator<StationsBean> CREATOR = new Parcelable.Creator<StationsBean>() {
                    @Override
                    public StationsBean createFromParcel(Parcel source) {
                        return new StationsBean(source);
                    }

                    @Override
                    public StationsBean[] newArray(int size) {
                        // Used when a Parcel holds an array of stations.
                        return new StationsBean[size];
                    }
                };
            }
        }

        /**
         * start_time and end_time stay as text, and nothing here parses them or checks their
         * range.
         */
        public static class NotificationInfosBean {

            public String title;
            public String start_time;
            public String end_time;
            public String url;
        }

        public static class QuestionsBean {

            public String id;
            public String title;
            public String content;
        }

        public static class ArticlesBean {

            public String title;
            public String create_time;
            public String summary;
            public String banner;
            public String link_url;
            public String author;
            public String author_avatar;
        }
    }
}
