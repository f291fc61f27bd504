/*
 * Gson-mapped model of a hotel voucher search response, where each JSON key is bound to a field
 * through @SerializedName. The result object holds the voucher cards in activities, the total
 * count and the facet data a filter screen can draw on: cities, a price span, sale attributes,
 * template-to-tag groups and start times. Every nested type implements Serializable, because Java
 * serialization of the outer bean fails on any member type that does not.
 */
package com.ralvonex.modules.hotel.voucher.model.bean;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.dravoro.base_library.net.netbeans.SpecPrice;
import com.dravoro.network.http.bean.BaseResponseBean;
import com.ralvonex.search.bean.SearchResultBean;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class HotelVoucherBean extends BaseResponseBean implements Serializable {
    /**
     * The annotation marks that the response may carry no result object, so readers have to
     * null-check before reaching any nested field.
     */
    @Nullable
    public ResultBean result;

    public static class ResultBean implements Serializable {

        /**
         * Reuses the city item type from the search module instead of declaring one here.
         */
        @SerializedName("cities")
        public List<SearchResultBean.CityItem> cities;
        /**
         * The bean has no fields, so Gson creates an empty instance and discards whatever the
         * city_count object holds; only whether the key was present survives.
         */
        @SerializedName("city_count")
        public CityCountBean cityCount;
        /**
         * Both bounds stay strings as sent and are not parsed into numbers.
         */
        @SerializedName("price")
        public PriceBean price;
        /**
         * Declared as Object, so Gson fills it with its own generic maps, lists, strings, numbers
         * or booleans, depending on the JSON shape.
         */
        @SerializedName("ranges")
        public Object ranges;
        /**
         * A primitive, so a missing key leaves it at 0 rather than null.
         */
        @SerializedName("total")
        public int total;
        /**
         * Each entry pairs one attribute with the list of values that can be picked for it.
         */
        @SerializedName("sale_attributes")
        public List<SaleAttributesBean> saleAttributes;
        @SerializedName("start_time")
        public List<String> startTime;
        /**
         * Each entry pairs one template with the tags grouped under it.
         */
        @SerializedName("template_tag_mapping")
        public List<TemplateTagMappingBean> templateTagMapping;
        /**
         * The annotation marks that the list may be absent, so it must be null-checked before
         * iterating.
         */
        @Nullable
        @SerializedName("activities")
        public List<ActivityBean> activities;
        @SerializedName("banner_url")
        public String bannerUrl;

        /**
         * Empty on purpose for parsing: Gson skips unknown keys, so any content is dropped.
         */
        public static class CityCountBean implements Serializable {

        }

        public static class PriceBean implements Serializable {

            @SerializedName("from")
            public String from;
            @SerializedName("to")
            public String to;
        }

        public static class SaleAttributesBean implements Serializable {

            @SerializedName("sale_attribute")
            public SaleAttributeBean saleAttribute;
            @SerializedName("sale_attribute_value")
            public List<SaleAttributeValueBean> saleAttributeValue;

            /**
             * Has the same id, name and disable shape as the value bean below, but is kept as a
             * separate type.
             */
            public static class SaleAttributeBean implements Serializable {

                @SerializedName("id")
                public int id;
                @SerializedName("name")
                public String name;
                @SerializedName("disable")
                public boolean disable;
            }

            public static class SaleAttributeValueBean implements Serializable {

                @SerializedName("id")
                public int id;
                @SerializedName("name")
                public String name;
                @SerializedName("disable")
                public boolean disable;
            }
        }

        public static class TemplateTagMappingBean implements Serializable {

            @SerializedName("template")
            public TemplateBean template;
            @SerializedName("tags")
            public List<TagsBean> tags;

            public static class TemplateBean implements Serializable {

                @SerializedName("id")
                public int id;
                @SerializedName("name")
                public String name;
                @SerializedName("disable")
                public boolean disable;
            }

            public static class TagsBean implements Serializable {

                @SerializedName("id")
                public int id;
                @SerializedName("name")
                public String name;
                @SerializedName("disable")
                public boolean disable;
            }
        }

        /**
         * One voucher card. Its prices stay strings as sent, while counters and ids are primitives
         * that default to 0 or false when their key is missing.
         */
        public static class ActivityBean implements Serializable {

            /**
             * Gson builds this map from a JSON object whose values are all strings.
             */
            @SerializedName("card_tags")
            public Map<String, String> cardTags;
            @SerializedName("city_id")
            public int cityId;
            @SerializedName("city_name")
            public String cityName;
            @SerializedName("currency")
            public String currency;
            @SerializedName("days_ahead")
            public int daysAhead;
            @SerializedName("days_ahead_description")
            public String daysAheadDescription;
            @SerializedName("discount")
            public int discount;
            @SerializedName("end_date")
            public String endDate;
            @SerializedName("from_price")
            public String fromPrice;
            @SerializedName("hot_state")
            public String hotState;
            @SerializedName("hotel_name")
            public String hotelName;
            @SerializedName("hotel_summary")
            public String hotelSummary;
            @SerializedName("id")
            public int id;
            @SerializedName("image_url")
            public String imageUrl;
            @SerializedName("image_url_host")
            public String imageUrlHost;
            @SerializedName("imgs")
            public List<String> imgs;
            @SerializedName("instance")
            public int instance;
            @SerializedName("market_price")
            public String marketPrice;
            @SerializedName("participants_format")
            public String participantsFormat;
            @SerializedName("participate")
            public int participate;
            @SerializedName("published")
            public boolean published;
            @SerializedName("review_total")
            public int reviewTotal;
            /**
             * A float, so a fractional score from the JSON is kept and not rounded.
             */
            @SerializedName("score")
            public float score;
            @SerializedName("sell_price")
            public String sellPrice;
            @SerializedName("sold_out")
            public boolean soldOut;
            /**
             * Uses the base library's SpecPrice type, so its shape is defined outside this file.
             */
            @SerializedName("spec_price")
            public SpecPrice specPrice;
            @SerializedName("star")
            public String star;
            @SerializedName("start_date")
            public String startDate;
            @SerializedName("start_time")
            public String startTime;
            @SerializedName("subtitle")
            public String subtitle;
            @SerializedName("template_id")
            public int templateId;
            @SerializedName("title")
            public String title;
            @SerializedName("to_price")
            public String toPrice;
            @SerializedName("type")
            public String type;
            @SerializedName("url_seo")
            public String urlSeo;
            @SerializedName("video_url")
            public String videoUrl;
        }
    }
}
