/*
 * Gson-mapped response of a hotel voucher query. The payload sits under result: the activity cards
 * for one page, the total match count, the city list, the sale-attribute and template/tag option
 * groups, and a price range. Both presenters read result.total and result.activities to decide
 * whether more pages exist. They treat a null result as an empty query. Every class declared here
 * implements Serializable, so the beans can go through Java serialization together.
 */
package com.ralvonex.modules.hotel_voucher.model.bean;

import com.google.gson.annotations.SerializedName;
import com.dravoro.base_library.net.netbeans.SpecPrice;
import com.dravoro.network.http.bean.BaseResponseBean;
import com.ralvonex.search.bean.SearchResultBean;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class HotelVoucherBean extends BaseResponseBean implements Serializable {

    /**
     * May be null when the response has no result; both presenters then show an empty state
     * instead of reading any fields.
     */
    public ResultBean result;

    public static class ResultBean implements Serializable {
        @SerializedName("cities")
        public List<SearchResultBean.CityItem> cities;
        @SerializedName("total")
        public int total;
        @SerializedName("city_count")
        public CityCountBean cityCount;
        @SerializedName("banner_url")
        public String bannerUrl;
        @SerializedName("start_time")
        public List<String> startTime;
        @SerializedName("ranges")
        public Object ranges;
        @SerializedName("activities")
        public List<ActivityBean> activities;
        @SerializedName("sale_attributes")
        public List<SaleAttributesBean> saleAttributes;
        @SerializedName("template_tag_mapping")
        public List<TemplateTagMappingBean> templateTagMapping;
        @SerializedName("price")
        public PriceBean price;

        public static class CityCountBean implements Serializable {
        }

        public static class SaleAttributesBean implements Serializable {
            @SerializedName("sale_attribute")
            public SaleAttributeBean saleAttribute;
            @SerializedName("sale_attribute_value")
            public List<SaleAttributeValueBean> saleAttributeValue;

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
            /**
             * Each entry pairs one template with the tags that belong to it.
             */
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

        public static class ActivityBean implements Serializable {

            @SerializedName("discount")
            public int discount;
            @SerializedName("type")
            public String type;
            @SerializedName("participate")
            public int participate;
            @SerializedName("city_name")
            public String cityName;
            @SerializedName("star")
            public String star;
            @SerializedName("instance")
            public int instance;
            @SerializedName("id")
            public int id;
            @SerializedName("imgs")
            public List<String> imgs;
            @SerializedName("template_id")
            public int templateId;
            @SerializedName("spec_price")
            public SpecPrice specPrice;
            @SerializedName("url_seo")
            public String urlSeo;
            @SerializedName("days_ahead_description")
            public String daysAheadDescription;
            @SerializedName("video_url")
            public String videoUrl;
            @SerializedName("sold_out")
            public boolean soldOut;
            @SerializedName("score")
            public float score;
            @SerializedName("participants_format")
            public String participantsFormat;
            @SerializedName("days_ahead")
            public int daysAhead;
            @SerializedName("image_url")
            public String imageUrl;
            @SerializedName("hotel_name")
            public String hotelName;
            @SerializedName("published")
            public boolean published;
            @SerializedName("review_total")
            public int reviewTotal;
            @SerializedName("city_id")
            public int cityId;
            @SerializedName("hotel_summary")
            public String hotelSummary;
            @SerializedName("currency")
            public String currency;
            @SerializedName("hot_state")
            public String hotState;
            @SerializedName("title")
            public String title;
            @SerializedName("subtitle")
            public String subtitle;
            @SerializedName("start_date")
            public String startDate;
            @SerializedName("end_date")
            public String endDate;
            @SerializedName("image_url_host")
            public String imageUrlHost;
            @SerializedName("market_price")
            public String marketPrice;
            @SerializedName("sell_price")
            public String sellPrice;
            @SerializedName("start_time")
            public String startTime;
            @SerializedName("card_tags")
            public Map<String, String> cardTags;
        }

        public static class PriceBean implements Serializable {
            /**
             * Bounds of the price range, kept as strings like the card prices.
             */
            @SerializedName("to")
            public String to;
            @SerializedName("from")
            public String from;
        }
    }
}
