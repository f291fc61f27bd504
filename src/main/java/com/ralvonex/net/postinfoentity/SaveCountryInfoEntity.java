/*
 * Payload holding one field, the travel country code string.
 */
package com.ralvonex.net.postinfoentity;

import com.dravoro.network.http.bean.BasePostEntity;

/**
 * 保存国家Code
 */

public class SaveCountryInfoEntity extends BasePostEntity {

    public String travel_country; //us
}
