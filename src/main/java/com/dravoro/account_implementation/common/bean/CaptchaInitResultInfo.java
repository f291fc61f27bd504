/*
 * Holds the reply to a captcha setup request: whether a captcha is needed, its type string and
 * sequence number, and configuration for either a Google v3 check (site key) or a Geetest check
 * (host, gt, challenge, timeout and mode flags).
 */
package com.dravoro.account_implementation.common.bean;

import com.dravoro.network.http.bean.BaseResponseBean;

public class CaptchaInitResultInfo extends BaseResponseBean {

    /**
     * Named values for the two captcha types that the nested config beans cover.
     */
    public static final String TYPE_GOOGLE_V3 = "googlev3";
    public static final String TYPE_GEETEST   = "geetest";

    public ResultBean result;

    public static class ResultBean {

        public boolean  need_captcha;
        public String   captcha_type;
        public GoogleV3Bean google_v3;
        public GeetestBean  geetest;
        public String   captcha_seq_no;
        public String   geetest_host;

        public static class GoogleV3Bean {

            public String site_key;
        }

        public static class GeetestBean {

            public boolean new_captcha;
            public boolean offline;
            public String  host;
            public String  gt;
            public String  challenge;
            public int     timeout;
        }
    }
}
