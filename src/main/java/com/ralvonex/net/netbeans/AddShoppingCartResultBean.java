/*
 * Response model extending DravoroBaseBean; its nested Result carries a cart id and guid, a total
 * count and an is_merge int.
 */
package com.ralvonex.net.netbeans;

import com.dravoro.base_library.net.netbeans.DravoroBaseBean;

public class AddShoppingCartResultBean extends DravoroBaseBean{

    public Result result;

    public static class Result {

        public String shoppingcart_id;
        public int total_count;
        public String shoppingcart_guid;
        public int is_merge;
    }
}
