/*
 * Keeps one process-wide random UUID string in static fields, created on first use and replaced
 * when it is older than five minutes, while refreshMyUUID replaces it at once.
 */
package com.ralvonex.utils;

import android.text.TextUtils;

import java.util.UUID;

public class UuIdUtil {

    public static String uniqueId;
    public static long currentTime = 0;


    /**
     * 全局UUID 超过5分钟 更新一次
     */
    public static String getMyUUID(){
        if (TextUtils.isEmpty(uniqueId)) {
            uniqueId = UUID.randomUUID().toString();
            currentTime = System.currentTimeMillis();
        }
        // 5 * 60 * 1000 is 300,000 ms, so a call made 300,001 ms after creation gets a new UUID.
        if (System.currentTimeMillis() - currentTime  > 5 * 60 * 1000){
            uniqueId = UUID.randomUUID().toString();
            currentTime = System.currentTimeMillis();
        }
        return uniqueId;
    }

    public static void refreshMyUUID(){
        uniqueId = UUID.randomUUID().toString();
        currentTime = System.currentTimeMillis();
    }
}
