/*
 * Models the review list response. Result carries paging, the pending-review count and latest
 * reference number, recommended activities and one TicketReviewListBean per ticket. Each of those
 * bundles product-specific blocks (airport transfer, rail, hotel, car rental) with any existing
 * review, its images and sub-scores. The only logic is in AirportTransfer, whose two methods build
 * display strings from its fields and Android string resources and so need a Context.
 */
package com.ralvonex.bean;

import android.content.Context;

import com.dravoro.R;
import com.dravoro.base_library.net.netbeans.ReferralStat;
import com.dravoro.network.http.bean.BaseResponseBean;
import com.dravoro.hotel_external.bean.HotelOrderDetail;
import com.ralvonex.modules.order_detail.view.widget.content.airport.AirportTransferDetailModel;
import com.ralvonex.net.netbeans.refund.SeeMyReviewBean;

import java.io.Serializable;
import java.util.List;

public class ReviewBaseBean extends BaseResponseBean {

  public Result result;

  /**
   * Unlike the other nested types, Result is a non-static inner class, so an instance is tied to
   * an enclosing ReviewBaseBean and cannot be created without one.
   */
  public class Result {

    public int total_page;
    public int current_page;
    public String latest_unreview_ref_no;//最新的待评价订单号
    /**
     * Held as a String although it is a count, so callers must parse it and handle empty text.
     */
    public String unreview_num;//待评价订单数量,给app提示用
    public List<PopularActivitiesBean> popular_activities;//推荐的热门活动
    public List<TicketReviewListBean> ticket_review_list;
    public ReferralStat stat;

  }

  public static class TicketReviewListBean {

    public AirportTransfer airport_transfers;
    public String ticket_id;
    public String activity_name;
    public String activity_desc;
    public String activity_image_url;
    public String invalid_reason;//非空代表该单据因某种原因无法评价，App需要显示此活动且不允许点击跳转至评价页面。
    public int total_credit;
    public int activity_id;
    public int activity_template_id;
    /**
     * Flattened rail data with prefixed leg fields, unlike the nested JourneySummary shape the
     * order beans use.
     */
    public RailEuropeBean rail_europe;
    public String booking_reference_no;

    public String pickup_time;//提车时间
    public String return_time;//还车时间
    public String price_day_num;

    // 活动自定义评价
    public List<PreOtherInfoBean> pre_other_info;

    public boolean is_open_ticket;
    public String schedule_end_time;
    public MultiCreditsBean multi_credits;
    public ReviewBean review;
    public Custom_info custom_info;
    public boolean review_valid;
    public SeeMyReviewBean.HotelInfo hotel_info;
    public boolean allow_image;

    public List<PackageSpecsBean> package_specs;

    public ChinaRailWay china_railway_info;

    public String selected_time;

  }

  public static class PreOtherInfoBean {
    public int type_id;
    public String name;
    public String content;
    public int position;
    public int traveler_no;
  }

  /**
   * Its car_rental is this file's CarRental, which lacks the override_info of
   * OrderListBean.CarRental, so the two cannot be swapped.
   */
  public static class Custom_info implements Serializable{
    public HotelOrderDetail order_info;
    public CarRental car_rental;
  }

  public static class PopularActivitiesBean {

    public int id;
    public int city_id;
    public int instance;
    public int score;
    public String image_url;
    public String image_url_host;
    public String title;
    public String subtitle;
    public String url_seo;
    public String currency;
    public String market_price;
    public String sell_price;
    public int participate;
    public int discount;
    public String participants_format;
    public int review_total;
    public boolean sold_out;
    public String city_name;
    public String hot_state;
    public boolean published;
    public String video_url;
    public String start_time;
    public CardTagsBean card_tags;
    public SpecPriceBean spec_price;//接口返回的数据还有除了spec_price 以外的其他属性,后面根据需求添加

  }

  public static class SpecPriceBean {
    public int type;
    public String desc;
  }

  public static class CardTagsBean {
    public String additionalProp3;
    public String additionalProp2;
    public String additionalProp1;
  }

  public static class ReviewBean {

    public String content;
    public int like_count;
    public int credits;
    /**
     * score is a float, while every other score-like count in this file is an int.
     */
    public float score;
    public String date;
    public List<ImagesBean> images;
    public String reply_content;
    public boolean has_reply;
    public List<SubScoreBean> sub_score_list;
    public String image_stats;
  }

  public static class ImagesBean {

    public int initial_publish;
    public int published;
    public String img_url;
    public String img_resize_url;
    public int width;
    public int height;
  }

  public static class PackageSpecsBean {
    public int attr_id;
    public String attr_name;
    public int spec_id;
    public String spec_name;
  }

  public static class AirportTransfer{
    public String pickup_time; //接送时间
    public String from; //出发机场
    public String to; //目的地机场
    public int flight_direction; // pickdown or dropoff

    /**
     * Appends the local-time label after the time formatted by AirportTransferDetailModel.formatTime, joined by a single
     * space.
     */
    public  String getFormatTime(Context c){
      // c must be non-null because the label is read from its resources; how a null pickup_time is
      // treated is left to formatTime.
      return AirportTransferDetailModel.formatTime(pickup_time, c) + " " +
              c.getString(R.string.order_local_time);
    }

    /**
     * Picks the label by flight_direction. A value of 1 gives the pick-up label, " - " and the
     * from airport, and 2 gives the drop-off label with the to airport. Any other value, including
     * an unset 0, yields an empty string. A null from or to is appended as the text null.
     */
    public String getAirportPickUpLocation(Context c){
      StringBuilder str = new StringBuilder();

      if (flight_direction == 1) {
        str.append(c.getString(R.string.airport_transfer_pick_up_gray))
                .append(" - ")
                .append(from);
      }else if (flight_direction == 2){
        str.append(c.getString(R.string.airport_transfer_drop_off_gray))
                .append(" - ")
                .append(to);
      }
      return str.toString();
    }
  }

  public static class CarRental implements Serializable{
    public String activity_name;//活动名
    public String car_image;//活动封面图
    public String pickup_date_time;//取车时间
    public String return_date_time;//还车时间
    public String pickup_shop_name;//取车门店名
    public String return_shop_name;//还车门店名
    public String package_name;//套餐名
    public String ticket_guid;
  }

  public static class ChinaRailWay {
    public String from_station_name;
    public String to_station_name;
  }

  /**
   * Both legs are flattened into prefixed String fields, and is_round_trip is the only marker of
   * whether the return fields apply.
   */
  public static class RailEuropeBean{
    public String forward_origin_station;
    public String forward_destination_station;
    public String forward_start_time;
    public String return_origin_station;
    public String return_destination_station;
    public String return_start_time;

    public boolean is_round_trip;
  }

  public static class MultiCreditsBean{
    /**
     * All four are ints, so a missing value reads 0, which the field comments treat as hidden.
     */
    public int total_credits; //用户在此活动下可以取得的总积分,如果为0 或返回不显示则不显示
    public int first_image_credits; //用户在此活动下第一次上传图片获得的积分,如果为0 或返回不显示则不显示
    public int total_image_credits; //用户在此活动下上传图片可以总共可以获得的积分(和第一次上传图片获得的积分类似),
                                    // 如果为0 或返回不显示则不显示
    public int text_credits; //第一次回评获得的积分
  }

}
