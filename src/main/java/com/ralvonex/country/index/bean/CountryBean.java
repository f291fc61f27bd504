/*
 * Models a response whose result tree holds country details, activity filter data, travel tips,
 * nearby countries, top experiences, menus, featured and explore city lists, and travel services,
 * all as nested static types. Most nested types only store values through getters, setters or
 * public fields. A subset implement Android's Parcelable, so they can be flattened into a Parcel
 * and rebuilt from it. For each such type, writeToParcel and the Parcel constructor must visit
 * fields in the same order with matching calls, because a Parcel stores values by position with no
 * field names. A parent rebuilds its nested lists through the child's CREATOR or class loader.
 */
package com.ralvonex.country.index.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.dravoro.base_library.net.netbeans.GroupItem;
import com.dravoro.base_library.net.netbeans.TravelService;
import com.dravoro.network.http.bean.BaseResponseBean;
import com.ralvonex.modules.local.bean.MenuItemBean;
import com.ralvonex.net.netbeans.CityBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Response wrapper whose only own state is result. Anything else comes from BaseResponseBean.
 * result stays null until setResult assigns it, so callers must null-check getResult before
 * walking the tree.
 */
public class CountryBean extends BaseResponseBean {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * Container for everything the response returns. It does not implement Parcelable, so it
     * cannot be put into a Parcel whole. Only the child types that implement Parcelable can be
     * passed that way, one at a time or in lists.
     */
    public static class ResultBean {

        /**
         * The private fields here are reached through getters and setters. Every field from
         * featured_content_and_guides down is public and has no accessor, so callers read and
         * assign it directly. All object fields default to null when absent.
         */
        private CountryInfoBean country_info;
        private ActivitiesFilterBean activities_filter;
        private TravelTipsBean travel_tips;
        private List<NearbyCountriesBean> nearby_countries;
        private List<TopExperiencesBean> top_experiences;
        public List<CityBean.Articles> featured_content_and_guides;
        public Map<String, String> i18n_map;
        /**
         * A plain boolean, so it reads false whenever nothing sets it. An unset value cannot be
         * told apart from an explicit false.
         */
        public boolean available;
        public List<MenuItemBean> column_menu_list;
        public List<MenuItemBean> navigation_menu_list;
        /**
         * Both city lists use HotCitiesBean, which is Parcelable, so either list can be written
         * with writeTypedList and rebuilt with HotCitiesBean.CREATOR.
         */
        public List<HotCitiesBean> feature_city_list;
        public List<HotCitiesBean> explore_city_list;
        public List<TravelService> travel_services;
        public String country_name;

        public ActivitiesFilterBean getActivities_filter() {
            return activities_filter;
        }

        public CountryInfoBean getCountry_info() {
            return country_info;
        }

        public List<NearbyCountriesBean> getNearby_countries() {
            return nearby_countries;
        }

        public List<TopExperiencesBean> getTop_experiences() {
            return top_experiences;
        }

        public TravelTipsBean getTravel_tips() {
            return travel_tips;
        }

        public void setActivities_filter(ActivitiesFilterBean activities_filter) {
            this.activities_filter = activities_filter;
        }

        public void setCountry_info(CountryInfoBean country_info) {
            this.country_info = country_info;
        }

        public void setNearby_countries(List<NearbyCountriesBean> nearby_countries) {
            this.nearby_countries = nearby_countries;
        }

        public void setTop_experiences(List<TopExperiencesBean> top_experiences) {
            this.top_experiences = top_experiences;
        }

        public void setTravel_tips(TravelTipsBean travel_tips) {
            this.travel_tips = travel_tips;
        }

        /**
         * Country header data that can round-trip through a Parcel. writeToParcel writes scalars
         * first, then the currency list, then the best-time list, and the Parcel constructor reads
         * them back in exactly that sequence. Adding a field means inserting a write and a read at
         * the same position in both methods.
         */
        public static class CountryInfoBean implements Parcelable {

            private String banner_url;
            private String country_region_code;
            private String description;
            private int id;
            private String lat_lng;
            private String name;
            private String official_languages;
            private int range_id;
            private String small_card_url;
            /**
             * Stored as a typed list. Its elements are written without class names and rebuilt
             * through BestTimeToVistItems.CREATOR.
             */
            private List<BestTimeToVistItems> best_time_to_visit_items;
            /**
             * Written with writeList, which records each element's class name, so reading it back
             * needs CurrencyListBean's class loader rather than a CREATOR.
             */
            private List<CurrencyListBean> currency_list;

            public String getBanner_url() {
                return banner_url;
            }

            public String getCountry_region_code() {
                return country_region_code;
            }

            public String getDescription() {
                return description;
            }

            public int getId() {
                return id;
            }

            public String getLat_lng() {
                return lat_lng;
            }

            public String getName() {
                return name;
            }

            public String getOfficial_languages() {
                return official_languages;
            }

            public int getRange_id() {
                return range_id;
            }

            public String getSmall_card_url() {
                return small_card_url;
            }

            public List<BestTimeToVistItems> getBest_time_to_visit_items() {
                return best_time_to_visit_items;
            }

            public List<CurrencyListBean> getCurrency_list() {
                return currency_list;
            }

            public void setBanner_url(String banner_url) {
                this.banner_url = banner_url;
            }

            public void setCountry_region_code(String country_region_code) {
                this.country_region_code = country_region_code;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setLat_lng(String lat_lng) {
                this.lat_lng = lat_lng;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setOfficial_languages(String official_languages) {
                this.official_languages = official_languages;
            }

            public void setRange_id(int range_id) {
                this.range_id = range_id;
            }

            public void setSmall_card_url(String small_card_url) {
                this.small_card_url = small_card_url;
            }

            public void setBest_time_to_visit_items(List<BestTimeToVistItems> best_time_to_visit_items) {
                this.best_time_to_visit_items = best_time_to_visit_items;
            }

            public void setCurrency_list(List<CurrencyListBean> currency_list) {
                this.currency_list = currency_list;
            }

            /**
             * One best-time entry, holding two strings. The name is used as it stands, because the
             * parent's createTypedArrayList call refers to this class's CREATOR by name.
             */
            public static class BestTimeToVistItems implements Parcelable {
                public String festival_name;
                public String month_i18n;

                /**
                 * Returns 0 because the object carries only strings and holds no file descriptors.
                 */
                @Override
                public int describeContents() {
                    return 0;
                }

                /**
                 * Writes festival_name then month_i18n. The Parcel constructor must read them in
                 * that same order, or the two values come back swapped.
                 */
                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeString(this.festival_name);
                    dest.writeString(this.month_i18n);
                }

                /**
                 * Leaves both strings null. This supports building entries directly rather than
                 * from a Parcel.
                 */
                public BestTimeToVistItems() {
                }

                /**
                 * Reads the two strings in the order writeToParcel wrote them. readString gives
                 * back null for a string that was written as null.
                 */
                public BestTimeToVistItems(Parcel in) {
                    this.festival_name = in.readString();
                    this.month_i18n = in.readString();
                }

                /**
                 * Android finds this object through a public static final field named CREATOR.
                 * Renaming it breaks createTypedArrayList in CountryInfoBean.
                 */
                public static final Creator<BestTimeToVistItems> CREATOR = new Creator<BestTimeToVistItems>() {
                    @Override
                    public BestTimeToVistItems createFromParcel(Parcel source) {
                        return new BestTimeToVistItems(source);
                    }

                    // Allocates an array of the requested size whose slots all start as null.
                    // Parcel fills them in when it rebuilds arrays.
                    @Override
                    public BestTimeToVistItems[] newArray(int size) {
                        return new BestTimeToVistItems[size];
                    }
                };
            }

            /**
             * One currency conversion entry. The amounts are doubles, but exchange_rate is kept as
             * a String, so any arithmetic on the rate needs the caller to parse it first.
             */
            public static class CurrencyListBean implements Parcelable {

                /**
                 * A boolean that defaults to false. In a Parcel it travels as a single byte.
                 */
                private boolean disable_rule;
                private String exchange_rate;
                private String from_currency;
                private double from_value;
                private String to_currency;
                private String to_currency_i18n;
                private double to_value;

                public boolean isDisable_rule() {
                    return disable_rule;
                }

                public String getExchange_rate() {
                    return exchange_rate;
                }

                public String getFrom_currency() {
                    return from_currency;
                }

                public double getFrom_value() {
                    return from_value;
                }

                public String getTo_currency() {
                    return to_currency;
                }

                public String getTo_currency_i18n() {
                    return to_currency_i18n;
                }

                public double getTo_value() {
                    return to_value;
                }

                public void setDisable_rule(boolean disable_rule) {
                    this.disable_rule = disable_rule;
                }

                public void setExchange_rate(String exchange_rate) {
                    this.exchange_rate = exchange_rate;
                }

                public void setFrom_currency(String from_currency) {
                    this.from_currency = from_currency;
                }

                public void setFrom_value(double from_value) {
                    this.from_value = from_value;
                }

                public void setTo_currency(String to_currency) {
                    this.to_currency = to_currency;
                }

                public void setTo_currency_i18n(String to_currency_i18n) {
                    this.to_currency_i18n = to_currency_i18n;
                }

                public void setTo_value(double to_value) {
                    this.to_value = to_value;
                }

                /**
                 * Needed for building entries outside a Parcel. All strings start null, both
                 * doubles start at 0.0, and disable_rule starts false.
                 */
                public CurrencyListBean() {
                }


                /**
                 * Returns 0 because none of the fields is a file descriptor.
                 */
                @Override
                public int describeContents() {
                    return 0;
                }

                /**
                 * Writes fields in a fixed order that differs from their declaration order:
                 * to_currency, from_currency, to_value, from_value, disable_rule,
                 * to_currency_i18n, exchange_rate. The constructor below must keep exactly this
                 * order.
                 */
                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeString(this.to_currency);
                    dest.writeString(this.from_currency);
                    dest.writeDouble(this.to_value);
                    dest.writeDouble(this.from_value);
                    // A Parcel here carries the boolean as a byte, so true becomes 1 and false
                    // becomes 0.
                    dest.writeByte(this.disable_rule ? (byte) 1 : (byte) 0);
                    dest.writeString(this.to_currency_i18n);
                    dest.writeString(this.exchange_rate);
                }

                /**
                 * Reads values back in the same order writeToParcel wrote them. Swapping the two
                 * string reads would silently exchange from_currency and to_currency, since both
                 * are strings and nothing fails.
                 */
                public CurrencyListBean(Parcel in) {
                    this.to_currency = in.readString();
                    this.from_currency = in.readString();
                    this.to_value = in.readDouble();
                    this.from_value = in.readDouble();
                    // Any nonzero byte reads as true. A written 1 therefore restores true, and a
                    // written 0 restores false.
                    this.disable_rule = in.readByte() != 0;
                    this.to_currency_i18n = in.readString();
                    this.exchange_rate = in.readString();
                }

                /**
                 * Used by Parcel when it rebuilds entries. CountryInfoBean's readList call reaches
                 * it through CurrencyListBean's class loader.
                 */
                public static final Creator<CurrencyListBean> CREATOR = new Creator<CurrencyListBean>() {
                    @Override
                    public CurrencyListBean createFromParcel(Parcel source) {
                        return new CurrencyListBean(source);
                    }

                    @Override
                    public CurrencyListBean[] newArray(int size) {
                        return new CurrencyListBean[size];
                    }
                };
            }

            /**
             * Returns 0 because the object and its nested lists hold only strings, numbers and
             * Parcelable entries.
             */
            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Writes scalars first in this order: id, name, description, banner_url,
             * small_card_url, official_languages, lat_lng, country_region_code, range_id. The two
             * lists follow. The Parcel constructor relies on this exact sequence.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(this.id);
                dest.writeString(this.name);
                dest.writeString(this.description);
                dest.writeString(this.banner_url);
                dest.writeString(this.small_card_url);
                dest.writeString(this.official_languages);
                dest.writeString(this.lat_lng);
                dest.writeString(this.country_region_code);
                dest.writeInt(this.range_id);
                // writeList writes the element count and then each element with its class name. A
                // null list is written as count -1, so nothing follows it.
                dest.writeList(this.currency_list);
                // writeTypedList writes the count and then each element's fields without a class
                // name. The reader must already know the element type and supply its CREATOR.
                dest.writeTypedList(this.best_time_to_visit_items);
            }

            /**
             * For building the object directly. The int fields start at 0, and strings and lists
             * start null.
             */
            public CountryInfoBean() {
            }

            /**
             * Restores fields in the order writeToParcel wrote them: nine scalars, then the
             * currency list, then the best-time list. Reading the lists in the other order would
             * misread the stream, because each list's layout is different.
             */
            public CountryInfoBean(Parcel in) {
                this.id = in.readInt();
                this.name = in.readString();
                this.description = in.readString();
                this.banner_url = in.readString();
                this.small_card_url = in.readString();
                this.official_languages = in.readString();
                this.lat_lng = in.readString();
                this.country_region_code = in.readString();
                this.range_id = in.readInt();
                // Parcel.readList appends into an existing list, so an empty ArrayList is created
                // first. If a null list was written, the count is -1, no entries are added, and
                // the field comes back as an empty list rather than null. With three written
                // entries, the list comes back holding three.
                this.currency_list = new ArrayList<CurrencyListBean>();
                // The class loader lets Parcel resolve the class name stored with each currency
                // entry and find its CREATOR.
                in.readList(this.currency_list, CurrencyListBean.class.getClassLoader());
                // Builds a new list through the element CREATOR. A list written as null comes back
                // as null here, unlike currency_list above.
                this.best_time_to_visit_items = in.createTypedArrayList(BestTimeToVistItems.CREATOR);
            }

            /**
             * The entry point Android uses to rebuild a CountryInfoBean. It only hands off to the
             * Parcel constructor above.
             */
            public static final Parcelable.Creator<CountryInfoBean> CREATOR = new Parcelable.Creator<CountryInfoBean>() {
                @Override
                public CountryInfoBean createFromParcel(Parcel source) {
                    return new CountryInfoBean(source);
                }

                @Override
                public CountryInfoBean[] newArray(int size) {
                    return new CountryInfoBean[size];
                }
            };
        }

        /**
         * Activity listing data with price bounds, cities, activities, start times and
         * template-to-tag groupings. It does not implement Parcelable.
         */
        public static class ActivitiesFilterBean {

            private PriceBean price;
            /**
             * Stored as given. Nothing here derives it from activities.size(), so the two values
             * can differ.
             */
            private int total;
            /**
             * The capitalised field name is kept as is. Its accessors are getCities and setCities.
             */
            private List<CitiesBean> Cities;
            private List<ActivitiesBean> activities;
            /**
             * Kept as plain strings. This type does no parsing or ordering of them.
             */
            private List<String> start_time;
            private List<TemplateTagMappingBean> template_tag_mapping;

            public List<ActivitiesBean> getActivities() {
                return activities;
            }

            public List<CitiesBean> getCities() {
                return Cities;
            }

            public PriceBean getPrice() {
                return price;
            }

            public List<String> getStart_time() {
                return start_time;
            }

            public List<TemplateTagMappingBean> getTemplate_tag_mapping() {
                return template_tag_mapping;
            }

            public int getTotal() {
                return total;
            }

            public void setActivities(List<ActivitiesBean> activities) {
                this.activities = activities;
            }

            public void setCities(List<CitiesBean> Cities) {
                this.Cities = Cities;
            }

            public void setPrice(PriceBean price) {
                this.price = price;
            }

            public void setStart_time(List<String> start_time) {
                this.start_time = start_time;
            }

            public void setTemplate_tag_mapping(List<TemplateTagMappingBean> template_tag_mapping) {
                this.template_tag_mapping = template_tag_mapping;
            }

            public void setTotal(int total) {
                this.total = total;
            }

            /**
             * Price bounds kept as strings. Comparing or sorting them needs parsing, because
             * string order does not match numeric order: for example "9" sorts after "10".
             */
            public static class PriceBean {

                private String from;
                private String to;

                public String getFrom() {
                    return from;
                }

                public String getTo() {
                    return to;
                }

                public void setFrom(String from) {
                    this.from = from;
                }

                public void setTo(String to) {
                    this.to = to;
                }
            }

            /**
             * One activity card's data. Each field is just stored: no getter computes or checks a
             * value, and int fields read 0 and object fields read null when unset.
             */
            public static class ActivitiesBean {

                private CardTagsBean card_tags;
                private int city_id;
                private String city_name;
                private String currency;
                private int discount;
                private String hot_state;
                /**
                 * Both icon and icons are typed Object, so they hold whatever value is assigned.
                 * Callers must check the runtime type before casting.
                 */
                private Object icon;
                private Object icons;
                private int id;
                private String image_url;
                private String image_url_host;
                private int instance;
                private String latlng;
                /**
                 * Both prices and currency are strings, and score is a float. This type does no
                 * arithmetic or formatting on any of them.
                 */
                private String market_price;
                private int min_trip;
                private String participants_format;
                private int participate;
                /**
                 * The published and sold_out flags default to false when unset.
                 */
                private boolean published;
                private int review_total;
                private float score;
                private String sell_price;
                private boolean sold_out;
                /**
                 * Null when no special price is present. Callers must check it before reading its
                 * desc or type.
                 */
                private SpecPriceBean spec_price;
                private String start_time;
                private String subtitle;
                private int template_id;
                private String title;
                private String url_seo;
                private String video_url;

                public CardTagsBean getCard_tags() {
                    return card_tags;
                }

                public int getCity_id() {
                    return city_id;
                }

                public String getCity_name() {
                    return city_name;
                }

                public String getCurrency() {
                    return currency;
                }

                public int getDiscount() {
                    return discount;
                }

                public String getHot_state() {
                    return hot_state;
                }

                public Object getIcon() {
                    return icon;
                }

                public Object getIcons() {
                    return icons;
                }

                public int getId() {
                    return id;
                }

                public String getImage_url() {
                    return image_url;
                }

                public String getImage_url_host() {
                    return image_url_host;
                }

                public int getInstance() {
                    return instance;
                }

                public String getLatlng() {
                    return latlng;
                }

                public String getMarket_price() {
                    return market_price;
                }

                public int getMin_trip() {
                    return min_trip;
                }

                public String getParticipants_format() {
                    return participants_format;
                }

                public int getParticipate() {
                    return participate;
                }

                public int getReview_total() {
                    return review_total;
                }

                public float getScore() {
                    return score;
                }

                public String getSell_price() {
                    return sell_price;
                }

                public SpecPriceBean getSpec_price() {
                    return spec_price;
                }

                public String getStart_time() {
                    return start_time;
                }

                public String getSubtitle() {
                    return subtitle;
                }

                public int getTemplate_id() {
                    return template_id;
                }

                public String getTitle() {
                    return title;
                }

                public String getUrl_seo() {
                    return url_seo;
                }

                public String getVideo_url() {
                    return video_url;
                }

                public boolean isPublished() {
                    return published;
                }

                public boolean isSold_out() {
                    return sold_out;
                }

                public void setCard_tags(CardTagsBean card_tags) {
                    this.card_tags = card_tags;
                }

                public void setCity_id(int city_id) {
                    this.city_id = city_id;
                }

                public void setCity_name(String city_name) {
                    this.city_name = city_name;
                }

                public void setCurrency(String currency) {
                    this.currency = currency;
                }

                public void setDiscount(int discount) {
                    this.discount = discount;
                }

                public void setHot_state(String hot_state) {
                    this.hot_state = hot_state;
                }

                public void setIcon(Object icon) {
                    this.icon = icon;
                }

                public void setIcons(Object icons) {
                    this.icons = icons;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public void setImage_url(String image_url) {
                    this.image_url = image_url;
                }

                public void setImage_url_host(String image_url_host) {
                    this.image_url_host = image_url_host;
                }

                public void setInstance(int instance) {
                    this.instance = instance;
                }

                public void setLatlng(String latlng) {
                    this.latlng = latlng;
                }

                public void setMarket_price(String market_price) {
                    this.market_price = market_price;
                }

                public void setMin_trip(int min_trip) {
                    this.min_trip = min_trip;
                }

                public void setParticipants_format(String participants_format) {
                    this.participants_format = participants_format;
                }

                public void setParticipate(int participate) {
                    this.participate = participate;
                }

                public void setPublished(boolean published) {
                    this.published = published;
                }

                public void setReview_total(int review_total) {
                    this.review_total = review_total;
                }

                public void setScore(float score) {
                    this.score = score;
                }

                public void setSell_price(String sell_price) {
                    this.sell_price = sell_price;
                }

                public void setSold_out(boolean sold_out) {
                    this.sold_out = sold_out;
                }

                public void setSpec_price(SpecPriceBean spec_price) {
                    this.spec_price = spec_price;
                }

                public void setStart_time(String start_time) {
                    this.start_time = start_time;
                }

                public void setSubtitle(String subtitle) {
                    this.subtitle = subtitle;
                }

                public void setTemplate_id(int template_id) {
                    this.template_id = template_id;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public void setUrl_seo(String url_seo) {
                    this.url_seo = url_seo;
                }

                public void setVideo_url(String video_url) {
                    this.video_url = video_url;
                }

                /**
                 * Two optional tag strings for a card. Either one may be null.
                 */
                public static class CardTagsBean {

                    private String bestseller;
                    private String percentage_off;

                    public String getBestseller() {
                        return bestseller;
                    }

                    public String getPercentage_off() {
                        return percentage_off;
                    }

                    public void setBestseller(String bestseller) {
                        this.bestseller = bestseller;
                    }

                    public void setPercentage_off(String percentage_off) {
                        this.percentage_off = percentage_off;
                    }
                }

                /**
                 * Pairs a text with an int type. No meaning for the type values is defined in this
                 * class.
                 */
                public static class SpecPriceBean {

                    private String desc;
                    /**
                     * Defaults to 0 when unset.
                     */
                    private int type;

                    public String getDesc() {
                        return desc;
                    }

                    public int getType() {
                        return type;
                    }

                    public void setDesc(String desc) {
                        this.desc = desc;
                    }

                    public void setType(int type) {
                        this.type = type;
                    }
                }
            }

            /**
             * Links one template to its list of tags. Both parts may be null if never set.
             */
            public static class TemplateTagMappingBean {

                private TemplateBean template;
                private List<TagsBean> tags;

                public List<TagsBean> getTags() {
                    return tags;
                }

                public TemplateBean getTemplate() {
                    return template;
                }

                public void setTags(List<TagsBean> tags) {
                    this.tags = tags;
                }

                public void setTemplate(TemplateBean template) {
                    this.template = template;
                }

                /**
                 * TemplateBean and TagsBean have identical fields but are separate types, so one
                 * cannot be assigned where the other is expected.
                 */
                public static class TemplateBean {

                    private boolean disable;
                    private int id;
                    private String name;

                    public boolean isDisable() {
                        return disable;
                    }

                    public int getId() {
                        return id;
                    }

                    public String getName() {
                        return name;
                    }

                    public void setDisable(boolean disable) {
                        this.disable = disable;
                    }

                    public void setId(int id) {
                        this.id = id;
                    }

                    public void setName(String name) {
                        this.name = name;
                    }
                }

                /**
                 * A tag entry with a disable flag that defaults to false.
                 */
                public static class TagsBean {

                    private boolean disable;
                    private int id;
                    private String name;

                    public boolean isDisable() {
                        return disable;
                    }

                    public int getId() {
                        return id;
                    }

                    public String getName() {
                        return name;
                    }

                    public void setDisable(boolean disable) {
                        this.disable = disable;
                    }

                    public void setId(int id) {
                        this.id = id;
                    }

                    public void setName(String name) {
                        this.name = name;
                    }
                }
            }

            /**
             * City data used by the activity filter. It is separate from HotCitiesBean and is not
             * Parcelable.
             */
            public static class CitiesBean {

                private String banner;
                private String city_name;
                private int country_id;
                private String country_name;
                /**
                 * Defaults to false. isDisable only returns the stored value and does no
                 * filtering.
                 */
                private boolean disable;
                private int id;
                private String image;
                private String seo;

                public String getBanner() {
                    return banner;
                }

                public String getCity_name() {
                    return city_name;
                }

                public int getCountry_id() {
                    return country_id;
                }

                public String getCountry_name() {
                    return country_name;
                }

                public int getId() {
                    return id;
                }

                public String getImage() {
                    return image;
                }

                public String getSeo() {
                    return seo;
                }

                public boolean isDisable() {
                    return disable;
                }

                public void setBanner(String banner) {
                    this.banner = banner;
                }

                public void setCity_name(String city_name) {
                    this.city_name = city_name;
                }

                public void setCountry_id(int country_id) {
                    this.country_id = country_id;
                }

                public void setCountry_name(String country_name) {
                    this.country_name = country_name;
                }

                public void setDisable(boolean disable) {
                    this.disable = disable;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public void setImage(String image) {
                    this.image = image;
                }

                public void setSeo(String seo) {
                    this.seo = seo;
                }
            }
        }

        /**
         * Wraps a list of news entries so the whole list can travel through a Parcel.
         */
        public static class TravelTipsBean implements Parcelable {

            private List<NewsBean> news;

            public List<NewsBean> getNews() {
                return news;
            }

            public void setNews(List<NewsBean> news) {
                this.news = news;
            }

            /**
             * Returns 0 because the object carries only the news list.
             */
            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * The list is written with writeList, so each entry carries its class name. The
             * constructor must read it back with NewsBean's class loader.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeList(this.news);
            }

            public TravelTipsBean() {
            }

            /**
             * Creates an empty ArrayList first because readList appends into an existing list. A
             * list written as null therefore comes back as an empty list, not null.
             */
            public TravelTipsBean(Parcel in) {
                this.news = new ArrayList<NewsBean>();
                in.readList(this.news, NewsBean.class.getClassLoader());
            }

            /**
             * The entry point Android uses to rebuild a TravelTipsBean. It only hands off to the
             * Parcel constructor.
             */
            public static final Parcelable.Creator<TravelTipsBean> CREATOR = new Parcelable.Creator<TravelTipsBean>() {
                @Override
                public TravelTipsBean createFromParcel(Parcel source) {
                    return new TravelTipsBean(source);
                }

                @Override
                public TravelTipsBean[] newArray(int size) {
                    return new TravelTipsBean[size];
                }
            };

            /**
             * One news entry. TravelTipsBean rebuilds its list of these by resolving this class
             * through its class loader and then using its CREATOR.
             */
            public static class NewsBean implements Parcelable {

                private int news_id;
                private String news_pic_url;
                private String news_title;
                private String news_url;

                public int getNews_id() {
                    return news_id;
                }

                public String getNews_pic_url() {
                    return news_pic_url;
                }

                public String getNews_title() {
                    return news_title;
                }

                public String getNews_url() {
                    return news_url;
                }

                public void setNews_id(int news_id) {
                    this.news_id = news_id;
                }

                public void setNews_pic_url(String news_pic_url) {
                    this.news_pic_url = news_pic_url;
                }

                public void setNews_title(String news_title) {
                    this.news_title = news_title;
                }

                public void setNews_url(String news_url) {
                    this.news_url = news_url;
                }


                @Override
                public int describeContents() {
                    return 0;
                }

                /**
                 * Writes news_id, news_title, news_pic_url, news_url in that order. This differs
                 * from declaration order, and the constructor must match it.
                 */
                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeInt(this.news_id);
                    dest.writeString(this.news_title);
                    dest.writeString(this.news_pic_url);
                    dest.writeString(this.news_url);
                }

                public NewsBean() {
                }

                /**
                 * Reads values back in the order written. Swapping the three string reads would
                 * mix up title, picture and link without any error.
                 */
                public NewsBean(Parcel in) {
                    this.news_id = in.readInt();
                    this.news_title = in.readString();
                    this.news_pic_url = in.readString();
                    this.news_url = in.readString();
                }

                /**
                 * The entry point Parcel finds when readList in TravelTipsBean meets a NewsBean
                 * entry.
                 */
                public static final Parcelable.Creator<NewsBean> CREATOR = new Parcelable.Creator<NewsBean>() {
                    @Override
                    public NewsBean createFromParcel(Parcel source) {
                        return new NewsBean(source);
                    }

                    @Override
                    public NewsBean[] newArray(int size) {
                        return new NewsBean[size];
                    }
                };
            }
        }

        /**
         * A nearby-country entry made of a distance string, an int id and one nested Parcelable
         * info object.
         */
        public static class NearbyCountriesBean implements Parcelable {

            private String distance;
            private int mid_city_id;
            private NearbyCountryInfoBean nearby_country_info;

            public String getDistance() {
                return distance;
            }

            public int getMid_city_id() {
                return mid_city_id;
            }

            public NearbyCountryInfoBean getNearby_country_info() {
                return nearby_country_info;
            }

            public void setDistance(String distance) {
                this.distance = distance;
            }

            public void setMid_city_id(int mid_city_id) {
                this.mid_city_id = mid_city_id;
            }

            public void setNearby_country_info(NearbyCountryInfoBean nearby_country_info) {
                this.nearby_country_info = nearby_country_info;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Writes mid_city_id, then the nested info object, then distance. The constructor
             * reads them in the same order.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(this.mid_city_id);
                // writeParcelable stores the nested object's class name before its fields, and it
                // also accepts null. Passing flags on keeps the caller's write flags for the
                // nested object.
                dest.writeParcelable(this.nearby_country_info, flags);
                dest.writeString(this.distance);
            }

            public NearbyCountriesBean() {
            }

            /**
             * Restores the three values in written order. The class loader lets readParcelable
             * resolve the stored class name, and a nested object written as null comes back as
             * null.
             */
            public NearbyCountriesBean(Parcel in) {
                this.mid_city_id = in.readInt();
                this.nearby_country_info = in.readParcelable(NearbyCountryInfoBean.class.getClassLoader());
                this.distance = in.readString();
            }

            /**
             * The entry point Android uses to rebuild a NearbyCountriesBean. It only hands off to
             * the Parcel constructor.
             */
            public static final Creator<NearbyCountriesBean> CREATOR = new Creator<NearbyCountriesBean>() {
                @Override
                public NearbyCountriesBean createFromParcel(Parcel source) {
                    return new NearbyCountriesBean(source);
                }

                @Override
                public NearbyCountriesBean[] newArray(int size) {
                    return new NearbyCountriesBean[size];
                }
            };

            /**
             * Region details for a nearby country: an int id and two strings.
             */
            public static class NearbyCountryInfoBean implements Parcelable {

                private String image;
                private int region_id;
                private String region_name;

                public String getImage() {
                    return image;
                }

                public int getRegion_id() {
                    return region_id;
                }

                public String getRegion_name() {
                    return region_name;
                }

                public void setImage(String image) {
                    this.image = image;
                }

                public void setRegion_id(int region_id) {
                    this.region_id = region_id;
                }

                public void setRegion_name(String region_name) {
                    this.region_name = region_name;
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                /**
                 * Writes region_id, region_name, image in that order. The constructor below reads
                 * them back identically.
                 */
                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeInt(this.region_id);
                    dest.writeString(this.region_name);
                    dest.writeString(this.image);
                }

                public NearbyCountryInfoBean() {
                }

                /**
                 * Restores values in written order. Swapping the two string reads would swap
                 * region_name and image.
                 */
                public NearbyCountryInfoBean(Parcel in) {
                    this.region_id = in.readInt();
                    this.region_name = in.readString();
                    this.image = in.readString();
                }

                /**
                 * The entry point readParcelable in NearbyCountriesBean uses to rebuild this
                 * object.
                 */
                public static final Creator<NearbyCountryInfoBean> CREATOR = new Creator<NearbyCountryInfoBean>() {
                    @Override
                    public NearbyCountryInfoBean createFromParcel(Parcel source) {
                        return new NearbyCountryInfoBean(source);
                    }

                    @Override
                    public NearbyCountryInfoBean[] newArray(int size) {
                        return new NearbyCountryInfoBean[size];
                    }
                };
            }
        }

        /**
         * A plain holder of three strings. It is not Parcelable, so lists of it cannot go into a
         * Parcel as they stand.
         */
        public static class TopExperiencesBean {

            private String content_url;
            private String experience_name;
            private String image_url;

            public String getContent_url() {
                return content_url;
            }

            public String getExperience_name() {
                return experience_name;
            }

            public String getImage_url() {
                return image_url;
            }

            public void setContent_url(String content_url) {
                this.content_url = content_url;
            }

            public void setExperience_name(String experience_name) {
                this.experience_name = experience_name;
            }

            public void setImage_url(String image_url) {
                this.image_url = image_url;
            }
        }

        /**
         * City card data that can round-trip through a Parcel. hot_activities is a public field
         * with no accessor, while the other fields use getters and setters.
         */
        public static class HotCitiesBean implements Parcelable {
            /**
             * The priority and display_status fields are stored as given. No ordering or filtering
             * is applied here.
             */
            private int priority;
            private int display_status;
            private String card_url;
            private String name;
            private int id;
            private String description;
            private String location;
            /**
             * Written as a typed list, so every element must be a GroupItem. It is rebuilt through
             * GroupItem.CREATOR.
             */
            public List<GroupItem> hot_activities;
            private List<KeywordsBean> keywords;

            public int getPriority() {
                return priority;
            }

            public int getDisplay_status() {
                return display_status;
            }

            public String getCard_url() {
                return card_url;
            }

            public String getName() {
                return name;
            }

            public int getId() {
                return id;
            }

            public String getDescription() {
                return description;
            }

            public List<KeywordsBean> getKeywords() {
                return keywords;
            }

            public String getLocation() {
                return location;
            }

            public void setPriority(int priority) {
                this.priority = priority;
            }

            public void setDisplay_status(int display_status) {
                this.display_status = display_status;
            }

            public void setCard_url(String card_url) {
                this.card_url = card_url;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public void setKeywords(List<KeywordsBean> keywords) {
                this.keywords = keywords;
            }

            public void setLocation(String location) {
                this.location = location;
            }


            /**
             * Returns 0 because the fields are strings, ints and lists of parcelable items.
             */
            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Writes seven scalars in this order: priority, display_status, card_url, name, id,
             * description, location. The typed hot_activities list follows, then the keywords list
             * written with writeList. The constructor reads in the same order.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(this.priority);
                dest.writeInt(this.display_status);
                dest.writeString(this.card_url);
                dest.writeString(this.name);
                dest.writeInt(this.id);
                dest.writeString(this.description);
                dest.writeString(this.location);
                // A null hot_activities list is written as count -1, and createTypedArrayList
                // restores it as null.
                dest.writeTypedList(this.hot_activities);
                // Each keyword is written with its class name. This is why the constructor reads
                // it through KeywordsBean's class loader instead of a CREATOR.
                dest.writeList(this.keywords);
            }

            public HotCitiesBean() {
            }

            /**
             * Restores fields in written order. The two lists must be read in the same sequence
             * they were written, because their layouts differ and a mismatch misreads the rest of
             * the stream.
             */
            public HotCitiesBean(Parcel in) {
                this.priority = in.readInt();
                this.display_status = in.readInt();
                this.card_url = in.readString();
                this.name = in.readString();
                this.id = in.readInt();
                this.description = in.readString();
                this.location = in.readString();
                // Builds the list through GroupItem.CREATOR. It returns null if the list was
                // written as null.
                this.hot_activities = in.createTypedArrayList(GroupItem.CREATOR);
                // Parcel.readList appends into an existing list, so an empty list is created
                // first. A keywords list written as null comes back empty rather than null.
                this.keywords = new ArrayList<KeywordsBean>();
                in.readList(this.keywords, KeywordsBean.class.getClassLoader());
            }

            /**
             * The entry point Android uses to rebuild a HotCitiesBean. It only hands off to the
             * Parcel constructor.
             */
            public static final Creator<HotCitiesBean> CREATOR = new Creator<HotCitiesBean>() {
                @Override
                public HotCitiesBean createFromParcel(Parcel source) {
                    return new HotCitiesBean(source);
                }

                @Override
                public HotCitiesBean[] newArray(int size) {
                    return new HotCitiesBean[size];
                }
            };

            /**
             * A keyword and its image string, both of which may be null. HotCitiesBean rebuilds a
             * list of these through this class's loader and CREATOR.
             */
            public static class KeywordsBean implements Parcelable {
                private String keyword;
                private String image;

                public void setKeyword(String keyword) {
                    this.keyword = keyword;
                }

                public void setImage(String image) {
                    this.image = image;
                }

                public String getKeyword() {
                    return keyword;
                }

                public String getImage() {
                    return image;
                }

                /**
                 * Leaves both strings null. This is for building keywords directly rather than
                 * from a Parcel.
                 */
                public KeywordsBean() {

                }

                @Override
                public int describeContents() {
                    return 0;
                }

                /**
                 * Writes keyword then image. The Parcel constructor must read them in this order.
                 */
                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeString(this.keyword);
                    dest.writeString(this.image);
                }

                /**
                 * Reads keyword then image, matching writeToParcel. Reversing the two reads would
                 * swap the values silently.
                 */
                public KeywordsBean(Parcel in) {
                    this.keyword = in.readString();
                    this.image = in.readString();
                }

                /**
                 * The entry point Parcel finds when readList in HotCitiesBean meets a KeywordsBean
                 * entry.
                 */
                public static final Creator<KeywordsBean> CREATOR = new Creator<KeywordsBean>() {
                    @Override
                    public KeywordsBean createFromParcel(Parcel source) {
                        return new KeywordsBean(source);
                    }

                    @Override
                    public KeywordsBean[] newArray(int size) {
                        return new KeywordsBean[size];
                    }
                };
            }
        }
    }
}
