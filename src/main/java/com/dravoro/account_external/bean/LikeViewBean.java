package com.dravoro.account_external.bean;

import com.dravoro.network.http.bean.BaseResponseBean;

/**
 * Describe: 浏览历史
 */
public class LikeViewBean extends BaseResponseBean {

    /**
     *
     {
     "result":["/mobile/v1/web_mobile/activities/1"," /mobile/v1/web_mobile/activities/11"]
}
     *
     */


}
