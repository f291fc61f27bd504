/*
 * Payload carrying a single card id string and nothing else.
 */
package com.ralvonex.net.postinfoentity;

import com.dravoro.network.http.bean.BasePostEntity;

public class GetSourceIdEntity extends BasePostEntity {
    public String card_id;
}
