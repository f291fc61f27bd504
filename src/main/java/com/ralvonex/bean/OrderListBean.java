/*
 * Models an order list response. Result carries the page of Orders, the pinned orders, per-list
 * counts and popular destinations. Each Order holds Tickets whose other_fields block has one
 * optional member per product kind. ChinaRail and FnbReservationBean are also used by
 * OrderDetailBean.TicketOtherField, and this file in turn uses OrderDetailBean.Unit and
 * OrderDetailBean.OrderDetailStatus. So a field change on either side alters both responses. Apart
 * from getters and one setter, the only logic is Order.getFormatCreateTime, which turns the stored
 * creation time into local-time text.
 */
package com.ralvonex.bean;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.dravoro.base_library.net.netbeans.DravoroBaseBean;
import com.ralvonex.modules.order_detail.model.bean.AirportTransferBean;
import com.dravoro.hotel_external.bean.HotelApiBean;
import com.dravoro.base.business.util.CommonUtil;

import java.io.Serializable;
import java.util.List;

/**
 * 订单列表的实体类
 */
public class OrderListBean extends DravoroBaseBean {

  public Result result;

  /**
   * Referenced from OrderDetailBean.TicketOtherField as well, so changing a field here changes
   * what both the list and detail responses expose.
   */
  public static class ChinaRail implements Serializable {

    public int id; // 主键id
    public String ticket_guid;
    public String order_guid; // 订单标识
    public String order_number; // 供应商订单号 用于展示
    public List<String> passenger_name; //乘客姓名列表
    public List<ChinaRailPassenger> passengers; //乘客列表
    public ChinaRailOrderDetailBean order_detail; //车票详情
    public int order_status; // 订单信息
    public String order_amount; // 原始订单金额
    public String provider_order_amount; // 供应商订单金额
    public String provider_service_price; // 供应商服务费用
    public String last_modified_utc;
    public String created_time_utc;
    public String deleted_time_utc;
    public int confirm_time_leave; // 改签次数 超过3次无法在线改签
    public String currency_code;
    public String service_price; // 服务费用
    public String provider_currency; // 供货商币种
    public String rate; // 与供货商兑换率
    public String price_disparity;
    public int flag;
    public int userid;
    /**
     * Kept as an int rather than a boolean, so any non-zero value is possible and callers compare
     * against specific numbers.
     */
    public int is_night_order;
    public String updated_amount;  //改签的时候进行
  }

  public static class ChinaRailPassenger implements Serializable {

    public int id;
    public String shoppingcart_guid;
    public int rail_order_id;
    public String id_number; //证件号码
    public String unit_detail_no; //车票对应的detail_no
    /**
     * An unset int also reads 0, so a missing gender is indistinguishable from the 0 case in this
     * comment.
     */
    public int gender; // 1  男性 0  女性
    public String id_type; //证件类型
    public String name; //乘客姓名
    public String birthday; // 乘客生日
    public String passport_no; //港澳身份证姓名
    public String passport_vaild_date; //港澳通行证有效日期
    public String passport_type; // 港澳通行证类型
    public String country;
    public String ticket_type; // Wired 有线 Wireless 无线
    public String passenger_type; //乘客类型
    /**
     * Nested per passenger, so each passenger carries their own ticket state and prices; the field
     * may be null.
     */
    public ChianRailTicketBean ticket; // 车票状态
  }

  public static class ChianRailTicketBean implements Serializable {

    public String piao_type;
    public String cxin; // 车厢号
    public String seat_type; // 座位类型
    public String coach; // 座位号
    public String ticket_price;
    public String update_price; // 改签金额
    public String provider_price; // 供应商价格
    public String drawback_price; // 退款金额
    public String ticket_no; // 车票号 成功买票后直接可以在火车站打出来
    public String ticket_entrance; // 检票口
    public int id;
    public int rail_order_id; // 车票订单id
    public int passenger_id;
    public String created_time_utc;
    public String last_modified_utc;
    public String deleted_time_utc;
  }

  /**
   * Run time appears twice: run_time as a String and run_time_minute as an int, which reads 0 when
   * unset.
   */
  public static class ChinaRailOrderDetailBean implements Serializable {

    public String from_station_name; //出发站
    public String to_station_name; //到达站
    public int id;
    public int rail_order_id;
    public String zw_price; // 座位类型 二等座 一等座 或者座是有多个价格（普通硬卧  软卧硬卧）
    public String train_no; //车次
    public String from_station_code; //出发站code
    public String to_station_code; //到达站
    public String train_code; //间隔标示 每个车次对应唯一标示
    public String pay_expire_time; //支付过期时间
    public String entrance; //出发站入口
    public String zwcode; // 座位类型code
    public String train_date; //车票日 （订单的出发日期）
    public String run_time; // 运行耗时
    public String note; // 备注 （包含订单时间）
    public String train_type; //车次类型 （普通车，动车，高铁）
    public String start_time; //开始时间
    public String arrive_days; //到达天数 标注第几天
    public String arrive_time; // 到达时间
    public String arrive_date; // 到达日
    public int run_time_minute; // 预计运行耗时  单位分钟 改签不显示
  }

  /**
   * 目的地的 Bean
   */
  public static class DestinationItem {

    public int id;
    public String name;
    public String subname;
    public String small_banner;//若为空展示image_url
    public String image_url;
  }

  /**
   * Reuses OrderDetailBean.Unit, so unit counts and prices here have the same types as in the
   * detail response.
   */
  public static class AddOnBean implements Serializable {

    public String name;
    public String package_name;
    public int package_min_pax;
    public int package_min_trip;
    public boolean required;
    public List<OrderDetailBean.Unit> units;
    public List<OrderDetailBean.Unit> refund_unit;
    public List<OrderDetailBean.Unit> normal_units;
  }

  /**
   * Holds insurance records per order; each InsuranceItem lists the insured people and its own
   * claim expiry.
   */
  public static class InsuranceInfoBean implements Serializable {

    public boolean upgraded;
    public List<InsuranceItem> insurance;
  }

  public static class InsuranceItem implements Serializable {

    public int type;
    public List<ProtectInfo> user_info;
    public boolean is_claim_expired;
    public String expired_claim_date;
    public String insurance_order_no;
  }

  public static class ProtectInfo implements Serializable {

    public String first_name;
    public String hkid;
    public String unit_detail_no;
    public String family_name;
    public String gender;
    public String birth_date;
  }

  /**
   * Same fields as OrderDetailBean.SecurityInfo but a distinct type, so instances cannot be passed
   * across the two beans.
   */
  public static class SecurityInfo implements Serializable {

    public String link;
    public String deadline;
    public String status;
  }

  public static class OtherInfoBean implements Serializable {

    public int type_id;
    public String name;
    public String content;
    public int position;
    public int traveler_no;
  }

  /**
   * Separate from the OverrideInfoBean used by OrderDetailBean.TicketOtherField; in this file it
   * is reachable only through CarRental.
   */
  public static class OverrideInfo implements Serializable {

    public String ios_support_version;
    public String android_support_version;
    public String activity_img_url;
    public String activity_name;
  }

  /**
   * 租车相关的信息
   */
  public static class CarRental implements Serializable {

    public String ticket_guid;
    public String activity_name;//活动名
    public String car_image;//活动封面图
    public String pickup_date_time;//取车时间
    public String return_date_time;//还车时间
    public String pickup_shop_name;//取车门店名
    public String return_shop_name;//还车门店名
    public String package_name;//套餐名
    public OverrideInfo override_info;
  }

  /**
   * Slimmer than OrderDetailBean.TicketOtherField: it has no terms or override_info. Its
   * RailEurope and CarRental are this file's own types, so they cannot be passed where the detail
   * bean's types are expected.
   */
  public static class TicketOtherField implements Serializable {

    public RailEurope rail_europe;

    public ChinaRail rail_china;
    public FnbReservationBean reservation_info;
    public CarRental car_rental;  // 包车
    public AirportTransferBean transfer_airport;
    public HotelApiBean hotel_api;//hotel字段
  }

  public static class RailEurope implements Serializable {

    public JourneySummary forward;  //Essentially one-way trips require going forward
    public boolean is_round_trip;
    @SerializedName("return")
    public JourneySummary return_;
    public List<String> pax_name;
  }

  public static class JourneySummary implements Serializable {   //一先一返

    public String departure_date_time;
    public String arrival_date_time;
    public String from_station_name;
    public String to_station_name;
  }

  /**
   * Fields are private and only mobile has a setter, so mobile is the only value other code can
   * change after loading. The date, time, date-time and UTC fields are separate Strings that
   * nothing here keeps consistent.
   */
  public static class FnbReservationBean implements Serializable {

    private String reservation_date;
    private String reservation_time;
    private String mobile;
    private int peoples;
    private String discount;
    private String full_name;
    private String additional;
    private String phone;
    private String reservation_date_time;
    private String reservation_utc;
    private int status;
    private String status_str;

    public String getAdditional() {
      return additional;
    }

    public String getDiscount() {
      return discount;
    }

    public String getFullName() {
      return full_name;
    }

    public String getMobile() {
      return mobile;
    }

    public void setMobile(String mobile) {
      this.mobile = mobile;
    }

    public int getPeoples() {
      return peoples;
    }

    public String getPhone() {
      return phone;
    }

    public String getReservationDate() {
      return reservation_date;
    }

    public String getReservationDateTime() {
      return reservation_date_time;
    }

    public String getReservationTime() {
      return reservation_time;
    }

    public String getReservationUtc() {
      return reservation_utc;
    }

    public int getStatus() {
      return status;
    }

    public String getStatusStr() {
      return status_str;
    }
  }

  /**
   * Counts are longs, unlike the int counters elsewhere in these beans, so they must not be
   * narrowed to int without a range check.
   */
  public static class ListTypeCount implements Serializable {

    public long all;
    public long archive;
    public long invalid;
    public long stick;
    public long invalidExceptArchive;
    public long valid;
  }

  public static class PackageSpec implements Serializable {

    public String name;
    public String desc;
  }

  /**
   * orders and stick_orders are separate lists. Order.is_stick flags each order, but nothing here
   * ensures it matches the list that holds the order.
   */
  public static class Result {

    public List<Order> orders;
    public List<Order> stick_orders;
    public Destination destinations;
    public ListTypeCount list_types_count;
    public int num_page;
  }

  public static class Destination {

    public List<DestinationItem> popular_destination;
  }

  public static class Order {

    public boolean is_stick;
    public String total_payment_amount;                               //实付金额
    public String total_pay_amount;                                   //订单支付金额 余额支付：this is order transfer virtual credit card amount if unpaid, or order paid virtual credit card amount if paid
    public String total_wallet_money;                                 //钱包可退款金额

    /**
     * Only order_no is private, with a getter and no setter, so it is read-only to other code
     * while the surrounding fields stay public.
     */
    private String order_no;

    public String getOrderNo() {
      return order_no;
    }

    public String order_guid;
    public String order_type; //normal：正常订单， void：作废订单，refund：退款订单，external：外部订单，coin_post_payment：到付订单
    public String order_status; //in_progress：处理中 ，to_pay：待付款，to_confirm：待确认，chase：待升级，canceled：取消订单

    public int payment_deadline_seconds; //pay_plan 不为0 时有效
    public int pay_plan;
    public String payment_deadline;
    public String payment_voucher_url;
    public String order_create_time;
    public String prefer_currency;
    public String pay_currency;

    /**
     * Replaces every Z in the string with +00:00, so a value ending ...T10:00:00Z reaches
     * CommonUtil.convertDateWithLocalTimeZone as ...T10:00:00+00:00. Null or empty input returns
     * an empty string without calling the converter.
     */
    public String getFormatCreateTime(Context context) {
      if (!TextUtils.isEmpty(order_create_time)) {
        return CommonUtil
            .convertDateWithLocalTimeZone(order_create_time.replace("Z", "+00:00"), context);
      } else {
        return "";
      }
    }

    public String user_total_pay_amount;
    public List<Ticket> tickets;
    /**
     * Reuses the detail bean's step type, so nested subOrderStatus chains can appear here too.
     */
    public List<OrderDetailBean.OrderDetailStatus> order_steps; //订单的状态 （订单能跟踪）
    public SecurityInfo security_confirmation_info;
  }

  /**
   * Narrower than OrderDetailBean.Ticket: beyond BaseTicketBean it only adds other_fields and the
   * help-refund flag, which the detail bean keeps on Result instead.
   */
  public static class Ticket extends BaseTicketBean {

    public TicketOtherField other_fields;
    public boolean ask_help_refund_status; //是否有申请过帮退款
  }

}
