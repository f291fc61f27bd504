/*
 * Payload carrying only the order guid for a pay URL request.
 */
package com.ralvonex.net.postinfoentity;

import com.dravoro.network.http.bean.BasePostEntity;

public class GetDragonPayUrlEntity extends BasePostEntity {
    public String order_guid;
}
