/*
 * A response bean whose result holds two strings, one keyed for Android and one for iOS.
 */
package com.ralvonex.modules.splash.flutter;

import com.dravoro.network.http.bean.BaseResponseBean;

public class FlutterHomeVersion extends BaseResponseBean {

    public ResultBean result;

    public static class ResultBean {
        public String home_page_2020_android;
        public String home_page_2020_ios;
    }
}
