/*
 * Response body for an avatar upload, whose result carries the new avatar URL read after a
 * successful upload.
 */
package com.dravoro.account_implementation.account.personal_center.account_info.model.bean;

import com.dravoro.network.http.bean.BaseResponseBean;

public class AvatarPostBean extends BaseResponseBean {
    public Result result;

    public class Result {
        public String avatar_url;
    }
}
