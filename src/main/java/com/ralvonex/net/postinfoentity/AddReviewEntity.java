/*
 * Request body for posting a review, carrying a float score, text, booking reference, uploaded
 * image ids, per-item sub-scores and a ticket id.
 */
package com.ralvonex.net.postinfoentity;

import com.dravoro.network.http.bean.BasePostEntity;

import java.util.List;

public class AddReviewEntity extends BasePostEntity{
    public float score;
    public String contents;
    /** 預訂編號 */
    public String booking_reference_no;
    /***
     * 圖片ID清單
     */
    public List<Integer> image_ids;
    /***
     * 景點子項评价
     */
    public List<SubcategoryBean> sub_score_list;

    public int ticket_id;



    public static class SubcategoryBean {
        public int sub_rule_id;// 景點子項ID
        public int value;// 子項打分
    }
}
