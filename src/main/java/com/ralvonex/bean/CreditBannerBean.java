/*
 * Locally kept list of closed banners, each with its globalId and the time it was closed.
 */
package com.ralvonex.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class CreditBannerBean implements Serializable {
    public ArrayList<Banner> mBanners;//保存在本地的数据

    public static class Banner {
        public String globalId;
        public long closeMillis;// 关闭时记录的时间
    }
}
