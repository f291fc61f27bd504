/*
 * Payload listing shopping cart entries by id, each wrapped in a nested ShopcId object.
 */
package com.ralvonex.net.postinfoentity;

import com.dravoro.network.http.bean.BasePostEntity;

import java.util.List;

public class CaculateShoppingCartEntity extends BasePostEntity {

    public  List<ShopcId> items;

    public static class ShopcId {
        public int shoppingcart_id;
    }
}
