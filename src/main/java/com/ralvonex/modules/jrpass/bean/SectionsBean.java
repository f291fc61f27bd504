/*
 * Models a sections response as a chain of beans: a result holds a list of sections, and each
 * section has a view_type, a body describing one activity or combo product, and an action. Every
 * level implements Parcelable, and each Parcel constructor reads fields in the same order its
 * writeToParcel writes them. Only part of the data crosses a Parcel. The outer bean and ResultBean
 * write and read nothing, a SectionBean carries only view_type, and BodyBean leaves out its two
 * list fields. The only constructors declared here take a Parcel.
 */
package com.ralvonex.modules.jrpass.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.dravoro.network.http.bean.BaseResponseBean;

import java.util.List;

/**
 * Extends BaseResponseBean and adds result as this response's payload.
 */
public class SectionsBean extends BaseResponseBean implements Parcelable {

    public ResultBean result;

    /**
     * Wraps the section list, but writes nothing to a Parcel and reads nothing back, so a rebuilt
     * ResultBean has section set to null.
     */
    public static class ResultBean implements Parcelable{

        public List<SectionBean> section;

        public static class SectionBean implements Parcelable {

            /**
             * Returning 0 tells Android that the parcelled form holds no file descriptors; the
             * same holds for every describeContents in this file.
             */
            @Override public int describeContents() {
                return 0;
            }

            /**
             * Three strings for a click action. Parcel order is path, type, extra, which differs
             * from the declaration order, so writeToParcel and the constructor must change
             * together.
             */
            public static class ActionBean implements Parcelable {
                public String type;
                public String path;
                public String extra;

                public ActionBean(Parcel in) {
                    path = in.readString();
                    type = in.readString();
                    extra = in.readString();
                }

                @Override public int describeContents() {
                    return 0;
                }

                @Override public void writeToParcel(Parcel dest, int flags) {
                    dest.writeString(path);
                    dest.writeString(type);
                    dest.writeString(extra);
                }

                public static final Creator<ActionBean> CREATOR = new Creator<ActionBean>() {
                    @Override
                    public ActionBean createFromParcel(Parcel in) {
                        return new ActionBean(in);
                    }

                    @Override
                    public ActionBean[] newArray(int size) {
                        return new ActionBean[size];
                    }
                };
            }

            /**
             * Display data for one activity card. Most values are preformatted strings, while
             * price holds the bare number and display_price the text with currency.
             */
            public static class BodyBean implements Parcelable {
                public int activity_id; //活动ID
                public String display_img_url; //图片URL
                public String display_activity_title; //活动标题
                public String display_activity_score; //活动评分
                public String display_activity_review_total; //活动评论总数
                public String price; //价格（裸值）
                public String currency; //币种
                public String display_price;//带币种价格
                public String display_jr_company_name; //JR公司名称
                public String display_combo_tag; //捆绑产品左上角标签
                public String display_combo_title; //捆绑产品标题（“Jr Pass + Bus”）
                public String display_combo_discount; //捆绑产品优惠展示
                public String display_activity_highlight; //产品亮点
                public String dispaly_activity_map_url;  //活动地址
                public String display_activity_participants_format; //参与人数
                /**
                 * Neither this list nor display_activity_consecutive_days is written to or read
                 * from the Parcel, so both are null on a BodyBean rebuilt from one.
                 */
                public List<DisplayActivityPickupLocationsBean> display_activity_pickup_locations; //取票地点
                public List<Integer> display_activity_consecutive_days;
                public String display_activity_support_infos; //支持信息
                public String display_collect_name; //收藏Do doing这样的状态
                public boolean display_support_collect; //是否可以收藏
                /**
                 * display_order is the last value in the parcel stream and is read as an int right
                 * after display_collect_name.
                 */
                public int display_order;

                /**
                 * Groups pickup locations under a type string. Only type crosses a Parcel, so
                 * pickup_location is null after unparcelling.
                 */
                public static class DisplayActivityPickupLocationsBean implements Parcelable{

                    public static final Creator<DisplayActivityPickupLocationsBean> CREATOR = new Creator<DisplayActivityPickupLocationsBean>() {
                        @Override public DisplayActivityPickupLocationsBean createFromParcel(Parcel in) {
                            return new DisplayActivityPickupLocationsBean(in);
                        }

                        @Override public DisplayActivityPickupLocationsBean[] newArray(int size) {
                            return new DisplayActivityPickupLocationsBean[size];
                        }
                    };

                    public String type;
                    public List<PickupLocationBean> pickup_location;

                    public DisplayActivityPickupLocationsBean(Parcel in) {
                        type = in.readString();
                    }

                    @Override
                    public int describeContents() {
                        return 0;
                    }

                    @Override
                    public void writeToParcel(Parcel dest, int flags) {
                        dest.writeString(type);
                    }

                    /**
                     * One pickup point, parcelled as id as an int, then name and description as
                     * strings, in that order on both sides.
                     */
                    public static class PickupLocationBean implements Parcelable{

                        public static final Creator<PickupLocationBean> CREATOR = new Creator<PickupLocationBean>() {
                            @Override public PickupLocationBean createFromParcel(Parcel in) {
                                return new PickupLocationBean(in);
                            }

                            @Override public PickupLocationBean[] newArray(int size) {
                                return new PickupLocationBean[size];
                            }
                        };

                        public int id;
                        public String name;
                        public String description;

                        public PickupLocationBean(Parcel in) {
                            id = in.readInt();
                            name = in.readString();
                            description = in.readString();
                        }

                        @Override
                        public int describeContents() {
                            return 0;
                        }

                        @Override
                        public void writeToParcel(Parcel dest, int flags) {
                            dest.writeInt(id);
                            dest.writeString(name);
                            dest.writeString(description);
                        }
                    }

                }

                /**
                 * Writes nineteen values in a fixed order that the constructor below mirrors.
                 * Inserting or reordering a field here without the same change there shifts every
                 * later read onto the wrong value.
                 */
                @Override public void writeToParcel(Parcel dest, int flags) {
                    dest.writeInt(this.activity_id);
                    dest.writeString(this.display_activity_review_total);
                    dest.writeString(this.dispaly_activity_map_url);
                    dest.writeString(this.display_activity_participants_format);
                    dest.writeString(this.display_activity_score);
                    dest.writeString(this.display_activity_title);
                    dest.writeString(this.price);
                    dest.writeString(this.display_activity_highlight);
                    dest.writeString(this.display_activity_support_infos);
                    dest.writeString(this.display_combo_title);
                    dest.writeString(this.display_combo_tag);
                    dest.writeString(this.display_combo_discount);
                    dest.writeString(this.display_img_url);
                    dest.writeString(this.currency);
                    dest.writeString(this.display_jr_company_name);
                    dest.writeString(this.display_price);
                    // The boolean travels as one byte, 1 or 0, and is read back as true for any
                    // non-zero byte.
                    dest.writeByte(this.display_support_collect ? (byte) 1 : (byte) 0);
                    dest.writeString(this.display_collect_name);
                    dest.writeInt(this.display_order);
                }

                /**
                 * Reads must stay in step with writeToParcel. For example, the sixth read is
                 * display_activity_title because the sixth write is that field.
                 */
                public BodyBean(Parcel in) {
                    this.activity_id = in.readInt();
                    this.display_activity_review_total = in.readString();
                    this.dispaly_activity_map_url = in.readString();
                    this.display_activity_participants_format = in.readString();
                    this.display_activity_score = in.readString();
                    this.display_activity_title = in.readString();
                    this.price = in.readString();
                    this.display_activity_highlight = in.readString();
                    this.display_activity_support_infos = in.readString();
                    this.display_combo_title = in.readString();
                    this.display_combo_tag = in.readString();
                    this.display_combo_discount = in.readString();
                    this.display_img_url = in.readString();
                    this.currency = in.readString();
                    this.display_jr_company_name = in.readString();
                    this.display_price = in.readString();
                    this.display_support_collect = in.readByte() != 0;
                    this.display_collect_name = in.readString();
                    this.display_order = in.readInt();
                }

                @Override public int describeContents() {
                    return 0;
                }

                public static final Creator<BodyBean> CREATOR = new Creator<BodyBean>() {
                    @Override public BodyBean createFromParcel(Parcel in) {
                        return new BodyBean(in);
                    }

                    @Override public BodyBean[] newArray(int size) {
                        return new BodyBean[size];
                    }
                };
            }

            public String view_type;
            public BodyBean body;
            public ActionBean action;

            /**
             * view_type is the only SectionBean field in the parcel stream. body and action are
             * Parcelable themselves but are never written, so they are null after a round trip.
             */
            public SectionBean(Parcel in) {
                view_type = in.readString();
            }

            @Override public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.view_type);
            }

            public static final Creator<SectionBean> CREATOR = new Creator<SectionBean>() {
                @Override public SectionBean createFromParcel(Parcel in) {
                    return new SectionBean(in);
                }

                @Override public SectionBean[] newArray(int size) {
                    return new SectionBean[size];
                }
            };
        }

        @Override public int describeContents() {
            return 0;
        }

        /**
         * Empty body: no section data enters the Parcel, and the matching constructor reads
         * nothing in return.
         */
        @Override public void writeToParcel(Parcel dest, int flags) {

        }

        public static final Creator<ResultBean> CREATOR = new Creator<ResultBean>() {

            @Override public ResultBean createFromParcel(Parcel source) {
                return new ResultBean(source);
            }

            @Override public ResultBean[] newArray(int size) {
                return new ResultBean[size];
            }
        };

        public ResultBean(Parcel in) {
        }

    }

    @Override public int describeContents() {
        return 0;
    }

    /**
     * The outer bean writes nothing as well, so result is null on a bean rebuilt by CREATOR, and
     * no fields inherited from BaseResponseBean are written here.
     */
    @Override public void writeToParcel(Parcel dest, int flags) {

    }

    public static final Parcelable.Creator<SectionsBean> CREATOR = new Parcelable.Creator<SectionsBean>() {

        @Override public SectionsBean createFromParcel(Parcel in) {
            return new SectionsBean(in);
        }

        @Override
        public SectionsBean[] newArray(int size) {
            return new SectionsBean[size];
        }
    };

    /**
     * Ignores the Parcel entirely, leaving result null.
     */
    public SectionsBean(Parcel in) {
    }
}
