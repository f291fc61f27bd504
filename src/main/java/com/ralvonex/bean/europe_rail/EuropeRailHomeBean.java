/*
 * Holds the data of a rail home screen as public fields grouped into nested static classes:
 * banner, news, guide, pass activities, articles, reviews with replies and images, FAQ groups,
 * default stations, buy types and hot positions. Only two types carry behaviour. BuyTypesBean and
 * StationsBean can be written into an Android Parcel and rebuilt from it, and StationsBean can
 * also be cloned and asked whether it names a city. Every field keeps its Java default (null, 0 or
 * false) until something assigns it, so readers must check nested objects and lists for null.
 */
package com.ralvonex.bean.europe_rail;

import android.os.Parcel;
import android.os.Parcelable;

import com.dravoro.base_library.net.netbeans.SpecPrice;
import com.dravoro.network.http.bean.BaseResponseBean;

import java.io.Serializable;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

public class EuropeRailHomeBean extends BaseResponseBean {

    /**
     * Root of the payload and null until assigned, so every read of a nested section depends on
     * this reference first.
     */
    public ResultBean result;

    public static class ResultBean {

        public BannerPhotoBean banner_photo;
        public NewsBean news;
        public GuideBean guide;
        public TopDestinationPassBean top_destination_pass;
        public UnderstandRailEuropeBean understand_rail_europe;
        public ReviewsBean reviews;
        public FaqBean faq;
        public int europe_pass_city_id;
        public StationFromBean station_from;
        public StationToBean station_to;
        /**
         * Both lists hold the Parcelable BuyTypesBean, so whole lists or single entries can go
         * into an Android Bundle or Intent.
         */
        public ArrayList<BuyTypesBean> buy_types;
        public ArrayList<BuyTypesBean> buy_types_pass;
        public int max_buy_count;
        public String[] feature;
        /**
         * Entries use StationsBean, the same type that supports parceling, cloning and the city
         * check.
         */
        public ArrayList<StationsBean> hot_positions;

        public static class BannerPhotoBean {
            public String banner_photo;
        }

        public static class NewsBean {
            public int article_id;
            public String article_image;
            public String article_url;
            public String title;
            public String publish_date;
            public String unpublish_date;
        }

        public static class GuideBean {
            public String article_url;
            public String article_image;
            public String title;
        }

        public static class TopDestinationPassBean {
            public List<ActivitiesBean> activitys;

            public static class ActivitiesBean {
                public boolean published;
                public int id;
                public int city_id;
                public String city_name;
                public String image_url;
                public String image_url_host;
                public String video_url;
                public int instance;
                public CardTagsBean card_tags;
                public String title;
                public boolean sold_out;
                public String subtitle;
                public String url_seo;
                public String start_time;
                public String sell_price;
                public String hot_state;
                public float score;
                public int review_total;
                public int participate;
                public String participants_format;
                public String market_price;
                public int discount;
                public SpecPrice spec_price;

                public static class CardTagsBean {
                    public String additionalProp1;
                    public String additionalProp2;
                    public String additionalProp3;
                }
            }
        }

        public static class UnderstandRailEuropeBean {
            public List<ArticlesBean> articles;

            public static class ArticlesBean {
                public int id;
                public String article_url;
                public String article_image;
                public String title;
            }
        }

        public static class ReviewsBean {
            public float score;
            public int total;
            public int current_page;
            public int limit;
            public boolean is_translate;
            public List<ItemBean> item;

            public static class ItemBean {
                public String translate_content;
                public String translate_language;
                public int id;
                public String author;
                public int author_id;
                public String content;
                public String date;
                public int rating;
                public boolean has_reply;
                public ReplyBean reply;
                public String language;
                public String activity_title;
                public String avatar;
                public boolean need_translate_button;
                public List<ReviewImageBean> review_image;

                public static class ReplyBean {
                    public String translate_content;
                    public String translate_language;
                    public int id;
                    public String content;
                    public String language;
                    public String review_time;
                }

                public static class ReviewImageBean {
                    public int initial_publish;
                    public int published;
                    public int height;
                    public String img_url;
                    public String img_resize_url;
                    public int width;
                }
            }
        }

        public static class FaqBean {
            public List<CommonsBean> commons;
            public List<String> payment_related;
            public List<CreditRelatedBean> credit_related;
            public List<CategoriesBean> categories;

            public static class CommonsBean {
                public String answer;
                public String question;
            }

            public static class CreditRelatedBean {
                public String answer;
                public String question;
            }

            public static class CategoriesBean {
                public String category_icon;
                public String category_desc;
                public String category_id;
                public String category;
                public List<ItemsBean> items;

                public static class ItemsBean {
                    public String answer;
                    public String question;
                }
            }
        }

        /**
         * StationFromBean and StationToBean have the same five fields but are separate classes, so
         * an instance of one cannot be assigned where the other is expected; moving data between
         * them means copying field by field.
         */
        public static class StationFromBean {
            public String name;
            public String type;
            public String city_name;
            public String country_name;
            public String code;
        }

        public static class StationToBean {
            public String name;
            public String type;
            public String city_name;
            public String country_name;
            public String code;
        }

        /**
         * Implements both Serializable and Parcelable. Java serialization works on the fields
         * directly, while the Parcel path depends on writeToParcel and the Parcel constructor
         * below staying in step.
         */
        public static class BuyTypesBean implements Serializable, Parcelable {

            public String passenger_type;
            public String type;
            public String sub_text;
            public String sub_link;
            public int count;


            @Override
            public String toString() {
                // sub_link is left out of the text. MessageFormat formats the int count with the
                // default locale's number format, so a count of 1200 prints as "1,200" in an
                // English locale rather than "1200".
                return MessageFormat.format("passenger_type:{0},type:{1},sub_text:{2},count:{3}",passenger_type,type,sub_text,count);
            }
            /**
             * Zero means the parcel holds no special objects such as file descriptors.
             */
            @Override
            public int describeContents() {
                return 0;
            }


            /**
             * Writes in the order type, passenger_type, sub_link, sub_text, count, which differs
             * from the declaration order. A Parcel carries no field names and the Parcel
             * constructor reads in exactly this order, so adding or reordering a value here
             * without the same change there shifts every later value into the wrong field.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.type);
                dest.writeString(this.passenger_type);
                dest.writeString(this.sub_link);
                dest.writeString(this.sub_text);
                dest.writeInt(this.count);
            }

            /**
             * Leaves every field null or zero. It has to be declared because declaring the Parcel
             * constructor removes the implicit no-argument one.
             */
            public BuyTypesBean() {
            }

            /**
             * Reads the values back in the order writeToParcel wrote them; a string that was null
             * when written comes back as null.
             */
            public BuyTypesBean(Parcel in) {
                this.type = in.readString();
                this.passenger_type = in.readString();
                this.sub_link = in.readString();
                this.sub_text = in.readString();
                this.count = in.readInt();
            }

            /**
             * Android finds this public static field by its name CREATOR to rebuild instances.
             * createFromParcel delegates to the Parcel constructor, and newArray allocates an
             * array of nulls of the requested size.
             */
            public static final Parcelable.Creator<BuyTypesBean> CREATOR = new Parcelable.Creator<BuyTypesBean>() {
                @Override
                public BuyTypesBean createFromParcel(Parcel source) {
                    return new BuyTypesBean(source);
                }

                @Override
                public BuyTypesBean[] newArray(int size) {
                    return new BuyTypesBean[size];
                }
            };
        }

        public static class StationsBean implements Parcelable,Cloneable {


            public String city_name;
            public String country_name;
            public String name;
            public String type;
            public String ruid;

            /**
             * Object.clone makes a shallow field-by-field copy. All five fields are Strings, so
             * the copy shares the same string references, and Java strings cannot be changed in
             * place. Because the class implements Cloneable, the exception is not expected. If it
             * were thrown, the method would print the trace and return null. Callers must cast the
             * Object result to StationsBean.
             */
            @Override
            public Object clone() {
                Object stu = null;
                try {
                    stu = super.clone();   //Object 中的clone()识别出你要复制的是哪一个对象。
                } catch (CloneNotSupportedException e) {
                    e.printStackTrace();
                }
                return stu;
            }
            /**
             * Compares type with "city" ignoring case, so "City" and "CITY" also count. A null
             * type gives false without an exception because the call is made on the literal.
             */
            public boolean isTypeCity(){
                return "city".equalsIgnoreCase(type);
            }

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * The order city_name, country_name, name, type, ruid must match the Parcel
             * constructor exactly, since values are read back by position.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.city_name);
                dest.writeString(this.country_name);
                dest.writeString(this.name);
                dest.writeString(this.type);
                dest.writeString(this.ruid);
            }

            public StationsBean() {
            }

            public StationsBean(Parcel in) {
                this.city_name = in.readString();
                this.country_name = in.readString();
                this.name = in.readString();
                this.type = in.readString();
                this.ruid = in.readString();
            }

            /**
             * Plays the same role as the CREATOR of BuyTypesBean; renaming or removing it breaks
             * rebuilding instances from a Parcel.
             */
            public static final Parcelable.Creator<StationsBean> CREATOR = new Parcelable.Creator<StationsBean>() {
                @Override
                public StationsBean createFromParcel(Parcel source) {
                    return new StationsBean(source);
                }

                @Override
                public StationsBean[] newArray(int size) {
                    return new StationsBean[size];
                }
            };
        }
    }
}
