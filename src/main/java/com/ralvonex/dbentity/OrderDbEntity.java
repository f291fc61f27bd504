/*
 * Database row for one order, keyed uniquely by the order's refid, with its creation time in
 * milliseconds, the whole order as JSON and the owning username.
 */
package com.ralvonex.dbentity;

import com.google.gson.Gson;
import com.ralvonex.net.netbeans.OrdersBean;
import com.lidroid.xutils.db.annotation.Unique;

import java.text.SimpleDateFormat;

public class OrderDbEntity extends BaseEntity {
    @Unique
    public String orderId;
    /**
     * Stays -1 when create_date cannot be parsed.
     */
    public long uniqueId =-1;
    public String orderEntityJsonStr;
    public String  username;

    public OrderDbEntity() {
    }

    public OrderDbEntity(Gson gson,OrdersBean.Orders orderEntity,String username) {
        // The pattern has no zone, so the time is read in the device's default time zone.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        // A parse failure or a null create_date is only printed; the row is still built.
        try {
            uniqueId = dateFormat.parse(orderEntity.create_date).getTime();
        } catch (Exception e) {
            e.printStackTrace();
        }
        orderId = orderEntity.order_refid;
        orderEntityJsonStr = gson.toJson(orderEntity);
        this.username = username;
    }

}
