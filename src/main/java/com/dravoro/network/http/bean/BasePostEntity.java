package com.dravoro.network.http.bean;

/**
 * time defaults to 0 until the caller sets it.
 */
public class BasePostEntity {

    // 时间戳
    public long time;
}
