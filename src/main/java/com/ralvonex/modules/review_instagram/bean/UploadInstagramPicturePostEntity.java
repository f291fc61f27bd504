/*
 * Post entity that carries an image URL with its booking reference, ticket id and voucher token,
 * plus a url_type string and an "instagram" type constant.
 */
package com.ralvonex.modules.review_instagram.bean;

import com.dravoro.network.http.bean.BasePostEntity;

public class UploadInstagramPicturePostEntity extends BasePostEntity {

    public static final String TYPE_INSTAGRAM="instagram";

    public String image_picture_url;
    public String booking_ref_no;
    public String ticket_id;
    public String voucher_token;
    public String url_type;
}
