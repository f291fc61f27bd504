/*
 * Data model for a paged list of a user's bookings and their reviews, made of public fields with
 * no logic. Result holds paging counters, the unreviewed count, a credit hint and a list of
 * TicketReviewListBean entries. Each entry nests the written ReviewBean with its images and the
 * MultiCreditsBean credit breakdown. ReviewBean reuses SeeMyReviewBean's sub-score type, so both
 * review models share one sub-score shape.
 */
package com.dravoro.account_external.bean;

import androidx.annotation.Nullable;

import com.dravoro.base_library.net.netbeans.ReferralStat;
import com.dravoro.network.http.bean.BaseResponseBean;

import java.util.List;

public class ReviewBaseBean extends BaseResponseBean {
    public Result result;

    public static class ImagesBean {
        public String img_url;
        public String img_resize_url;
        public int published;
        public int width;
        public int height;
        public int initial_publish;

    }

    public static class ReplaceItem {
        public String text_placeholder;
        public String highlight_text;
        public String deeplink;
    }

    /**
     * content comes with replace_items, and each item names a placeholder, a text to highlight and
     * a deeplink.
     */
    public static class CreditHint {
        public String content;
        public List<ReplaceItem> replace_items; // 图片个数、入账时间、积分个数
    }

    /**
     * Credits are ints here, whereas UnreviewBean.ReviewCredits carries the same keys as strings.
     */
    public static class MultiCreditsBean {
        public int total_image_credits;
        public int text_credits;
        public int first_image_credits;
        //image_number + text_credits
        public int total_credits;
    }

    public static class ReviewBean {
        public String content;
        public List<ImagesBean> images;
        public boolean has_reply;
        public String reply_content;
        public String date;
        public String float_score_text;
        public int like_count;
        public List<SeeMyReviewBean.ReviewBean.SubScoreBean> sub_score_list;
        public float score;
        public int credits;
        public String image_stats;
    }

    public static class TicketReviewListBean {
        public boolean review_valid;
        public String activity_name;
        public String activity_image_url;
        public String selected_time;
        /**
         * May be null, so check it before use.
         */
        @Nullable
        public String ticket_id;
        public String sum_score;
        public String pickup_time;
        public String booking_reference_no;
        public int activity_id;
        public int activity_template_id;//用于判断spark内部使用 1 吃喝玩乐, 2餐厅, 3 门票, 4通票, 5夜店
        public ReviewBean review;
        public MultiCreditsBean multi_credits;
        public String invalid_reason;
        public CommonReviewHeaderResult booking_data;
        public Object custom_info;
    }

    /**
     * This is a non-static inner class, so each Result instance needs an enclosing ReviewBaseBean,
     * unlike the static nested beans above.
     */
    public class Result {
        public int total_page;
        public int current_page;
        public String unreview_num;
        public String latest_unreview_ref_no;
        public List<TicketReviewListBean> ticket_review_list;
        public CreditHint credit_hint;
        public ReferralStat stat;

    }
}
