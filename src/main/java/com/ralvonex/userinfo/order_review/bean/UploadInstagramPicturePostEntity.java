/*
 * Post body that sends a picture URL with ticket, booking and voucher identifiers, and
 * TYPE_INSTAGRAM offers one url_type value.
 */
package com.ralvonex.userinfo.order_review.bean;

import com.dravoro.network.http.bean.BasePostEntity;

public class UploadInstagramPicturePostEntity extends BasePostEntity {
	public static final String TYPE_INSTAGRAM = "instagram";
	public String url_type;
	public String ticket_id;
	public String booking_ref_no;
	public String voucher_token;
	public String image_picture_url;
}
