/*
 * Response shape whose result carries text entries, typed by the plugin library's Text class, with
 * hasMore, use_backup and timestamp fields.
 */
package com.dravoro.string_i18n.manager.increment.bean;

import com.dravoro.network.http.bean.BaseResponseBean;

import java.util.ArrayList;

public class TextInfoBean extends BaseResponseBean {

    public TextInfoBean.Result result;

    public static class Result {
        public boolean hasMore;
        public ArrayList<com.dravoro.plugin_library.bean.TextInfoBean.Result.Text> texts;
        public boolean use_backup;
        public long timestamp;
    }
}
