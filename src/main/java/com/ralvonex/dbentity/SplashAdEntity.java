/*
 * Stores one splash ad as a database row. The constructor builds it from a server splash-ad config
 * plus a language. The last three fields keep local state: download state, last show time and the
 * local file path.
 */
package com.ralvonex.dbentity;

import android.text.TextUtils;

import com.ralvonex.bean.AppConfigInfos;
import com.dravoro.base.business.util.TimeUtil;

import java.io.Serializable;

/**
 * Description: 序列化数据库闪屏广告数据
 */

public class SplashAdEntity extends BaseEntity implements Serializable{/**
     * 判定两个对象是否相等
     * 用于下载不需要更新的判定
     *
     * @param o 对象传入
     * @return true： 相等， false：不相等
     */
    @Override
    public boolean equals(Object o) {
        // Compares only the config-derived fields: language, both times, image and action links,
        // interval and name. adId, downloadState, last_show_time and localUrl are ignored, so a
        // re-fetched ad with the same content still counts as equal after it has been downloaded.
        SplashAdEntity one = (SplashAdEntity) o;
        if (!TextUtils.equals(one.language, language)) { //语言不同
            return false;
        }

        if (this.begin_time != one.begin_time) { //开始时间不相同
            return false;
        }

        if (this.end_time != one.end_time) { //结束时间不相同
            return false;
        }

        if (!TextUtils.equals(one.img_url, img_url)) { //图片链接不相同
            return false;
        }

        if (!TextUtils.equals(action_link, one.action_link)) { //跳转链接不相同
            return false;
        }

        if (this.interval_time != one.interval_time) { //显示间隔不相同
            return false;
        }

        if (!TextUtils.equals(this.name, one.name)) {
            return false;
        }

        return true;
    }

    public long begin_time;
    public long end_time;
    public String img_url;
    /**
     * Holds minutes, because the constructor fills it from splash_interval_minute.
     */
    public long interval_time;
    public String name;
    public String language;
    public String action_link;
    public String adId;

    public int  downloadState; //下载的状态
    public long last_show_time; // 上次显示的时间
    public String  localUrl; // 本地存放的路径

    public SplashAdEntity() {

    }

    /**
     * Begin and end times are turned from the config's time strings into longs by TimeUtil.
     * downloadState starts at 0 for every newly built ad.
     */
    public SplashAdEntity(AppConfigInfos.SplashAd adEntity, String language) {
        begin_time = TimeUtil.parseTimeStr2Long(adEntity.begin_time);
        end_time = TimeUtil.parseTimeStr2Long(adEntity.end_time);
        img_url = adEntity.image_url;
        interval_time = adEntity.splash_interval_minute;
        name = adEntity.name;
        this.language = language;
        downloadState = 0;
        action_link = adEntity.action_link;
        adId = adEntity.id;
    }
}
