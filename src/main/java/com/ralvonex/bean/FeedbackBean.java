/*
 * Post body for a feedback or survey submission. It holds free text, type and contact, the recent
 * activity by int id and by name, and booking and subcategory details. It also holds the user
 * name, device info and a list of uploaded file URLs.
 */
package com.ralvonex.bean;

import com.dravoro.network.http.bean.BasePostEntity;

import java.util.List;

/**
 * 调研
 */

public class FeedbackBean extends BasePostEntity {
    public String content;
    public String type;
    public String contact;
    public String demand;
    public int recently_act_id;
    public String recently_act_name;
    public String other_act_name;
    public String ticket_id;
    public String user_name;
    public String dev_info;
    public String destination_id;
    public String subcategory;
    public String booking_number;
    public String subcategory_type;
    public List<String> files_url;
    public String booking_reference_no;

}
