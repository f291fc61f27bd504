/*
 * Holds a JR pass response whose result carries a city, banners, content items, pass cards, day
 * counts, pickup locations, regions and companies. ResultBean, RegionsBean, JrPassCityBean and
 * CitiesBean are Parcelable so the result can be written to and rebuilt from a Parcel. Each
 * writeToParcel writes its fields in a fixed order, and the matching Parcel constructor must read
 * them back in that same order. Each CREATOR calls that constructor. Parceling cascades downward:
 * ResultBean writes RegionsBean lists, which write CitiesBean lists through the same typed-list
 * calls.
 */
package com.ralvonex.net.netbeans;

import android.os.Parcel;
import android.os.Parcelable;

import com.dravoro.base_library.net.netbeans.BannerEntity;
import com.dravoro.base_library.net.netbeans.ContentItem;
import com.dravoro.base_library.net.netbeans.GroupItem;
import com.dravoro.base_library.net.netbeans.DravoroBaseBean;

import java.util.ArrayList;
import java.util.List;

public class JRPassBean extends DravoroBaseBean {

    public ResultBean result;

    /**
     * Uses two list styles. banners, content_items and consecutive_days go through writeList,
     * which tags each element with its class and so needs a class loader on read. The other lists
     * go through writeTypedList and are rebuilt with the element type's CREATOR. After a round
     * trip, a null writeList field comes back as an empty list, while a null typed list comes back
     * null.
     */
    public static class ResultBean implements Parcelable {
        public JrPassCityBean city;
        public List<BannerEntity> banners;
        public List<ContentItem> content_items;
        public List<GroupItem> jr_pass_cards;
        public List<Integer> consecutive_days;
        public List<GroupItem.PickupLocationsBean> pickup_locations;
        public List<RegionsBean> regions;
        public List<GroupItem.PickupLocationsBean> companies;

        public static class RegionsBean implements Parcelable {
            /**
             * name : "North America"
             * cities : [{"id":58,"name":"Vancouver"},{"id":2,"name":"Toronto"}]
             */
            public String name;
            public List<CitiesBean> cities;

            /**
             * The Parcelable mechanism looks this field up by the name CREATOR. It is also passed
             * to createTypedArrayList when ResultBean rebuilds its regions list.
             */
            public static final Creator<RegionsBean> CREATOR = new Creator<RegionsBean>() {
                @Override
                public RegionsBean createFromParcel(Parcel source) {
                    return new RegionsBean(source);
                }

                @Override
                public RegionsBean[] newArray(int size) {
                    return new RegionsBean[size];
                }
            };
            public RegionsBean() {
            }

            @Override
            public int describeContents() {
                // Returns 0 because none of these fields holds a file descriptor.
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // name is written before cities, and the Parcel constructor below reads in that
                // order. Swapping one side without the other would misread the stream.
                dest.writeString(this.name);
                dest.writeTypedList(this.cities);
            }

            public RegionsBean(Parcel in) {
                this.name = in.readString();
                // Builds a new ArrayList of CitiesBean through CitiesBean.CREATOR. A list written
                // as null comes back null.
                this.cities = in.createTypedArrayList(CitiesBean.CREATOR);
            }
        }

        public ResultBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // writeParcelable records the class name before the object, so a null city is written
            // and read back as null.
            dest.writeParcelable(this.city, flags);
            dest.writeList(this.banners);
            dest.writeList(this.content_items);
            dest.writeTypedList(this.jr_pass_cards);
            dest.writeList(this.consecutive_days);
            dest.writeTypedList(this.pickup_locations);
            dest.writeTypedList(this.regions);
            dest.writeTypedList(this.companies);
        }

        public ResultBean(Parcel in) {
            // The class loader lets readParcelable resolve the recorded JrPassCityBean class name.
            this.city = in.readParcelable(JrPassCityBean.class.getClassLoader());
            // readList only appends into an existing list, so each of these lists is created
            // first.
            this.banners = new ArrayList<BannerEntity>();
            in.readList(this.banners, BannerEntity.class.getClassLoader());
            this.content_items = new ArrayList<ContentItem>();
            in.readList(this.content_items, ContentItem.class.getClassLoader());
            this.jr_pass_cards = in.createTypedArrayList(GroupItem.CREATOR);
            this.consecutive_days = new ArrayList<Integer>();
            in.readList(this.consecutive_days, Integer.class.getClassLoader());
            this.pickup_locations = in.createTypedArrayList(GroupItem.PickupLocationsBean.CREATOR);
            this.regions = in.createTypedArrayList(RegionsBean.CREATOR);
            // companies shares the PickupLocationsBean element type with pickup_locations. The two
            // are told apart only by their position in the stream.
            this.companies = in.createTypedArrayList(GroupItem.PickupLocationsBean.CREATOR);
        }

        public static final Creator<ResultBean> CREATOR = new Creator<ResultBean>() {
            @Override
            public ResultBean createFromParcel(Parcel source) {
                return new ResultBean(source);
            }

            @Override
            public ResultBean[] newArray(int size) {
                return new ResultBean[size];
            }
        };
    }

    public static class JrPassCityBean implements Parcelable {
        public String image;
        public String banner;
        public int country_id;//4
        public int id;//25
        public String city_name;//Hokkaido
        public String country_code;//jp
        public String country_name;//Japan
        public String seo;//chinese-simplified/japan-sapporo-activities-c12199
        public String latlng; //35.6218528, 139.7450058

        public static final Creator<JrPassCityBean> CREATOR = new Creator<JrPassCityBean>() {
            @Override
            public JrPassCityBean createFromParcel(Parcel source) {
                return new JrPassCityBean(source);
            }

            @Override
            public JrPassCityBean[] newArray(int size) {
                return new JrPassCityBean[size];
            }
        };
        public JrPassCityBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The parcel order differs from the field declaration order: banner is written after
            // seo, not after image. The constructor at 158 follows this write order, which is the
            // one that matters.
            dest.writeString(this.image);
            // Primitive ints carry 0 when the source never set them, so 0 survives a round trip
            // unchanged.
            dest.writeInt(this.country_id);
            dest.writeInt(this.id);
            dest.writeString(this.city_name);
            dest.writeString(this.country_code);
            dest.writeString(this.country_name);
            dest.writeString(this.seo);
            dest.writeString(this.banner);
            dest.writeString(this.latlng);
        }

        public JrPassCityBean(Parcel in) {
            this.image = in.readString();
            this.country_id = in.readInt();
            this.id = in.readInt();
            this.city_name = in.readString();
            this.country_code = in.readString();
            this.country_name = in.readString();
            this.seo = in.readString();
            this.banner = in.readString();
            this.latlng = in.readString();
        }
    }

    /**
     * Shared element type for RegionsBean.cities and for the city list in JRPassSuggestionBean.
     */
    public static class CitiesBean implements Parcelable {
        /**
         * id : 58
         * name : Vancouver
         */
        public int id;
        public String name;

        public static final Creator<CitiesBean> CREATOR = new Creator<CitiesBean>() {
            @Override
            public CitiesBean createFromParcel(Parcel source) {
                return new CitiesBean(source);
            }

            @Override
            public CitiesBean[] newArray(int size) {
                return new CitiesBean[size];
            }
        };
        public CitiesBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // id then name. The constructor at 204 reads them in the same order.
            dest.writeInt(this.id);
            dest.writeString(this.name);
        }

        public CitiesBean(Parcel in) {
            this.id = in.readInt();
            this.name = in.readString();
        }
    }
}
