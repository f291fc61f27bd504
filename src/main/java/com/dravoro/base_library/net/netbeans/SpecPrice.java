/*
 * Serializable special-price data with a description and an int type. isUsableSpecPrice rejects a
 * null object or an empty desc.
 */
package com.dravoro.base_library.net.netbeans;

import android.text.TextUtils;

import java.io.Serializable;

public class SpecPrice implements Serializable {

    public String desc;

    /**
     * type : 1
     */
    public int type;

    /**
     * 判断是否可用
     * @param mSpecPrice 特价组建的数据结构
     */
    public static boolean isUsableSpecPrice(SpecPrice mSpecPrice){
        return  mSpecPrice != null && !TextUtils.isEmpty(mSpecPrice.desc);
    }
}
