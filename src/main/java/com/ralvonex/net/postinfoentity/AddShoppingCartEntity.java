/*
 * Request body for adding to a shopping cart: it holds a cart type, an arrangement id and a list
 * of price ids, each with a count.
 */
package com.ralvonex.net.postinfoentity;

import com.dravoro.network.http.bean.BasePostEntity;

import java.util.List;

public class AddShoppingCartEntity extends BasePostEntity {

    public int shoppingcart_type;
    public long arrangement_id;
    public List<PriceItem> price_items;

    public static class PriceItem {
        public int price_id;
        public int count;
    }

}
