/*
 * Payload listing cart entries by id; same shape as the calculate payload, but with its own nested
 * item type.
 */
package com.ralvonex.net.postinfoentity;

import com.dravoro.network.http.bean.BasePostEntity;

import java.util.List;

public class DeleteShoppingCartEntity extends BasePostEntity {
    public List<DeleteItem> items;

    public static class DeleteItem {
        public int shoppingcart_id;
    }
}
