/*
 * Holds the captcha initialisation response: whether a captcha is needed, which type, a sequence
 * number, and the parameters for either the Geetest or the Google v3 variant.
 */
package com.ralvonex.modules.account_module.common.bean;

import com.dravoro.network.http.bean.BaseResponseBean;

/**
 * GEETEST验证的初始化接口
 * 
 */
public class CaptchaInitResultInfo extends BaseResponseBean {
    public ResultBean result;
    
    public static final String TYPE_GEETEST = "geetest";
    public static final String TYPE_GOOGLE_V3 = "googlev3";
    
    public static class ResultBean {
        public String captcha_type;
        /**
         * The phone screen sends this back with its SMS request, on both the verified and the
         * unverified path.
         */
        public String captcha_seq_no;
        public boolean need_captcha;
        public GeetestBean geetest;
        public GoogleV3Bean google_v3;
        
        public static class GeetestBean {
            public String challenge;
            public String gt;
            public int timeout;
            public boolean new_captcha;
            public boolean offline;
        }
        
        public static class GoogleV3Bean {
            public String site_key;
        }
    }
}
