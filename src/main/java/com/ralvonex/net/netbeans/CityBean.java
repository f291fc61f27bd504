/*
 * Models a response whose result gathers ads, articles, nearby cities, activity lists, themes,
 * weather, travel tips, a filter and stats, and lets that result and each nested type be written
 * into an Android Parcel and rebuilt from it. Result.writeToParcel writes its sections in a fixed
 * order, and nested sections write their own fields through writeParcelable, writeTypedList or
 * writeList. Each Parcel constructor reads back in exactly that order, and the CREATOR fields let
 * Parcel rebuild nested types while reading. A Parcel carries no field names, so any change to one
 * writeToParcel must be mirrored in the matching constructor.
 */
package com.ralvonex.net.netbeans;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.dravoro.base_library.net.netbeans.BannerEntity;
import com.dravoro.base_library.net.netbeans.GroupItem;
import com.dravoro.base_library.net.netbeans.ReferralStat;
import com.dravoro.base_library.net.netbeans.TravelService;
import com.dravoro.network.http.bean.BaseResponseBean;
import com.ralvonex.bean.HomeBean;
import com.ralvonex.bean.VerticalEntranceBean;
import com.ralvonex.modules.local.bean.MenuItemBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CityBean extends BaseResponseBean {

    /**
     * Payload of the response, null until set; its parcel form keeps only the eleven fields from
     * ads through stats.
     */
    public Result result;

    /**
     * Parcel layout, in order: ads, articles, travel_services, nearby_cities, hot_activities,
     * last_new_activities and themes, then weather_forecast, travel_tips, activities_filter and
     * stats as nested Parcelables. Each read consumes the next bytes whatever field they were
     * written for, so the constructor has to follow this exact order.
     */
    public static class Result implements Parcelable {

        /**
         * Written with writeList, so each element goes through Parcel.writeValue with its own type
         * tag; a null list is written as length -1, which readList treats as zero items, so null
         * comes back as an empty list.
         */
        public List<BannerEntity> ads;
        /**
         * Written with writeTypedList and rebuilt through Articles.CREATOR; unlike ads, a null
         * list comes back null, because createTypedArrayList returns null for a negative length.
         */
        public List<Articles> articles;
        /**
         * Same writeList path as ads: a null value returns as an empty ArrayList after a round
         * trip.
         */
        public ArrayList<TravelService> travel_services;
        public ArrayList<City> nearby_cities;
        /**
         * May be null; the typed-list write and the createTypedArrayList read keep a null list
         * null rather than turning it into an empty one.
         */
        @Nullable
        public ArrayList<GroupItem> hot_activities;
        public List<GroupItem> last_new_activities;
        /**
         * Typed list rebuilt through CityTheme.CREATOR, so null stays null here as well.
         */
        public List<CityTheme> themes;
        /**
         * These four sections are written with writeParcelable, which stores the class name before
         * the fields; a null section is written as a null name and read back as null.
         */
        public WeatherForecast weather_forecast;
        public CityTravelTips travel_tips;
        public ActivitiesFilter activities_filter;
        public Stats stats;

        /**
         * Not written to the parcel, so after a round trip it comes back null. The same holds for
         * poi_info, the two menu lists, i18n_map, fnb_fast_entry and vertical_menus.
         */
        public List<RecentlyPurchasedBean.ResultBean.ActivityListBean> recently_purchased_act_list;
        public PoiInfo poi_info;

        public List<MenuItemBean> navigation_menu_list;
        public List<MenuItemBean> column_menu_list;
        public Map<String ,String> i18n_map;
        public HomeBean.FnbInfo fnb_fast_entry;
        public List<VerticalEntranceBean> vertical_menus;

        /**
         * Leaves every field null; the Parcel constructor below is the other way to build one.
         */
        public Result() {
        }


        /**
         * Zero means the written contents include no file descriptors; every nested type here
         * returns the same value.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * flags is passed unchanged to each nested writeParcelable, so nested objects see the same
         * write context.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // For a two-element ads list this writes the count 2 and then, for each element, the
            // tag and data that writeValue picks for its runtime type.
            dest.writeList(this.ads);
            dest.writeTypedList(this.articles);
            dest.writeList(this.travel_services);
            dest.writeTypedList(this.nearby_cities);
            dest.writeTypedList(this.hot_activities);
            dest.writeTypedList(this.last_new_activities);
            dest.writeTypedList(this.themes);
            dest.writeParcelable(this.weather_forecast, flags);
            dest.writeParcelable(this.travel_tips, flags);
            dest.writeParcelable(this.activities_filter, flags);
            dest.writeParcelable(this.stats, flags);
        }

        /**
         * Rebuilds a Result by reading the eleven sections in write order; the fields that were
         * not written stay null.
         */
        public Result(Parcel in) {
            // readList appends into a list that must already exist, so a fresh ArrayList is made
            // first; the class loader lets Parcel load the element classes named in the data.
            this.ads = new ArrayList<>();
            in.readList(ads,BannerEntity.class.getClassLoader());
            // createTypedArrayList builds the list itself and makes each element with the given
            // CREATOR, so no class names are stored per element.
            this.articles = in.createTypedArrayList(Articles.CREATOR);
            this.travel_services = new ArrayList<>();
            in.readList(travel_services,TravelService.class.getClassLoader());
            this.nearby_cities = in.createTypedArrayList(City.CREATOR);
            this.hot_activities = in.createTypedArrayList(GroupItem.CREATOR);
            this.last_new_activities = in.createTypedArrayList(GroupItem.CREATOR);
            this.themes = in.createTypedArrayList(CityTheme.CREATOR);
            // readParcelable reads the class name that writeParcelable stored and finds that
            // class's CREATOR through the given loader.
            this.weather_forecast = in.readParcelable(WeatherForecast.class.getClassLoader());
            this.travel_tips = in.readParcelable(CityTravelTips.class.getClassLoader());
            this.activities_filter = in.readParcelable(ActivitiesFilter.class.getClassLoader());
            this.stats = in.readParcelable(Stats.class.getClassLoader());
        }

        /**
         * Android reads a Parcelable back through a public static field named exactly CREATOR;
         * createFromParcel delegates to the Parcel constructor, which consumes the data in write
         * order.
         */
        public static final Parcelable.Creator<Result> CREATOR = new Parcelable.Creator<Result>() {
            @Override
            public Result createFromParcel(Parcel source) {
                return new Result(source);
            }

            @Override
            public Result[] newArray(int size) {
                // Returns an array of nulls of the requested length, for code that needs a typed
                // array of Results.
                return new Result[size];
            }
        };
    }

    /**
     * Wraps the template_tag_mapping list, which is written with writeList, so each Template entry
     * is stored with a tag and its class name, then its own data.
     */
    public static class ActivitiesFilter implements Parcelable {

        public List<Template> template_tag_mapping;
        public ActivitiesFilter() {
        }



        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeList(this.template_tag_mapping);
        }

        /**
         * Reads the list back into a new ArrayList, so a null list written earlier returns empty;
         * Template's class loader resolves each element's class.
         */
        public ActivitiesFilter(Parcel in) {
            this.template_tag_mapping = new ArrayList<>();
            in.readList(template_tag_mapping, Template.class.getClassLoader());
        }

        /**
         * Looked up by readParcelable when Result reads activities_filter, after the class is
         * loaded by its stored name.
         */
        public static final Creator<ActivitiesFilter> CREATOR = new Creator<ActivitiesFilter>() {
            @Override
            public ActivitiesFilter createFromParcel(Parcel source) {
                return new ActivitiesFilter(source);
            }

            @Override
            public ActivitiesFilter[] newArray(int size) {
                return new ActivitiesFilter[size];
            }
        };
    }

    /**
     * Holds a single TemplateEntity, stored through writeParcelable so that a null template reads
     * back as null.
     */
    public static class Template implements Parcelable {

        public TemplateEntity template;

        public Template() {
        }



        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeParcelable(this.template, flags);
        }

        public Template(Parcel in) {
            this.template = in.readParcelable(TemplateEntity.class.getClassLoader());
        }

        /**
         * Found through the class name that writeValue stored when ActivitiesFilter reads its list
         * with readList.
         */
        public static final Parcelable.Creator<Template> CREATOR = new Parcelable.Creator<Template>() {
            @Override
            public Template createFromParcel(Parcel source) {
                return new Template(source);
            }

            @Override
            public Template[] newArray(int size) {
                return new Template[size];
            }
        };
    }

    /**
     * The parcel layout is the long id followed by the name string; id is a primitive, so it is 0
     * in the no-arg constructor and always takes eight bytes in the parcel.
     */
    public static class TemplateEntity implements Parcelable {

        public long id;
        public String name;

        public TemplateEntity() {
        }


        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeLong(this.id);
            dest.writeString(this.name);
        }

        /**
         * Reads id before name; swapping these two reads would misread the bytes of both.
         */
        public TemplateEntity(Parcel in) {
            this.id = in.readLong();
            this.name = in.readString();
        }

        public static final Creator<TemplateEntity> CREATOR = new Creator<TemplateEntity>() {
            @Override
            public TemplateEntity createFromParcel(Parcel source) {
                return new TemplateEntity(source);
            }

            @Override
            public TemplateEntity[] newArray(int size) {
                return new TemplateEntity[size];
            }
        };
    }


    /**
     * Writes sixteen values and reads them back in the same order; the parcel order differs from
     * declaration order, with json_field between small_banner_url_host and keywords and
     * country_page_status last.
     */
    public static class CityTravelTips implements Parcelable {

        /**
         * image_url_host, range_id and special_city_type are not written to the parcel, so after a
         * round trip they come back as null, 0 and 0.
         */
        public String image_url_host;
        public long range_id;
        public int special_city_type;
        public String city_desc;
        public long city_id;
        public String city_name;
        public long country_id;
        public String country_name;
        public String currency;
        public String current_time_zone;
        /**
         * Like keywords and news, written through writeList: null returns as an empty list, and
         * each ExchangeRate element carries its class name.
         */
        public List<ExchangeRate> exchang_rate;
        public String small_banner_url_host;
        public List<TravelKeyWord> keywords;
        public String latlng;
        public List<CityNew> news;

        /**
         * Nested Parcelable holding the introduction text, video URL, best-time items and seasonal
         * weather; null stays null across a round trip.
         */
        public JsonField json_field;
        public String official_languages;
        public int country_page_status;
        public String time_zone;

        public CityTravelTips() {
        }


        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.city_desc);
            dest.writeLong(this.city_id);
            dest.writeString(this.city_name);
            dest.writeLong(this.country_id);
            dest.writeString(this.country_name);
            dest.writeString(this.currency);
            dest.writeString(this.current_time_zone);
            dest.writeList(this.exchang_rate);
            dest.writeString(this.small_banner_url_host);
            dest.writeParcelable(this.json_field, flags);
            dest.writeList(this.keywords);
            dest.writeString(this.latlng);
            dest.writeList(this.news);
            dest.writeString(this.official_languages);
            dest.writeString(this.time_zone);
            // Written after time_zone even though it is declared before it; the constructor reads
            // it last to match.
            dest.writeInt(this.country_page_status);
        }

        public CityTravelTips(Parcel in) {
            this.city_desc = in.readString();
            this.city_id = in.readLong();
            this.city_name = in.readString();
            this.country_id = in.readLong();
            this.country_name = in.readString();
            this.currency = in.readString();
            this.current_time_zone = in.readString();
            // New list made before readList, which only appends to the list it is given.
            this.exchang_rate = new ArrayList<>();
            in.readList(exchang_rate, ExchangeRate.class.getClassLoader());
            this.small_banner_url_host = in.readString();
            // Read at the same position it was written, after small_banner_url_host and before
            // keywords.
            this.json_field = in.readParcelable(JsonField.class.getClassLoader());
            this.keywords = new ArrayList<>();
            in.readList(keywords, TravelKeyWord.class.getClassLoader());
            this.latlng = in.readString();
            this.news = new ArrayList<>();
            in.readList(news, CityNew.class.getClassLoader());
            this.official_languages = in.readString();
            this.time_zone = in.readString();
            this.country_page_status = in.readInt();
        }

        /**
         * Reached from Result's readParcelable for travel_tips; createFromParcel must consume
         * exactly the sixteen values written, or the later sections of Result are read from the
         * wrong offset.
         */
        public static final Creator<CityTravelTips> CREATOR = new Creator<CityTravelTips>() {
            @Override
            public CityTravelTips createFromParcel(Parcel source) {
                return new CityTravelTips(source);
            }

            @Override
            public CityTravelTips[] newArray(int size) {
                return new CityTravelTips[size];
            }
        };
    }

    /**
     * A single keyword string, written and read with writeString and readString, so a null keyword
     * stays null.
     */
    public static class TravelKeyWord implements Parcelable {

        public String keyword;
        public TravelKeyWord() {
        }
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.keyword);
        }

        public TravelKeyWord(Parcel in) {
            this.keyword = in.readString();
        }

        public static final Creator<TravelKeyWord> CREATOR = new Creator<TravelKeyWord>() {
            @Override
            public TravelKeyWord createFromParcel(Parcel source) {
                return new TravelKeyWord(source);
            }

            @Override
            public TravelKeyWord[] newArray(int size) {
                return new TravelKeyWord[size];
            }
        };
    }

    /**
     * Three strings written in the order picture URL, title, URL, and read back in that order.
     */
    public static class CityNew implements Parcelable {

        public String news_pic_url;
        public String news_title;
        public String news_url;
        public CityNew() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.news_pic_url);
            dest.writeString(this.news_title);
            dest.writeString(this.news_url);
        }

        public CityNew(Parcel in) {
            this.news_pic_url = in.readString();
            this.news_title = in.readString();
            this.news_url = in.readString();
        }

        public static final Creator<CityNew> CREATOR = new Creator<CityNew>() {
            @Override
            public CityNew createFromParcel(Parcel source) {
                return new CityNew(source);
            }

            @Override
            public CityNew[] newArray(int size) {
                return new CityNew[size];
            }
        };
    }

    /**
     * Four strings; the rate itself is kept as a String, so no number parsing happens while
     * writing or reading the parcel.
     */
    public static class ExchangeRate implements Parcelable {

        public String exchange_rate;
        public String from_currency;
        public String to_currency;
        public String to_currency_i18n;

        public ExchangeRate() {
        }


        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.exchange_rate);
            dest.writeString(this.from_currency);
            dest.writeString(this.to_currency);
            dest.writeString(this.to_currency_i18n);
        }

        public ExchangeRate(Parcel in) {
            this.exchange_rate = in.readString();
            this.from_currency = in.readString();
            this.to_currency = in.readString();
            this.to_currency_i18n = in.readString();
        }

        public static final Creator<ExchangeRate> CREATOR = new Creator<ExchangeRate>() {
            @Override
            public ExchangeRate createFromParcel(Parcel source) {
                return new ExchangeRate(source);
            }

            @Override
            public ExchangeRate[] newArray(int size) {
                return new ExchangeRate[size];
            }
        };
    }

    /**
     * Writes the two strings, the two typed lists, then the temperature string; the typed lists
     * keep null as null and build their elements through each type's CREATOR.
     */
    public static class JsonField implements Parcelable {

        public String city_introduction;
        public String introduction_video_url;
        public List<BestTimeToVistItems> best_time_to_vist_items;
        public List<SessionWeather> session_weather;
        public String session_weather_temperature;

        public JsonField() {
        }


        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.city_introduction);
            dest.writeString(this.introduction_video_url);
            dest.writeTypedList(this.best_time_to_vist_items);
            dest.writeTypedList(this.session_weather);
            dest.writeString(this.session_weather_temperature);
        }

        public JsonField(Parcel in) {
            this.city_introduction = in.readString();
            this.introduction_video_url = in.readString();
            // Uses BestTimeToVistItems.CREATOR and SessionWeather.CREATOR directly, so these lists
            // have to be written with writeTypedList, not writeList, or the value tags would be
            // misread as element data.
            this.best_time_to_vist_items = in.createTypedArrayList(BestTimeToVistItems.CREATOR);
            this.session_weather = in.createTypedArrayList(SessionWeather.CREATOR);
            this.session_weather_temperature = in.readString();
        }

        public static final Creator<JsonField> CREATOR = new Creator<JsonField>() {
            @Override
            public JsonField createFromParcel(Parcel source) {
                return new JsonField(source);
            }

            @Override
            public JsonField[] newArray(int size) {
                return new JsonField[size];
            }
        };
    }

    /**
     * Two strings, written and read as festival_name then month_i18n.
     */
    public static class BestTimeToVistItems implements Parcelable {

        public String festival_name;
        public String month_i18n;

        public BestTimeToVistItems() {
        }


        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.festival_name);
            dest.writeString(this.month_i18n);
        }

        public BestTimeToVistItems(Parcel in) {
            this.festival_name = in.readString();
            this.month_i18n = in.readString();
        }

        public static final Creator<BestTimeToVistItems> CREATOR = new Creator<BestTimeToVistItems>() {
            @Override
            public BestTimeToVistItems createFromParcel(Parcel source) {
                return new BestTimeToVistItems(source);
            }

            @Override
            public BestTimeToVistItems[] newArray(int size) {
                return new BestTimeToVistItems[size];
            }
        };
    }

    /**
     * Four strings followed by two doubles; the doubles are 0.0 in the no-arg constructor and can
     * never be null.
     */
    public static class SessionWeather implements Parcelable {

        public String code;
        public String desc;
        public String month_from_i18n; //	开始月
        public String month_to_i18n; //	结束月
        public double low; //	最低温
        public double high; //	最高温

        public SessionWeather() {
        }


        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.code);
            dest.writeString(this.desc);
            dest.writeString(this.month_from_i18n);
            dest.writeString(this.month_to_i18n);
            // low and high are written as eight-byte doubles, unlike Weather, whose high and low
            // are strings.
            dest.writeDouble(this.low);
            dest.writeDouble(this.high);
        }

        public SessionWeather(Parcel in) {
            this.code = in.readString();
            this.desc = in.readString();
            this.month_from_i18n = in.readString();
            this.month_to_i18n = in.readString();
            this.low = in.readDouble();
            this.high = in.readDouble();
        }

        public static final Creator<SessionWeather> CREATOR = new Creator<SessionWeather>() {
            @Override
            public SessionWeather createFromParcel(Parcel source) {
                return new SessionWeather(source);
            }

            @Override
            public SessionWeather[] newArray(int size) {
                return new SessionWeather[size];
            }
        };
    }

    /**
     * Holds a temperature string, a typed list of Weather entries and one single Weather, written
     * in that order.
     */
    public static class WeatherForecast implements Parcelable {

        public String temperature;
        public List<Weather> forecast;
        public Weather weather;

        public WeatherForecast() {
        }


        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.temperature);
            // Typed list paired with Weather.CREATOR in the constructor; a null forecast stays
            // null.
            dest.writeTypedList(this.forecast);
            // The single Weather goes through writeParcelable, so its class name comes before it,
            // unlike the entries in forecast.
            dest.writeParcelable(this.weather, flags);
        }

        public WeatherForecast(Parcel in) {
            this.temperature = in.readString();
            this.forecast = in.createTypedArrayList(Weather.CREATOR);
            this.weather = in.readParcelable(Weather.class.getClassLoader());
        }

        public static final Creator<WeatherForecast> CREATOR = new Creator<WeatherForecast>() {
            @Override
            public WeatherForecast createFromParcel(Parcel source) {
                return new WeatherForecast(source);
            }

            @Override
            public WeatherForecast[] newArray(int size) {
                return new WeatherForecast[size];
            }
        };
    }

    /**
     * Five strings in the order code, date, week_i18n, high, low; every value, the temperatures
     * included, is text.
     */
    public static class Weather implements Parcelable {

        public String code;
        public String date;
        public String week_i18n;
        public String high;
        public String low;

        public Weather() {
        }


        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.code);
            dest.writeString(this.date);
            dest.writeString(this.week_i18n);
            dest.writeString(this.high);
            dest.writeString(this.low);
        }

        public Weather(Parcel in) {
            this.code = in.readString();
            this.date = in.readString();
            this.week_i18n = in.readString();
            this.high = in.readString();
            this.low = in.readString();
        }

        public static final Creator<Weather> CREATOR = new Creator<Weather>() {
            @Override
            public Weather createFromParcel(Parcel source) {
                return new Weather(source);
            }

            @Override
            public Weather[] newArray(int size) {
                return new Weather[size];
            }
        };
    }

    /**
     * A theme made of its GroupItem list and four strings; the list comes first in the parcel.
     */
    public static class CityTheme implements Parcelable {

        public List<GroupItem> activitys;
        public String photos_app;
        public String short_desc;
        public String theme_title;
        public String theme_id;

        public CityTheme() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeTypedList(this.activitys);
            dest.writeString(this.photos_app);
            dest.writeString(this.short_desc);
            dest.writeString(this.theme_title);
            dest.writeString(this.theme_id);
        }

        public CityTheme(Parcel in) {
            // GroupItem.CREATOR rebuilds each activity, which is why the write side uses
            // writeTypedList for this list.
            this.activitys = in.createTypedArrayList(GroupItem.CREATOR);
            this.photos_app = in.readString();
            this.short_desc = in.readString();
            this.theme_title = in.readString();
            this.theme_id = in.readString();
        }

        public static final Creator<CityTheme> CREATOR = new Creator<CityTheme>() {
            @Override
            public CityTheme createFromParcel(Parcel source) {
                return new CityTheme(source);
            }

            @Override
            public CityTheme[] newArray(int size) {
                return new CityTheme[size];
            }
        };
    }

    /**
     * Seven strings written and read in declaration order; create_time is kept as text, not as a
     * parsed time.
     */
    public static class Articles implements Parcelable {

        public String article_image;
        public String article_url;
        public String author_img;
        public String author_name;
        public String create_time;
        public String subtitle;
        public String title;

        public Articles() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.article_image);
            dest.writeString(this.article_url);
            dest.writeString(this.author_img);
            dest.writeString(this.author_name);
            dest.writeString(this.create_time);
            dest.writeString(this.subtitle);
            dest.writeString(this.title);
        }

        public Articles(Parcel in) {
            this.article_image = in.readString();
            this.article_url = in.readString();
            this.author_img = in.readString();
            this.author_name = in.readString();
            this.create_time = in.readString();
            this.subtitle = in.readString();
            this.title = in.readString();
        }

        public static final Creator<Articles> CREATOR = new Creator<Articles>() {
            @Override
            public Articles createFromParcel(Parcel source) {
                return new Articles(source);
            }

            @Override
            public Articles[] newArray(int size) {
                return new Articles[size];
            }
        };
    }

    /**
     * Two ReferralStat objects written with writeParcelable; either may be null, and a null reads
     * back as null.
     */
    public static class Stats implements Parcelable {
        public ReferralStat hot_activities_stat;
        public ReferralStat last_new_activities_stat;

        public Stats() {

        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeParcelable(this.hot_activities_stat, flags);
            dest.writeParcelable(this.last_new_activities_stat, flags);
        }

        public Stats(Parcel in) {
            // Both reads use ReferralStat's loader to resolve the class name each write recorded.
            this.hot_activities_stat = in.readParcelable(ReferralStat.class.getClassLoader());
            this.last_new_activities_stat = in.readParcelable(ReferralStat.class.getClassLoader());
        }

        public static final Creator<Stats> CREATOR = new Creator<Stats>() {
            @Override
            public Stats createFromParcel(Parcel source) {
                return new Stats(source);
            }

            @Override
            public Stats[] newArray(int size) {
                return new Stats[size];
            }
        };
    }

    /**
     * Six strings in declaration order; city_id and distance are strings here, whereas
     * CityTravelTips keeps city_id as a long.
     */
    public static class City implements Parcelable {

        public String city_id;
        public String city_name;
        public String distance;
        public String image_url;
        public String image_url_host;
        public String small_banner_url_host;

        public City() {
        }


        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.city_id);
            dest.writeString(this.city_name);
            dest.writeString(this.distance);
            dest.writeString(this.image_url);
            dest.writeString(this.image_url_host);
            dest.writeString(this.small_banner_url_host);
        }

        public City(Parcel in) {
            this.city_id = in.readString();
            this.city_name = in.readString();
            this.distance = in.readString();
            this.image_url = in.readString();
            this.image_url_host = in.readString();
            this.small_banner_url_host = in.readString();
        }

        public static final Creator<City> CREATOR = new Creator<City>() {
            @Override
            public City createFromParcel(Parcel source) {
                return new City(source);
            }

            @Override
            public City[] newArray(int size) {
                return new City[size];
            }
        };
    }

    /**
     * Writes more_title, more_deep_link and items; title is not written, so it comes back null
     * after a round trip.
     */
    public static class PoiInfo implements Parcelable {

        public String title;
        public String more_title;
        public String more_deep_link;
        public List<PoiItemBean> items;

        public PoiInfo() {
        }


        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.more_title);
            dest.writeString(this.more_deep_link);
            // writeList path: each PoiItemBean is stored with a tag and its class name, and a null
            // items list reads back as an empty list.
            dest.writeList(this.items);
        }

        public PoiInfo(Parcel in) {
            this.more_title = in.readString();
            this.more_deep_link = in.readString();
            this.items = new ArrayList<>();
            in.readList(this.items, PoiItemBean.class.getClassLoader());
        }

        public static final Parcelable.Creator<PoiInfo> CREATOR = new Parcelable.Creator<PoiInfo>() {
            @Override
            public PoiInfo createFromParcel(Parcel source) {
                return new PoiInfo(source);
            }

            @Override
            public PoiInfo[] newArray(int size) {
                return new PoiInfo[size];
            }
        };
    }

    /**
     * Ten values in order: the int poi_id, six strings, the avatars string list and two more
     * strings, read back in that same order.
     */
    public static class PoiItemBean implements Parcelable {

        public int poi_id;
        public String banner_url;
        public String city_name;
        public String distance;
        public String title;
        public String sub_title;
        public String visitors;
        public List<String> avatars;
        public String poi_type;
        public String deep_link;


        public PoiItemBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.poi_id);
            dest.writeString(this.banner_url);
            dest.writeString(this.city_name);
            dest.writeString(this.distance);
            dest.writeString(this.title);
            dest.writeString(this.sub_title);
            dest.writeString(this.visitors);
            // writeStringList stores the count and then each string; createStringArrayList returns
            // null for a null list, so null avatars stay null.
            dest.writeStringList(this.avatars);
            dest.writeString(this.poi_type);
            dest.writeString(this.deep_link);
        }

        public PoiItemBean(Parcel in) {
            this.poi_id = in.readInt();
            this.banner_url = in.readString();
            this.city_name = in.readString();
            this.distance = in.readString();
            this.title = in.readString();
            this.sub_title = in.readString();
            this.visitors = in.readString();
            this.avatars = in.createStringArrayList();
            this.poi_type = in.readString();
            this.deep_link = in.readString();
        }

        public static final Parcelable.Creator<PoiItemBean> CREATOR = new Parcelable.Creator<PoiItemBean>() {
            @Override
            public PoiItemBean createFromParcel(Parcel source) {
                return new PoiItemBean(source);
            }

            @Override
            public PoiItemBean[] newArray(int size) {
                return new PoiItemBean[size];
            }
        };
    }
}
