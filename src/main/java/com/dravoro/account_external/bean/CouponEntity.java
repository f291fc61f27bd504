/*
 * Serializable description of one coupon as sent by the server: usability and its reason, display
 * texts, an optional top tag and bottom link, and a list of related batches.
 */
package com.dravoro.account_external.bean;

import java.io.Serializable;
import java.util.List;

public class CouponEntity implements Serializable {

    public String code;            //优惠券展示code
    public String desc;            //优惠券描述
    public String end_date;       //优惠券到期时间
    public String coupon_id;       //优惠券库的id
    public int max_use_times;      //优惠券最大使用累计次数
    public boolean usable;
    public int unusable_type;
    public String reason;          //优惠券不可用原因
    public boolean is_locked;      //是否成功兑换
    public String discount_desc;   //打折
    public boolean show_activities_exclusion;
    public String special_desc;
    public boolean is_payment_restrict_coupon;
    public String batch_id;        // 服务端传过来的 batchId的参数
    public String business_type;
    public String end_time;    // 和 end_date 功能一样
    public TopTag top_tag;// 图标
    public BottomLink bottom_link;// 链接
    /**
     * Each entry reuses CouponEntity.BottomLink, so both types have to stay Serializable together.
     */
    public List<RightBatch> passphrase_info_list;

    public String platform; // 领劵时需要使用 platform

    /**
     * Declared non-static, so each instance keeps a reference to its enclosing CouponEntity, which
     * Java serialization then writes along with it.
     */
    public class BottomLink implements Serializable {
        public String text_color;
        public String text;
        public String url;
    }

    public class TopTag implements Serializable {
        public String text;
        public String text_color;
        public String background_color;
    }
}
