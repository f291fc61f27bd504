/*
 * Holds one listed item and its nested parts as read from JSON. Each public field takes the JSON
 * key of the same name, except that @SerializedName maps from_price, to_price and the reopen key
 * button onto differently named fields. GroupItem and most nested beans implement Parcelable, so
 * an item can pass through a Parcel. That works only while writeToParcel and the Parcel
 * constructor handle the same fields in the same order with matching types. isHotelCard combines
 * template_id with detail_hotel to decide whether the item shows as a hotel card.
 */
package com.dravoro.base_library.net.netbeans;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Only fields passed to writeToParcel survive parceling. Skipped fields such as vertical_id,
 * vertical_type, sub_category, object_type, area_url, fromPrice, toPrice, banner_link, deep_link,
 * tags and reopen come back as 0, false or null in the rebuilt item.
 */
public class GroupItem implements Parcelable {

    /**
     * id : 110
     * name : [DUBAI TO AJMAN TOUR - FREE MALL PICKUP] AL NAJAT FORT + AJMAN MUSEUM + MANGROVE
     * NATIONAL PARK
     * subname :
     * type : product
     * vertical_id : 12
     * vertical_type : 119
     * sub_category : 372
     * selling_price : 1234
     * currency : AED
     * market_price : 1000
     * detail : 保存的
     * object_type : hotel_restaurants
     * location : IBN BATOTA HALL
     * participants_format : participants
     * participants : 0
     * instant : true
     * city_name : Dubai
     * hot_state :
     * review_total : 21042
     * score : 5.0
     * nemo_score : 4.5625
     * area_url : /dubai/activitys-uncategorized/
     * map_image_url : /uploads/1460482359cd5qtf7n6sf0jh8xoime.jpg
     * tags : [{"text":"New","text_color":"#00d2cb","background_color_left":"#e3fffe","background_color_right":"#c9fffd"},{"text":"2 Days","text_color":"#949494","background_color_left":"#f0f0f0","background_color_right":"#f0f0f0"}]
     * optimal_package : {"name":"PHNOM PENH","sell_price":"2345","market_price":"3456"}
     * card_tags : {"promo_tag_color":"#f7841b","promo_tag_text":"Flat 30% off with M-CARD","coupon_tag_color":"#f7841b","coupon_tag_text":"M-CARD HOTEL"}
     */

    public int id;
    public String name;
    public String subname;
    public String type;
    public int vertical_id;
    public int vertical_type;
    public int sub_category;
    /**
     * Prices are held as strings exactly as received, for example "1234" rather than a number, so
     * arithmetic on them needs parsing first.
     */
    public String selling_price;
    public String currency;
    public String market_price;
    public String detail;
    public String object_type;
    public String location;
    public String participants_format;
    public String participants;
    public boolean instant;
    public String city_name;
    public String hot_state;
    public String review_total;
    public String area_url;
    public String image_url;
    public String map_image_url;
    public PackageBean optimal_package;
    public String image_url_host;
    public float score;
    public String url_seo;
    @SerializedName("from_price")
    public String fromPrice;
    @SerializedName("to_price")
    public String toPrice;
    public String average_price;
    public boolean video;
    public String video_url;
    public String latlng;
    public String latlng_wgs84;
    public boolean favorite;
    public long participate;
    public boolean sold_out;
    /**
     * GroupsBean.putStatInItems assigns the group's own ReferralStat to every item, so items of
     * one group share one object. Changing its fields through one item changes them for all.
     */
    public ReferralStat stat;
    public String start_time;
    public String recommendation;
    public String title;
    public String groupType;
    public List<String> pickup_cities;
    public List<String> mailing_cities;
    /**
     * Written with Java serialization rather than Parcelable. SpecPrice.isUsableSpecPrice treats
     * it as usable only when it is non-null and has a non-empty desc.
     */
    public SpecPrice spec_price;
    public int instance;
    public String discount;
    public String banner_link;
    public String deep_link;
    public String sell_price;
    public int consecutive_day;
    public boolean published;
    public int city_id;
    public int min_trip;

    // 用这个判空来表示是否是酒店卡片
    public DetailHotelAvailableDateBean detail_hotel;

    /**
     * favourite and favorite are separate fields, each parceled as its own byte. JSON fills only
     * the one whose key it carries.
     */
    public boolean favourite;
    public int package_count;
    public List<CardTag> tags;
    public List<IconsBean> icons;
    public List<PickupLocationsBean> pickup_locations;
    public String distance;
    /**
     * Parceled with writeMap and read back with readHashMap, so after unparceling this is a
     * HashMap whatever Map type it held before.
     */
    public Map<String,String> card_tags;

    public String subtitle;

    public FnbReservationInfo fnb_reservation_info;

    public List<String> cuisines;
    public ReopenBean reopen;

    public int template_id;


    /**
     * 
     *
     * @return true 如果模板id为14且detail_hotel的hotel_info字段不为空则返回true,否则返回false
     */
    public boolean isHotelCard() {
        // Each test guards the next from a null dereference. template_id 14 with detail_hotel null
        // stops at the second test and returns false, and detail_hotel present without hotel_info
        // also gives false.
        return template_id == 14 && detail_hotel != null && detail_hotel.hotel_info != null;
    }

    /**
     * Package name and prices as strings, parceled in the order market_price, name, sell_price.
     * The Parcel constructor reads them back in that same order.
     */
    public static class PackageBean implements Parcelable {
        /**
         * name : PHNOM PENH
         * sell_price : 2345
         * market_price : 3456
         */

        public String market_price;
        public String name;
        public String sell_price;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.market_price);
            dest.writeString(this.name);
            dest.writeString(this.sell_price);
        }

        public PackageBean() {
        }

        public PackageBean(Parcel in) {
            this.market_price = in.readString();
            this.name = in.readString();
            this.sell_price = in.readString();
        }

        public static final Parcelable.Creator<PackageBean> CREATOR = new Parcelable.Creator<PackageBean>() {
            @Override
            public PackageBean createFromParcel(Parcel source) {
                return new PackageBean(source);
            }

            @Override
            public PackageBean[] newArray(int size) {
                return new PackageBean[size];
            }
        };
    }

    /**
     * Pickup point with an int id and name and description strings, parceled id first. A list of
     * these travels through writeTypedList and PickupLocationsBean.CREATOR.
     */
    public static class PickupLocationsBean implements Parcelable {
        /**
         * id : 4572
         * name : Prince Hotel Bkk - Hotel Pickup
         * description : Hotel - Far
         */

        public int id;
        public String name;
        public String description;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.id);
            dest.writeString(this.name);
            dest.writeString(this.description);
        }

        public PickupLocationsBean() {
        }

        public PickupLocationsBean(Parcel in) {
            this.id = in.readInt();
            this.name = in.readString();
            this.description = in.readString();
        }

        public static final Parcelable.Creator<PickupLocationsBean> CREATOR = new Parcelable.Creator<PickupLocationsBean>() {
            @Override
            public PickupLocationsBean createFromParcel(Parcel source) {
                return new PickupLocationsBean(source);
            }

            @Override
            public PickupLocationsBean[] newArray(int size) {
                return new PickupLocationsBean[size];
            }
        };
    }

    /**
     * Name and value string pair, parceled in that order. The icons list is written as a typed
     * list and rebuilt with IconsBean.CREATOR.
     */
    public static class IconsBean implements Parcelable {
        /**
         * name : icon
         * value : icon-aiguillage
         */

        public String name;
        public String value;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.name);
            dest.writeString(this.value);
        }

        public IconsBean() {
        }

        public IconsBean(Parcel in) {
            this.name = in.readString();
            this.value = in.readString();
        }

        public static final Parcelable.Creator<IconsBean> CREATOR = new Parcelable.Creator<IconsBean>() {
            @Override
            public IconsBean createFromParcel(Parcel source) {
                return new IconsBean(source);
            }

            @Override
            public IconsBean[] newArray(int size) {
                return new IconsBean[size];
            }
        };
    }

    /**
     * Tag text and colors only. It does not implement Parcelable, and GroupItem does not parcel
     * the tags list at all.
     */
    public static class CardTag {
        /**
         * text : New
         * text_color : #00d2cb
         * background_color_left : #e3fffe
         * background_color_right : #c9fffd
         */

        public String text;
        public String text_color;
        public String background_color_left;
        public String background_color_right;
    }

    /**
     * Reopen notice with a description and a flag. The JSON key button fills checked.
     */
    public static class ReopenBean implements Parcelable {
        /**
         * description : Back to normal October, 31 2017
         * button : true
         */
        @SerializedName("description")
        public String description;

        @SerializedName("button")
        public boolean checked;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.description);
            // The boolean goes out as one byte, 1 or 0. The constructor maps any non-zero byte
            // back to true.
            dest.writeByte(this.checked ? (byte) 1 : (byte) 0);
        }

        public ReopenBean() {
        }

        public ReopenBean(Parcel in) {
            this.description = in.readString();
            this.checked = in.readByte() != 0;
        }

        public static final Parcelable.Creator<ReopenBean> CREATOR = new Parcelable.Creator<ReopenBean>() {
            @Override
            public ReopenBean createFromParcel(Parcel source) {
                return new ReopenBean(source);
            }

            @Override
            public ReopenBean[] newArray(int size) {
                return new ReopenBean[size];
            }
        };
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.city_name);
        dest.writeString(this.currency);
        dest.writeString(this.detail);
        dest.writeInt(this.id);
        dest.writeString(this.image_url);
        dest.writeString(this.image_url_host);
        // Booleans go out as single bytes, 1 for true and 0 for false, matching the readByte() !=
        // 0 checks when reading.
        dest.writeByte(this.instant ? (byte) 1 : (byte) 0);
        dest.writeByte(this.favorite ? (byte) 1 : (byte) 0);
        dest.writeByte(this.video ? (byte) 1 : (byte) 0);
        dest.writeString(this.market_price);
        dest.writeString(this.average_price);
        // String lists are written with a length marker, so a null list comes back null and an
        // empty list comes back empty.
        dest.writeStringList(this.cuisines);
        dest.writeString(this.recommendation);
        dest.writeString(this.location);
        // writeParcelable records the object's class name before its data, so readParcelable can
        // rebuild the right type. It also handles a null value, which comes back as null.
        dest.writeParcelable(this.optimal_package, flags);
        dest.writeString(this.distance);
        dest.writeString(this.name);
        dest.writeString(this.participants);
        dest.writeString(this.selling_price);
        dest.writeString(this.subname);
        dest.writeString(this.type);
        dest.writeString(this.hot_state);
        dest.writeString(this.participants_format);
        dest.writeFloat(this.score);
        dest.writeByte(this.sold_out ? (byte) 1 : (byte) 0);
        dest.writeString(this.start_time);
        dest.writeString(this.groupType);
        dest.writeString(this.discount);
        dest.writeMap(this.card_tags);
        dest.writeString(this.title);
        dest.writeString(this.subtitle);
        dest.writeString(this.sell_price);
        // SpecPrice is written through Java serialization, which it supports by implementing
        // Serializable. The constructor casts the readSerializable result back.
        dest.writeSerializable(this.spec_price);
        dest.writeString(this.video_url);
        dest.writeInt(this.instance);
        dest.writeString(this.latlng);
        dest.writeString(this.latlng_wgs84);
        dest.writeString(this.review_total);
        dest.writeParcelable(this.stat, flags);
        dest.writeInt(this.package_count);
        dest.writeStringList(this.pickup_cities);
        dest.writeStringList(this.mailing_cities);
        dest.writeInt(this.consecutive_day);
        dest.writeInt(this.city_id);
        dest.writeString(this.map_image_url);
        dest.writeLong(this.participate);
        dest.writeByte(this.published ? (byte) 1 : (byte) 0);
        dest.writeString(this.url_seo);
        // Typed lists store each element's writeToParcel output without class names. Reading them
        // therefore needs the element CREATOR, as the constructor passes
        // PickupLocationsBean.CREATOR.
        dest.writeTypedList(this.pickup_locations);
        dest.writeByte(this.favourite ? (byte) 1 : (byte) 0);
        dest.writeInt(this.min_trip);
        dest.writeTypedList(this.icons);
        dest.writeInt(this.template_id);
        dest.writeParcelable(this.detail_hotel, flags);
        dest.writeParcelable(this.fnb_reservation_info, flags);
    }

    public GroupItem() {
    }

    /**
     * A Parcel has no keys, so position alone decides which field a value belongs to. This must
     * read in exactly the order writeToParcel wrote.
     */
    public GroupItem(Parcel in) {
        this.city_name = in.readString();
        this.currency = in.readString();
        this.detail = in.readString();
        this.id = in.readInt();
        this.image_url = in.readString();
        this.image_url_host = in.readString();
        this.instant = in.readByte() != 0;
        this.favorite = in.readByte() != 0;
        this.video = in.readByte() != 0;
        this.market_price = in.readString();
        this.average_price = in.readString();
        // createStringArrayList returns null when a null list was written and a new ArrayList
        // otherwise.
        this.cuisines = in.createStringArrayList();
        this.recommendation = in.readString();
        this.location = in.readString();
        this.optimal_package = in.readParcelable(PackageBean.class.getClassLoader());
        this.distance = in.readString();
        this.name = in.readString();
        this.participants = in.readString();
        this.selling_price = in.readString();
        this.subname = in.readString();
        this.type = in.readString();
        this.hot_state = in.readString();
        this.participants_format = in.readString();
        this.score = in.readFloat();
        this.sold_out = in.readByte() != 0;
        this.start_time = in.readString();
        this.groupType = in.readString();
        this.discount = in.readString();
        // Builds a new HashMap from the written map. The class loader is used to resolve value
        // types, which here are strings.
        this.card_tags = in.readHashMap(HashMap.class.getClassLoader());
        this.title = in.readString();
        this.subtitle = in.readString();
        this.sell_price = in.readString();
        // The cast relies on the serialized value being a SpecPrice or null, which holds when the
        // Parcel was filled by writeToParcel above.
        this.spec_price = (SpecPrice) in.readSerializable();
        this.video_url = in.readString();
        this.instance = in.readInt();
        this.latlng = in.readString();
        this.latlng_wgs84 = in.readString();
        this.review_total = in.readString();
        this.stat = in.readParcelable(ReferralStat.class.getClassLoader());
        this.package_count = in.readInt();
        this.pickup_cities = in.createStringArrayList();
        this.mailing_cities = in.createStringArrayList();
        this.consecutive_day = in.readInt();
        this.city_id = in.readInt();
        this.map_image_url = in.readString();
        this.participate = in.readLong();
        this.published = in.readByte() != 0;
        this.url_seo = in.readString();
        this.pickup_locations = in.createTypedArrayList(PickupLocationsBean.CREATOR);
        this.favourite = in.readByte() != 0;
        this.min_trip = in.readInt();
        this.icons = in.createTypedArrayList(IconsBean.CREATOR);
        this.template_id = in.readInt();
        // template_id and detail_hotel are both restored, so isHotelCard reads the same inputs
        // after unparceling as before.
        this.detail_hotel = in.readParcelable(DetailHotelAvailableDateBean.class.getClassLoader());
        this.fnb_reservation_info = in.readParcelable(FnbReservationInfo.class.getClassLoader());
    }

    /**
     * Lets Parcel readers and createTypedArrayList rebuild items through the Parcel constructor.
     * newArray only allocates an empty array of the given size.
     */
    public static final Parcelable.Creator<GroupItem> CREATOR = new Parcelable.Creator<GroupItem>() {
        @Override
        public GroupItem createFromParcel(Parcel source) {
            return new GroupItem(source);
        }

        @Override
        public GroupItem[] newArray(int size) {
            return new GroupItem[size];
        }
    };

    /**
     * Food reservation flags and package ids. only_has_reservation_package is declared at the end
     * of the class but is written and read second, between the other two fields.
     */
    public static class FnbReservationInfo implements Parcelable {
        public boolean has_reservation_package;
        public List<String> fnb_reservation_package_id_list;
        
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeByte(this.has_reservation_package ? (byte) 1 : (byte) 0);
            dest.writeByte(this.only_has_reservation_package ? (byte) 1 : (byte) 0);
            dest.writeStringList(this.fnb_reservation_package_id_list);
        }

        public FnbReservationInfo() {
        }

        public FnbReservationInfo(Parcel in) {
            this.has_reservation_package = in.readByte() != 0;
            this.only_has_reservation_package = in.readByte() != 0;
            this.fnb_reservation_package_id_list = in.createStringArrayList();
        }

        public static final Creator<FnbReservationInfo> CREATOR = new Creator<FnbReservationInfo>() {
            @Override
            public FnbReservationInfo createFromParcel(Parcel source) {
                return new FnbReservationInfo(source);
            }

            @Override
            public FnbReservationInfo[] newArray(int size) {
                return new FnbReservationInfo[size];
            }
        };

        // 是否只有预约套餐
        public boolean only_has_reservation_package;
    }
}
