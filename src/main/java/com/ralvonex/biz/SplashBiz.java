/*
 * Picks a splash-screen ad from the local database and records when it was shown.
 * getSplashAdEntity returns the first stored ad with downloadState 2, the current language and a
 * begin/end window around now, whose last showing is older than its interval. After an ad is
 * shown, updateShowTime should be called, so the ad is skipped until its interval passes again.
 */
package com.ralvonex.biz;

import com.dravoro.multilanguage.external.util.LanguageUtils;
import com.ralvonex.dbentity.SplashAdEntity;
import com.ralvonex.myApp;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;

import java.util.List;

public class SplashBiz {

    /**
     * 获取启动页广告
     */
    public static SplashAdEntity getSplashAdEntity() {

        DbUtils db = DbUtils.create(myApp.getApplication());

        try {


            // Both time bounds are strict, so an ad whose begin_time or end_time equals the
            // current millisecond is not selected.
            List<SplashAdEntity> splashAdEntities = db.findAll(Selector.from(SplashAdEntity.class)
                    .where("downloadState", "=", 2)
                    .and("language", "=", LanguageUtils.languageService().getCurrentLanguageSymbol())
                    .and("begin_time", "<", System.currentTimeMillis())
                    .and("end_time", ">", System.currentTimeMillis())
            );
            if (splashAdEntities != null) {
                long currentTime = System.currentTimeMillis();
                for (SplashAdEntity splashAdEntity : splashAdEntities) {
                    // interval_time is in minutes, and the long literal keeps the product in long
                    // arithmetic. For example, an interval of 30 gives 1,800,000 ms; an ad shown
                    // 20 minutes ago (1,200,000 ms) is skipped. A last_show_time of 0 passes at
                    // once.
                    if ((currentTime - splashAdEntity.last_show_time) > (splashAdEntity.interval_time * 60000L)) {
                        return splashAdEntity;
                    }
                }
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static void updateShowTime(SplashAdEntity entity) {

        // The timestamp is set before update so the stored row carries it; entity must not be
        // null.
        entity.last_show_time = System.currentTimeMillis();

        DbUtils db = DbUtils.create(myApp.getApplication());
        try {
            db.update(entity);
        } catch (DbException e) {
            e.printStackTrace();
        }

    }
}
