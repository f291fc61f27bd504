/*
 * Request body naming one activity id to add and one to cancel, both 0 when unset.
 */
package com.ralvonex.bean;

import com.dravoro.network.http.bean.BasePostEntity;

import java.io.Serializable;

public class WishesUpdateEntity extends BasePostEntity implements Serializable {
    public int cancel_activity_id;
    public int add_activity_id;

}
