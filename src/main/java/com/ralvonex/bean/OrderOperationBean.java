/*
 * Pairs an order operation's name and type string with a drawable resource id.
 */
package com.ralvonex.bean;

import androidx.annotation.DrawableRes;

public class OrderOperationBean {

    /**
     * 操作名称 :
     */
    public String name;
    /**
     * 操作
     */
    public String operateType;
    /**
     * 图片
     */
    @DrawableRes
    public int drawableRes;
}
