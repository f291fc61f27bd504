/*
 * Models the result of a rail route search: a Result holds search metadata (progress, revision,
 * completion flag, search id) and a list of sections, each with a view type, view id and a body
 * describing one route. Sections and bodies implement Parcelable. A section writes its two strings
 * and then nests its body through writeParcelable, and a body writes thirteen strings followed by
 * two ints. Each protected Parcel constructor must read fields in exactly the order writeToParcel
 * wrote them, and each CREATOR rebuilds an instance through that constructor.
 */
package com.ralvonex.modules.europe_rail.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.dravoro.network.http.bean.BaseResponseBean;

import java.util.ArrayList;

public class EuropeRouteSearchResult extends BaseResponseBean {
    public Result result;

    /**
     * Payload of the response: search metadata plus the ordered list of route sections.
     */
    public static class Result {
        public MetaData metadata;
        public  ArrayList<EuropeRouteSearchResultSection> section;

        /**
         * Not declared static, so creating one directly in Java needs an enclosing Result
         * instance, unlike the two nested static classes below.
         */
        public class MetaData {
            public int progress;
            public String revision;
            public boolean search_completed;
            public String search_id;

            @Override public String toString() {
                return "MetaData{"
                        + "progress="
                        + progress
                        + ", revision='"
                        + revision
                        + '\''
                        + ", search_completed="
                        + search_completed
                        + ", search_id='"
                        + search_id
                        + '\''
                        + '}';
            }
        }

        /**
         * One entry of the result list; view_type and view_id travel with the body so each entry
         * keeps them after parcelling.
         */
        public static class EuropeRouteSearchResultSection implements Parcelable {
            public String view_type;
            public String view_id;
            public EuropeRouteSearchResultSectionBody body;

            /**
             * Declaring the Parcel constructor removes Java's implicit default constructor, so
             * this explicit no-arg one is what lets code create an empty section.
             */
            public EuropeRouteSearchResultSection() {
            }

            /**
             * Prints view_type and body; the body prints with Object's default toString because it
             * does not override it.
             */
            @Override public String toString() {
                return "EuropeRouteSearchResultSection{"
                        + "view_type='"
                        + view_type
                        + '\''
                        + ", body="
                        + body
                        + '}';
            }

            /**
             * Field order here is the wire format: the constructor taking a Parcel reads
             * view_type, view_id, then body in this same order, and swapping any pair would shift
             * every later value.
             */
            @Override public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.view_type);
                dest.writeString(this.view_id);
                // Passes the caller's flags through so the nested body is written under the same
                // write conditions as this section.
                dest.writeParcelable(this.body, flags);
            }

            protected EuropeRouteSearchResultSection(Parcel in) {
                this.view_type = in.readString();
                this.view_id = in.readString();
                // The body class's own loader is supplied so the unparcelling code can locate that
                // class's CREATOR.
                this.body = in.readParcelable(EuropeRouteSearchResultSectionBody.class.getClassLoader());
            }

            /**
             * Zero signals that the parcelled contents hold no file descriptors.
             */
            @Override public int describeContents() {
                return 0;
            }

            /**
             * Required static factory Android uses to turn a Parcel back into a section, or
             * allocate a typed array of them.
             */
            public static final Creator<EuropeRouteSearchResultSection> CREATOR = new Creator<EuropeRouteSearchResultSection>() {
                @Override public EuropeRouteSearchResultSection createFromParcel(Parcel source) {
                    return new EuropeRouteSearchResultSection(source);
                }

                @Override public EuropeRouteSearchResultSection[] newArray(int size) {
                    return new EuropeRouteSearchResultSection[size];
                }
            };
        }

        /**
         * Flat data for one route, mostly preformatted display strings plus two integer counts.
         */
        public static class EuropeRouteSearchResultSectionBody implements Parcelable {
            public String route_id;

            public String arrival_time;

            public String display_arrival_date;

            public String departure_time;

            public String display_departure_date;

            public String display_destination_position;

            public String display_origin_position;

            public String display_lowest_price;

            public String train_name;

            public String train_number;

            public String operator_logo;

            public String operator_name;

            public String display_duration;

            /**
             * Primitive int, so it stays 0 when a response or parcel supplies no value, with no
             * null state.
             */
            public int nday;

            public int nsegment;

            /**
             * Needed for the same reason as the section's no-arg constructor: the Parcel
             * constructor would otherwise be the only one.
             */
            public EuropeRouteSearchResultSectionBody() {
            }

            /**
             * Thirteen strings in declaration order, then the two ints; the Parcel constructor
             * must mirror this exact sequence.
             */
            @Override public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.route_id);
                dest.writeString(this.arrival_time);
                dest.writeString(this.display_arrival_date);
                dest.writeString(this.departure_time);
                dest.writeString(this.display_departure_date);
                dest.writeString(this.display_destination_position);
                dest.writeString(this.display_origin_position);
                dest.writeString(this.display_lowest_price);
                dest.writeString(this.train_name);
                dest.writeString(this.train_number);
                dest.writeString(this.operator_logo);
                dest.writeString(this.operator_name);
                dest.writeString(this.display_duration);
                dest.writeInt(this.nday);
                dest.writeInt(this.nsegment);
            }

            /**
             * Reads back in writeToParcel's order; adding a field means adding it at the same
             * position in both methods.
             */
            protected EuropeRouteSearchResultSectionBody(Parcel in) {
                this.route_id = in.readString();
                this.arrival_time = in.readString();
                this.display_arrival_date = in.readString();
                this.departure_time = in.readString();
                this.display_departure_date = in.readString();
                this.display_destination_position = in.readString();
                this.display_origin_position = in.readString();
                this.display_lowest_price = in.readString();
                this.train_name = in.readString();
                this.train_number = in.readString();
                this.operator_logo = in.readString();
                this.operator_name = in.readString();
                this.display_duration = in.readString();
                this.nday = in.readInt();
                this.nsegment = in.readInt();
            }

            @Override public int describeContents() {
                return 0;
            }

            /**
             * Factory Android uses to rebuild bodies from a Parcel, including when a section's
             * constructor calls readParcelable.
             */
            public static final Creator<EuropeRouteSearchResultSectionBody> CREATOR = new Creator<EuropeRouteSearchResultSectionBody>() {
                @Override public EuropeRouteSearchResultSectionBody createFromParcel(Parcel source) {
                    return new EuropeRouteSearchResultSectionBody(source);
                }

                @Override public EuropeRouteSearchResultSectionBody[] newArray(int size) {
                    return new EuropeRouteSearchResultSectionBody[size];
                }
            };
        }
    }

}
